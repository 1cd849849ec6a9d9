// Stand-in for the 4399 ad SDK's banner: a placeholder strip; a tap on it closes it, as its close mark does.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.mob4399.adunion.listener.OnAuBannerAdListener;

public class AdUnionBanner {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final OnAuBannerAdListener listener;

    /**
     * positionId is ignored in this stub, unlike the SDK, which loads the ad set up for that
     * position.
     */
    public AdUnionBanner(Activity activity, String positionId, OnAuBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                View view = Placeholder.make(activity, "横幅广告 ×", 0xFFFFE060);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onBannerClosed();
                    }
                });
                listener.onBannerLoaded(view);
            }
        });
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
