/*
 * Runs before the game. It asks for privacy consent, then initializes the ad union SDK, shows a
 * splash ad, and finally starts MainActivity. Consent is stored in SdCard under "agree", and when
 * that reads true the dialog is skipped and the ad flow starts at once. Every path except
 * declining ends in startMain: a failed SDK init, a failed splash load, or a dismissed splash ad.
 */
package com.brinemex.lygj.m4399;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.FrameLayout;

import com.boan.SdCard;
import com.mob4399.adunion.AdUnionSDK;
import com.mob4399.adunion.AdUnionSplash;
import com.mob4399.adunion.listener.OnAuInitListener;
import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class SplanshActivity extends Activity {
    private static final String TAG = "SplashActivity";
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_dialog);
        frameLayout = findViewById(R.id.splash_layout);
        boolean agree = SdCard.getBoolean(this, "agree");
        if (!agree) {
            PrivateService service = new PrivateService(this, new TermsofServiceListener() {
                @Override
                public void onAgree() {
                    // Stored before the ad flow starts, so the next launch does not ask again.
                    SdCard.putBoolean(SplanshActivity.this, "agree", true);
                    loadSplashAd();
                }

                @Override
                public void onCancel() {
                    // Declining closes this activity without initializing ads or starting the
                    // game.
                    SplanshActivity.this.finish();
                }
            });
            service.showPrivate();
        } else {
            loadSplashAd();
        }
    }

    private void startMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing takes the splash off the back stack, so leaving the game does not return here.
        // The ad container is emptied afterwards.
        finish();
        frameLayout.removeAllViews();
    }

    /**
     * 联盟SDK初始化
     */
    private void loadSplashAd() {
        // The splash ad is only requested once the SDK reports a successful init. A failed init
        // skips the ad and goes straight to the game.
        AdUnionSDK.init(this, "YOUR_ADUNION_APP_ID", new OnAuInitListener() {
            @Override
            public void onSucceed() {
                // 在这里加载广告
                Log.w("init", "onSucceed: ");
                showSplashAd();
            }

            @Override
            public void onFailed(String s) {
                Log.w("init", "onFailed: " + s);
                startMain();
            }
        });
    }

    /**
     * 开屏广告的展示
     */
    private void showSplashAd() {
        // The ad draws into frameLayout from the splash_dialog layout.
        new AdUnionSplash().loadSplashAd(this, frameLayout, "18031", new OnAuSplashAdListener() {
            @Override
            public void onSplashExposure() {
            }

            @Override
            public void onSplashDismissed() {
                startMain();
            }

            @Override
            public void onSplashClicked() {
            }


            @Override
            public void onSplashLoadFailed(String s) {
                Log.w(TAG, "onSplashLoadFailed: " + s);
                startMain();
            }
        });
    }
}
