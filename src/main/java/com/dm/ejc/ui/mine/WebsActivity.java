/*
 * Shows a web page inside the app. The page address comes from the "url" intent extra and the
 * toolbar title from "title". The back icon closes the screen.
 */
package com.dm.ejc.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dm.ejc.R;
import com.dm.ejc.base.BaseActivity;

/**
 * Description   网页
 */
public class WebsActivity extends BaseActivity {

    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webs);
        ButterKnife.bind(this);
        initToolBar(R.mipmap.back, getIntent().getStringExtra("title"), R.mipmap.back);
        initToolBarVisiblity(R.id.tv_right);
        // With a WebViewClient set, links the page follows load in this WebView instead of being
        // handed to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initEvent() {

    }

    @OnClick(R.id.iv_left)
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
