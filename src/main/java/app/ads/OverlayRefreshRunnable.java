package app.ads;

/** Shows the overlay again on the UI thread after the remote settings changed. */
final class OverlayRefreshRunnable implements Runnable {
    final OverlayRefresher refresher;

    OverlayRefreshRunnable(OverlayRefresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public final void run() {
        OverlayManager.showOverlay(refresher.activity);
    }
}
