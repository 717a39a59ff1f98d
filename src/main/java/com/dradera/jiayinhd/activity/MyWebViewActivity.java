package com.dradera.jiayinhd.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dradera.jiayinhd.R;

/**
 * 网页: shows "webViewUrl" (an http page or a file:///android_asset page) under the title "webViewTitle".
 */
public class MyWebViewActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.webView)
    WebView webView;

    /** The extras that carry the title and the address; TbsActivity names its own. */
    protected String titleExtra = "webViewTitle";
    protected String urlExtra = "webViewUrl";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_webview_layout;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        tv_title.setText(getIntent().getStringExtra(titleExtra));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void updateView() {
        viewCtr.hideDragCallView();
    }

    @Override
    protected void initData() {
        String url = getIntent().getStringExtra(urlExtra);
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @OnClick(R.id.image_back)
    public void onViewClicked(View view) {
        finish();
    }
}
