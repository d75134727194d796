/*
 * Robolectric tests that drive the editor activity as a user would: tap its option menu items,
 * type into its input field and press back, then check the layer document, the media store,
 * started intents, toasts and dialogs. Each test starts from an editor that setUp opened on a
 * fresh 120×80 photo, and reads the document through the LayerHolder singleton, which that editor
 * fills. The menu helper blocks until the share helper's runner reports state 0, so assertions
 * made after a save or share see the finished result.
 */
package com.zalnonex.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.EditText;

import chooser.ShareActivity;

import com.appspot.swisscodemonkeys.resources.StringIds;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.zalnonex.image.ImageAction;
import com.zalnonex.image.layer.ImageLayer;
import com.zalnonex.image.layer.LayerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import testing.Editors;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private Bitmap photo;
    private EditorActivity editor;

    @Before
    public void setUp() throws Exception {
        Editors.forgetFileProviderPaths();
        // The width of this 120×80 bitmap is later compared with the width of the JPEG that share
        // sends.
        photo = Wait.photo(120, 80);
        // The tests assert on the layers right after this returns, so get() must yield an editor
        // whose photo is already loaded.
        editor = Editors.open(photo).get();
    }

    /** Taps the editor's menu item with that title. */
    private void menu(int title) throws Exception {
        // A fresh menu is filled on each call, and the item is looked up by its title string, so
        // renaming a title resource breaks only the lookup.
        RoboMenu menu = new RoboMenu(editor);
        editor.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findMenuItem(editor.getString(title))).click();
        // Save and share both run on this runner, and the waiting condition is that its state
        // reads 0.
        Wait.until(() -> ImageAction.SHARE_HELPER.runner.getState() == 0);
    }

    /**
     * Package-private so that HomeTest can reuse it; it reads in 8 KB chunks and closes the stream
     * once it reaches the end.
     */
    static byte[] bytes(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at the end and may fill less than the whole buffer, so only the first n
        // bytes of each chunk are written.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static Bitmap layer(String name) {
        // If no image layer has that name, the test fails with an exception rather than an
        // assertion.
        return ((ImageLayer) LayerHolder.getInstance().layer.findLayer(name)).getBitmap();
    }

    @Test
    public void thePhotoOpensAsAHiddenOriginalAndAVisibleMain() {
        assertTrue(photo.sameAs(layer("original")));
        assertTrue(photo.sameAs(layer("main")));
        assertFalse(LayerHolder.getInstance().layer.findLayer("original").isVisible());
        assertTrue(LayerHolder.getInstance().layer.findLayer("main").isVisible());
    }

    @Test
    public void aPhotoThatDoesNotLoadLeavesTheEditorEmpty() throws Exception {
        // The file Uri points at a path that does not exist, so the load has to fail.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("file:///no/such/photo.png"));
        Robolectric.buildActivity(EditorActivity.class, intent).setup();
        // The photo loads asynchronously, so the error toast appears some time after setup.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error loading image", ShadowToast.getTextOfLatestToast());
        // setUp had already filled the holder, so this null shows that a failed load clears it.
        assertNull(LayerHolder.getInstance().layer);
    }

    @Test
    public void saveWritesTheDocumentAsAJpeg() throws Exception {
        // With the permission granted, save writes straight away and asks for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) editor.findViewById(ViewId.inputView)).setText("Hi");
        // The condition is true at once, so only Wait.until's own work runs here; the test relies
        // on that to let the typed text reach the document before the save.
        Wait.until(() -> true);

        menu(StringIds.save);

        assertTrue(ShadowToast.showedToast(editor.getString(StringIds.image_saved)));
        Cursor saved = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
        // The row taken as the new image is the last one returned by a query with no selection and
        // no sort order.
        assertTrue(saved.moveToLast());
        assertTrue(saved.getString(1).startsWith("TextOnPhoto-"));
        byte[] jpeg = bytes(editor.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0))));
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // Byte equality holds only if save compresses the same render at quality 95; HomeTest
        // shows that a quality of 20 set in the preferences replaces this 95.
        LayerHolder.getInstance().layer.render().compress(Bitmap.CompressFormat.JPEG, 95, expected);
        assertTrue(Arrays.equals(expected.toByteArray(), jpeg));
        // The typed "Hi" text makes the render differ from the photo, so the saved bytes are not
        // those of the unchanged photo.
        assertFalse(photo.sameAs(LayerHolder.getInstance().layer.render()));
    }

    @Test
    public void saveWithoutTheStoragePermissionAsksAndWritesNothingWhenRefused() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(StringIds.save);
        // Save is expected to ask for the storage permission, with the save request code, rather
        // than fail at once.
        assertEquals(ImageAction.REQUEST_CODE_SAVE, shadowOf(editor).getLastRequestedPermission().requestCode);

        // Stands for the user refusing the permission dialog.
        editor.onRequestPermissionsResult(ImageAction.REQUEST_CODE_SAVE,
                new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});

        assertTrue(ShadowToast.showedToast(editor.getString(StringIds.external_storage_error)));
        // No insert reached the content resolver, so nothing was written.
        assertTrue(shadowOf(editor.getContentResolver()).getInsertStatements().isEmpty());
    }

    @Test
    public void shareSendsTheDocumentAsAJpegThroughTheFileProvider() throws Exception {
        menu(StringIds.menu_share);

        // The started activity is the app's chooser, and the real send intent travels in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), chooser.getComponent().getClassName());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // A content Uri under the app's authority means the file is shared through the file
        // provider and not as a file Uri.
        assertEquals("content", stream.getScheme());
        assertEquals(editor.getString(R.string.authority), stream.getAuthority());
        byte[] bytes = bytes(editor.getContentResolver().openInputStream(stream));
        Bitmap jpeg = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // JPEG is lossy, so only the size is compared and not the pixels.
        assertEquals(photo.getWidth(), jpeg.getWidth());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(editor.getString(R.string.app_link)));
    }

    @Test
    public void backAsksBeforeLeavingUnlessThatIsSwitchedOff() throws Exception {
        // By default, back asks for confirmation before leaving.
        editor.onBackPressed();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(editor.isFinishing());
        ((android.support.v7.app.AlertDialog) dialog).getButton(Dialog.BUTTON_POSITIVE).performClick();
        Wait.until(() -> editor.isFinishing());

        EditorActivity second = Editors.open(photo).get();
        // The preference goes into the default shared preferences, which the second editor reads
        // when back is pressed.
        PreferenceManager.getDefaultSharedPreferences(second).edit()
                .putBoolean(second.getString(StringIds.pref_key_ask_before_leave), false).apply();
        second.onBackPressed();
        // With asking switched off, back finishes at once and shows no dialog.
        assertTrue(second.isFinishing());
    }
}
