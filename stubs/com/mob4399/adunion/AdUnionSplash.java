// Stand-in for the 4399 ad SDK's splash ad: a placeholder in the container, dismissed after 3 s.
package com.mob4399.adunion;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.mob4399.adunion.listener.OnAuSplashAdListener;

public class AdUnionSplash {
    private static final long SHOW_MILLIS = 3000;

    public void loadSplashAd(Activity activity, ViewGroup container, String positionId, final OnAuSplashAdListener listener) {
        // No ad is fetched and the load never fails here, unlike the SDK, which requests one.
        container.addView(Placeholder.make(activity, "开屏广告", 0xFF80D080),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onSplashExposure();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                listener.onSplashDismissed();
            }
        }, SHOW_MILLIS);
    }
}
