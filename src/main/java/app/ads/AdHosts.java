/*
 * Holds the static server lists used by the ad code, each parsed from comma-separated base URLs
 * and given a fixed port, plus a flag set when the device runs API level 10 or newer.
 */
package app.ads;

import android.os.Build;

import cmn.ServerList;

public final class AdHosts {
	public final static boolean isApi10OrNewer = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1;

	final static ServerList sdkEndpoints = ServerList.parse(
			"http://sdk.example,http://sdk-b.example").withPort(8086);
	final static ServerList appliftEndpoints = ServerList.parse(
			"http://partner-a.example,http://partner-b.example").withPort(8092);
	final static ServerList appliftImageEndpoint =
			ServerList.parse("http://partner-a.example").withPort(8092);
	final static ServerList mediationEndpoint =
			ServerList.parse("http://mediation1.example").withPort(8113);
}
