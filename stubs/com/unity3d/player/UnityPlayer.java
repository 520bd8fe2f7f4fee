/*
 * Stand-in for the Unity engine's player view, which is not served here and is not rebuilt: a plain FrameLayout.
 * UnitySendMessage logs what the game's object would receive, under the log tag "Unity", as "<object> <method> <message>".
 */
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String obj, String method, String msg) {
        Log.i("Unity", obj + " " + method + " " + msg);
    }

    public void resume() {
    }

    public void pause() {
    }
}
