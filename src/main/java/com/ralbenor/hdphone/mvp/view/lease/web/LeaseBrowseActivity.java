package com.ralbenor.hdphone.mvp.view.lease.web;

import com.ralbenor.hdphone.mvp.view.browser.base.BaseAndroidJsBridge;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserActivity;
import com.ralbenor.platformsdk.util.UrlOperationUtils;

/**
 * The lease pages' browser (route /home_lease/browseractivity): the app's browser, opened with the
 * extras "url" and "title", whose page talks to the app through the lease bridge.
 */
public class LeaseBrowseActivity extends BaseBrowserActivity {

    @Override
    public void initIntentParams() {
        super.initIntentParams();
        pageUrl = UrlOperationUtils.buildUrlWithParams(this, getIntent().getStringExtra("url"));
        title = getIntent().getStringExtra("title");
    }

    @Override
    public BaseAndroidJsBridge createJsBridge() {
        return new LeaseJsBridge(this, getClass().getSimpleName(), webView);
    }
}
