package cmn;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Fetches a URL's body off the main thread; the callback gets a LoadResult on the main thread. */
public final class DataLoader {
    public void load(final String url, final Callback callback) {
        new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                InputStream in = null;
                try {
                    in = new URL(url).openStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    IoUtils.copy(in, out);
                    return new LoadResult(out.toByteArray());
                } catch (IOException e) {
                    Log2.logException(e);
                    return new LoadResult(null);
                } finally {
                    IoUtils.closeQuietly(in);
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                callback.onResult(result);
            }
        }.execute();
    }
}
