/*
 * Robolectric tests of the home screen. Picking a gallery image or taking a camera photo starts
 * the editor on that image's Uri, and after a resume the last-image box shows the picked image and
 * reopens it. Back either closes the screen or shows the rating prompt, depending on a stored
 * timestamp. The JPEG quality entered on the preferences screen is the quality a later save in the
 * editor uses. Every test starts from a home activity that setUp builds and sets up, and started
 * activities are read off the shadow's queue in the order they were started.
 */
package com.zalnonex.phototext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.preference.EditTextPreference;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.appspot.swisscodemonkeys.resources.StringIds;
import com.zalnonex.image.ImageAction;
import com.zalnonex.image.ImagePreferenceActivity;
import com.zalnonex.image.layer.LayerHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import testing.Editors;
import testing.Wait;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The controller is kept so that a test can pause and resume the home screen.
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        Editors.forgetFileProviderPaths();
        // setup() takes the activity through create, start and resume before any test runs.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
    }

    private View box() {
        return home.findViewById(R.id.lastImageBox);
    }

    /** The editor that the home screen started, for the Uri it was given. */
    private Uri openedInEditor() {
        // This consumes the next started intent, so calls must come in the order the activities
        // were started; anything other than the editor fails the assertion.
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(EditorActivity.class.getName(), editor.getComponent().getClassName());
        return editor.getData();
    }

    @Test
    public void aPickedGalleryImageOpensInTheEditorAndShowsAsTheLastImage() throws Exception {
        // Once startup work has run, the box is still invisible because no image has been opened
        // yet.
        Wait.until(() -> true);
        assertEquals(View.INVISIBLE, box().getVisibility());
        Uri photo = Editors.file(Wait.photo(300, 200), "gallery");

        home.findViewById(R.id.galleryButton).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.getAction());
        // Returns a successful pick to the activity, as the document picker would, with the
        // photo's Uri as the data.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));

        assertEquals(photo, openedInEditor());
        // The box is updated on resume, so the pick shows up only after a pause and resume.
        controller.pause().resume();
        Wait.until(() -> box().getVisibility() == View.VISIBLE);
        Bitmap thumbnail = ((BitmapDrawable) ((ImageView) home.findViewById(R.id.lastImageView)).getDrawable()).getBitmap();
        // For the 300×200 photo, the thumbnail may be scaled down, but it must keep a width from
        // 128 to 300.
        assertTrue(thumbnail.getWidth() <= 300 && thumbnail.getWidth() >= 128);

        box().performClick();
        // Tapping the box opens the same Uri again.
        assertEquals(photo, openedInEditor());
    }

    @Test
    public void aCameraCaptureOpensTheCapturedFile() throws Exception {
        home.findViewById(R.id.cameraButton).performClick();
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a content Uri under the app's authority to write its output to.
        assertEquals(home.getString(R.string.authority), output.getAuthority());
        // The test writes a 64×48 JPEG to this file, as a camera app would, and expects the editor
        // to be opened on this file.
        File captured = new File(home.getExternalFilesDir(null), "temp_photo.jpg");
        FileOutputStream out = new FileOutputStream(captured);
        Wait.photo(64, 48).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();

        // The camera returns no data Intent, so the home screen has to find the photo by itself.
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, null);

        // The editor gets a file Uri for the captured photo, not the content Uri that was handed
        // to the camera.
        assertEquals(Uri.fromFile(captured), openedInEditor());
    }

    @Test
    public void backShowsTheRatingPromptWhenItIsDueAndOtherwiseCloses() throws Exception {
        home.onBackPressed();
        // A fresh install has no feedback timestamp stored, so back just finishes.
        assertTrue(home.isFinishing());

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The timestamp is stored in seconds: now minus 4·24·60·60 = 345600 seconds, four days
        // ago, which makes the prompt due.
        PreferenceManager.getDefaultSharedPreferences(again).edit()
                .putInt("feedback_last_shown", (int) (System.currentTimeMillis() / 1000) - 4 * 24 * 60 * 60).apply();
        again.onBackPressed();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // While the prompt is showing, the home screen stays open.
        assertFalse(again.isFinishing());
    }

    @Test
    public void theQualitySetInThePreferencesIsTheQualityOfSave() throws Exception {
        RoboMenu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        ((RoboMenuItem) menu.findMenuItem(home.getString(R.string.preferences))).click();
        Intent preferences = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePreferenceActivity.class.getName(), preferences.getComponent().getClassName());
        // The preferences screen is built from the very intent that home started, so it sees the
        // same extras.
        ImagePreferenceActivity screen = Robolectric.buildActivity(ImagePreferenceActivity.class, preferences).setup().get();
        ((EditTextPreference) screen.findPreference(screen.getString(StringIds.pref_key_quality))).setText("20");
        // The contact entry starts a chooser; the mail intent sits in its EXTRA_INTENT, and its
        // recipient is built from the package name.
        screen.onPreferenceTreeClick(screen.getPreferenceScreen(), screen.findPreference(screen.getString(StringIds.pref_key_contact_devs)));
        Intent mail = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback+" + screen.getPackageName() + "@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A new editor, opened after the quality was set, picks up the stored value.
        EditorActivity editor = Editors.open(Wait.photo(100, 60)).get();
        RoboMenu editorMenu = new RoboMenu(editor);
        editor.onCreateOptionsMenu(editorMenu);
        ((RoboMenuItem) editorMenu.findMenuItem(editor.getString(StringIds.save))).click();
        Wait.until(() -> ImageAction.SHARE_HELPER.runner.getState() == 0);

        Cursor saved = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID}, null, null, null);
        assertTrue(saved.moveToLast());
        byte[] jpeg = EditorTest.bytes(editor.getContentResolver().openInputStream(
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.getLong(0))));
        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        // Matching bytes at quality 20 prove that the preference, and not the default of 95, set
        // the save quality.
        LayerHolder.getInstance().layer.render().compress(Bitmap.CompressFormat.JPEG, 20, expected);
        assertTrue(Arrays.equals(expected.toByteArray(), jpeg));
    }
}
