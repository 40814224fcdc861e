// Stand-in for the Unity engine's activity: a plain Activity, so that the game's own activity can run without the engine.
package com.unity3d.player;

import android.app.Activity;

/**
 * A plain Activity with no engine view, unlike Unity's, which creates and hosts the player.
 */
public class UnityPlayerActivity extends Activity {
}
