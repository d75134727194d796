package com.appbrain;

/** Stand-in for the AppBrain SDK's interstitial listener: a(ak) failed, c() closed, d() loaded. */
public interface aj {
    void a();

    void a(ak reason);

    void b();

    void c();

    void d();
}
