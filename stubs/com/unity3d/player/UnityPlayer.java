// Stand-in for the Unity engine's player view: a plain solid colour where the game would draw.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;
import android.view.InputEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        super(activity);
        currentActivity = activity;
        setBackgroundColor(0xFF101820);
    }

    public void addViewToPlayer(View view, boolean requestFocus) {
        addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (requestFocus) {
            view.requestFocus();
        }
    }

    public void removeViewFromPlayer(View view) {
        removeView(view);
    }

    /** The game takes every input event. */
    public boolean injectEvent(InputEvent event) {
        return true;
    }

    /** No game runs here, so a message to it is written to the log. */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
