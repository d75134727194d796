package com.zalnonex.image.messages;

import com.google.a.ag;
import com.google.a.an;
import com.google.a.ax;
import com.google.a.bi;
import com.google.a.p;
import com.google.a.t;

import java.io.IOException;

/**
 * Message with no fields of its own. Parsing only drains tags, and serialization only writes what
 * k_2 holds.
 */
public final class EmptyStyle extends com.google.a.ae
  implements PlacementOrBuilderMarker
{
  private static volatile bi PARSER;
  static final EmptyStyle defaultInstance = new EmptyStyle();

  static {
    defaultInstance.k();
  }

  private EmptyStyle()
  {
  }

  public static EmptyStyle getDefaultInstance() {
    return defaultInstance;
  }

  /**
   * Returns i() of the default instance. FontStyle passes it when reading field 4.
   */
  public static bi getParser() {
    return defaultInstance.i();
  }

  public static EmptyStyleBuilder newBuilder() {
    return (EmptyStyleBuilder)defaultInstance.m();
  }

  @Override
  protected final Object a(int methodToInvoke, Object arg0, Object arg1)
  {
    Object obj = this;
    switch (SwitchMap.methods[methodToInvoke - 1]) {
    case 1:
      obj = new EmptyStyle();
      break;
    case 2:
      obj = defaultInstance;
      break;
    case 3:
      obj = null;

      break;
    case 4:
      obj = new EmptyStyleBuilder((byte) 0);
      break;
    case 5:
      // With no fields there is nothing to merge.
      an visitor = an.a;

      break;
    case 6:
      p input = (p)arg0;

      boolean done = false;
      while (!done)
        try {
          int tag = input.a();
          switch (tag) {
          case 0:
            done = true;

            break;
          default:
            // Every nonzero tag goes to a(tag, input). The loop ends at tag 0 or when that call
            // returns false.
            if (!a(tag, input))
              done = true;
          }
        }
        catch (ax e)
        {
          e.a = this;
          throw new RuntimeException(e);
        } catch (IOException e) {
          ax pe = new ax(e.getMessage());

          pe.a = this;
          throw new RuntimeException(pe);
        }
    // Reached by falling through from case 6, so parsing returns defaultInstance.
    case 7:
      obj = defaultInstance;

      break;
    case 8:
      if (PARSER == null) {
        synchronized (EmptyStyle.class) {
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
    this.k_2.a(output);
  }

  @Override
  public final int b()
  {
    // Uses the same -1 "not yet computed" convention as FontStyle.b().
    int size = this.l_2;
    if (size != -1) {
      return size;
    }
    size = 0;

    this.l_2 = (size += this.k_2.d());
    return size;
  }
}
