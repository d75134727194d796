package ads;

/** A custom dimension sent with every hit: its index (1 to 5) and value. */
final class AnalyticsEvent {
	int index;
	String value;
}
