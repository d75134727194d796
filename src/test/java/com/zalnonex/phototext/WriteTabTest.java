/*
 * Tests of the editor's write tab: typing in the input field adds, updates and removes text
 * layers, touches on the image view select, move and delete a layer, and the text edit dialog
 * changes its font, effect preset and colour. Every test opens an editor on a 300×200 photo.
 * Dialogs, font loading and style changes finish asynchronously, so the helpers wait on the latest
 * dialog or on layer fields before they go on, and they read the text layers from the document's
 * list in order.
 */
package com.zalnonex.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.layer.Layer2;
import com.zalnonex.image.layer.LayerImageView;
import com.zalnonex.image.layer.TextLayer;
import com.zalnonex.image.messages.MaskType;

import fontserver.FontServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import testing.Editors;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class WriteTabTest {
    private EditorActivity editor;
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        // The photo is 300 wide, and the move test expects a new text to start at x = 150, its
        // horizontal centre.
        photo = Wait.photo(300, 200);
        editor = Editors.open(photo).get();
    }

    private List<TextLayer> texts() {
        // Keeps the document's order, so index 0 is the first text that was typed.
        List<TextLayer> texts = new ArrayList<TextLayer>();
        for (Layer2 layer : (List<Layer2>) Editors.document().layersView) {
            if (layer instanceof TextLayer) {
                texts.add((TextLayer) layer);
            }
        }
        return texts;
    }

    private void type(String text) throws Exception {
        ((EditText) editor.findViewById(ViewId.inputView)).setText(text);
        // Lets the edit reach the document before the caller checks the layers.
        Wait.until(() -> true);
    }

    /** Types a text, opens the text edit dialog on it and returns the dialog. */
    private AlertDialog editText() throws Exception {
        type("Hello");
        // A new text gets a random font, which may need a download first.
        Wait.until(() -> texts().get(0).fontEntry != null);
        // The third button of this layout opens the text edit dialog, so reordering the buttons
        // breaks this helper.
        ViewGroup buttons = (ViewGroup) editor.findViewById(ViewId.buttonsLayout);
        buttons.getChildAt(2).performClick();
        // Requiring the font button tells the edit dialog apart from any other dialog that may be
        // showing.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(ViewId.fontButton) != null);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Opens the list dialog with button, taps the row at position, and waits for it to close. */
    private static void pick(Dialog dialog, int button, int position) throws Exception {
        // The previous dialog is kept so that the wait can spot the new list dialog; the wait also
        // holds until the list has a row at position, since rows may arrive later.
        Dialog before = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != before
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getCount() > position);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // No row view is passed; the position doubles as the row id.
        list.getListView().performItemClick(null, position, position);
        Wait.until(() -> true);
    }

    @Test
    public void typingAddsATextLayerAndTheNextTextTakesItsStyle() throws Exception {
        type("Hello");
        assertEquals(1, texts().size());
        TextLayer first = texts().get(0);
        assertEquals("Hello", first.text);
        // The test treats a colour other than opaque white as the sign that the new layer's style
        // has been applied.
        Wait.until(() -> first.textPaint.getColor() != 0xffffffff);
        // The text is drawn into the render, so it no longer matches the photo.
        assertFalse(photo.sameAs(Editors.document().render()));

        // OK ends the first text, so the next typing creates a new layer instead of changing this
        // one.
        editor.findViewById(ViewId.okButton).performClick();
        type("World");

        assertEquals(2, texts().size());
        TextLayer second = texts().get(1);
        assertEquals("World", second.text);
        assertEquals(first.textPaint.getColor(), second.textPaint.getColor());
        assertEquals(first.fontEntry, second.fontEntry);
        // The second text takes the first one's colour, font and scale.
        assertEquals(first.scale, second.scale, 0);
    }

    private static void touch(View view, int action, float[] at) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same instant, and the meta state is 0.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0], at[1], 0));
    }

    @Test
    public void aTouchedLayerIsSelectedMovedAndRemovedByItsCloseIcon() throws Exception {
        type("Hello");
        editor.findViewById(ViewId.okButton).performClick();
        Editors.layout(editor);
        LayerImageView view = (LayerImageView) editor.findViewById(ViewId.imageView);
        TextLayer text = texts().get(0);
        assertNull(view.getSelectedLayer());
        float[] centre = {text.x, text.y};
        // Converts the layer's centre from image coordinates to the screen coordinates that touch
        // events use.
        view.getImageToScreenMatrix().mapPoints(centre);
        Canvas screen = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        // Layers know their bounds from their last drawing.
        view.draw(screen);

        touch(view, MotionEvent.ACTION_DOWN, centre);
        assertEquals(text, view.getSelectedLayer());
        // The drag is 40 by 20 screen pixels.
        touch(view, MotionEvent.ACTION_MOVE, new float[] {centre[0] + 40, centre[1] + 20});
        touch(view, MotionEvent.ACTION_UP, new float[] {centre[0] + 40, centre[1] + 20});
        // mapRadius(1) gives screen pixels per image pixel; at a scale of 1.6, for example, the 40
        // px drag is 25 image pixels, so x should be 175, within 1.
        assertEquals(150 + 40 / view.getImageToScreenMatrix().mapRadius(1), text.x, 1);

        // The drag changed the bounds, so the layer is drawn again before they are read.
        view.draw(screen);
        RectF bounds = new RectF(text.getBounds());
        view.getImageToScreenMatrix().mapRect(bounds);
        // A touch on the top-left corner of the selected layer's bounds hits its close icon, which
        // removes the layer.
        touch(view, MotionEvent.ACTION_DOWN, new float[] {bounds.left, bounds.top});
        assertTrue(texts().isEmpty());
    }

    @Test
    public void emptyTextRemovesTheLayer() throws Exception {
        type("Hello");
        type("");
        // Clearing the text removes the layer instead of keeping an empty one.
        assertTrue(texts().isEmpty());
    }

    @Test
    public void aFontFromTheServerIsUsedAndOneThatFailsLeavesTheLayer() throws Exception {
        // The served directory holds a single font, copied from the stubs, so any other font the
        // dialog lists cannot be downloaded.
        File served = Files.createTempDirectory("fonts").toFile();
        Files.copy(new File("stubs/fonts/DejaVuSerifCondensed-Bold.ttf").toPath(), new File(served, "DejaVuSerifCondensed-Bold.ttf").toPath());
        // A local font server; it is stopped in finally so that a failing test does not leave it
        // running.
        FontServer server = FontServer.start("localhost:8765", served);
        try {
            AlertDialog dialog = editText();
            TextLayer before = texts().get(0);

            // fonts.dat lists DejaVu Sans Mono Oblique last; the server does not have it.
            pick(dialog, ViewId.fontButton, 7);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // A failed download still replaces the layer object, so the wait is for a new object,
            // and the test then checks that its font is unchanged.
            Wait.until(() -> texts().get(0) != before);
            assertEquals(before.fontEntry, texts().get(0).fontEntry);

            dialog = editText();
            // Row 6 is the font the server does have.
            pick(dialog, ViewId.fontButton, 6);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Wait.until(() -> "DejaVu Serif Condensed Bold".equals(texts().get(0).fontEntry.name));
            // Once the font has downloaded, the paint carries a typeface built from it.
            assertNotNull(texts().get(0).textPaint.getTypeface());
        } finally {
            server.stop();
        }
    }

    @Test
    public void anEffectPresetAndAPickedColourChangeTheStyle() throws Exception {
        AlertDialog dialog = editText();

        // The fourth preset, Pattern, fills the text with the brush texture.
        pick(dialog, ViewId.fontEffectButton, 3);
        dialog.findViewById(ViewId.textColorButton).performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != dialog);
        AlertDialog colours = (AlertDialog) ShadowDialog.getLatestDialog();
        ViewGroup palette = (ViewGroup) colours.findViewById(com.appspot.swisscodemonkeys.R.id.colorPickerView);
        ((ViewGroup) palette.getChildAt(1)).getChildAt(0).performClick();
        colours.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> true);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> true);

        TextLayer text = texts().get(0);
        // The colour of the swatch that was picked.
        assertEquals(0xfff44336, text.textPaint.getColor());
        // The Pattern preset set the layer's mask to the brush.
        assertEquals(MaskType.BRUSH, text.brush);
        assertFalse(photo.sameAs(Editors.document().render()));
    }
}
