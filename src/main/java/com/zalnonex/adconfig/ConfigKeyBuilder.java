/*
 * Setters reject null, store the value in the instance held in a and set that field's presence
 * bit; setKind stores the AdSource's number.
 */
package com.zalnonex.adconfig;

import com.google.a.af;

public final class ConfigKeyBuilder extends af implements ConfigKeyOrBuilder {
    ConfigKeyBuilder() {
        super(ConfigKey.DEFAULT_INSTANCE);
    }

    public final ConfigKeyBuilder setKind(AdSource value) {
        // d() runs before the null check, so it runs even when the call then throws.
        this.d();
        final ConfigKey instance = (ConfigKey) this.a;
        if (value == null) {
            throw new NullPointerException();
        }
        instance.bitField |= 2;
        instance.kind = value.number;
        return this;
    }

    public final ConfigKeyBuilder setPayload(com.google.a.f value) {
        this.d();
        final ConfigKey instance = (ConfigKey) this.a;
        if (value == null) {
            throw new NullPointerException();
        }
        instance.bitField |= 1;
        instance.payload = value;
        return this;
    }
}
