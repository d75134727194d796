/*
 * Creates a fresh AngledMotionBlurEffect on each create call, so each one has its own parameters
 * and blur state.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class AngledMotionBlurFactory extends EffectFactory {
    AngledMotionBlurFactory(String name) {
        super(name);
    }
    
    @Override
    public final ImageEffect create() {
        return new AngledMotionBlurEffect(name);
    }
}
