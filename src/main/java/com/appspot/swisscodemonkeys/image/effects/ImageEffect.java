/*
 * Contract for an effect: a name, a strength setting, a list of tunable parameters, and apply,
 * which turns a source bitmap into a result.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.List;

public interface ImageEffect extends Serializable {
    public Bitmap apply(Bitmap src);
    public String getName();
    public void setStrength(float strength);
    public List getParameters();
}
