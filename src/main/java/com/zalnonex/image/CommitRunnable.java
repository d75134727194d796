package com.zalnonex.image;

/**
 * Repeats the e().g() call that ImageAction makes after starting a task, as a Runnable.
 */
public final class CommitRunnable implements Runnable {
    final ImageAction host;

    public CommitRunnable(ImageAction imageAction) {
        this.host = imageAction;
    }

    @Override
    public final void run() {
        this.host.activity.e().g();
    }
}
