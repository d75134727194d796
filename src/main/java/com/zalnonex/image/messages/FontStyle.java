package com.zalnonex.image.messages;

import com.google.a.ag;
import com.google.a.an;
import com.google.a.ap;
import com.google.a.ax;
import com.google.a.bi;
import com.google.a.p;
import com.google.a.t;
import com.google.a.z;

import java.io.IOException;

/**
 * Message with four optional submessage fields: background (field 1), border (2), text (3) and
 * shadow (4). presenceBits marks which are set, with bits 1, 2, 4 and 8 in that order.
 */
public final class FontStyle extends com.google.a.ae
    implements FontStyleOrBuilder {
  private static volatile bi PARSER;
  static final FontStyle defaultInstance = new FontStyle();
  private int presenceBits;
  private Style background_;
  private BorderStyle border_;
  private Image text_;
  private EmptyStyle shadow_;

  static {
    defaultInstance.k();
  }

  private FontStyle() {
  }

  public static FontStyle parseFrom(byte[] bytes) {
    return (FontStyle)com.google.a.ae.a(defaultInstance, bytes);
  }

  /**
   * The setters only ever add a presence bit. Nothing in this class clears one.
   */
  public static void setText(FontStyle message, ImageBuilder builder) {
    message.text_ = (Image)builder.f();
    message.presenceBits |= 4;
  }

  public static void setBackground(FontStyle message, StyleBuilder builder) {
    message.background_ = (Style)builder.f();
    message.presenceBits |= 1;
  }

  public static void setBorder(FontStyle message, BorderStyleBuilder builder) {
    message.border_ = (BorderStyle)builder.f();
    message.presenceBits |= 2;
  }

  public static void setShadow(FontStyle message, EmptyStyleBuilder builder) {
    message.shadow_ = (EmptyStyle)builder.f();
    message.presenceBits |= 8;
  }

  /**
   * These getters never return null. An unset field yields that type's default instance.
   */
  private BorderStyle borderOrDefault()
  {
    return this.border_ == null ? BorderStyle.getDefaultInstance() : this.border_;
  }

  private EmptyStyle shadowOrDefault()
  {
    return this.shadow_ == null ? EmptyStyle.getDefaultInstance() : this.shadow_;
  }

  public static FontStyleBuilder newBuilder() {
    return (FontStyleBuilder)defaultInstance.m();
  }

  public final Style getBackground()
  {
    return this.background_ == null ? Style.getDefaultInstance() : this.background_;
  }

  @Override
  protected final Object a(int methodToInvoke, Object arg0, Object arg1)
  {
    Object obj = this;
    // methodToInvoke is 1-based, so it is shifted down by one to index SwitchMap.methods.
    switch (SwitchMap.methods[methodToInvoke - 1]) {
    case 1:
      obj = new FontStyle();
      break;
    case 2:
      obj = defaultInstance;
      break;
    case 3:
      obj = null;

      break;
    case 4:
      obj = new FontStyleBuilder((byte) 0);
      break;
    case 5:
      ap visitor = (ap)arg0;
      FontStyle other = (FontStyle)arg1;
      this.background_ = ((Style)visitor.a(this.background_, other.background_));

      this.border_ = ((BorderStyle)visitor.a(this.border_, other.border_));

      this.text_ = ((Image)visitor.a(this.text_, other.text_));

      this.shadow_ = ((EmptyStyle)visitor.a(this.shadow_, other.shadow_));

      // Presence bits are combined only for the an.a visitor. Any other visitor leaves them
      // unchanged.
      if (visitor == an.a)
        this.presenceBits |= other.presenceBits;
      break;
    case 6:
      p input = (p)arg0;
      z registry = (z)arg1;
      boolean done = false;
      while (!done)
        try {
          int tag = input.a();
          // Tags are (field number << 3) | 2, giving 10, 18, 26 and 34 for fields 1–4. These match
          // the field numbers written by a(t).
          switch (tag) {
          case 0:
            done = true;

            break;
          case 10:
            StyleBuilder subBuilder1 = null;
            // If the field was already present, the newly read value goes through a builder taken
            // from the earlier value instead of simply replacing it.
            if ((this.presenceBits & 0x1) == 1) {
              subBuilder1 = (StyleBuilder)this.background_.m();
            }

            this.background_ = ((Style)input.a(Style.parser(), registry));

            if (subBuilder1 != null) {
              subBuilder1.a(this.background_);
              this.background_ = ((Style)subBuilder1.e());
            }

            this.presenceBits |= 1;
            break;
          case 18:
            BorderStyleBuilder subBuilder2 = null;
            if ((this.presenceBits & 0x2) == 2) {
              subBuilder2 = (BorderStyleBuilder)this.border_.m();
            }

            this.border_ = ((BorderStyle)input.a(BorderStyle.parser(), registry));

            if (subBuilder2 != null) {
              subBuilder2.a(this.border_);
              this.border_ = ((BorderStyle)subBuilder2.e());
            }

            this.presenceBits |= 2;
            break;
          case 26:
            ImageBuilder subBuilder3 = null;
            if ((this.presenceBits & 0x4) == 4) {
              subBuilder3 = (ImageBuilder)this.text_.m();
            }

            this.text_ = ((Image)input.a(Image.parser(), registry));

            if (subBuilder3 != null) {
              subBuilder3.a(this.text_);
              this.text_ = ((Image)subBuilder3.e());
            }

            this.presenceBits |= 4;
            break;
          case 34:
            EmptyStyleBuilder subBuilder4 = null;
            if ((this.presenceBits & 0x8) == 8) {
              subBuilder4 = (EmptyStyleBuilder)this.shadow_.m();
            }

            this.shadow_ = ((EmptyStyle)input.a(EmptyStyle.getParser(), registry));

            if (subBuilder4 != null) {
              subBuilder4.a(this.shadow_);
              this.shadow_ = ((EmptyStyle)subBuilder4.e());
            }

            this.presenceBits |= 8;
            break;
          default:
            // Unrecognised tags go to a(tag, input). A false result ends the loop.
            if (!a(tag, input))
              done = true;
          }
        }
        catch (ax e)
        {
          e.a = this;
          throw new RuntimeException(e);
        } catch (IOException e) {
          // An IOException is rewrapped as ax carrying only its message, so both paths surface as
          // RuntimeException.
          ax pe = new ax(e.getMessage());

          pe.a = this;
          throw new RuntimeException(pe);
        }
    // There is no break after the loop, so case 6 falls through and returns defaultInstance.
    case 7:
      obj = defaultInstance;

      break;
    case 8:
      // Double-checked locking. PARSER is volatile, so the instance built inside the lock is seen
      // complete by other threads.
      if (PARSER == null) {
        synchronized (FontStyle.class) {
          if (PARSER == null)
            PARSER = new ag(defaultInstance);
        }
      }
      obj = PARSER;

      break;
    default:
      throw new UnsupportedOperationException();
    }
    return obj;
  }

  @Override
  public final void a(t output)
    throws IOException
  {
    // Fields are written in ascending field number under the same presence checks as b(). Keep the
    // two methods in step.
    if ((this.presenceBits & 0x1) == 1) {
      output.a(1, getBackground());
    }
    if ((this.presenceBits & 0x2) == 2) {
      output.a(2, borderOrDefault());
    }
    if ((this.presenceBits & 0x4) == 4) {
      output.a(3, getText());
    }
    if ((this.presenceBits & 0x8) == 8) {
      output.a(4, shadowOrDefault());
    }
    this.k_2.a(output);
  }

  @Override
  public final int b()
  {
    // A value of -1 in l_2 means the size is not yet known. Any other value is returned as is.
    int size = this.l_2;
    if (size != -1) {
      return size;
    }
    size = 0;

    if ((this.presenceBits & 0x1) == 1) {
      size += t.b(1, getBackground());
    }

    if ((this.presenceBits & 0x2) == 2) {
      size += t.b(2, borderOrDefault());
    }

    if ((this.presenceBits & 0x4) == 4) {
      size += t.b(3, getText());
    }

    if ((this.presenceBits & 0x8) == 8) {
      size += t.b(4, shadowOrDefault());
    }

    this.l_2 = (size += this.k_2.d());
    return size;
  }

  public final Image getText()
  {
    return this.text_ == null ? Image.getDefaultInstance() : this.text_;
  }
}
