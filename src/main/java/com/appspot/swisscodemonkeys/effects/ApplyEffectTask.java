/*
 * Runs one image effect off the UI thread for a gallery row. When it finishes it acts only if it
 * is still the adapter's current task. It puts the result into the row's image view when the
 * holder still shows the same position, and returns the bitmap it replaces to the pool. It then
 * frees the adapter to start the next job.
 */
package com.appspot.swisscodemonkeys.effects;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import cmn.BackgroundTask;

import com.appspot.swisscodemonkeys.image.BitmapPool;
import com.appspot.swisscodemonkeys.image.effects.ImageEffect;
import com.appspot.swisscodemonkeys.resources.StringIds;

final class ApplyEffectTask extends BackgroundTask {
  final EffectGalleryAdapter adapter;
  final ImageEffect effect;
  final Bitmap bitmap;
  final ItemViewHolder holder;
  final int position;

  ApplyEffectTask(EffectGalleryAdapter adapter, ImageEffect effect, Bitmap bitmap,
                         ItemViewHolder holder, int position) {
    this.adapter = adapter;
    this.effect = effect;
    this.bitmap = bitmap;
    this.holder = holder;
    this.position = position;
  }

  /**
   * An OutOfMemoryError yields null, which onPostExecute turns into a toast and an empty image;
   * any other exception is printed and rethrown unchecked.
   */
  private Bitmap applyEffect() {
    Bitmap result = null;
    try {
      result = effect.apply(this.bitmap);
    } catch (OutOfMemoryError e) {
      result = null;
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
    return result;
  }

  @Override
  protected final Object doInBackground() {
    return applyEffect();
  }

  @Override
  protected final void onPostExecute(Object result) {
    Bitmap resultBitmap = (Bitmap) result;
    // A task that is no longer the adapter's current one, for example after clear(), is ignored
    // entirely, so it neither touches the row nor starts the next job.
    if (this == adapter.currentTask) {
      if (resultBitmap == null) {
        Toast.makeText(adapter.context, StringIds.out_of_memory_toast, Toast.LENGTH_SHORT).show();
      }
      // The holder may have been recycled for another row while the effect ran; the bitmap it
      // shows now is returned to the pool before being replaced.
      if (holder.position == position) {
        Drawable drawable = holder.imageView.getDrawable();
        if (drawable instanceof BitmapDrawable) {
          BitmapPool.getInstance().freeBitmap(((BitmapDrawable) drawable).getBitmap());
        }
        holder.imageView.setImageBitmap(resultBitmap);
      } else {
        BitmapPool.getInstance().freeBitmap(resultBitmap);
      }
      adapter.currentTask = null;
      adapter.startNextTask();
    }
  }
}
