/*
 * Process-wide RPC client for the promotion server. getInstance builds it once, reading host and
 * path settings into an endpoint list, and the paired PromoServiceClient builds each outgoing
 * request.
 */
package app.ads;

import android.content.Context;

public final class PromoClient extends scm.rpc.RpcClient {
    private final AdRequestBase service;
    private static PromoClient instance = null;

    private PromoClient(Context context, cmn.EndpointList pool) {
        this.service = new PromoServiceClient(this, context);
        setEndpoints(pool);
    }

    /**
     * Synchronized so concurrent first calls create a single instance; later calls ignore the
     * context passed in.
     */
    public static synchronized PromoClient getInstance(Context context) {
        if (instance == null) {
            // Settings are initialized here before the pserver and ppath lookups below read them.
            PinchEffect.get().init(context, false, false);
            WaterReflectionEffect settings = WaterReflectionEffect.get();
            String host = settings.getSetting("pserver", AdHosts.sdkEndpoints.toString());
            String path = settings.getSetting("ppath", "/api/pb?action=");
            cmn.EndpointList pool = AdRequestBase.createAppendedList(host, path);
            instance = new PromoClient(context, pool);
        }
        return instance;
    }

    @Override
    protected final scm.rpc.http.HttpRequest createRequest(com.google.a.ae message, String host) {
        return service.buildRequest(message, host);
    }
}
