/*
 * Adapts a HostView to the ViewHost interface. Each method forwards to the view or reads its
 * primaryFlag and secondaryFlag fields.
 */
package com.appbrain;

import app.ads.ViewHost;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Implements app.ads.ViewHost on top of a HostView.
 */
final class ViewHostAdapter implements ViewHost {

    final HostView view;

    ViewHostAdapter(HostView hostView) {
        view = hostView;
    }

    @Override
    public final Context getContext() {
        return view.getContext();
    }

    @Override
    @SuppressLint("WrongCall")
    public final void measure(int width, int height) {
        // Calls onMeasure directly, which Lint reports as WrongCall and is suppressed above.
        view.onMeasure(width, height);
    }

    @Override
    public final void setContentView(View view2, FrameLayout.LayoutParams layoutParams) {
        // Replaces the content: all children are removed, and a null view leaves the host empty.
        view.removeAllViews();
        if (view2 != null) {
            view.addView(view2, layoutParams);
        }
    }

    @Override
    public final void post(final Runnable codeToRun) {
        // Removing first means the runnable is queued at most once, at the end of the queue.
        view.removeCallbacks(codeToRun);
        view.post(codeToRun);
    }

    @Override
    public final boolean isInEditMode() {
        return view.isInEditMode();
    }

    @Override
    public final boolean isPrimaryFlagSet() {
        return view.primaryFlag;
    }

    @Override
    public final boolean isSecondaryFlagSet() {
        return view.secondaryFlag;
    }

    @Override
    public final int getMeasuredWidth() {
        return view.getMeasuredWidth();
    }

    @Override
    public final int getMeasuredHeight() {
        return view.getMeasuredHeight();
    }
}
