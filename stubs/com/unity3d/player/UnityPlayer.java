package com.unity3d.player;

import android.util.Log;

/** Stand-in for the Unity engine: a message for a game script is logged where the engine would deliver it. */
public class UnityPlayer {
	/**
	 * Only logs, unlike Unity, which calls the named method on the named GameObject.
	 */
	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("Unity", "UnitySendMessage " + object + " " + method + " " + message);
	}
}
