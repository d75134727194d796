/*
 * Holds a name, timestamp, list of ConfigKey entries, count, limit, timeout and a Target. Each
 * scalar and the target has a presence bit in bitField, so only set ones are written, sized and
 * merged, while every entry is always written. Static setters fill fields directly and
 * InterstitialConfigBuilder covers timestamp and entries. a() dispatches through MethodSwitchMap
 * to creation, merging, parsing and the lazily built parser, handing entries to ConfigKey's parser
 * and the target to Target's. a(output) and b() walk the same fields in the same order.
 */
package com.zalnonex.adconfig;

import com.google.a.ae;
import com.google.a.ag;
import com.google.a.an;
import com.google.a.ap;
import com.google.a.aw;
import com.google.a.ax;
import com.google.a.be;
import com.google.a.bi;
import com.google.a.bj;

import java.io.IOException;

import scm.messages.Target;
import scm.messages.TargetBuilder;

public final class InterstitialConfig extends ae implements InterstitialConfigOrBuilder {
    static final InterstitialConfig DEFAULT_INSTANCE = new InterstitialConfig();
    private static volatile bi parser;
    /**
     * Presence bits: 1 name, 2 timestamp, 4 count, 8 limit, 16 timeout, 32 target.
     */
    int bitField;
    int count;
    long timestamp;
    /**
     * Has no presence bit; each element is written as its own field 4, and an empty list writes
     * nothing.
     */
    aw entries = bj.d();
    private String name = "";
    private int limit;
    private int timeout;
    /**
     * Null until set or parsed; getTarget returns Target's default instance in its place.
     */
    private Target target;

    private InterstitialConfig() {
    }

    static {
        DEFAULT_INSTANCE.k();
    }

    /**
     * Static setters write directly into the given instance; count, limit and timeout accept any
     * int, while setName and setTarget throw NullPointerException on null.
     */
    public static void setCount(InterstitialConfig instance, int count) {
        instance.bitField |= 4;
        instance.count = count;
    }

    public static void setName(InterstitialConfig instance, String name) {
        if (name == null) {
            throw new NullPointerException();
        }
        instance.bitField |= 1;
        instance.name = name;
    }

    public static void setTarget(InterstitialConfig instance, Target target) {
        if (target == null) {
            throw new NullPointerException();
        }
        // The target is stored before bit 32 is set, and the null check keeps bit 32 from ever
        // marking a null target here.
        instance.target = target;
        instance.bitField |= 32;
    }

    public static void setLimit(InterstitialConfig instance, int limit) {
        instance.bitField |= 8;
        instance.limit = limit;
    }

    public static bi getParser() {
        return DEFAULT_INSTANCE.i();
    }

    public static void setTimeout(InterstitialConfig instance, int timeout) {
        instance.bitField |= 16;
        instance.timeout = timeout;
    }

    private boolean hasName() {
        return (bitField & 1) == 1;
    }

    private boolean hasTimestamp() {
        return (bitField & 2) == 2;
    }

    public static InterstitialConfigBuilder newBuilder() {
        return (InterstitialConfigBuilder) DEFAULT_INSTANCE.m();
    }

    private boolean hasCount() {
        return (bitField & 4) == 4;
    }

    private boolean hasLimit() {
        return (bitField & 8) == 8;
    }

    private boolean hasTimeout() {
        return (bitField & 16) == 16;
    }

    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        Object result = this;
        switch (MethodSwitchMap.CASES[method - 1]) {
            case 1:
                result = new InterstitialConfig();
                break;
            case 2:
                result = DEFAULT_INSTANCE;
                break;
            case 3:
                // Unlike in ConfigKey, case 3 also calls b() on the entries list before returning
                // null.
                this.entries.b();
                result = null;
                break;
            case 4:
                result = new InterstitialConfigBuilder();
                break;
            case 5: {
                ap set = (ap) arg0;
                InterstitialConfig set2 = (InterstitialConfig) arg1;
                // The visitor chooses each scalar from both presence flags and both values, while
                // entries and target go to its two-argument forms with no flags.
                this.name = set.a(hasName(), this.name, set2.hasName(), set2.name);
                this.timestamp = set.a(hasTimestamp(), this.timestamp, set2.hasTimestamp(), set2.timestamp);
                this.entries = set.a(this.entries, set2.entries);
                this.count = set.a(hasCount(), this.count, set2.hasCount(), set2.count);
                this.limit = set.a(hasLimit(), this.limit, set2.hasLimit(), set2.limit);
                this.timeout = set.a(hasTimeout(), this.timeout, set2.hasTimeout(), set2.timeout);
                this.target = (Target) set.a(this.target, set2.target);
                // Bits are combined only for the visitor an.a; e.g. bits 1 here and 4 in the other
                // give 5.
                if (set == an.a) {
                    this.bitField |= set2.bitField;
                }
                break;
            }
            case 6: {
                com.google.a.p input = (com.google.a.p) arg0;
                com.google.a.z registry = (com.google.a.z) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        // Each tag matches a field that a(output) writes: 18 name (2), 24
                        // timestamp (3), 34 entry (4), 40 count (5), 48 limit (6), 64 timeout (8),
                        // 74 target (9).
                        int tag = input.a();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 18: {
                                String value = input.h();
                                this.bitField |= 1;
                                this.name = value;
                                break;
                            }
                            case 24:
                                this.bitField |= 2;
                                this.timestamp = input.c();
                                break;
                            case 34:
                                // When entries.a() is false, the list is first replaced by
                                // ae.a(entries), so the add goes to the returned list; the
                                // builder's addEntry does the same.
                                if (!this.entries.a()) {
                                    this.entries = ae.a(this.entries);
                                }
                                // Each entry is parsed with ConfigKey's parser and the same
                                // registry that was passed in arg1.
                                this.entries.add(input.a(ConfigKey.getParser(), registry));
                                break;
                            case 40:
                                this.bitField |= 4;
                                this.count = input.d();
                                break;
                            case 48:
                                this.bitField |= 8;
                                this.limit = input.d();
                                break;
                            case 64:
                                this.bitField |= 16;
                                this.timeout = input.d();
                                break;
                            case 74: {
                                TargetBuilder builder = null;
                                // If a target arrives while bit 32 is already set, it is passed to
                                // a builder made from the earlier target, and the builder's result
                                // is kept instead of the new target alone.
                                if ((this.bitField & 32) == 32) {
                                    builder = (TargetBuilder) this.target.m();
                                }
                                this.target = (Target) input.a(Target.getParser(), registry);
                                if (builder != null) {
                                    builder.a(this.target);
                                    this.target = (Target) builder.e();
                                }
                                this.bitField |= 32;
                                break;
                            }
                            default:
                                // Tags not listed go to the inherited a(tag, input); a false
                                // result ends the loop.
                                if (!a(tag, input)) {
                                    done = true;
                                }
                                break;
                        }
                    } catch (ax e) {
                        // Both error paths attach this partly parsed message to an ax and rethrow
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
                    synchronized (InterstitialConfig.class) {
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

    public final Target getTarget() {
        // Never returns null, so writing and sizing field 9 through this method never pass null.
        return this.target == null ? Target.getDefaultInstance() : this.target;
    }

    @Override
    public final void a(com.google.a.t output) throws IOException {
        // Fields go out in ascending number, 2, 3, 4, 5, 6, 8, 9, each scalar or target only if
        // its bit is set; e.g. bitField 5 writes name and count plus every entry.
        if ((this.bitField & 1) == 1) {
            output.a(2, this.name);
        }
        if ((this.bitField & 2) == 2) {
            output.a(3, this.timestamp);
        }
        for (int index = 0; index < this.entries.size(); index++) {
            output.a(4, (be) this.entries.get(index));
        }
        if ((this.bitField & 4) == 4) {
            output.b(5, this.count);
        }
        if ((this.bitField & 8) == 8) {
            output.b(6, this.limit);
        }
        if ((this.bitField & 16) == 16) {
            output.b(8, this.timeout);
        }
        if ((this.bitField & 32) == 32) {
            output.a(9, getTarget());
        }
        this.k_2.a(output);
    }

    @Override
    public final int b() {
        int size = this.l_2;
        // -1 in l_2 means not yet computed; after the first call, the cached total is returned
        // unchanged.
        if (size == -1) {
            int total = 0;
            if ((this.bitField & 1) == 1) {
                total = com.google.a.t.b(2, this.name) + 0;
            }
            if ((this.bitField & 2) == 2) {
                total += com.google.a.t.c(3, this.timestamp);
            }
            for (int index = 0; index < this.entries.size(); index++) {
                total += com.google.a.t.b(4, (be) this.entries.get(index));
            }
            if ((this.bitField & 4) == 4) {
                total += com.google.a.t.d(5, this.count);
            }
            if ((this.bitField & 8) == 8) {
                total += com.google.a.t.d(6, this.limit);
            }
            if ((this.bitField & 16) == 16) {
                total += com.google.a.t.d(8, this.timeout);
            }
            if ((this.bitField & 32) == 32) {
                total += com.google.a.t.b(9, getTarget());
            }
            // k_2.d() is added last, matching the final k_2 step in a(output).
            size = this.k_2.d() + total;
            this.l_2 = size;
        }
        return size;
    }
}
