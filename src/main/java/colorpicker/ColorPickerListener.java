package colorpicker;

/** Told the colour that the user picked, with the tag that the picker was shown with. */
public interface ColorPickerListener {
    void onColorPicked(int color, String tag);
}
