/*
 * Snapshot of one queued effect render; position is the row it was made for, compared with
 * holder.position later to drop jobs whose view was recycled.
 */
package com.appspot.swisscodemonkeys.effects;

import android.graphics.Bitmap;

import com.appspot.swisscodemonkeys.image.effects.ImageEffect;

final class EffectJob {
  public EffectJob(ImageEffect effect, Bitmap bitmap, ItemViewHolder holder, int position) {
    this.effect = effect;
    this.bitmap = bitmap;
    this.holder = holder;
    this.position = position;
  }

  final ImageEffect effect;
  final Bitmap bitmap;
  final ItemViewHolder holder;
  final int position;
}
