// Stand-in for the 4399 ad SDK: the callbacks of its ads.
package com.mob4399.adunion.listener;

public interface OnAuRewardVideoAdListener {
    void onVideoAdLoaded();
    void onVideoAdFailed(String s);
    void onVideoAdShow();
    void onVideoAdClicked();
    void onVideoAdClosed();
    void onVideoAdComplete();
}
