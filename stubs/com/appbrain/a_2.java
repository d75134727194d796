package com.appbrain;

/** Stand-in for the AppBrain SDK's ad ids; l tells an interstitial id. */
public final class a_2 {
    /** The offer wall's id. */
    public static final a_2 c = new a_2(false);
    /** The exit interstitial's id. */
    public static final a_2 e = new a_2(true);
    public final boolean l;

    private a_2(boolean interstitial) {
        this.l = interstitial;
    }

    /** The interstitial id of that name. */
    public static a_2 a(String id) {
        return new a_2(true);
    }
}
