package com.appbrain;

/** Stand-in for the AppBrain SDK: why an interstitial did not load. */
public enum ak {
    NO_FILL
}
