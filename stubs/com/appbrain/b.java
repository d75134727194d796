package com.appbrain;

/** Stand-in for the AppBrain SDK's offer wall options: placement and ad id. */
public final class b {
    public String f_3;
    public a_2 h;
}
