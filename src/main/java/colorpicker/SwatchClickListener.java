/*
 * A click on a palette swatch hands the colour fixed at construction to the dialog's select
 * method, ignoring which view was clicked.
 */
package colorpicker;

import android.view.View;

/** Makes a palette colour the chosen one. */
final class SwatchClickListener implements View.OnClickListener {
    final ColorPickerDialog dialog;
    final int color;

    SwatchClickListener(ColorPickerDialog dialog, int color) {
        this.dialog = dialog;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        dialog.select(color);
    }
}
