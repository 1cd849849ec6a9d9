/*
 * Wraps the ad union SDK's reward video, interstitial and banner ads in one singleton that is
 * built when the class loads, and hands ad results to UnityImpl.callJniMethod. Each reward request
 * stores its sign-in mode, flag and values in shared fields. The video's complete callback later
 * reads whatever the latest showRewardVideo call stored there. init must supply the UnityPlayer
 * before any banner work, since banner views are added to it and removed from it. The reward video
 * reloads after each close, and a closed banner schedules its own return.
 */
package com.brinemex.lygj.m4399;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.boan.SdCard;
import com.boan.UnityImpl;
import com.mob4399.adunion.AdUnionBanner;
import com.mob4399.adunion.AdUnionInterstitial;
import com.mob4399.adunion.AdUnionRewardVideo;
import com.mob4399.adunion.listener.OnAuBannerAdListener;
import com.mob4399.adunion.listener.OnAuInterstitialAdListener;
import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AdMannager {

    private static final String TAG = "AdManager";
    private boolean nativeShow = false;
    /**
     * Created once when the class loads, so getInstance never returns null and every caller shares
     * the same ad objects and request state.
     */
    private static AdMannager adMannager = new AdMannager();
    /**
     * Set by init and used by the banner load callback, the close callback and hintBanner to
     * attach and detach bannerView, so init must run before showBanner.
     */
    private UnityPlayer mUnityPlayer;

    private AdUnionBanner adUnionBanner;
    private View bannerView;
    private AdUnionInterstitial interstitial;

    private AdUnionRewardVideo adUnionRewardVideo;

    /**
     * 是否为签到奖励
     */
    private boolean isSignIn;
    private int flag;
    /**
     * Holds the varargs from showRewardVideo. With flag 12 the complete callback reads three
     * entries, and with any other flag it reads one, so shorter arrays run past the end.
     */
    private int[] value;
    /**
     * showBanner returns early while this is true. hintBanner and the close callback are the only
     * places that clear it.
     */
    private boolean bannerShow;

    private AdMannager() {

    }

    public static AdMannager getInstance() {
        return adMannager;
    }

    /**
     * 加载激励视频
     */
    public void loadRewardVideo(Activity activity) {
        // Each call replaces adUnionRewardVideo with a new instance bound to the given activity.
        // showRewardVideo only shows it once isReady reports true.
        adUnionRewardVideo = new AdUnionRewardVideo(activity, "18033", new OnAuRewardVideoAdListener() {
            @Override
            public void onVideoAdLoaded() {
            }

            @Override
            public void onVideoAdFailed(String s) {
                // A failed video sends the same (8, 0) call that showRewardVideo sends when
                // nothing is ready, so the game gets one signal for both cases.
                Log.w(TAG, "onVideoAdFailed: " + s);
                Toast.makeText(UnityPlayer.currentActivity, "视频播放出错了", Toast.LENGTH_SHORT).show();
                UnityImpl.callJniMethod(8, 0);
            }

            @Override
            public void onVideoAdShow() {
            }

            @Override
            public void onVideoAdClicked() {
            }

            @Override
            public void onVideoAdClosed() {
                Log.w(TAG, "onVideoAdClosed: ");
                // Reloading on close gives the next showRewardVideo a fresh video to check,
                // instead of the one already played.
                loadRewardVideo(activity);
            }

            @Override
            public void onVideoAdComplete() {
                Log.w(TAG, "onVideoAdComplete: ");
                // A sign-in reward marks today's yyyy-MM-dd key and raises the "day" counter that
                // UIManager.showSignIn reads. For example, "day" 2 becomes 3, so the panel moves
                // on to the next slot.
                if (isSignIn) {
                    String todayKey = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    SdCard.putBoolean(UnityPlayer.currentActivity, todayKey, true);
                    int day = SdCard.getInt(UnityPlayer.currentActivity, "day");
                    SdCard.putInt(UnityPlayer.currentActivity, "day", day + 1);
                }
                // Example: showRewardVideo(12, 5, 6, 7) ends in the calls (10, 5), (9, 6), (11, 7)
                // and (12, 0). showRewardVideo(9, 100) ends in the single call (9, 100).
                if (flag == 12) {
                    UnityImpl.callJniMethod(10, value[0]);
                    UnityImpl.callJniMethod(9, value[1]);
                    UnityImpl.callJniMethod(11, value[2]);
                    UnityImpl.callJniMethod(12, 0);
                } else {
                    UnityImpl.callJniMethod(flag, value[0]);
                }
            }
        });
    }

    /**
     * 展示激励视频
     */
    public void showRewardVideo(int flag, int... value) {
        showRewardVideo(false, flag, value);
    }

    /**
     * 展示激励视频
     */
    public void showRewardVideo(boolean isSignIn, int flag, int... value) {
        // The request is stored before showing because its result arrives later in
        // onVideoAdComplete. A second call before that overwrites it.
        this.isSignIn = isSignIn;
        this.flag = flag;
        this.value = value;
        if (adUnionRewardVideo != null && adUnionRewardVideo.isReady()) {
            adUnionRewardVideo.show();
        } else {
            // When no video is ready, the game gets the failure call at once, the user sees a
            // retry toast, and a reload starts for the next attempt.
            UnityImpl.callJniMethod(8, 0);
            Toast.makeText(UnityPlayer.currentActivity, "广告还没准备好，请稍后重试", Toast.LENGTH_SHORT).show();
            loadRewardVideo(UnityPlayer.currentActivity);
        }
    }

    /**
     * 初始化插屏广告
     */
    public void initAdUnionInterstitial() {
        interstitial = new AdUnionInterstitial(UnityPlayer.currentActivity, "18032", new OnAuInterstitialAdListener() {
            @Override
            public void onInterstitialLoaded() {
            }

            @Override
            public void onInterstitialLoadFailed(String s) {
                Log.w(TAG, "onInterstitialLoadFailed: " + s);
            }

            @Override
            public void onInterstitialClicked() {
            }

            @Override
            public void onInterstitialClosed() {
            }
        });
    }

    /**
     * 展示插屏广告
     */
    public void showInterstitial() {
        if (interstitial != null) {
            interstitial.show();
        }
    }

    // 初始化
    public void init(UnityPlayer unityPlayer) {
        mUnityPlayer = unityPlayer;
    }

    /**
     * 展示banner
     */
    public void showBanner() {
        if (bannerShow) {
            return;
        }
        bannerShow = true;
        // Banner creation and the view changes run on the UI thread. bannerShow is set before
        // posting, so a call that arrives before the post runs returns early.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adUnionBanner = new AdUnionBanner(UnityPlayer.currentActivity, "18030", new OnAuBannerAdListener() {
                    @Override
                    public void onBannerLoaded(View view) {
                        bannerView = view;
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
                        mUnityPlayer.addView(bannerView, layoutParams);
                    }

                    @Override
                    public void onBannerFailed(String s) {
                        Log.w(TAG, "onBannerFailed: " + s);
                    }

                    @Override
                    public void onBannerClicked() {
                    }

                    @Override
                    public void onBannerClosed() {
                        // After a close the banner is torn down and showBanner runs again in 60 *
                        // 1000 ms = 60 s. bannerShow is cleared so that call shows a new banner,
                        // unless the game has shown one in between.
                        bannerShow = false;
                        mUnityPlayer.removeView(bannerView);
                        bannerView = null;
                        adUnionBanner.onDestroy();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showBanner();
                            }
                        }, 60 * 1000);
                    }
                });
                adUnionBanner.loadAd();
            }
        });

    }

    public void hintBanner() {
        bannerShow = false;
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // This check makes hiding before a banner has loaded, or hiding twice, do nothing.
                // adUnionBanner itself stays set.
                if (adUnionBanner != null && bannerView != null) {
                    mUnityPlayer.removeView(bannerView);
                    adUnionBanner.onDestroy();
                    bannerView = null;
                }
            }
        });
    }

    /**
     * 销毁广告
     */
    public void destroyAd() {
        // Only the interstitial and the reward video are released here. Banners go away through
        // hintBanner or their close callback.
        if (interstitial != null) {
            interstitial.onDestroy();
        }
        if (adUnionRewardVideo != null) {
            adUnionRewardVideo.release();
        }
    }
}
