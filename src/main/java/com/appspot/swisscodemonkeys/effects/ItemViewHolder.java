/*
 * Cached views of one gallery row, stored as the row's tag, plus the position the row currently
 * shows.
 */
package com.appspot.swisscodemonkeys.effects;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class ItemViewHolder {
  View view;
  ImageView imageView;
  ImageView overlayView;
  TextView titleView;
  int position;
}
