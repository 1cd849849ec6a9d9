package com.boan;

import com.unity3d.player.UnityPlayer;

/**
 * Hands a code and a value to the game, as the message "code,value" to its AndroidBridge object.
 */
public class UnityImpl {

    public static void callJniMethod(int code, int value) {
        UnityPlayer.UnitySendMessage("AndroidBridge", "OnJniCall", code + "," + value);
    }
}
