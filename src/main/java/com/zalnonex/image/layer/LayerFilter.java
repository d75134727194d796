/*
 * Predicate that accepts or rejects a single Layer2.
 */
package com.zalnonex.image.layer;

public interface LayerFilter {
    boolean accept(Layer2 layer2);
}
