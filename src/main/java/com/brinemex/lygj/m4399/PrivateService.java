/*
 * Shows the privacy consent dialog and reports the user's choice through a TermsofServiceListener.
 * Two links inside the message text each open a document in a WebView dialog through
 * showPrivWebContent. The yes button calls onAgree and the no button calls onCancel. Back presses
 * and outside taps do not close the dialog.
 */
package com.brinemex.lygj.m4399;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.http.SslError;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

// 弹出隐私政策协议
public class PrivateService {

    /**
     * Both methods return without showing anything when this is null.
     */
    private Activity activity;
    /**
     * Both buttons call this without a null check, so it must be non-null before showPrivate runs.
     */
    private TermsofServiceListener listener;

    public PrivateService(Activity activity, TermsofServiceListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    // 显示隐私政策WEB协议内容
    private void showPrivWebContent(String url) {
        if (activity == null) {
            return;
        }
        // Every link tap builds a new dialog and WebView; nothing is kept between openings.
        final Dialog dialog = new Dialog(activity, R.style.CustomerTheme);
        // 加载弹出框的布局文件
        View v = activity.getLayoutInflater().inflate(R.layout.priv_alert_web, null);

        WebView mWebView = v.findViewById(R.id.priv_web);
        WebSettings mWebSettings = mWebView.getSettings();
        // 是否支持JavaScript
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);

        // A wide viewport with overview mode scales the page down to the dialog's width.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link taps inside this WebView
                // instead of handing them to another app.
                view.loadUrl(url);
                return true;
            }

            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书无效时中止连接
                handler.cancel();

                Log.w("WEBVIEW", "onReceivedSslError: ");
            }

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Log.w("WEBVIEW", "onPageStarted: " + url);
            }

            public void onPageFinished(WebView view, String url) {
                Log.w("WEBVIEW", "onPageFinished: " + url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // JavaScript alerts become a native dialog. result.confirm() runs at once, so the
                // page script goes on without waiting for the dialog's button.
                AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext());
                builder.setMessage(message).setPositiveButton("确定", null);
                builder.setCancelable(false);
                builder.create().show();
                result.confirm();
                return true;
            }
        });
        v.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    public void showPrivate() {
        if (activity == null) {
            return;
        }
        // Created without content; the custom layout is attached after show().
        final AlertDialog alertPrivate = new AlertDialog.Builder(activity).create();

        String message = "欢迎您进入《火柴人遗产争霸战》，我们非常重视您的个人信息和隐私保护。为更好地保障您的个人权益，请您仔细阅读我们的《用户服务协议》和《隐私保护指引》。通过这些条款您可以了解我们如何收集、使用、保护和管理这些信息。\n点击\"确定\"即表示您已阅读完毕并同意上述协议和政策中的全部内容。";
        SpannableStringBuilder style = new SpannableStringBuilder(message);

        // Each ClickableSpan covers a fixed character range of message (56 to 64, then 65 to 73,
        // with the end exclusive), so rewording the text changes which characters act as links.
        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                // Only the color is set and super is not called, so the link text is colored but
                // not underlined.
                tp.setColor(Color.parseColor("#2a90d7"));
            }

            @Override
            public void onClick(View widget) {
                showPrivWebContent("https://docs.qq.com/doc/DRGVWc1NnZW5ocmJO?pub=1&dver=2.1.0");
            }
        }, 56, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        style.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint tp) {
                tp.setColor(Color.parseColor("#2a90d7"));
            }

            @Override
            public void onClick(View widget) {
                showPrivWebContent("https://docs.qq.com/doc/DRFBPcHpqb2F0cVd0?pub=1&dver=2.1.0");
            }
        }, 65, 73, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(activity).inflate(R.layout.priv_alert, null);

        TextView mMessageTextView = viewGroup.findViewById(R.id.pri_alert_dialog_message);
        TextView mYesButton = viewGroup.findViewById(R.id.pri_alert_dialog_yes);
        TextView mNoButton = viewGroup.findViewById(R.id.pri_alert_dialog_pri);

        mMessageTextView.setText(style);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpans.
        mMessageTextView.setMovementMethod(LinkMovementMethod.getInstance());
        mYesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onAgree runs before dismiss, while the no button dismisses first and then calls
                // onCancel.
                listener.onAgree();
                alertPrivate.dismiss();
            }
        });
        mNoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertPrivate.dismiss();
                listener.onCancel();
            }
        });

        // Non-cancelable, so the dialog stays up until one of the two buttons is pressed.
        alertPrivate.setCancelable(false);
        alertPrivate.show();
        // Set after show() because AlertDialog puts in its own layout the first time it is shown,
        // and that would replace any content set earlier.
        alertPrivate.setContentView(viewGroup);
    }
}
