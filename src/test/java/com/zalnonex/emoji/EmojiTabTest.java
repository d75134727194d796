/*
 * Opens the editor on a 320 by 320 photo, switches to the emoji tab and taps emoji in its grid. It
 * then checks the emoji layers the document gets: their names, their colours from each emoji's
 * placeholder SVG, and that the picker's backspace key removes them from the last one back.
 * visibleGrid and findGrid find the shown grid; emojiLayers and placeholderColor give what the
 * test compares against.
 */
package com.zalnonex.emoji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.rockerhieu.emojicon.emoji.Emojicon;
import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.Layer2;
import com.zalnonex.phototext.EditorActivity;
import com.zalnonex.phototext.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import testing.Editors;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class EmojiTabTest {
    private EditorActivity editor;
    private Bitmap photo;

    @Before
    public void setUp() throws Exception {
        photo = Wait.photo(320, 320);
        editor = Editors.open(photo).get();
        ((TabLayout) editor.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // Tab 1 is the emoji picker; its grid may take time to fill and show, so setUp waits
        // before laying out.
        Wait.until(() -> visibleGrid() != null);
        Editors.layout(editor);
    }

    /** The emoji grid that the picker shows. */
    private GridView visibleGrid() {
        View frame = editor.findViewById(R.id.frame);
        // Null until the frame exists, which lets setUp wait on it.
        return frame == null ? null : findGrid(frame);
    }

    private static GridView findGrid(View view) {
        // Depth-first, the first GridView that has items and is on screen wins; an empty or hidden
        // grid is skipped.
        if (view instanceof GridView && ((GridView) view).getCount() > 0 && view.isShown()) {
            return (GridView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                GridView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private List<ImageLayer> emojiLayers() {
        List<ImageLayer> emoji = new ArrayList<ImageLayer>();
        // Keeps document order, so index 0 is the first emoji tapped.
        for (Layer2 layer : (List<Layer2>) Editors.document().layersView) {
            if (layer.getName().startsWith("emoji_")) {
                emoji.add((ImageLayer) layer);
            }
        }
        return emoji;
    }

    /** The fill colour of an emoji's placeholder SVG. */
    private static int placeholderColor(String emoji) throws Exception {
        InputStream svg = RuntimeEnvironment.getApplication().getAssets()
                .open("emoji_" + Integer.toHexString(emoji.codePointAt(0)) + ".svg");
        // The \A delimiter matches only at the start, so next() returns the whole file, and the
        // first fill="#..." attribute gives the colour. For U+1F600 the asset is emoji_1f600.svg,
        // since toHexString writes lowercase.
        Matcher fill = Pattern.compile("fill=\"(#\\w+)\"").matcher(new Scanner(svg).useDelimiter("\\A").next());
        assertTrue(fill.find());
        return Color.parseColor(fill.group(1));
    }

    private void backspace() throws Exception {
        View key = editor.findViewById(com.rockerhieu.emojicon.R.id.emojis_backspace);
        long now = SystemClock.uptimeMillis();
        // A down then an up on the key makes one press.
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Wait.until(() -> true);
    }

    @Test
    public void tappedEmojiAreAddedInTheirColoursAndBackspaceRemovesTheLast() throws Exception {
        GridView grid = visibleGrid();
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        grid.performItemClick(grid.getChildAt(1), 1, 1);

        List<ImageLayer> emoji = emojiLayers();
        assertEquals(2, emoji.size());
        for (int i = 0; i < 2; i++) {
            String chars = ((Emojicon) grid.getItemAtPosition(i)).getEmoji();
            assertEquals("emoji_" + chars, emoji.get(i).name);
            Bitmap art = emoji.get(i).getBitmap();
            assertEquals(placeholderColor(chars), art.getPixel(art.getWidth() / 2, art.getHeight() / 2));
        }
        // substring(6) strips emoji_; different fills show the two layers don't carry the same
        // art.
        assertTrue(placeholderColor(emoji.get(0).name.substring(6)) != placeholderColor(emoji.get(1).name.substring(6)));
        assertTrue(!photo.sameAs(Editors.document().render()));

        backspace();
        assertEquals(1, emojiLayers().size());
        // Backspace removed the second emoji; the first is still the same object.
        assertEquals(emoji.get(0), emojiLayers().get(0));

        backspace();
        // Once the last emoji is gone, a further backspace must leave the layer count unchanged.
        int layers = Editors.document().layersView.size();
        backspace();
        assertEquals(layers, Editors.document().layersView.size());
        assertTrue(emojiLayers().isEmpty());
    }
}
