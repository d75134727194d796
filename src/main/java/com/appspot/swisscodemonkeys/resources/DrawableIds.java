/*
 * Copies five drawable resource ids from the generated R class into public int constants, so
 * callers can read them from this one holder.
 */
package com.appspot.swisscodemonkeys.resources;

import com.appspot.swisscodemonkeys.R;

/** Resource ids of the drawables, taken from the generated R. */
public final class DrawableIds {
    public static final int font_pattern_brush = R.drawable.font_pattern_brush;
    public static final int ic_font_download_white_24dp = R.drawable.ic_font_download_white_24dp;
    public static final int ic_refresh_white_24dp = R.drawable.ic_refresh_white_24dp;
    public static final int ic_save_white_24dp = R.drawable.ic_save_white_24dp;
    public static final int ic_share_white_24dp = R.drawable.ic_share_white_24dp;
}
