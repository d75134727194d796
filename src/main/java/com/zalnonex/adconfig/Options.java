/*
 * Holds an optional AdConfig (field 1) and a list of InterstitialConfig entries (field 2). It
 * reads and writes them through the com.google.a runtime it extends. Bit 1 of flags records
 * whether field 1 was set. The writer and the size method only emit config when that bit is on,
 * and they emit every item in list order. Instances come from newBuilder or from the parser
 * created lazily in a(), which both start from DEFAULT_INSTANCE. setConfig and addItems change a
 * given instance directly, so callers pass the instance they are building.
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

public final class Options extends ae implements ReportOrBuilder {
  private static volatile bi PARSER;
  static final Options DEFAULT_INSTANCE;
  /**
   * Bit 1 set means config was given, by setConfig, by parsing tag 10 or by a merge in case 5.
   */
  private int flags;
  private AdConfig config;
  private aw items = bj.d();

  public static void addItems(Options options, InterstitialConfigBuilder builder) {
    // The list is replaced by a(items) whenever items.a() is false, before any add. The same check
    // appears in the parse path at tag 18.
    if (!options.items.a()) {
      options.items = a(options.items);
    }
    options.items.add(builder.f());
  }

  public static void setConfig(Options options, AdConfigBuilder builder) {
    options.config = (AdConfig) builder.f();
    // Marks field 1 present so a() writes it and b() counts it.
    options.flags |= 1;
  }

  private Options() {
  }

  private AdConfig getConfig() {
    // Returns the AdConfig default instead of null, so writing and sizing never pass a null
    // config.
    return this.config == null ? AdConfig.getDefaultInstance() : this.config;
  }

  public static OptionsBuilder newBuilder() {
    return (OptionsBuilder) DEFAULT_INSTANCE.m();
  }

  @Override
  protected final Object a(int i, Object obj, Object obj2) {
    // The int argument is mapped through ProtoSwitchMap.switchMap at i - 1, so the cases here are
    // positions in that table, not raw i values.
    switch (ProtoSwitchMap.switchMap[i - 1]) {
      case 1:
        return new Options();
      case 2:
        return DEFAULT_INSTANCE;
      case 3:
        this.items.b();
        return null;
      case 4:
        return new OptionsBuilder();
      case 5:
        ap visitor = (ap) obj;
        Options options = (Options) obj2;
        this.config = (AdConfig) visitor.a(this.config, options.config);
        this.items = visitor.a(this.items, options.items);
        // Only the visitor an.a also ORs in the other instance's presence bits; any other visitor
        // leaves flags unchanged.
        if (visitor == an.a) {
          this.flags |= options.flags;
        }
        return this;
      case 6:
        com.google.a.p input = (com.google.a.p) obj;
        com.google.a.z registry = (com.google.a.z) obj2;
        boolean z = false;
        // Reads tags until tag 0 or until a(tag, input) returns false for an unknown tag. Control
        // then falls through to case 7, so this case also returns DEFAULT_INSTANCE.
        while (!z) {
          try {
            int tag = input.a();
            switch (tag) {
              case 0:
                z = true;
                break;
              // Tag 10 is field 1 (1 << 3 | 2) and tag 18 is field 2 (2 << 3 | 2), matching the
              // field numbers written in a(output).
              case 10:
                // If field 1 was already present, a builder is taken from the earlier config. The
                // newly read value is passed to that builder, and its e() result replaces config,
                // so a repeated field 1 does not simply overwrite.
                AdConfigBuilder configBuilder = (this.flags & 1) == 1 ? (AdConfigBuilder) this.config.m() : null;
                this.config = (AdConfig) input.a(AdConfig.getParser(), registry);
                if (configBuilder != null) {
                  configBuilder.a(this.config);
                  this.config = (AdConfig) configBuilder.e();
                }
                this.flags |= 1;
                break;
              case 18:
                if (!this.items.a()) {
                  this.items = a(this.items);
                }
                this.items.add(input.a(InterstitialConfig.getParser(), registry));
                break;
              default:
                if (a(tag, input)) {
                  break;
                } else {
                  z = true;
                  break;
                }
            }
          } catch (ax e) {
            // Parse errors get this instance attached and are rethrown unchecked. An IOException
            // is first turned into an ax carrying its message.
            e.a = this;
            throw new RuntimeException(e);
          } catch (IOException e2) {
            ax ex = new ax(e2.getMessage());
            ex.a = this;
            throw new RuntimeException(ex);
          } catch (Throwable th) {
            throw th;
          }
        }
      case 7:
        return DEFAULT_INSTANCE;
      case 8:
        // PARSER is volatile and checked again under the class lock, so concurrent first calls
        // create a single ag.
        if (PARSER == null) {
          synchronized (Options.class) {
            if (PARSER == null) {
                PARSER = new ag(DEFAULT_INSTANCE);
            }
          }
        }
        return PARSER;
      default:
        throw new UnsupportedOperationException();
    }
  }

  @Override
  public final void a(com.google.a.t output) throws IOException {
    if ((this.flags & 1) == 1) {
      output.a(1, getConfig());
    }
    for (int i = 0; i < this.items.size(); i++) {
      output.a(2, (be) this.items.get(i));
    }
    this.k_2.a(output);
  }

  @Override
  public final int b() {
    // l_2 caches the computed size. A value of -1 means it has not been computed, and any other
    // value is returned unchanged.
    int i = this.l_2;
    if (i != -1) {
      return i;
    }
    // Example: config set and two items gives t.b(1, config) plus t.b(2, item) for each item, plus
    // k_2.d().
    int size = (this.flags & 1) == 1 ? com.google.a.t.b(1, getConfig()) + 0 : 0;
    for (int i2 = 0; i2 < this.items.size(); i2++) {
      size += com.google.a.t.b(2, (be) this.items.get(i2));
    }
    int total = this.k_2.d() + size;
    this.l_2 = total;
    return total;
  }

  static {
    Options options = new Options();
    DEFAULT_INSTANCE = options;
    // DEFAULT_INSTANCE is assigned before k() runs on it, and newBuilder, case 2 and case 8 all
    // depend on it.
    options.k();
  }
}
