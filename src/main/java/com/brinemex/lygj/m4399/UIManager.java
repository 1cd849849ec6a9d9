/*
 * Draws the seven-day sign-in panel and the launch image over the Unity player, using a singleton
 * created on first use. showSignIn works out today's slot from the SdCard "day" counter and
 * today's date key, dims the other slots, and routes the claim button to an AdMannager reward
 * video. Completing that video marks the date and raises the counter. init must run before
 * showSplash, hideSplash or showSignIn, since each of them adds or removes views on the stored
 * UnityPlayer.
 */
package com.brinemex.lygj.m4399;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.boan.SdCard;
import com.unity3d.player.UnityPlayer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UIManager {
    /**
     * Created on the first getInstance call.
     */
    private static UIManager instance;
    private UnityPlayer mUnityPlayer;

    private UIManager() {
    }

    // 签到的广告值
    private final int[] value = new int[]{50, 1, 100, 2, 200, 3, 500};
    // 签到领取的广告
    private final int[] flag = new int[]{9, 0, 9, 1, 9, 2, 11};
    /**
     * Kept so that hideSplash can remove the same view later; it stays non-null after removal.
     */
    private ImageView splash;

    public static UIManager getInstance() {
        if (instance == null) {
            instance = new UIManager();
        }
        return instance;
    }

    // 初始化
    public void init(UnityPlayer unityPlayer) {
        mUnityPlayer = unityPlayer;
    }

    // 显示启动页
    public void showSplash() {
        // Center-crop scales the image to cover the whole view, cropping the overflow instead of
        // leaving bars.
        splash = new ImageView(UnityPlayer.currentActivity);
        splash.setImageResource(R.drawable.splash);
        splash.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mUnityPlayer.addViewToPlayer(splash, false);
    }

    // 隐藏启动页
    public void hideSplash() {
        // Removal is posted to the UI thread, and nothing happens if showSplash never ran.
        UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (splash != null) {
                    mUnityPlayer.removeViewFromPlayer(splash);
                }
            }
        });
    }

    public void showSignIn() {

        // SimpleDateFormat uses the default time zone, so the key changes at local midnight.
        // AdMannager writes the same pattern when a sign-in video completes.
        final String todayKey = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean isTodaySignIn = SdCard.getBoolean(UnityPlayer.currentActivity, todayKey);
        int day = SdCard.getInt(UnityPlayer.currentActivity, "day");
        // "day" counts the days already signed. Unsigned, today is the slot after them (day 0 gives
        // 1, day 7 gives 1); signed, it is the last one signed (day 7 or 14 gives 7).
        int nowDay = isTodaySignIn ? day % 7 : day % 7 + 1;
        if (nowDay == 0) {
            nowDay = 7;
        }
        // 加载布局文件
        View view = LayoutInflater.from(UnityPlayer.currentActivity).inflate(R.layout.sign_in_layout, null);
        // 获取控件
        final ImageView monday = view.findViewById(R.id.monday);
        final ImageView tuesday = view.findViewById(R.id.tuesday);
        final ImageView wednesday = view.findViewById(R.id.wednesday);
        final ImageView thursday = view.findViewById(R.id.thursday);
        final ImageView friday = view.findViewById(R.id.friday);
        final ImageView saturday = view.findViewById(R.id.saturday);
        final ImageView sunday = view.findViewById(R.id.sunday);

        final TextView oneTextView = view.findViewById(R.id.oneText);
        final TextView twoTextView = view.findViewById(R.id.twoText);
        final TextView threeTextView = view.findViewById(R.id.threeText);
        final TextView fourTextView = view.findViewById(R.id.fourText);
        final TextView fiveTextView = view.findViewById(R.id.fiveText);
        final TextView sixTextView = view.findViewById(R.id.sixText);
        final TextView sevenTextView = view.findViewById(R.id.sevenText);

        final ImageView close = view.findViewById(R.id.close);
        final LinearLayout get = view.findViewById(R.id.get);

        List<ImageView> viewList = new ArrayList<>();
        viewList.add(monday);
        viewList.add(tuesday);
        viewList.add(wednesday);
        viewList.add(thursday);
        viewList.add(friday);
        viewList.add(saturday);
        viewList.add(sunday);

        // When today is not yet signed, today's slot comes out of the list first, so it alone
        // keeps full opacity. For example, "day" 2 gives nowDay 3, which removes index 2. When
        // today is signed, all seven are dimmed.
        if (!isTodaySignIn) {
            viewList.remove(nowDay - 1);
        }

        for (ImageView imageView : viewList) {
            // 85 out of 255 alpha dims each remaining slot.
            imageView.setImageAlpha(85);
        }

        List<TextView> textViewList = new ArrayList<>();
        textViewList.add(oneTextView);
        textViewList.add(twoTextView);
        textViewList.add(threeTextView);
        textViewList.add(fourTextView);
        textViewList.add(fiveTextView);
        textViewList.add(sixTextView);
        textViewList.add(sevenTextView);

        if (!isTodaySignIn) {
            textViewList.remove(nowDay - 1);
        }

        for (TextView textView : textViewList) {
            textView.setTextColor(Color.GRAY);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only removes the panel and writes nothing to SdCard.
                mUnityPlayer.removeView(view);
            }
        });

        // Zero-based index into the value and flag arrays. Example: "day" 2, not signed today,
        // gives nowDay 3 and today 2, so a claim plays a video with flag 9 and value 100.
        final int today = nowDay - 1;
        get.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The key is read at click time. Unsigned, today's sign-in reward video starts.
                if (!SdCard.getBoolean(UnityPlayer.currentActivity, todayKey)) {
                    // The panel is not redrawn after a claim. Once the video completes, a second
                    // tap finds the key set and shows the toast instead.
                    AdMannager.getInstance().showRewardVideo(true, flag[today], value[today]);
                } else {
                    Toast.makeText(UnityPlayer.currentActivity, "今天已经签到过了，明天再来吧", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Added without layout params; the close button removes this same view.
        mUnityPlayer.addView(view);
    }
}
