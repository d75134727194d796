/*
 * Keeps the location-to-delegate map that ChartboostDispatcher reads, and installs the dispatcher
 * as the SDK delegate on the first registration.
 */
package com.appbrain.chartboost;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;

import java.util.HashMap;
import java.util.Map;

/**
 * Routes the single global Chartboost delegate to delegates registered per location.
 */
public final class DelegateRegistry {
    /**
     * Raw static map; registering a location again replaces its earlier delegate.
     */
    static final Map delegates = new HashMap();

    private static ChartboostDelegate dispatcher;

    public static void removeDelegate(String location) {
        delegates.remove(location);
    }

    public static void registerDelegate(String location, ChartboostDelegate delegate) {
        // The dispatcher is created and set only once; later registrations only add map entries.
        if (dispatcher == null) {
            dispatcher = new ChartboostDispatcher();
            Chartboost.setDelegate(dispatcher);
        }
        delegates.put(location, delegate);
    }
}
