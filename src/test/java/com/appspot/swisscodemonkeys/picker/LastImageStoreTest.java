/*
 * Saves a LastImage proto through LastImageStore and reads it back through a new store on the same
 * activity, and checks that an unreadable stored value loads as null.
 */
package com.appspot.swisscodemonkeys.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.appspot.swisscodemonkeys.picker.proto.LastImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LastImageStoreTest {
    @Test
    public void theSavedLastImageIsTheOneLoaded() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        LastImageStore store = new LastImageStore(activity, null);
        assertNull(store.load());

        store.save(LastImage.newBuilder().setUri("content://media/images/7").build());

        // A new store must find the saved uri, so the value outlives the store that saved it.
        assertEquals("content://media/images/7", new LastImageStore(activity, null).load().uri);
    }

    @Test
    public void aStoredValueThatIsNoLastImageLoadsNone() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // Text that isn't valid Base64 under lastImage in the default preferences must load as
        // null, not throw.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("lastImage", "not base64 %").apply();

        assertNull(new LastImageStore(activity, null).load());
    }
}
