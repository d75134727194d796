package com.zalnonex.image.messages;

import com.google.a.a_2;
import com.google.a.ae;
import com.google.a.ag;
import com.google.a.an;
import com.google.a.ao;
import com.google.a.ap;
import com.google.a.aw;
import com.google.a.ax;
import com.google.a.be;
import com.google.a.bi;
import com.google.a.bj;
import com.google.a.p;
import com.google.a.t;
import com.google.a.z;

import java.io.IOException;

/**
 * Each scalar field has a presence bit in bitField: name 1, width 2, height 4, scale 8, quality
 * 16, format 32, opacity 64. tiles has no bit, so an empty list counts as absent. Only fields
 * whose bit is set are written, counted in b() and treated as present when merging.
 */
public final class Image extends ae implements ImageOrBuilder {
    public float scale;

    public int width;

    private int bitField;

    public int height;

    public int quality;

    public aw tiles = bj.d();

    public float opacity;

    public String name = "";

    /**
     * format starts at 1 with bit 32 clear. Until setFormat or parsing sets it, hasFormat() is
     * false and nothing is written for field 7.
     */
    public int format = 1;
    private static volatile bi parser;

    /**
     * The static setters change the given message in place. Setting a value equal to the default
     * still sets the bit, so setScale(m, 0f) makes field 4 be written.
     */
    public static void setScale(Image message, float value) {
        message.bitField |= 8;
        message.scale = value;
    }

    public static void setWidth(Image message, int value) {
        message.bitField |= 2;
        message.width = value;
    }

    /**
     * The null check runs before the bit is set, so a rejected call leaves format and its presence
     * unchanged. Only the constant's b value is stored.
     */
    public static void setFormat(Image message, MaskType value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 32;
        message.format = value.b;
    }

    /**
     * tiles starts as bj.d() and is swapped for ae.a(tiles) whenever tiles.a() is false, before
     * anything is appended. Parsing field 6 does the same step.
     */
    public static void addAllTiles(Image message, Iterable values) {
        if (!message.tiles.a())
            message.tiles = ae.a(message.tiles);
        a_2.a(values, message.tiles);
    }

    /**
     * Null is rejected before bit 1 is set, leaving the message unchanged.
     */
    public static void setName(Image message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 1;
        message.name = value;
    }

    public static void setOpacity(Image message, float value) {
        message.bitField |= 64;
        message.opacity = value;
    }

    public static void setHeight(Image message, int value) {
        message.bitField |= 4;
        message.height = value;
    }

    public static void setQuality(Image message, int value) {
        message.bitField |= 16;
        message.quality = value;
    }

    public static Image getDefaultInstance() {
        return defaultInstance;
    }

    public static bi parser() {
        return defaultInstance.i();
    }

    public static ImageBuilder newBuilder() {
        return (ImageBuilder) defaultInstance.m();
    }

    private boolean hasWidth() {
        return (bitField & 2) == 2;
    }

    private boolean hasHeight() {
        return (bitField & 4) == 4;
    }

    private boolean hasScale() {
        return (bitField & 8) == 8;
    }

    private boolean hasQuality() {
        return (bitField & 16) == 16;
    }

    private boolean hasOpacity() {
        return (bitField & 64) == 64;
    }

    /**
     * Assigned once at class load. getDefaultInstance, parser(), newBuilder() and the ImageBuilder
     * constructor all read it.
     */
    static final Image defaultInstance;

    static {
        defaultInstance = new Image();
        defaultInstance.k();
    }

    private Image() {
    }

    // Generated-message dispatch: new instance, merge, parse, parser and default instance.
    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        switch (method) {
            case ao.e:
                return new Image();
            case ao.a:
                return defaultInstance;
            case ao.d:
                tiles.b();
                return null;
            case ao.f:
                return new ImageBuilder((byte) 0);
            case ao.b:
                {
                    ap visitor = (ap) arg0;
                    Image other = (Image) arg1;
                    // The visitor gets both presence flags along with both values for each field.
                    // Presence bits are OR-ed in only when the visitor is an.a; other visitors
                    // leave bitField as it was.
                    name = visitor.a(hasName(), name, other.hasName(), other.name);
                    width = visitor.a(hasWidth(), width, other.hasWidth(), other.width);
                    height = visitor.a(hasHeight(), height, other.hasHeight(), other.height);
                    scale = visitor.a(hasScale(), scale, other.hasScale(), other.scale);
                    quality = visitor.a(hasQuality(), quality, other.hasQuality(), other.quality);
                    tiles = visitor.a(tiles, other.tiles);
                    format = visitor.a(hasFormat(), format, other.hasFormat(), other.format);
                    opacity = visitor.a(hasOpacity(), opacity, other.hasOpacity(), other.opacity);
                    if (visitor == an.a)
                        bitField |= other.bitField;
                    return this;
                }
            case ao.c:
                {
                    boolean done = false;
                    p input = (p) arg0;
                    z extensionRegistry = (z) arg1;
                    while (!done) {
                        try {
                            try {
                                // A tag is field number × 8 + wire type: 21 = 2 × 8 + 5 (width, 4
                                // bytes), 40 = 5 × 8 + 0 (quality, varint), 50 = 6 × 8 + 2 (one
                                // length-prefixed Placement). Tag 0 ends the message.
                                int tag = input.a();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 10:
                                        {
                                            String s = input.h();
                                            bitField |= 1;
                                            name = s;
                                            break;
                                        }
                                    case 21:
                                        {
                                            bitField |= 2;
                                            width = input.f();
                                            break;
                                        }
                                    case 29:
                                        {
                                            bitField |= 4;
                                            height = input.f();
                                            break;
                                        }
                                    case 37:
                                        {
                                            bitField |= 8;
                                            scale = input.b();
                                            break;
                                        }
                                    case 40:
                                        {
                                            bitField |= 16;
                                            quality = input.d();
                                            break;
                                        }
                                    case 50:
                                        if (!tiles.a())
                                            tiles = ae.a(tiles);
                                        // Each tag 50 adds one Placement, so repeated occurrences
                                        // accumulate in arrival order.
                                        tiles.add(input.a(Placement.parser(), extensionRegistry));
                                        break;
                                    case 56:
                                        int rawValue = input.j();
                                        MaskType value = MaskType.a(rawValue);
                                        // A number MaskType does not recognise leaves format and
                                        // bit 32 untouched. It is handed to super.a under field
                                        // number 7 instead.
                                        if (value == null) {
                                            super.a(7, rawValue);
                                        } else {
                                            bitField |= 32;
                                            format = rawValue;
                                        }
                                        break;
                                    case 69:
                                        {
                                            bitField |= 64;
                                            opacity = input.b();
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
                                // This method declares no checked exceptions, so parse failures
                                // leave as RuntimeException. An IOException is first wrapped in
                                // ax.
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
            // Once the parse loop ends, control falls through to this case and returns
            // defaultInstance.
            case ao.g:
                return defaultInstance;
            case ao.h:
                {
                    // The volatile field and the second check inside the lock create exactly one
                    // parser. Threads that skip the lock still see it fully built.
                    if (parser == null) {
                        synchronized (Image.class) {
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
        if ((bitField & 1) == 1) {
            output.a(1, name);
        }
        if ((bitField & 2) == 2) {
            output.c(2, width);
        }
        if ((bitField & 4) == 4) {
            output.c(3, height);
        }
        if ((bitField & 8) == 8) {
            output.a(4, scale);
        }
        if ((bitField & 16) == 16) {
            output.b(5, quality);
        }
        // Fields go out in ascending number, with each tile written as field 6 between quality (5)
        // and format (7). b() must count the same fields under the same bits.
        for (int i = 0; i < tiles.size(); i++) {
            output.a(6, (be) tiles.get(i));
        }
        if ((bitField & 32) == 32) {
            output.b(7, format);
        }
        if ((bitField & 64) == 64) {
            output.a(8, opacity);
        }
        k_2.a(output);
    }


    public final boolean hasName() {
        return (bitField & 1) == 1;
    }


    @Override
    public final int b() {
        // An l_2 of -1 means the size is not yet computed; any other value is returned as it is.
        int size = l_2;
        if (size != -1)
            return size;
        size = 0;
        if ((bitField & 1) == 1) {
            size += t.b(1, name);
        }
        if ((bitField & 2) == 2) {
            // Fields 2, 3, 4 and 8 are fixed-width, so their size depends only on the field
            // number: field 4 takes 1 tag byte + 4 bytes = 5. Quality and format are varints and
            // pass their value.
            size += t.d(2);
        }
        if ((bitField & 4) == 4) {
            size += t.d(3);
        }
        if ((bitField & 8) == 8) {
            size += t.f(4);
        }
        if ((bitField & 16) == 16) {
            size += t.d(5, quality);
        }
        for (int i = 0; i < tiles.size(); i++) {
            size += t.b(6, (be) tiles.get(i));
        }
        if ((bitField & 32) == 32) {
            size += t.e(7, format);
        }
        if ((bitField & 64) == 64) {
            size += t.f(8);
        }
        size += k_2.d();
        l_2 = size;
        return size;
    }


    public final boolean hasFormat() {
        return (bitField & 32) == 32;
    }
}
