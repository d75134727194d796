/*
 * Creates a fresh ScaledBlurEffect on each create call under the factory's name.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class ScaledMotionBlurFactory extends EffectFactory {
    ScaledMotionBlurFactory(String name) {
        super(name);
    }
    
    @Override
    public final ImageEffect create() {
        return new ScaledBlurEffect(name);
    }
}
