/*
 * Request builder for PromoClient that attaches the shared request info to a Report message.
 * populateRequest casts the message to ReportBuilder, so any other message type fails with a
 * ClassCastException.
 */
package app.ads;

import android.content.Context;

import scm.proto.Report;
import scm.proto.ReportBuilder;
import scm.proto.RequestInfo;

final class PromoServiceClient extends AdRequestBase {
    final PromoClient owner;

    PromoServiceClient(PromoClient owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public final void populateRequest(com.google.a.bf message, RequestInfo request) {
        ReportBuilder builder = (ReportBuilder) message;
        builder.d();
        Report.setRequestInfo((Report) builder.a, request);
    }
}
