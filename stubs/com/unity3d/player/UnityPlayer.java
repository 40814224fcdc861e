// Stand-in for the Unity engine's player: a message sent to a game object is only logged.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
	/**
	 * Only logs "object.method(message)" under the tag UnityPlayer, whereas the engine delivers
	 * the call to that game object.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
	}
}
