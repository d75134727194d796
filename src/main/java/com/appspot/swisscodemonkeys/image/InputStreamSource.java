package com.appspot.swisscodemonkeys.image;

import java.io.IOException;
import java.io.InputStream;

/** Opens a new stream over the same data on each call; the caller closes it. */
interface InputStreamSource {
    InputStream open() throws IOException;
}
