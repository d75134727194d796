package ads;

/**
 * Implemented by objects that have an Ad Provider.
 */
public interface AdProviderSource {
	AdProvider getProvider();
}
