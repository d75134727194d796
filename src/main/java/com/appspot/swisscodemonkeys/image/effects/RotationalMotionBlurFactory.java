/*
 * Creates a fresh RotationalBlurEffect on each create call, passing the factory's name through.
 */
package com.appspot.swisscodemonkeys.image.effects;

final class RotationalMotionBlurFactory extends EffectFactory {
    RotationalMotionBlurFactory(String name) {
        super(name);
    }
    
    @Override
    public final ImageEffect create() {
        return new RotationalBlurEffect(name);
    }
}
