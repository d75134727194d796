/*
 * Lazily creates one shared client for the mediation server. Its base URL comes from the
 * "medserver" setting, with AdHosts.mediationEndpoint as the default and "/api/mediation?action="
 * as the path. Requests are built by a PopulatingRequest handler, and fetchStat posts options
 * under the "stat" action and parses the reply.
 */
package app.ads;

import android.content.Context;

import com.zalnonex.adconfig.Options;
import com.zalnonex.api.proto.StatResponse;
import com.google.a.ae;

import cmn.Endpoint;
import scm.ServerException;
import scm.net.ServerClient;
import scm.net.http.HttpRequest;

/**
 * Requests things from the mediation server.
 */
public final class MediationClient extends ServerClient {
  /**
   * The singleton instance.
   */
  private static MediationClient instance = null;

  private final AdRequestBase handler;

  /**
   * Static method to get the singleton instance.
   */
  public static synchronized MediationClient getInstance(Context context) {
    if (instance == null) {
      String url = WaterReflectionEffect.getInstance().getString("medserver",
          AdHosts.mediationEndpoint.toString());
      instance = new MediationClient(context,
          AdRequestBase.createEndpoint(url, "/api/mediation?action="));
    }
    return instance;
  }

  private MediationClient(Context context, Endpoint urls) {
    handler = new PopulatingRequest(this, context);
    setEndpoint(urls);
  }

  public final StatResponse fetchStat(Options options) throws ServerException {
    byte[] resp = post(options, "stat");
    // A null response body yields null instead of a parse.
    return resp != null ? StatResponse.parseFrom(resp) : null;
  }

  @Override
  protected final HttpRequest createRequest(ae message, String url) {
    return handler.buildRequest(message, url);
  }
}
