package com.brinemex.lygj.m4399;

import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host and prints what the launch screen shows: mvn test -Dtest=AppStart */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppRunner {

    @Test
    public void start() throws Exception {
        System.out.println("Started " + launch().getLocalClassName());
        AlertDialog dialog = consent();
        System.out.println(((TextView) dialog.findViewById(R.id.pri_alert_dialog_message)).getText());
        System.out.println("[" + ((TextView) dialog.findViewById(R.id.pri_alert_dialog_pri)).getText() + "] ["
                + ((TextView) dialog.findViewById(R.id.pri_alert_dialog_yes)).getText() + "]");
    }
}
