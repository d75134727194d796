/*
 * Shared interface of ConfigKey and ConfigKeyBuilder, adding nothing to bg.
 */
package com.zalnonex.adconfig;

import com.google.a.bg;

public interface ConfigKeyOrBuilder extends bg {
}
