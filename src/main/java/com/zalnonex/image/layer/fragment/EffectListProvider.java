package com.zalnonex.image.layer.fragment;

import java.io.Serializable;
import java.util.List;

/**
 * Provides the list of effects; implementations must also implement Serializable.
 */
public interface EffectListProvider extends Serializable {
    /**
     * May return null; LayerEffectsFragment then shows no effects.
     */
    List getEffects();
}
