/*
 * Holds one waterfall option together with the weight WaterfallSelector uses for its random
 * choice.
 */
package app.mediation;

final class WaterfallEntry {
  final com.zalnonex.b.a.k adOption;
  final float weight;

  WaterfallEntry(com.zalnonex.b.a.k adOption, float weight) {
    this.adOption = adOption;
    this.weight = weight;
  }
}
