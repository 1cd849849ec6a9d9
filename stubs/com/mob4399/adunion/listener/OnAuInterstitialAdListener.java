// Stand-in for the 4399 ad SDK: the callbacks of its ads.
package com.mob4399.adunion.listener;

public interface OnAuInterstitialAdListener {
    void onInterstitialLoaded();
    void onInterstitialLoadFailed(String s);
    void onInterstitialClicked();
    void onInterstitialClosed();
}
