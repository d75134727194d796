/*
 * Shared base for effects. Subclasses register parameters in their constructors via addParameter
 * and implement process, which apply forwards to unchanged.
 */
package com.appspot.swisscodemonkeys.image.effects;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import cmn.Log2;

import java.util.ArrayList;
import java.util.List;

public abstract class ImageEffectBase implements ImageEffect {
    private final String name;
    protected final Matrix matrix = new SerializableMatrix();
    private final List parameters = new ArrayList();
    
    /**
     * Defaults to 1, and AngledMotionBlurEffect and ScaledBlurEffect multiply their amount by it.
     */
    protected float strength = 1;
    
    protected abstract Bitmap process(Bitmap src);
    
    public ImageEffectBase(String name) {
        // Construction needs ImageEffects.appContext already set, which the message ties to
        // calling initNativeLibrary in Application.onCreate.
        Log2.checkState(ImageEffects.appContext != null, "Call ImageEffects.initNativeLibrary() in Application.onCreate()");
        this.name = name;
    }
    
    @Override
    public final String getName() {
        return name;
    }
    
    @Override
    public Bitmap apply(Bitmap src) {
        return process(src);
    }
    
    @Override
    public final void setStrength(float strength) {
        this.strength = strength;
    }
    
    protected final void addParameter(EffectItem parameter) {
        parameters.add(parameter);
    }
    
    @Override
    public final List getParameters() {
        // Returns the live list in registration order, so changes made through it affect this
        // effect.
        return parameters;
    }
}
