/*
 * Hosts the Unity player once the splash screen is done and sets up the rest of the app in
 * onCreate: a launch image over the player, analytics, and the ad objects. The back key asks for
 * confirmation before finishing.
 */
package com.brinemex.lygj.m4399;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MainActivity extends UnityPlayerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These calls come after super.onCreate because UIManager and AdMannager both keep the
        // mUnityPlayer that it sets up.
        UIManager.getInstance().init(mUnityPlayer);
        UIManager.getInstance().showSplash();

        // 使用APPKEY初始化，可以排查出用户上报数据的来源
        UMConfigure.init(this.getApplicationContext(), "YOUR_UMENG_APP_KEY", "4399", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        AdMannager.getInstance().init(mUnityPlayer);
        AdMannager.getInstance().initAdUnionInterstitial();
        // Loading here gives the first showRewardVideo call a chance to find a video ready.
        AdMannager.getInstance().loadRewardVideo(UnityPlayer.currentActivity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new AlertDialog.Builder(this).setMessage("确定退出游戏吗")
                    .setPositiveButton("退出游戏", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        }
        // The dialog only opens here. The key event still reaches the superclass for every key,
        // back included.
        return super.onKeyDown(keyCode, event);
    }
}
