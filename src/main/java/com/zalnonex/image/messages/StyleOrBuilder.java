package com.zalnonex.image.messages;

import com.google.a.bg;

/**
 * Declares no members of its own; everything comes from bg.
 */
public interface StyleOrBuilder extends bg {
}
