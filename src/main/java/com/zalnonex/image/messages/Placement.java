package com.zalnonex.image.messages;

import com.google.a.ae;
import com.google.a.ag;
import com.google.a.an;
import com.google.a.ao;
import com.google.a.ap;
import com.google.a.ax;
import com.google.a.bi;
import com.google.a.p;
import com.google.a.t;

import java.io.IOException;

/**
 * Presence bits are offsetX 1, offsetY 2, sizeFactor 4, priority 8. Only fields with their bit set
 * are written, counted and merged as present. Every field defaults to zero.
 */
public final class Placement extends ae implements PlacementOrBuilder {
    public int priority;

    public float offsetY;

    public float offsetX;

    /**
     * Package-private, unlike in Image and Style, because PlacementBuilder sets these bits
     * directly.
     */
    int bitField;

    public float sizeFactor;
    private static volatile bi parser;

    public static bi parser() {
        return defaultInstance.i();
    }

    private boolean hasOffsetX() {
        return (bitField & 1) == 1;
    }

    private boolean hasOffsetY() {
        return (bitField & 2) == 2;
    }

    private boolean hasSizeFactor() {
        return (bitField & 4) == 4;
    }

    public static PlacementBuilder newBuilder() {
        return (PlacementBuilder) defaultInstance.m();
    }

    private boolean hasPriority() {
        return (bitField & 8) == 8;
    }

    static final Placement defaultInstance;

    static {
        defaultInstance = new Placement();
        defaultInstance.k();
    }

    private Placement() {
    }

    // Generated-message dispatch: new instance, merge, parse, parser and default instance.
    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        switch (method) {
            case ao.e:
                return new Placement();
            case ao.a:
                return defaultInstance;
            // There is no repeated field, so this case has nothing to do.
            case ao.d:
                return null;
            case ao.f:
                return new PlacementBuilder((byte) 0);
            case ao.b:
                {
                    ap visitor = (ap) arg0;
                    Placement other = (Placement) arg1;
                    // Presence bits are OR-ed in only when the visitor is an.a.
                    offsetX = visitor.a(hasOffsetX(), offsetX, other.hasOffsetX(), other.offsetX);
                    offsetY = visitor.a(hasOffsetY(), offsetY, other.hasOffsetY(), other.offsetY);
                    sizeFactor = visitor.a(hasSizeFactor(), sizeFactor, other.hasSizeFactor(), other.sizeFactor);
                    priority = visitor.a(hasPriority(), priority, other.hasPriority(), other.priority);
                    if (visitor == an.a)
                        bitField |= other.bitField;
                    return this;
                }
            case ao.c:
                {
                    boolean done = false;
                    p input = (p) arg0;
                    while (!done) {
                        try {
                            try {
                                // All four tags use wire type 5 (4 bytes): 13 = 1 × 8 + 5, 21 = 2
                                // × 8 + 5, 37 = 4 × 8 + 5. So priority is read as a fixed 4-byte
                                // int, not a varint.
                                int tag = input.a();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 13:
                                        {
                                            bitField |= 1;
                                            offsetX = input.b();
                                            break;
                                        }
                                    case 21:
                                        {
                                            bitField |= 2;
                                            offsetY = input.b();
                                            break;
                                        }
                                    case 29:
                                        {
                                            bitField |= 4;
                                            sizeFactor = input.b();
                                            break;
                                        }
                                    case 37:
                                        {
                                            bitField |= 8;
                                            priority = input.f();
                                            break;
                                        }
                                    default:
                                        {
                                            // A false result from a(tag, input) ends the loop just
                                            // like tag 0.
                                            if (!a(tag, input)) {
                                                done = true;
                                            }
                                            break;
                                        }
                                }
                            } catch (ax e) {
                                e.a = this;
                                // Failures are rethrown unchecked, with an IOException first
                                // wrapped in ax.
                                throw new RuntimeException(e);
                            } catch (IOException e) {
                                ax pe = new ax(e.getMessage());
                                pe.a = this;
                                throw new RuntimeException(pe);
                            }
                        } finally {
                        }
                    }
                }
            // Once the parse loop ends, control falls through here and returns defaultInstance.
            case ao.g:
                return defaultInstance;
            case ao.h:
                {
                    // The volatile field and the second check inside the lock create a single
                    // parser that other threads see fully built.
                    if (parser == null) {
                        synchronized (Placement.class) {
                            if (parser == null) {
                                parser = new ag(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
        }
        throw new UnsupportedOperationException();
    }


    @Override
    public final void a(t output) throws IOException {
        // The fields are written in ascending order, and b() counts the same bits.
        if ((bitField & 1) == 1) {
            output.a(1, offsetX);
        }
        if ((bitField & 2) == 2) {
            output.a(2, offsetY);
        }
        if ((bitField & 4) == 4) {
            output.a(3, sizeFactor);
        }
        if ((bitField & 8) == 8) {
            output.c(4, priority);
        }
        k_2.a(output);
    }


    @Override
    public final int b() {
        // An l_2 of -1 means not yet computed; any other value is returned as it is.
        int size = l_2;
        if (size != -1)
            return size;
        size = 0;
        if ((bitField & 1) == 1) {
            // Every field is fixed-width at 1 tag byte + 4 bytes = 5, so all four set gives 20
            // plus k_2.d().
            size += t.f(1);
        }
        if ((bitField & 2) == 2) {
            size += t.f(2);
        }
        if ((bitField & 4) == 4) {
            size += t.f(3);
        }
        if ((bitField & 8) == 8) {
            size += t.d(4);
        }
        size += k_2.d();
        l_2 = size;
        return size;
    }

}
