package com.unity3d.player;

import android.app.Activity;

/** Stand-in for the Unity engine's native player activity: a plain Activity; the engine is not rebuilt. */
public class UnityPlayerNativeActivity extends Activity {
}
