/*
 * A dialog fragment built from dialog_color_picker. The old panel keeps the colour from the
 * arguments, while the new panel follows the swatch tapped last, through select. The palette is
 * laid out four swatches to an inflated row. The chosen colour survives recreation through the
 * saved state, and OK hands it to the static listeners, which stay registered across dialogs until
 * they are removed.
 */
package colorpicker;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.appspot.swisscodemonkeys.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A palette of colours, with the current colour beside the chosen one. OK tells every listener
 * the chosen colour and the tag that the dialog was shown with.
 */
public final class ColorPickerDialog extends AppCompatDialogFragment implements DialogInterface.OnClickListener {
    /**
     * Sixteen opaque ARGB colours, four to a row; each row layout must hold at least four
     * children.
     */
    static final int[] PALETTE = {
        0xffffffff, 0xffbdbdbd, 0xff616161, 0xff000000,
        0xfff44336, 0xffff9800, 0xffffeb3b, 0xff8bc34a,
        0xff4caf50, 0xff00bcd4, 0xff2196f3, 0xff3f51b5,
        0xff9c27b0, 0xffe91e63, 0xff795548, 0xff009688,
    };
    /**
     * Static, so listeners outlive any one dialog and hear the picks of every dialog until they
     * remove themselves.
     */
    private static final List<ColorPickerListener> listeners = new ArrayList<ColorPickerListener>();

    int color;
    private View newColorPanel;

    public static void show(FragmentManager fragmentManager, int color, String tag) {
        Bundle args = new Bundle();
        args.putInt("color", color);
        ColorPickerDialog dialog = new ColorPickerDialog();
        dialog.setArguments(args);
        dialog.show(fragmentManager, tag);
    }

    public static void addListener(ColorPickerListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(ColorPickerListener listener) {
        listeners.remove(listener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Starts from the argument colour; a colour saved before a recreation overrides it.
        color = getArguments().getInt("color");
        if (savedInstanceState != null) {
            color = savedInstanceState.getInt("color", color);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(builder.getContext()).inflate(R.layout.dialog_color_picker, null);
        // Reads the argument again, so the old panel shows the starting colour even after
        // recreation.
        view.findViewById(R.id.oldColorPanel).setBackgroundColor(getArguments().getInt("color"));
        newColorPanel = view.findViewById(R.id.newColorPanel);
        newColorPanel.setBackgroundColor(color);
        LinearLayout palette = (LinearLayout) view.findViewById(R.id.colorPickerView);
        LinearLayout row = null;
        for (int i = 0; i < PALETTE.length; i++) {
            // A new row every fourth swatch: index 5 goes into the second row as child 1.
            if (i % 4 == 0) {
                row = (LinearLayout) LayoutInflater.from(builder.getContext()).inflate(R.layout.color_picker_row, palette, false);
                palette.addView(row);
            }
            View swatch = row.getChildAt(i % 4);
            swatch.setBackgroundColor(PALETTE[i]);
            swatch.setOnClickListener(new SwatchClickListener(this, PALETTE[i]));
        }
        builder.setTitle(R.string.dialog_color_picker);
        builder.setView(view);
        builder.setPositiveButton(android.R.string.ok, this);
        // Cancel has no listener, so it closes the dialog without telling anyone.
        builder.setNegativeButton(android.R.string.cancel, null);
        return builder.create();
    }

    final void select(int color) {
        this.color = color;
        newColorPanel.setBackgroundColor(color);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Iterates over a copy, so a listener may remove itself during the call.
        for (ColorPickerListener listener : new ArrayList<ColorPickerListener>(listeners)) {
            listener.onColorPicked(color, getTag());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the chosen colour for onCreateDialog to restore.
        outState.putInt("color", color);
    }
}
