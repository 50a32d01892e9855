package com.dortefen.financial.borrow.browser;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dortefen.financial.borrow.R;

/**
 * The activity form of {@link BaseWebFragment}: the page's toolbar layout above its web container,
 * which loads the intent's "url". Subclasses give the layouts and clients through
 * {@link WebConnector} and set the web view up in {@link #initWebCustom}.
 */
public class BaseWebActivity extends AppCompatActivity implements WebConnector {

    protected AgentWeb mAgentWeb;
    public String mWebUrl;
    public FrameLayout mWebTitleParent;
    public FrameLayout mBrowserContent;

    @Override
    public int getClickViewId() {
        return -1;
    }

    @Override
    public int getErrorLayout() {
        return R.layout.agentweb_error_page;
    }

    @Override
    public int getIndicatorColor() {
        return -1;
    }

    @Override
    public MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return null;
    }

    @Override
    public MiddlewareWebClientBase getMiddlewareWebClient() {
        return null;
    }

    @Override
    public int getToolBarLayout() {
        return R.layout.toorbar_main;
    }

    @Override
    public IWebLayout getWebLayout() {
        return null;
    }

    @Override
    public void initToolBarLayout(View toolBarLayout) {
    }

    @Override
    public void initWebCustom(AgentWeb agentWeb) {
        WebSettings settings = agentWeb.getAgentWebSettings().getWebSettings();
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
    }

    public String getUrl() {
        return TextUtils.isEmpty(mWebUrl) ? "" : mWebUrl;
    }

    /**
     * The page is built once the subclass's onCreate has read its extras (the title's visibility,
     * the app key), as the fragment builds it in onViewCreated.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        mWebUrl = getIntent().getStringExtra("url");
        mWebTitleParent = findViewById(R.id.ll_browser_title);
        mBrowserContent = findViewById(R.id.fl_browser_content);
        initToolBarLayout(LayoutInflater.from(this).inflate(getToolBarLayout(), mWebTitleParent));
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mBrowserContent, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator(getIndicatorColor(), 2)
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setMainFrameErrorView(getErrorLayout(), getClickViewId())
                .setWebLayout(getWebLayout())
                .useMiddlewareWebChrome(getMiddlewareWebChrome())
                .useMiddlewareWebClient(getMiddlewareWebClient())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .createAgentWeb()
                .ready();
        initWebCustom(mAgentWeb);
        mAgentWeb.go(getUrl());
    }
}
