/*
 * Hands out one shared DefaultAdLayoutProvider, created when the class loads.
 */
package app.ads;

public final class AdLayoutRegistry {

	public static AdLayoutProvider getFactory() {
		return factory;
	}

	private static AdLayoutProvider factory = new DefaultAdLayoutProvider();

	}
