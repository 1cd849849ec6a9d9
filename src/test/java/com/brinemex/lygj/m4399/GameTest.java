/*
 * Checks the game activity after a full launch: the splash image and analytics, the back-key exit
 * dialog, reward videos, daily sign-in, the interstitial, the banner, and ad teardown. Each test
 * calls startGame, then acts through the AdMannager or UIManager singletons or by clicking views.
 * It advances the main looper, because ad callbacks are posted there. Finally it checks the
 * "code,value" messages from sent(), along with toasts, dialogs and saved settings.
 */
package com.brinemex.lygj.m4399;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.boan.SdCard;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest extends AppRunner {
    /**
     * This is the instance the game itself reaches through getInstance, so calls made here act on
     * the running game's ads.
     */
    private final AdMannager ads = AdMannager.getInstance();

    private static List<Integer> alphas(View signIn) {
        // Slots are listed Monday to Sunday, so index 0 is the first sign-in slot. In these tests
        // an alpha of 255 marks the slot on offer and 85 marks a dimmed one.
        int[] slots = {R.id.monday, R.id.tuesday, R.id.wednesday, R.id.thursday, R.id.friday, R.id.saturday, R.id.sunday};
        List<Integer> alphas = new ArrayList<>();
        for (int slot : slots) {
            alphas.add(((ImageView) signIn.findViewById(slot)).getImageAlpha());
        }
        return alphas;
    }

    private static View top(UnityPlayer player) {
        // The last child is the view added most recently, such as the sign-in panel or the banner
        // just put on the player.
        return player.getChildAt(player.getChildCount() - 1);
    }

    @Test
    public void gameStartsPlayerUnderSplashWithAnalytics() throws Exception {
        MainActivity game = startGame();
        // The splash image must be the player's first child.
        ImageView splash = (ImageView) player(game).getChildAt(0);
        assertEquals(R.drawable.splash, shadowOf(splash.getDrawable()).getCreatedFromResId());
        assertTrue(UMConfigure.getInitStatus());
    }

    @Test
    public void hideSplashTakesImageOffPlayer() throws Exception {
        MainActivity game = startGame();
        UIManager.getInstance().hideSplash();
        // A count of 0 means the splash was the only view on the player.
        assertEquals(0, player(game).getChildCount());
    }

    @Test
    public void backKeyAsksAndOnlyExitFinishes() throws Exception {
        MainActivity game = startGame();
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first round sends both down and up. The second round sends only the down event.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = consent();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(dialog.isShowing());
        assertFalse(game.isFinishing());

        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("退出游戏", consent().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        consent().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(game.isFinishing());
    }

    @Test
    public void rewardVideoPaysAllRewardsThenNextIsPreloaded() throws Exception {
        startGame();
        // For (12, 1, 2, 3) the game must send "10,1", "9,2", "11,3" and then "12,0". For (4, 6)
        // it must send "4,6". The second show works only if a new video was loaded after the first
        // one closed.
        ads.showRewardVideo(12, 1, 2, 3);
        idle();
        ads.showRewardVideo(4, 6);
        idle();
        assertEquals(Arrays.asList("10,1", "9,2", "11,3", "12,0", "4,6"), sent());
    }

    @Test
    public void rewardVideoNotReadyOrFailedSendsCode8AndLoadsAgain() throws Exception {
        MainActivity game = startGame();
        ads.showRewardVideo(4, 6);
        // The first show has already cleared ready, and its callbacks are still waiting on the
        // looper. The second show therefore finds no video and sends "8,0" at once, which is why
        // "8,0" comes first in the list.
        ads.showRewardVideo(4, 6);
        idle();
        assertEquals("广告还没准备好，请稍后重试", ShadowToast.getTextOfLatestToast());
        // The idle above ran the reload, so this show plays.
        ads.showRewardVideo(3, 5);
        idle();
        assertEquals(Arrays.asList("8,0", "4,6", "3,5"), sent());

        game.finish();
        // A load for a finishing activity fails. The game reports the failure with a toast and one
        // more "8,0".
        ads.loadRewardVideo(game);
        idle();
        assertEquals("视频播放出错了", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("8,0", "4,6", "3,5", "8,0"), sent());
    }

    @Test
    public void signInPaysTodaysSlotOnceThenDimsAll() throws Exception {
        MainActivity game = startGame();
        UIManager.getInstance().showSignIn();
        View signIn = top(player(game));
        // With "day" at 0, only the first slot is bright.
        assertEquals(Arrays.asList(255, 85, 85, 85, 85, 85, 85), alphas(signIn));
        signIn.findViewById(R.id.get).performClick();
        idle();
        // The claim sends "9,50" and stores day 1.
        assertEquals(Arrays.asList("9,50"), sent());
        assertEquals(1, SdCard.getInt(game, "day"));
        signIn.findViewById(R.id.close).performClick();
        // A null parent shows that close took the panel off the player.
        assertNull(signIn.getParent());

        UIManager.getInstance().showSignIn();
        signIn = top(player(game));
        // After a claim on the same day, every slot is dim and a second claim only shows a toast.
        assertEquals(Arrays.asList(85, 85, 85, 85, 85, 85, 85), alphas(signIn));
        signIn.findViewById(R.id.get).performClick();
        idle();
        assertEquals("今天已经签到过了，明天再来吧", ShadowToast.getTextOfLatestToast());
        assertEquals(1, sent().size());
    }

    @Test
    public void signInAfterOneDayOffersSecondSlot() throws Exception {
        MainActivity game = startGame();
        // Setting "day" to 1 moves the offer to the second slot, whose reward message is "0,1".
        SdCard.putInt(game, "day", 1);
        UIManager.getInstance().showSignIn();
        View signIn = top(player(game));
        assertEquals(Arrays.asList(85, 255, 85, 85, 85, 85, 85), alphas(signIn));
        signIn.findViewById(R.id.get).performClick();
        idle();
        assertEquals(Arrays.asList("0,1"), sent());
    }

    @Test
    public void interstitialShowsOnceInitialised() throws Exception {
        startGame();
        ads.showInterstitial();
        // startGame already advanced the looper past the interstitial's posted load, so show finds
        // it loaded.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerShowsOnceAtBottomAndReturnsAfterClose() throws Exception {
        MainActivity game = startGame();
        UnityPlayer player = player(game);
        ads.showBanner();
        // The player still holds the splash image, so two children means the second showBanner
        // added no second banner.
        ads.showBanner();
        idle();
        assertEquals(2, player.getChildCount());
        View banner = top(player);
        assertEquals(Gravity.BOTTOM | Gravity.CENTER, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        // A tap closes the banner. The game puts it back within the 60 seconds that pass advances.
        banner.performClick();
        assertEquals(1, player.getChildCount());
        pass(60);
        assertEquals(2, player.getChildCount());

        ads.hintBanner();
        assertEquals(1, player.getChildCount());
    }

    @Test
    public void destroyAdReleasesInterstitialAndVideo() throws Exception {
        startGame();
        ads.showInterstitial();
        // destroyAd dismisses the open interstitial and releases the video. The following show
        // then finds no video and sends "8,0" at once, with no idle needed.
        ads.destroyAd();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ads.showRewardVideo(4, 6);
        assertEquals(Arrays.asList("8,0"), sent());
    }
}
