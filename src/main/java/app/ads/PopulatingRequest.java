/*
 * Adds a request config holding the app id to outgoing mediation messages. MediationRequest
 * builders and Options builders each get a fresh RequestConfig with the given AppId set through
 * their own builder.
 */
package app.ads;

import android.content.Context;

import com.zalnonex.api.proto.MediationRequest;
import com.zalnonex.api.proto.MediationRequestBuilder;
import com.zalnonex.adconfig.Options;
import com.zalnonex.adconfig.OptionsBuilder;
import com.zalnonex.api.proto.RequestConfig;
import com.zalnonex.api.proto.RequestConfigBuilder;
import com.google.a.bf;

import scm.proto.AppId;

final class PopulatingRequest extends AdRequestBase {
  final MediationClient owner;

  PopulatingRequest(MediationClient owner, Context context) {
    super(context);
    this.owner = owner;
  }

  @Override
  public final void populateRequest(bf request, AppId appId) {
    // Any other builder type falls through both checks and is left unchanged.
    if (request instanceof MediationRequestBuilder) {
      MediationRequestBuilder adReq = (MediationRequestBuilder) request;
      RequestConfigBuilder ab = RequestConfig.newBuilder().setAppId(appId);
      adReq.d();
      MediationRequest.setConfig(adReq.a, ab);
    } else if (request instanceof OptionsBuilder) {
      OptionsBuilder opts = (OptionsBuilder) request;
      RequestConfigBuilder ab = RequestConfig.newBuilder().setAppId(appId);
      opts.d();
      Options.setConfig(opts.a, ab);
    }
  }
}
