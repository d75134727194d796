package cmn;

import java.io.IOException;

/** Fetches a URL's body off the main thread; the callback gets a LoadResult on the main thread. */
public final class DataLoader {
    public void load(final String url, final Callback callback) {
        new BackgroundTask() {
            @Override
            protected Object doInBackground() {
                try {
                    return new LoadResult(IoUtils.read(url));
                } catch (IOException e) {
                    Log2.logException(e);
                    return new LoadResult(null);
                }
            }

            @Override
            protected void onPostExecute(Object result) {
                callback.onResult(result);
            }
        }.execute();
    }
}
