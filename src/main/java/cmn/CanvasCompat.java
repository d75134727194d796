package cmn;

import android.graphics.Canvas;
import android.os.Build;

public final class CanvasCompat {
    private static final CanvasCompat INSTANCE = new CanvasCompat();

    public static CanvasCompat getInstance() {
        return INSTANCE;
    }

    public boolean isHardwareAccelerated(Canvas canvas) {
        return canvas.isHardwareAccelerated();
    }

    /** Hardware canvases before API 28 draw no shadow layers on paths: draw into a bitmap first. */
    public boolean needsBuffer(Canvas canvas) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.P && canvas.isHardwareAccelerated();
    }
}
