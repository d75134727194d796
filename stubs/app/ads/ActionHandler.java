package app.ads;

import scm.proto.Promotion;

/**
 * Stand-in for an AppBrain SDK internal (under the name the app gives it): decides whether a
 * promotion may show and hears whether it did.
 */
public abstract class ActionHandler {
    final String name;

    protected ActionHandler(String name) {
        this.name = name;
    }

    protected abstract boolean canHandle(Promotion promotion);

    public abstract void onHandled(Promotion promotion, boolean success);
}
