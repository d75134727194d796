package com.zalnonex.image;

/**
 * Refreshes the options menu, as ImageAction does after starting a task, as a Runnable.
 */
public final class CommitRunnable implements Runnable {
    final ImageAction host;

    public CommitRunnable(ImageAction imageAction) {
        this.host = imageAction;
    }

    @Override
    public final void run() {
        this.host.activity.supportInvalidateOptionsMenu();
    }
}
