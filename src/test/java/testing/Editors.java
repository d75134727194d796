package testing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.zalnonex.image.layer.Layer;
import com.zalnonex.image.layer.LayerHolder;
import com.zalnonex.phototext.EditorActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/** Opens the editor on a photo, as the home screen does. */
public final class Editors {
    private Editors() {
    }

    /**
     * FileProvider keeps the folders it serves in a static cache, for the life of the process;
     * each test has folders of its own, so the cache is emptied before a test that shares a file.
     */
    public static void forgetFileProviderPaths() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map) cache.get(null)).clear();
    }

    /** photo as a PNG file, and its Uri. */
    public static Uri file(Bitmap photo, String name) throws Exception {
        File file = File.createTempFile(name, ".png");
        FileOutputStream out = new FileOutputStream(file);
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }

    /** The editor, started with the photo's Uri, once its document has loaded. */
    public static ActivityController<EditorActivity> open(Bitmap photo) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, file(photo, "photo"));
        ActivityController<EditorActivity> editor = Robolectric.buildActivity(EditorActivity.class, intent).setup();
        Wait.until(() -> LayerHolder.getInstance().layer != null);
        layout(editor.get());
        return editor;
    }

    /** Lays the activity's views out on a 480 by 800 screen. */
    public static void layout(android.app.Activity activity) {
        android.view.View screen = activity.getWindow().getDecorView();
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
    }

    public static Layer document() {
        return LayerHolder.getInstance().layer;
    }
}
