/*
 * Runs the Facebook albums and photos screens against albums of PNG files in a temporary folder.
 * The tests check the album list and that the EndlessAdapter photo grid loads a first page, then
 * the next one only when scrolled to its end. They also check that a tapped photo comes back as a
 * file of the same bytes, and that a failed load shows a retry row that loads the album once its
 * files exist.
 */
package com.appspot.swisscodemonkeys.facebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.facebook.GraphRequest;
import com.library.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import scm.paging.EndlessAdapter;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class FacebookPhotosTest {
    private File folder;

    private static void photos(File album, int count) throws Exception {
        album.mkdirs();
        for (int i = 0; i < count; i++) {
            // %02d gives photo00, photo01 and so on, so index 1 is photo01.png, the file compared
            // in the tap test.
            FileOutputStream out = new FileOutputStream(new File(album, String.format("photo%02d.png", i)));
            // Each width is 4 + i, so every file in an album differs.
            Wait.photo(4 + i, 4).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
    }

    @Before
    public void setUp() throws Exception {
        folder = Files.createTempDirectory("facebook").toFile();
        photos(new File(folder, "Beach"), 2);
        photos(new File(folder, "Party"), 30);
        // Points the photos directory property at the folder; the albums the tests expect, Beach
        // with 2 photos and Party with 30, come from it.
        System.setProperty(GraphRequest.PHOTOS_DIR_PROPERTY, folder.getPath());
    }

    private static Activity photosOf(String album) {
        Intent intent = new Intent().putExtra("id", "/" + album + "/photos").putExtra("title", album);
        return Robolectric.buildActivity(FacebookPhotosActivity.class, intent).setup().get();
    }

    private static EndlessAdapter adapter(Activity screen) {
        return (EndlessAdapter) ((GridView) screen.findViewById(R.id.gridView)).getAdapter();
    }

    @Test
    public void theAlbumsScreenListsTheAlbumsAfterPhotosOfYou() throws Exception {
        final Activity albums = Robolectric.buildActivity(FacebookAlbumsActivity.class).setup().get();
        // The albums screen builds its ListView after loading, so the test waits for it as the
        // content's first child.
        Wait.until(() -> albums.findViewById(android.R.id.content) != null
                && ((android.view.ViewGroup) albums.findViewById(android.R.id.content)).getChildAt(0) instanceof ListView);

        ListAdapter list = ((ListView) ((android.view.ViewGroup) albums.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
        assertEquals(3, list.getCount());
        assertEquals("Photos of You", ((Album) list.getItem(0)).title);
        assertEquals("Beach", ((Album) list.getItem(1)).title);
        assertEquals(2, ((Album) list.getItem(1)).photoCount);
        assertEquals("/Party/photos", ((Album) list.getItem(2)).graphPath);
    }

    @Test
    public void cellsKeepTheirHeightAndOnlyScrollingToTheEndLoadsTheNextPage() throws Exception {
        Activity party = photosOf("Party");
        EndlessAdapter adapter = adapter(party);
        GridView grid = (GridView) party.findViewById(R.id.gridView);
        // The cell height is 112 dp in pixels: at density 1.5 it is 168.
        int cellHeight = Math.round(112 * party.getResources().getDisplayMetrics().density);
        // The first page holds 27 of the 30 photos, so at least 27 items means it has loaded.
        Wait.until(() -> adapter.items.list.size() >= 27 && grid.getChildCount() > 0);
        assertEquals(cellHeight, grid.getChildAt(0).getHeight());

        // The thumbnails in view load; the cells keep their height and nothing more loads.
        ImageView thumbnail = (ImageView) grid.getChildAt(0).getTag();
        Wait.until(() -> thumbnail.getDrawable() != null);
        assertEquals(cellHeight, grid.getChildAt(0).getHeight());
        // Loading thumbnails must not change the cell height or load the next page: still 27.
        assertEquals(27, adapter.items.list.size());

        // Position 27 is the adapter's trailing loading row, since the items fill 0 to 26;
        // bringing it into view starts the next page.
        grid.setSelection(27);
        Wait.until(() -> adapter.items.list.size() == 30);
        // Count 30 with no trailing row shows the second page was the last; page counts the two
        // loads.
        assertEquals(30, adapter.getCount());
        assertEquals(2, adapter.page);
    }

    @Test
    public void aTappedPhotoComesBackAsAFileOfItsBytes() throws Exception {
        Activity beach = photosOf("Beach");
        EndlessAdapter adapter = adapter(beach);
        Wait.until(() -> adapter.items.list.size() == 2);

        GridView grid = (GridView) beach.findViewById(R.id.gridView);
        // Taps position 1, the second Beach photo, photo01.png.
        grid.performItemClick(null, 1, 1);
        Wait.until(() -> beach.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(beach).getResultCode());
        File downloaded = new File(shadowOf(beach).getResultIntent().getData().getPath());
        assertArrayEquals(Files.readAllBytes(new File(folder, "Beach/photo01.png").toPath()), Files.readAllBytes(downloaded.toPath()));
    }

    @Test
    public void anAlbumThatCannotBeReadShowsRetryWhichLoadsItOnceItCan() throws Exception {
        Activity later = photosOf("Later");
        EndlessAdapter adapter = adapter(later);
        // No Later folder exists, so the load fails with a RuntimeException and the adapter keeps
        // it as its last result.
        Wait.until(() -> adapter.items.lastResult instanceof RuntimeException);
        GridView grid = (GridView) later.findViewById(R.id.gridView);
        // One row: no items, plus the error row, which has no item.
        assertEquals(1, adapter.getCount());
        assertNull(adapter.getItem(0));

        photos(new File(folder, "Later"), 3);
        // Once the files exist, the retry button in the error row's view restarts the load.
        adapter.getView(0, null, grid).findViewById(R.id.retry).performClick();
        Wait.until(() -> adapter.items.list.size() == 3);

        // Three items and no trailing row: the album loaded in one page, and row 2 is an enabled
        // item.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.isEnabled(2));
    }
}
