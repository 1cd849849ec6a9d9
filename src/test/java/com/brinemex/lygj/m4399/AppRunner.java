/*
 * Helpers shared by the Robolectric tests: they start activities from intents, advance the main
 * looper by hand, and read back dialogs and the messages sent to the game. launch starts the
 * manifest's launcher activity. startGame goes on through the consent dialog and the three-second
 * splash to whichever activity the launcher starts next. player and sent then inspect that game.
 * Work posted to the main looper runs only when a test calls idle or pass.
 */
package com.brinemex.lygj.m4399;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Runs the app as its host does: from the manifest's launcher entry, on the main looper. */
abstract class AppRunner {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pass(int seconds) {
        // Due tasks run first, then the clock moves on by the given seconds and each task falling
        // due runs. For example, pass(3) reaches a callback posted 3000 ms ahead.
        idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        // The activity class comes from the intent's component name, so the intent must be
        // explicit. The unchecked cast takes the caller's T on trust.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static SplanshActivity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    static AlertDialog consent() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Launches, agrees if asked, waits out the splash ad and opens the game it starts. */
    static MainActivity startGame() throws Exception {
        SplanshActivity launcher = launch();
        // consent() is read afresh each time. After an earlier agreement the latest dialog is the
        // old, dismissed one, and isShowing keeps it from being clicked again.
        if (consent() != null && consent().isShowing()) {
            consent().findViewById(R.id.pri_alert_dialog_yes).performClick();
        }
        pass(3);
        // The intent that the launcher started when the splash ended is taken here and opened as
        // the game.
        return open(shadowOf(launcher).getNextStartedActivity());
    }

    static UnityPlayer player(Activity game) {
        // The player is the first child of the content frame, because the Unity activity sets it
        // as the content view.
        return (UnityPlayer) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The "code,value" messages that reached the game. */
    static List<String> sent() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            // The greedy pattern keeps only what lies inside the last parentheses. For example,
            // "AndroidBridge.OnJniCall(10,1)" becomes "10,1".
            messages.add(item.msg.replaceAll(".*\\((.*)\\)", "$1"));
        }
        return messages;
    }
}
