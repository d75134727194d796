/*
 * Declares no members; AdNetwork holds one instance as internalValueMap.
 */
package com.zalnonex.adconfig;

import com.google.a.at;

final class AdNetworkValueMap implements at {
}
