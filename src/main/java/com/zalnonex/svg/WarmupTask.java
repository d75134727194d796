/*
 * Runnable started by SvgCache.initialize on its own thread. It loads every name in svgFiles into
 * the picture cache, so later getDrawable and getBitmap calls skip parsing. A file that fails to
 * load is skipped and the loop goes on.
 */
package com.zalnonex.svg;

import android.content.Context;

import java.util.Iterator;

final class WarmupTask implements Runnable {

    final SvgCache cache;

    final Context context;

    WarmupTask(SvgCache svgCache, Context context) {
        this.cache = svgCache;
        this.context = context;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        // Iterates the set that initialize filled before starting this thread.
        Iterator it = this.cache.svgFiles.iterator();
        while (it.hasNext()) {
            try {
                this.cache.loadPicture((String) it.next(), this.context);
            } catch (Exception e) {
            }
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        new StringBuilder("warmup time ").append(elapsed);
    }
}
