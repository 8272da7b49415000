/*
 * Opens the page whose address arrives in the "url" intent extra in an in-app WebView, showing a
 * loading dialog until the page finishes. onCreate binds views, starts loading, then wires the
 * back button. The WebViewClient subclass dismisses the dialog and makes the WebView visible once
 * onPageFinished fires.
 */
package com.renriza.translator.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.renriza.translator.R;
import com.renriza.translator.dialog.LoadingDialog;

public class YoujiDetailActivity extends AppCompatActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.webview)
    WebView webview;
    /**
     * Created and shown in initView and dismissed by MyWebViewClient; it is built before loadUrl
     * so that it exists by the time the page finishes.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youji_detail);
        ButterKnife.bind(this);
        String url = getIntent().getStringExtra("url");
        initView(url);
        bindEvent();
    }

    private void bindEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView(String url) {
        loadingDialog = new LoadingDialog.LoadingBuilder(this)
                .setMessage("翻译中")
                .build();
        loadingDialog.show();
        WebSettings webSettings = webview.getSettings();
        // 设置WebView支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // Zoom support, single-column layout and overview mode together make the loaded page fit
        // the screen width at first.
        webSettings.setSupportZoom(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webview.setWebViewClient(new MyWebViewClient());
        webview.loadUrl(url);
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Any exception from dismissing the dialog or changing visibility is printed rather
            // than thrown out of the WebView callback.
            try {
                loadingDialog.dismiss();
                webview.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
