/*
 * Action handler for overlay promotions that shares OverlayManager's seen-id record. It accepts
 * only unseen promotion ids and marks the id seen once handled, whether or not handling succeeded.
 */
package app.ads;

import android.content.Context;

import scm.proto.Promotion;

final class OverlayStore extends ActionHandler {
    final Context context;

    OverlayStore(String name, Context context) {
        super(name);
        this.context = context;
    }

    @Override
    protected final boolean canHandle(Promotion promotion) {
        return OverlayManager.isUnseenOverlay(context, promotion.id);
    }

    @Override
    public final void onHandled(Promotion promotion, boolean success) {
        OverlayManager.markOverlaySeen(context, promotion.id);
    }
}
