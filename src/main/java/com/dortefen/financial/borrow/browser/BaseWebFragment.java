/*
 * Shows a web page inside a fragment. It reads the launch arguments, lays an optional serialized
 * CustomBean over them, inflates a title bar into the title container, then builds an AgentWeb
 * browser in the content frame and adjusts its settings. onViewCreated runs these steps in a fixed
 * order because each step reads fields the one before it set. Pause, resume and destroy are passed
 * on to the AgentWeb once it exists, and lifecycle and click events are also reported to two
 * analytics SDKs. A hosting activity that implements WebConnector can take over toolbar setup and
 * add its own web settings.
 */
package com.dortefen.financial.borrow.browser;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortefen.financial.borrow.R;

import java.util.Map;

@NBSInstrumented
public class BaseWebFragment extends Fragment implements WebConnector {
    public NBSTraceUnit _nbs_trace;
    /**
     * These three title-bar values come from CustomBean in initCustomView; initView treats 0 as
     * "keep the layout's own look".
     */
    private int mTitleTextColor;
    private int mTitleBackgroundColor;
    private int mTitleBackRes;


    /**
     * Stays null until initAgentWeb runs in onViewCreated, which is why the lifecycle methods
     * check hasAgentWeb first.
     */
    protected AgentWeb mAgentWeb;
    public MiddlewareWebChromeBase mMiddlewareWebChrome;
    public MiddlewareWebClientBase mMiddlewareWebClient;
    public IWebLayout mWebLayout;
    /**
     * Only the value 1 is handled specially: initWebCustom then loads the url string as inline
     * HTML.
     */
    public int mWebLoadType;
    public String mWebUrl;
    public String mWebTitle;
    private CustomBean mCustomBean;


    public Bundle mBundle;
    public int mErrorLayout = R.layout.agentweb_error_page;
    public int mClickViewId = -1;

    public int mIndicatorColor = -1;
    /**
     * This and mUserAgen are set only from CustomBean, so both stay null when no bean is passed.
     */
    private Map<String, String> mHeaderMap;
    private String mUserAgen;


    public FrameLayout mBrowserContent;
    public ImageView mBackImageView;
    public ImageView mFinishImageView;
    public ImageView mMoreImageView;
    public TextView mTitleTextView;
    public View mLineView;
    public FrameLayout mWebTitleParent;
    public View mToolBarlayout;
    /**
     * While this is left as toorbar_main, initView wires up the built-in back and finish controls;
     * any other layout is handed to initToolBarLayout instead.
     */
    public int mToolBarLayout = R.layout.toorbar_main;
    public WebSettings mWebSettings;

    // Script run after each page load to fill in the page's "mobile" input.
    final String js = "javascript:document.getElementById('mobile').value = '10000000000';";

    @Override
    public int getClickViewId() {
        return mClickViewId;
    }

    @Override
    public int getErrorLayout() {
        return mErrorLayout;
    }
    @Override
    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    @Override
    public MiddlewareWebChromeBase getMiddlewareWebChrome() {
        return mMiddlewareWebChrome;
    }

    @Override
    public MiddlewareWebClientBase getMiddlewareWebClient() {
        return mMiddlewareWebClient;
    }

    @Override
    public int getToolBarLayout() {
        return mToolBarLayout;
    }



    /**
     * Maps a null or empty url to "", so the loaders always get a non-null string.
     */
    public String getUrl() {
        return TextUtils.isEmpty(mWebUrl) ? "" : mWebUrl;
    }
   
    @Override
    public IWebLayout getWebLayout() {
        return mWebLayout;
    }

    public FrameLayout getWebTitlePraent() {
        return mWebTitleParent;
    }

    public AgentWeb getWebView() {
        return mAgentWeb;
    }

    public boolean hasAgentWeb() {
        return mAgentWeb != null;
    }

    /**
     * Needs initView to have set mBrowserContent, and initCustomView to have set the final
     * mWebUrl, because go(getUrl()) starts loading at once.
     */
    public void initAgentWeb() {
        mAgentWeb =
                AgentWeb.with(this.getActivity())
                        .setAgentWebParent(mBrowserContent,
                                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
                        .useDefaultIndicator(getIndicatorColor(), 2)
                        .setWebChromeClient(mWebChromeClient)
                        .setWebViewClient(mWebViewClient)
                        .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                        .setMainFrameErrorView(getErrorLayout(), getClickViewId())
                        .setWebLayout(getWebLayout())
                        .useMiddlewareWebChrome(getMiddlewareWebChrome())
                        .useMiddlewareWebClient(getMiddlewareWebClient())
                        .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                        .createAgentWeb()
                        .ready()
                        .go(getUrl());
    }

    /**
     * If an argument key is absent, load_type reads as 0 and title as "". With no arguments at
     * all, every field keeps its default.
     */
    public void initData() {
        mBundle = getArguments();
        if (mBundle == null) {
            return;
        }
        mWebUrl = this.mBundle.getString("url");
        mWebLoadType = this.mBundle.getInt("load_type");
        mWebTitle = this.mBundle.getString("title","");
        // An absent key gives null, which initCustomView treats as "no customization".
        mCustomBean = (CustomBean) this.mBundle.getSerializable("web_custom_bean");
    }

    /**
     * Works only when the activity implements WebConnector; otherwise a custom toolbar layout is
     * left as inflated.
     */
    @Override
    public void initToolBarLayout(View toolBarLayout) {
        if (getActivity() instanceof WebConnector) {
            WebConnector connector = (WebConnector)getActivity();
            connector.initToolBarLayout(toolBarLayout);
        }

    }

    /**
     * Only non-empty bean values replace the argument values: a blank title, url or user agent, a
     * loadType of 0 or a null header keeps what was there. For example, a bean with url "a.html"
     * and loadType 0 changes the url but keeps load_type. The three title-bar ints are copied even
     * when they are 0.
     */
    private void initCustomView() {
        if (mCustomBean == null) {
            return;
        }
        if (!TextUtils.isEmpty(mCustomBean.getTitleName())) {
            mWebTitle = mCustomBean.getTitleName();
        }

        if (mCustomBean.getLoadType() != 0) {
            mWebLoadType = mCustomBean.getLoadType();
        }

        if (!TextUtils.isEmpty(mCustomBean.getUrl())) {
            mWebUrl = mCustomBean.getUrl();
        }

        if (mCustomBean.getHeader() != null) {
            mHeaderMap = mCustomBean.getHeader();
        }

        if (!TextUtils.isEmpty(mCustomBean.getUserAgent())) {
            mUserAgen = mCustomBean.getUserAgent();
        }

        mTitleBackgroundColor = mCustomBean.getTitleBackgroundColor();

        mTitleTextColor = mCustomBean.getTitleTextColor();

        mTitleBackRes = mCustomBean.getTitleBackRes();
    }

    public void initView(View rootView) {
        mWebTitleParent = (FrameLayout) rootView.findViewById(R.id.ll_browser_title);
        mBrowserContent = (FrameLayout) rootView.findViewById(R.id.fl_browser_content);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Because a root is given, inflate attaches the layout and returns that root, so
        // mToolBarlayout is mWebTitleParent itself; the findViewById calls below still reach the
        // inflated children.
        mToolBarlayout =  inflater.inflate(getToolBarLayout(), mWebTitleParent);
        if (getToolBarLayout() == R.layout.toorbar_main) {
            Toolbar toolbar = mToolBarlayout.findViewById(R.id.toolbar);
            mBackImageView = mToolBarlayout.findViewById(R.id.iv_back);
            mFinishImageView = mToolBarlayout.findViewById(R.id.iv_finish);
            mLineView = mToolBarlayout.findViewById(R.id.view_line);
            mMoreImageView = mToolBarlayout.findViewById(R.id.iv_more);
            mTitleTextView = mToolBarlayout.findViewById(R.id.toolbar_title);
            mBackImageView.setOnClickListener(mOnClickListener);
            mFinishImageView.setOnClickListener(mOnClickListener);
            mTitleTextView.setText(mWebTitle);
            // A value of 0 means "unset", so a fully transparent color 0 can never be applied
            // here.
            if (mTitleTextColor != 0) {
                mTitleTextView.setTextColor(mTitleTextColor);
            }
            if (mTitleBackRes != 0) {
                mBackImageView.setImageResource(mTitleBackRes);
                // Clears the layout's background so that only the custom back image shows.
                mBackImageView.setBackgroundResource(0);
            }
            if (mTitleBackgroundColor != 0) {
                toolbar.setBackgroundColor(mTitleBackgroundColor);
            }
            // Hides the more, line and finish views until something calls pageNavigator with
            // VISIBLE.
            pageNavigator(View.GONE);
        } else {
            initToolBarLayout(mToolBarlayout);
        }
    }

    @Override
    public void initWebCustom(AgentWeb agentWeb) {
        // Fits the page to the screen width and turns off all file access for the page.
        mWebSettings = agentWeb.getAgentWebSettings().getWebSettings();
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setAllowFileAccessFromFileURLs(false);
        mWebSettings.setAllowUniversalAccessFromFileURLs(false);

        if (!TextUtils.isEmpty(mUserAgen)) {
            mWebSettings
                    .setUserAgentString(mWebSettings.getUserAgentString().concat(mUserAgen));
        }

        // The activity's settings are applied after this fragment's, so they win where both set
        // the same option.
        if (getActivity() instanceof WebConnector) {
            WebConnector connector = (WebConnector) getActivity();
            connector.initWebCustom(agentWeb);
        }

        if (mHeaderMap != null) {
            WebView webView = agentWeb.getWebCreator().getWebView();
            String url = getUrl();
            // This loads the url a second time, after go() in initAgentWeb, so the request carries
            // the custom headers.
            webView.loadUrl(url, mHeaderMap);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url, mHeaderMap);
        }

        // Load type 1: the url holds HTML content to load as data
        if (mWebLoadType == 1) {
            agentWeb.getUrlLoader().loadData(getUrl(), "text/html", "UTF-8");
        }
    }

    /**
     * A null bundle leaves the arguments unset, and initData then returns early.
     */
    public static BaseWebFragment newInstance(Bundle bundle) {
        BaseWebFragment fragment = new BaseWebFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this.getClass().getName(), "com.dortefen.financial.borrow.browser.BaseWebFragment", container);
        // Passes false because the fragment manager attaches the view itself.
        View root =  inflater.inflate(R.layout.activity_browser, container, false);
        NBSFragmentSession.fragmentOnCreateViewEnd(this.getClass().getName(), "com.dortefen.financial.borrow.browser.BaseWebFragment");
        return root;
    }

    @Override
    public void onDestroyView() {
        // Destroys the web view before super.onDestroyView tears down the view hierarchy.
        if (hasAgentWeb()) {
            mAgentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(this.getClass().getName(), this.isVisible());
        if (hasAgentWeb()) {
            mAgentWeb.getWebLifeCycle().onPause();
        }
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(this.getClass().getName(), "com.dortefen.financial.borrow.browser.BaseWebFragment");
        if (hasAgentWeb()) {
            mAgentWeb.getWebLifeCycle().onResume();
        }
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(this.getClass().getName(), "com.dortefen.financial.borrow.browser.BaseWebFragment");
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        initData();
        initCustomView();
        initView(rootView);
        // initAgentWeb needs mBrowserContent from initView, and initWebCustom needs the mAgentWeb
        // that initAgentWeb builds.
        initAgentWeb();
        initWebCustom(mAgentWeb);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, rootView, savedInstanceState);
    }

    /**
     * The tag is a View visibility constant. Call this only after the default toolbar is set up in
     * initView; with any other layout these view fields stay null.
     */
    public void pageNavigator(int tag) {
        mMoreImageView.setVisibility(tag);
        mLineView.setVisibility(tag);
        mFinishImageView.setVisibility(tag);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(this.getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(this.getClass().getName(), "com.dortefen.financial.borrow.browser.BaseWebFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this.getClass().getName(), "com.dortefen.financial.borrow.browser.BaseWebFragment");
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, this.getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Back first steps back through the web history and finishes the activity only when AgentWeb
     * reports there is nothing to go back to; finish always closes the activity.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            final int id = view.getId();
            if (id == R.id.iv_back) {
                if (!mAgentWeb.back()) {
                    getActivity().finish();
                }
            } else if (id == R.id.iv_finish) {
                getActivity().finish();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public WebViewClient mWebViewClient = new WebViewClient() {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view,
                                                          WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        // Runs js after every page load. From API 19 it uses evaluateJavascript and ignores the
        // result; on older versions it loads the script as a javascript: URL.
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                view.evaluateJavascript(js, new ValueCallback<String>() {

                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            } else {
                view.loadUrl(js);
                SensorsDataAutoTrackHelper.loadUrl2(view, js);
            }
        }
    };

    public WebChromeClient mWebChromeClient = new WebChromeClient() {

        // Shows the page title only when no title was passed in, and only on the default toolbar,
        // since mTitleTextView is null otherwise. Titles longer than 10 characters are cut: "Loan
        // Application Form" becomes "Loan Appli...".
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(mWebTitle) && mTitleTextView != null && !TextUtils.isEmpty(title)) {
                if (title.length() > 10) {
                    title = title.substring(0, 10).concat("...");
                }
                mTitleTextView.setText(title);
            }
        }
    };

}
