// Stand-in for the 4399 ad SDK's reward video: it loads at once, and a show plays straight through.
// A load for an activity that is gone fails, as the SDK's does.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.mob4399.adunion.listener.OnAuRewardVideoAdListener;

public class AdUnionRewardVideo {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final OnAuRewardVideoAdListener listener;
    private boolean ready;

    public AdUnionRewardVideo(final Activity activity, String positionId, OnAuRewardVideoAdListener listener) {
        this.listener = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (activity == null || activity.isFinishing()) {
                    AdUnionRewardVideo.this.listener.onVideoAdFailed("activity is not running");
                } else {
                    ready = true;
                    AdUnionRewardVideo.this.listener.onVideoAdLoaded();
                }
            }
        });
    }

    public boolean isReady() {
        return ready;
    }

    public void show() {
        if (!ready) {
            return;
        }
        ready = false;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onVideoAdShow();
                listener.onVideoAdComplete();
                listener.onVideoAdClosed();
            }
        });
    }

    public void release() {
        ready = false;
        handler.removeCallbacksAndMessages(null);
    }
}
