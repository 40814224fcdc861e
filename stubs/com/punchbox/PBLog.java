// Stand-in for the PunchBox ad SDK's logging switch: there is nothing to log.
package com.punchbox;

public class PBLog {
	public static void enableLogging(boolean enable) {
	}
}
