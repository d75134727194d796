package scm.proto;

/**
 * Stand-in for the AppBrain SDK's promotion builder, with the names the app calls: d() makes the
 * message a's own copy before a change, f() builds.
 */
public final class PromotionBuilder {
    public Promotion a = new Promotion();
    private boolean built;

    public void d() {
        if (built) {
            Promotion copy = new Promotion();
            copy.id = a.id;
            copy.url = a.url;
            a = copy;
            built = false;
        }
    }

    public Promotion f() {
        built = true;
        return a;
    }
}
