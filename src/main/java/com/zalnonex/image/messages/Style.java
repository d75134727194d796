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
 * Presence bits follow the field numbers 1 to 9: strokeWidth 1, strokeAlpha 2, label 4, bold 8,
 * shadowX 16, shadowY 32, italic 64, blur 128, underline 256. Only fields with their bit set are
 * written, counted and merged as present.
 */
public final class Style extends ae implements StyleOrBuilder {
    public float strokeWidth;

    public boolean underline;

    public float shadowY;

    public float blur;

    private int bitField;

    public float shadowX;

    public boolean bold;

    public boolean italic;

    public float strokeAlpha;

    /**
     * label starts as "" with bit 4 clear, so it is not written until it is set.
     */
    public String label = "";
    private static volatile bi parser;

    public static Style getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Setting false or 0 still sets the bit, so setBold(m, false) makes field 4 be written.
     */
    public static void setStrokeWidth(Style message, float value) {
        message.bitField |= 1;
        message.strokeWidth = value;
    }

    /**
     * Null is rejected before bit 4 is set, leaving the message unchanged.
     */
    public static void setLabel(Style message, String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        message.bitField |= 4;
        message.label = value;
    }

    public static void setBold(Style message, boolean value) {
        message.bitField |= 8;
        message.bold = value;
    }

    public static void setStrokeAlpha(Style message, float value) {
        message.bitField |= 2;
        message.strokeAlpha = value;
    }

    public static void setItalic(Style message, boolean value) {
        message.bitField |= 64;
        message.italic = value;
    }

    public static bi parser() {
        return defaultInstance.i();
    }

    public static void setShadowX(Style message, float value) {
        message.bitField |= 16;
        message.shadowX = value;
    }

    public static void setUnderline(Style message, boolean value) {
        message.bitField |= 256;
        message.underline = value;
    }

    public static void setShadowY(Style message, float value) {
        message.bitField |= 32;
        message.shadowY = value;
    }

    public static void setBlur(Style message, float value) {
        message.bitField |= 128;
        message.blur = value;
    }

    private boolean hasStrokeWidth() {
        return (bitField & 1) == 1;
    }

    private boolean hasStrokeAlpha() {
        return (bitField & 2) == 2;
    }

    public static StyleBuilder newBuilder() {
        return (StyleBuilder) defaultInstance.m();
    }

    private boolean hasLabel() {
        return (bitField & 4) == 4;
    }

    private boolean hasBold() {
        return (bitField & 8) == 8;
    }

    private boolean hasShadowX() {
        return (bitField & 16) == 16;
    }

    private boolean hasShadowY() {
        return (bitField & 32) == 32;
    }

    private boolean hasItalic() {
        return (bitField & 64) == 64;
    }

    private boolean hasBlur() {
        return (bitField & 128) == 128;
    }

    private boolean hasUnderline() {
        return (bitField & 256) == 256;
    }

    /**
     * Assigned once at class load. getDefaultInstance, parser(), newBuilder() and the StyleBuilder
     * constructor all read it.
     */
    static final Style defaultInstance;

    static {
        defaultInstance = new Style();
        defaultInstance.k();
    }

    private Style() {
    }

    // Generated-message dispatch: new instance, merge, parse, parser and default instance.
    @Override
    protected final Object a(int method, Object arg0, Object arg1) {
        switch (method) {
            case ao.e:
                return new Style();
            case ao.a:
                return defaultInstance;
            case ao.d:
                return null;
            case ao.f:
                return new StyleBuilder((byte) 0);
            case ao.b:
                {
                    ap visitor = (ap) arg0;
                    Style other = (Style) arg1;
                    // The visitor gets both presence flags for each field. Bits are OR-ed in only
                    // when the visitor is an.a.
                    strokeWidth = visitor.a(hasStrokeWidth(), strokeWidth, other.hasStrokeWidth(), other.strokeWidth);
                    strokeAlpha = visitor.a(hasStrokeAlpha(), strokeAlpha, other.hasStrokeAlpha(), other.strokeAlpha);
                    label = visitor.a(hasLabel(), label, other.hasLabel(), other.label);
                    bold = visitor.a(hasBold(), bold, other.hasBold(), other.bold);
                    shadowX = visitor.a(hasShadowX(), shadowX, other.hasShadowX(), other.shadowX);
                    shadowY = visitor.a(hasShadowY(), shadowY, other.hasShadowY(), other.shadowY);
                    italic = visitor.a(hasItalic(), italic, other.hasItalic(), other.italic);
                    blur = visitor.a(hasBlur(), blur, other.hasBlur(), other.blur);
                    underline = visitor.a(hasUnderline(), underline, other.hasUnderline(), other.underline);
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
                                // Floats use wire type 5: 13 = 1 × 8 + 5 and 45 = 5 × 8 + 5. label
                                // is length-prefixed, 26 = 3 × 8 + 2. Booleans are varints: 32 = 4
                                // × 8, 56 = 7 × 8, 72 = 9 × 8.
                                int tag = input.a();
                                switch (tag) {
                                    case 0:
                                        done = true;
                                        break;
                                    case 13:
                                        {
                                            bitField |= 1;
                                            strokeWidth = input.b();
                                            break;
                                        }
                                    case 21:
                                        {
                                            bitField |= 2;
                                            strokeAlpha = input.b();
                                            break;
                                        }
                                    case 26:
                                        {
                                            String s = input.h();
                                            bitField |= 4;
                                            label = s;
                                            break;
                                        }
                                    case 32:
                                        {
                                            bitField |= 8;
                                            bold = input.g();
                                            break;
                                        }
                                    case 45:
                                        {
                                            bitField |= 16;
                                            shadowX = input.b();
                                            break;
                                        }
                                    case 53:
                                        {
                                            bitField |= 32;
                                            shadowY = input.b();
                                            break;
                                        }
                                    case 56:
                                        {
                                            bitField |= 64;
                                            italic = input.g();
                                            break;
                                        }
                                    case 69:
                                        {
                                            bitField |= 128;
                                            blur = input.b();
                                            break;
                                        }
                                    case 72:
                                        {
                                            bitField |= 256;
                                            underline = input.g();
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
                        synchronized (Style.class) {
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
        // The fields are written in ascending number. b() must count exactly the same bits.
        if ((bitField & 1) == 1) {
            output.a(1, strokeWidth);
        }
        if ((bitField & 2) == 2) {
            output.a(2, strokeAlpha);
        }
        if ((bitField & 4) == 4) {
            output.a(3, label);
        }
        if ((bitField & 8) == 8) {
            output.a(4, bold);
        }
        if ((bitField & 16) == 16) {
            output.a(5, shadowX);
        }
        if ((bitField & 32) == 32) {
            output.a(6, shadowY);
        }
        if ((bitField & 64) == 64) {
            output.a(7, italic);
        }
        if ((bitField & 128) == 128) {
            output.a(8, blur);
        }
        if ((bitField & 256) == 256) {
            output.a(9, underline);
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
            size += t.f(1);
        }
        if ((bitField & 2) == 2) {
            size += t.f(2);
        }
        if ((bitField & 4) == 4) {
            size += t.b(3, label);
        }
        if ((bitField & 8) == 8) {
            // A boolean costs 1 tag byte + 1 value byte = 2, and a float costs 1 + 4 = 5. Only
            // label's size depends on its content.
            size += t.g(4);
        }
        if ((bitField & 16) == 16) {
            size += t.f(5);
        }
        if ((bitField & 32) == 32) {
            size += t.f(6);
        }
        if ((bitField & 64) == 64) {
            size += t.g(7);
        }
        if ((bitField & 128) == 128) {
            size += t.f(8);
        }
        if ((bitField & 256) == 256) {
            size += t.g(9);
        }
        size += k_2.d();
        l_2 = size;
        return size;
    }

}
