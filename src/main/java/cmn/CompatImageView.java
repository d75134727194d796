/*
 * Its listener gets no sizes, only the news that the size changed; setting another listener
 * replaces the previous one.
 */
package cmn;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that tells a listener when its size changes. */
public class CompatImageView extends ImageView {
    private OnSizeChangedListener listener;

    public CompatImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSizeChangedListener(OnSizeChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The super call runs first, so the view already has its new size when the listener runs;
        // with no listener, nothing is told.
        if (listener != null) {
            listener.onSizeChanged();
        }
    }
}
