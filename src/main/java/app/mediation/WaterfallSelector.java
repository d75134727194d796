/*
 * Holds the remaining mediation options of one load and hands them out in random order weighted by
 * each option's weight. Each option is removed as it is returned, so none is offered twice until
 * setWaterfall reloads the list.
 */
package app.mediation;

import java.util.ArrayList;
import java.util.List;

public class WaterfallSelector {
  @SuppressWarnings("unused")
  private static final String LOG_TAG = WaterfallSelector.class.getSimpleName();

  private final List entries = new ArrayList();

  public final com.zalnonex.b.a.k pollWeighted() {
    if (entries.isEmpty()) {
      return null;
    }
    float sum = 0;
    int size = entries.size();
    for (int i = 0; i < size; i++) {
      sum += ((WaterfallEntry) entries.get(i)).weight;
    }
    // remaining starts in [0, sum) and each weight is subtracted in order. With weights 1 and 3,
    // sum is 4; a draw of 0.5 gives 2.0, then 1.0 after the first entry and -2.0 after the second,
    // so the second entry is taken. An entry of weight 0 can never drive remaining below zero.
    float remaining = (float) (sum * Math.random());
    for (int i = 0; i < size; i++) {
      WaterfallEntry entry = (WaterfallEntry) entries.get(i);
      remaining -= entry.weight;
      if (remaining < 0) {
        entries.remove(entry);
        return entry.adOption;
      }
    }
    // Nothing was picked (e.g. rounding); fall back to the last entry.
    return ((WaterfallEntry) entries.remove(size - 1)).adOption;
  }

  /**
   * Replaces any previous options. A null config leaves the waterfall empty, so the next
   * pollWeighted returns null.
   */
  public final void setWaterfall(com.zalnonex.b.a.s config) {
    entries.clear();
    if (config != null) {
      for (int i = 0; i < config.a(); i++) {
        entries.add(new WaterfallEntry(config.a(i), config.b(i)));
      }
    }
    new StringBuilder("Prepared mediation waterfall with ")
        .append(entries.size())
        .append(" possible ad networks...");
  }
}
