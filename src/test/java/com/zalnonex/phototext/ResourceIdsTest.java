/*
 * Checks that ids held as plain numbers in the resources classes resolve, in the app's built
 * resources, to entries with the expected type and name, so a regenerated resource table that
 * moves the numbers fails here.
 */
package com.zalnonex.phototext;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.appspot.swisscodemonkeys.resources.StringIds;
import com.appspot.swisscodemonkeys.resources.ViewId;
import com.appspot.swisscodemonkeys.resources.XmlIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The numbers that the code holds in resources.* name the resources that it means. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
    @Test
    public void numbersInTheCodeNameTheirResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("quality", res.getString(StringIds.pref_key_quality));
        assertEquals("string/pref_key_quality", name(res, StringIds.pref_key_quality));
        assertEquals("id/imageView", name(res, ViewId.imageView));
        assertEquals("xml/image_preferences", name(res, XmlIds.image_preferences));
    }

    private static String name(Resources res, int id) {
        // Yields, for example, "string/pref_key_quality"; an id that is not present throws
        // Resources.NotFoundException.
        return res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id);
    }
}
