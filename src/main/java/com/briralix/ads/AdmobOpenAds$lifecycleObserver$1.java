/*
 * Lifecycle observer whose callbacks all do nothing, except g, which throws a NullPointerException
 * through throw null as soon as the lifecycle calls it, so any owner that reaches g fails there.
 */
package com.briralix.ads;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class AdmobOpenAds$lifecycleObserver$1 implements DefaultLifecycleObserver {

    @Override
    public void a(LifecycleOwner owner) {
    }

    @Override
    public void g(LifecycleOwner owner) {
        throw null;
    }
    @Override
    public void b(LifecycleOwner owner) {
    }

    @Override
    public void c(LifecycleOwner owner) {
    }

    @Override
    public void e(LifecycleOwner owner) {
    }


    @Override
    public void h(LifecycleOwner owner) {
    }
}
