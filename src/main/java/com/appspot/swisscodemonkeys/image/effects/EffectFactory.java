/*
 * Base for factories that keep a display name and build a new ImageEffect carrying it on each
 * create call.
 */
package com.appspot.swisscodemonkeys.image.effects;

public abstract class EffectFactory {
    final String name;
    
    public EffectFactory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
    
    public abstract ImageEffect create();
}
