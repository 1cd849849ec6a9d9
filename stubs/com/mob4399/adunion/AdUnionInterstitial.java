// Stand-in for the 4399 ad SDK's interstitial: once loaded, show puts up a placeholder dialog.
package com.mob4399.adunion;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.mob4399.adunion.listener.OnAuInterstitialAdListener;

public class AdUnionInterstitial {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final OnAuInterstitialAdListener listener;
    private boolean loaded;
    private Dialog dialog;

    public AdUnionInterstitial(Activity activity, String positionId, OnAuInterstitialAdListener listener) {
        this.activity = activity;
        this.listener = listener;
        // The stub reports a load once the main looper runs this, with no ad requested and no
        // failure possible, unlike the SDK, which fetches an ad.
        handler.post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                AdUnionInterstitial.this.listener.onInterstitialLoaded();
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        dialog = new Dialog(activity);
        TextView view = Placeholder.make(activity, "插屏广告 ×", 0xFFF0A0C0);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                listener.onInterstitialClosed();
            }
        });
        dialog.show();
    }

    public void onDestroy() {
        loaded = false;
        handler.removeCallbacksAndMessages(null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
