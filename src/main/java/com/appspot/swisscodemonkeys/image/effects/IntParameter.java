/*
 * Integer parameter holder with a public value and a null name.
 */
package com.appspot.swisscodemonkeys.image.effects;

public final class IntParameter extends EffectItem {
    public int value;
    
    protected IntParameter() {
        super(null);
    }
}
