/*
 * Singleton holding mask resources for text layers, keyed by MaskType. The constructor decodes the
 * brush pattern drawable once and stores it both as a bitmap and as a shader that repeats it. init
 * must run before getInstance.
 */
package com.zalnonex.image.fonts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Shader;

import cmn.Log2;

import com.zalnonex.image.messages.MaskType;

import java.util.HashMap;
import java.util.Map;

public class FontMasks
{
  private static final String TAG = FontMasks.class.getSimpleName();

  public final Map shaders = new HashMap();
  public final Map bitmaps = new HashMap();
  private static FontMasks instance;

  private FontMasks(Context context)
  {
    MaskType brush = MaskType.BRUSH;

    Bitmap maskBitmap = BitmapFactory.decodeResource(context.getResources(), com.appspot.swisscodemonkeys.resources.DrawableIds.font_pattern_brush);

    // REPEAT on both axes tiles the bitmap over any area larger than itself.
    this.shaders.put(brush, new BitmapShader(maskBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));

    this.bitmaps.put(brush, maskBitmap);
  }

  public static FontMasks getInstance()
  {
    Log2.check(instance != null, "Call FontMasks.init() in Application.onCreate()");

    return instance;
  }

  /**
   * Being static synchronized, concurrent calls build at most one instance.
   */
  public static synchronized void init(Context context) {
    if (instance == null)
      instance = new FontMasks(context);
  }
}
