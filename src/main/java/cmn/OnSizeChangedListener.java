/*
 * Called by CompatImageView after its size changes, with no sizes passed.
 */
package cmn;

public interface OnSizeChangedListener {
    void onSizeChanged();
}
