// Stand-in for the PunchBox ad SDK's connection: it connects to nothing.
package com.punchbox;

import android.app.Activity;

public class PBConnect {
	public static void requestPBConnect(Activity activity, String appId, String secret) {
	}
}
