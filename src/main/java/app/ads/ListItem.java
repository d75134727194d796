/*
 * Immutable pair of an integer priority and a label, package-visible.
 */
package app.ads;

 public final class ListItem {
        final int priority;
        final String label;

        public ListItem(int priority, String label) {
            this.priority = priority;
            this.label    = label;
        }

        }
