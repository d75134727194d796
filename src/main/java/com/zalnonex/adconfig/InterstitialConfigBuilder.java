/*
 * Builder over InterstitialConfig for timestamp and entries; each setter calls d() before changing
 * the instance held in a. The getters read fields directly, so an unset timestamp or count reads
 * as 0.
 */
package com.zalnonex.adconfig;

import com.google.a.ae;
import com.google.a.af;

public final class InterstitialConfigBuilder extends af implements InterstitialConfigOrBuilder {
    InterstitialConfigBuilder() {
        super(InterstitialConfig.DEFAULT_INSTANCE);
    }

    public final long getTimestamp() {
        return ((InterstitialConfig) this.a).timestamp;
    }

    public final InterstitialConfigBuilder setTimestamp(long value) {
        this.d();
        final InterstitialConfig instance = (InterstitialConfig) this.a;
        instance.bitField |= 2;
        instance.timestamp = value;
        return this;
    }

    public final InterstitialConfigBuilder addEntry(final ConfigKeyBuilder entry) {
        this.d();
        final InterstitialConfig instance = (InterstitialConfig) this.a;
        if (!instance.entries.a()) {
            instance.entries = ae.a(instance.entries);
        }
        // Stores the result of calling f() on the given builder.
        instance.entries.add(entry.f());
        return this;
    }

    public final int getCount() {
        return ((InterstitialConfig) this.a).count;
    }
}
