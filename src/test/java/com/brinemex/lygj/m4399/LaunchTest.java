/*
 * Checks the launcher's consent flow: the dialog with its two agreement links, agree and decline,
 * what a later launch does, and the pages the links open. A saved "agree" flag decides whether a
 * launch asks again. After agreement the splash ad shows, and the game starts only when the splash
 * ends three seconds later on the main looper clock.
 */
package com.brinemex.lygj.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.boan.SdCard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppRunner {

    private static ClickableSpan[] links(TextView message) {
        // The message text must be Spanned with ClickableSpans in it. The tests treat the result
        // as link 0 followed by link 1.
        Spanned text = (Spanned) message.getText();
        return text.getSpans(0, text.length(), ClickableSpan.class);
    }

    @Test
    public void firstLaunchAsksWithTwoBlueLinksAndOnlyButtonsClose() throws Exception {
        launch();
        AlertDialog dialog = consent();
        TextView message = dialog.findViewById(R.id.pri_alert_dialog_message);
        Spanned text = (Spanned) message.getText();
        ClickableSpan[] links = links(message);
        assertEquals("《用户服务协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("《隐私保护指引》", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());
        TextPaint paint = new TextPaint();
        links[1].updateDrawState(paint);
        // The colour is read through updateDrawState on a fresh paint, the same way the span
        // colours itself when drawn.
        assertEquals(Color.parseColor("#2a90d7"), paint.getColor());

        // Back leaves the dialog open, and cancelable is off, so only its buttons close it.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void agreeSavesConsentShowsSplashAdThenOpensGame() throws Exception {
        SplanshActivity launcher = launch();
        // The agreement is saved and the dialog closes before any idle. The idle after it lets the
        // splash ad fill splash_layout, and still no activity has started.
        consent().findViewById(R.id.pri_alert_dialog_yes).performClick();
        assertTrue(SdCard.getBoolean(launcher, "agree"));
        assertFalse(consent().isShowing());
        idle();
        FrameLayout ad = launcher.findViewById(R.id.splash_layout);
        assertEquals(1, ad.getChildCount());
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // When the splash ends after three seconds, the launcher starts MainActivity and finishes.
        pass(3);
        assertEquals(MainActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void declineFinishesAndNextLaunchAsksAgain() throws Exception {
        SplanshActivity launcher = launch();
        // Decline finishes the launcher and leaves "agree" false. Nothing starts even after three
        // seconds.
        consent().findViewById(R.id.pri_alert_dialog_pri).performClick();
        assertTrue(launcher.isFinishing());
        assertFalse(SdCard.getBoolean(launcher, "agree"));
        pass(3);
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // With "agree" still unset, a new launch asks again.
        launch();
        assertTrue(consent().isShowing());
    }

    @Test
    public void laterLaunchGoesStraightToGame() throws Exception {
        launch();
        consent().findViewById(R.id.pri_alert_dialog_yes).performClick();
        AlertDialog first = consent();

        SplanshActivity again = launch();
        // The latest dialog is still the one from the first launch, so the second launch made no
        // new dialog.
        assertEquals(first, consent());
        pass(3);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachLinkOpensItsPageInWebDialogThatSureCloses() throws Exception {
        launch();
        TextView message = consent().findViewById(R.id.pri_alert_dialog_message);
        // The page expected for each link, in the same order as the links.
        String[] pages = {"https://docs.qq.com/doc/DRGVWc1NnZW5ocmJO?pub=1&dver=2.1.0",
                "https://docs.qq.com/doc/DRFBPcHpqb2F0cVd0?pub=1&dver=2.1.0"};
        for (int i = 0; i < 2; i++) {
            links(message)[i].onClick(message);
            Dialog web = ShadowDialog.getLatestDialog();
            assertTrue(web.isShowing());
            assertEquals(pages[i], shadowOf((WebView) web.findViewById(R.id.priv_web)).getLastLoadedUrl());
            // The sure button is what closes the web dialog.
            web.findViewById(R.id.sure).performClick();
            assertFalse(web.isShowing());
        }
    }
}
