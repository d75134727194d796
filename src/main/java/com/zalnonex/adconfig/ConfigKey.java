/*
 * Stores one payload value and a kind number, and each has a presence bit in bitField that decides
 * whether it is written, sized or merged. MethodSwitchMap turns the library's method number into
 * cases 1 to 8 of a(). Those cases create instances and builders, merge, parse from input and
 * lazily create the parser. ConfigKeyBuilder fills instances, a(t) writes the fields that are set,
 * and b() adds up their sizes and caches the total.
 */
package com.zalnonex.adconfig;

import com.google.a.ae;
import com.google.a.ag;
import com.google.a.an;
import com.google.a.ap;
import com.google.a.ax;
import com.google.a.bi;

import java.io.IOException;

public final class ConfigKey extends ae implements ConfigKeyOrBuilder {
    static final ConfigKey DEFAULT_INSTANCE = new ConfigKey();
    private static volatile bi parser;
    /**
     * Bit 1 marks payload as set and bit 2 marks kind as set.
     */
    int bitField;
    com.google.a.f payload = com.google.a.f.a;
    int kind = 1;

    private ConfigKey() {
    }

    static {
        DEFAULT_INSTANCE.k();
    }

    public static ConfigKeyBuilder newBuilder() {
        return (ConfigKeyBuilder) DEFAULT_INSTANCE.m();
    }

    private boolean hasPayload() {
        return (bitField & 1) == 1;
    }

    private boolean hasKind() {
        return (bitField & 2) == 2;
    }

    public static bi getParser() {
        return DEFAULT_INSTANCE.i();
    }

    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        Object result = this;
        // The method number less one indexes CASES; a number whose slot MethodSwitchMap left at 0
        // reaches default and throws UnsupportedOperationException.
        switch (MethodSwitchMap.CASES[method - 1]) {
            case 1:
                result = new ConfigKey();
                break;
            case 2:
                result = DEFAULT_INSTANCE;
                break;
            case 3:
                result = null;
                break;
            case 4:
                result = new ConfigKeyBuilder();
                break;
            case 5: {
                ap set = (ap) arg0;
                ConfigKey set2 = (ConfigKey) arg1;
                this.payload = set.a(hasPayload(), this.payload, set2.hasPayload(), set2.payload);
                this.kind = set.a(hasKind(), this.kind, set2.hasKind(), set2.kind);
                // Presence bits are combined only for the visitor an.a; with any other visitor the
                // bits stay as they were, even if values were replaced.
                if (set == an.a) {
                    this.bitField |= set2.bitField;
                }
                break;
            }
            case 6: {
                com.google.a.p input = (com.google.a.p) arg0;
                boolean done = false;
                while (!done) {
                    try {
                        // Tag 0 stops the loop; tag 10 fills payload and tag 16 fills kind, the
                        // fields a(t) writes as numbers 1 and 2.
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.bitField |= 1;
                                this.payload = input.i();
                                break;
                            case 16: {
                                int value = input.j();
                                if (AdSource.forNumber(value) == null) {
                                    // Unknown enum values are kept as unknown fields.
                                    super.a(2, value);
                                    break;
                                }
                                // Only a value that AdSource.forNumber accepts sets bit 2 and
                                // kind; a rejected value leaves both as they were.
                                this.bitField |= 2;
                                this.kind = value;
                                break;
                            }
                            default:
                                if (!a(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (ax e) {
                        // Both error paths attach this partly filled message to an ax and rethrow
                        // it wrapped in a RuntimeException.
                        e.a = this;
                        throw new RuntimeException(e);
                    } catch (IOException e) {
                        ax wrapped = new ax(e.getMessage());
                        wrapped.a = this;
                        throw new RuntimeException(wrapped);
                    }
                }
            }
            // Once parsing is done, the default instance is returned.
            case 7:
                result = DEFAULT_INSTANCE;
                break;
            case 8:
                // Double-checked locking on the volatile field creates the ag parser at most once,
                // even under concurrent calls.
                if (parser == null) {
                    synchronized (ConfigKey.class) {
                        if (parser == null) {
                            parser = new ag(DEFAULT_INSTANCE);
                        }
                    }
                }
                result = parser;
                break;
            default:
                throw new UnsupportedOperationException();
        }
        return result;
    }

    @Override
    public final void a(com.google.a.t tVar) throws IOException {
        // Only fields whose bit is set are written; e.g. bitField 2 writes kind alone.
        if ((this.bitField & 1) == 1) {
            tVar.a(1, this.payload);
        }
        if ((this.bitField & 2) == 2) {
            tVar.b(2, this.kind);
        }
        this.k_2.a(tVar);
    }

    @Override
    public final int b() {
        int i = this.l_2;
        // l_2 caches the result, with -1 meaning not yet computed, so later calls return the first
        // total unchanged.
        if (i != -1) {
            return i;
        }
        i = 0;
        if ((this.bitField & 1) == 1) {
            i = com.google.a.t.b(1, this.payload) + 0;
        }
        if ((this.bitField & 2) == 2) {
            i += com.google.a.t.e(2, this.kind);
        }

        i += this.k_2.d();
        this.l_2 = i;
        return i;
    }
}
