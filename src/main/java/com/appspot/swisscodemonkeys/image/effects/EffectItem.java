/*
 * Serializable base that stores one immutable name given at construction.
 */
package com.appspot.swisscodemonkeys.image.effects;

import java.io.Serializable;

public abstract class EffectItem implements Serializable {
	public final String name;
	
	public EffectItem(final String name) {
		this.name = name;
	}
}
