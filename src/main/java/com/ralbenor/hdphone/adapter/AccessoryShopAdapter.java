/*
 * Binds the five sections of an accessory product page: image banner, price and tags, spec and
 * service row, HTML detail view, and common questions. convert picks the section from the item's
 * view type and skips items without data. Each section reads from the data bean held by its list
 * item. The bannerComponent field holds the latest auto-playing banner so the next bind can stop
 * it, and serviceDialog keeps one service dialog open at a time. The detail section loads the
 * bean's HTML into a WebView whose client blocks requests flagged as ads and exposes the 'control'
 * script interface only to pages on the app's own host.
 */
package com.ralbenor.hdphone.adapter;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.browser.AccessoryShopScriptInterface;
import com.ralbenor.hdphone.dialog.AccessoryServiceDialog;
import com.ralbenor.hdphone.entity.AccessoryMultipleItem;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.util.ADFilterTool;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.Indicator;

import java.util.List;

@NBSInstrumented
public class AccessoryShopAdapter extends BaseMultiItemQuickAdapter<AccessoryMultipleItem, BaseViewHolder> {

    /**
     * Only one service dialog is kept. showServiceDialog replaces it only once it is no longer
     * showing.
     */
    private AccessoryServiceDialog serviceDialog;

    /**
     * Banner built by the latest bindBanner call, kept so the following call can stop its
     * auto-play before starting a new one.
     */
    private BannerComponent bannerComponent;

    /**
     * Registers one layout per view type. The type numbers must match the cases in convert, and
     * type 5 is drawn with the six-item layout.
     */
    public AccessoryShopAdapter(List<AccessoryMultipleItem> data) {
        super(data);
        addItemType(1, R.layout.accessory_shop_one_item);
        addItemType(2, R.layout.accessory_shop_two_item);
        addItemType(3, R.layout.accessory_shop_three_item);
        addItemType(4, R.layout.accessory_shop_four_item);
        addItemType(5, R.layout.accessory_shop_six_item);
    }

    /**
     * Rebuilds the tag row from the bean's product_tag list. Each non-null tag becomes a view_tag2
     * view whose text and rounded outline both take the tag's colour. Clearing the row first means
     * a recycled row never keeps tags from a previous item, and a null list leaves the row empty.
     */
    private void addProductTags(BaseViewHolder helper, AccessoryMultipleItem item) {
        LinearLayout ll_add_tag = helper.getView(R.id.ll_add_tag);
        ll_add_tag.removeAllViews();
        List<AccessoryShopBean.DataBean.ProductTagBean> productTagBean = item.getData().getProduct_tag();
        if (productTagBean == null) return;
        int size = productTagBean.size();
        for (int k = 0; k < size; k++) {
            // A null entry is skipped but still uses up its index, so ids follow list positions:
            // tags [A, null, B] get ids 3000 and 3002.
            AccessoryShopBean.DataBean.ProductTagBean tagBean = productTagBean.get(k);
            if (tagBean != null) {
                // tag views get the id 3000 + index so an existing one can be reused
                int tagId = 3000 + k;
                View existingLayout = ll_add_tag.findViewById(tagId);
                View tagLayout;
                if (existingLayout == null) {
                    tagLayout = mLayoutInflater.inflate(R.layout.view_tag2, null);
                    tagLayout.setId(tagId);
                } else {
                    existingLayout.setVisibility(View.VISIBLE);
                    tagLayout = existingLayout;
                }
                TextView mTagDesc = tagLayout.findViewById(R.id.tag);
                // Padding is in raw pixels, whereas the border width (1dp) and corner radius (3dp)
                // below are converted from dp.
                mTagDesc.setPadding(5, 2, 5, 2);
                mTagDesc.setText(tagBean.getTag_name());
                // The colour is stored without the leading hash, so one is prefixed before
                // parsing. The same parsed value also colours the border.
                mTagDesc.setTextColor(ColorTools.parseColor(("#" + tagBean.getColor())));
                int textColor = ColorTools.parseColor(("#" + tagBean.getColor()));
                GradientDrawable gdNormal = new GradientDrawable();
                gdNormal.setStroke(DimenUtil.dip2px(mContext, 1), textColor);
                gdNormal.setCornerRadius(DimenUtil.dip2px(mContext, 3));
                mTagDesc.setBackground(gdNormal);
                // Only newly inflated views are attached; a reused view is already in the row.
                if (existingLayout == null) {
                    ll_add_tag.addView(tagLayout);
                }
            }
        }
    }

    /**
     * Dispatches on the view type registered in the constructor. A null item or a null data bean
     * draws nothing, and an unknown type is ignored.
     */
    @Override
    protected void convert(BaseViewHolder helper, AccessoryMultipleItem item) {
        if (item == null || item.getData() == null) return;
        switch (helper.getItemViewType()) {
            case 1:
                bindBanner(helper, item);
                break;
            case 2:
                bindPriceInfo(helper, item);
                break;
            case 3:
                bindSpecAndService(helper, item);
                break;
            case 4:
                bindDetailWeb(helper, item);
                break;
            case 5:
                bindQuestions(helper, item);
                break;
        }
    }

    /**
     * Opens the service dialog for the tapped list unless one is already on screen, so repeated
     * taps do not stack dialogs. It then reports the list click to the analytics helper whether or
     * not a dialog opened.
     */
    @SensorsDataInstrumented
    private void showServiceDialog(List list, AdapterView<?> parent, View view, int pos, long id) {
        if (serviceDialog == null || !serviceDialog.isShowing()) {
            serviceDialog = new AccessoryServiceDialog(mContext, list);
            serviceDialog.show();
        }
        SensorsDataAutoTrackHelper.trackListView(parent, view, pos);
    }

    /**
     * Builds a fresh pager adapter from the banner image list on every bind and wraps the
     * indicator and pager in a new banner component. The previous component is stopped first, so
     * only the latest banner advances automatically.
     */
    private void bindBanner(BaseViewHolder helper, AccessoryMultipleItem item) {
        List<AccessoryShopBean.DataBean.BannerImgsBean> imgPathList = item.getData().getBanner_imgs();
        ViewPager viewPager = helper.getView(R.id.guide_viewPager);
        Indicator indicator = helper.getView(R.id.guide_indicator);
        AccessoryIndicatorViewPagerAdapter indicatorViewPagerAdapter
                = new AccessoryIndicatorViewPagerAdapter(mContext, imgPathList);
        if (bannerComponent != null) {
            bannerComponent.stopAutoPlay();
        }
        BannerComponent banner = new BannerComponent(indicator, viewPager, false);
        bannerComponent = banner;
        banner.setAdapter(indicatorViewPagerAdapter);
        banner.startAutoPlay();
    }

    /**
     * Fills the questions section with a new adapter over the bean's question list each time the
     * row is bound.
     */
    private void bindQuestions(BaseViewHolder helper, AccessoryMultipleItem item) {
        helper.setText(com.ralbenor.module_share.R.id.tv_title, "常见问题");
        List<AccessoryShopBean.DataBean.QuestionBean> questions = item.getData().getQuestion();
        AccessoryShopQuestionAdapter questionAdapter = new AccessoryShopQuestionAdapter(questions);
        MyListView questionList = helper.getView(R.id.listView);
        questionList.setAdapter(questionAdapter);
    }

    /**
     * Wraps the bean's HTML fragment in html tags and loads it into the row's WebView with no base
     * URL, after configuring settings and installing both clients. The script interface is added
     * here for the initial content. Later navigations go through updateScriptInterface, which
     * keeps or removes it depending on the target host.
     */
    private void bindDetailWeb(BaseViewHolder helper, AccessoryMultipleItem item) {
        String details = item.getData().getDetails();
        final WebView webView = helper.getView(R.id.webView);
        final AccessoryShopScriptInterface shopScriptInterface = new AccessoryShopScriptInterface(mContext, webView);
        //将数据放入webView中
        String htmlStr = "<html>" + details + "</html>";

        WebSettings settings = webView.getSettings();
        settings.setDefaultTextEncodingName("utf-8");
        // Mixed-content mode exists only from API 21, hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(shopScriptInterface, "control");
        // 支持自动加载图片
        settings.setLoadsImagesAutomatically(true);
        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //解析布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // From API 19 images load automatically. Below that, this overrides the earlier true and
        // turns automatic image loading off.
        if (Build.VERSION.SDK_INT >= 19) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        // The client is installed through the instrumentation helper so page loads are monitored.
        // Most of its callbacks just defer to the superclass.
        NBSWebLoadInstrument.setWebViewClient(webView, new NBSWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);
            }

            // Older-API variant of the request filter. A URL that does not contain the app base
            // URL and that the ad filter flags gets an empty response, so it never loads.
            // Everything else gets default handling. The base-URL test is a plain substring match,
            // unlike the host comparison in isAppHostUrl.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (!url.contains(BaseApplication.baseUrl)) {
                    if (ADFilterTool.isAdUrl(mContext, url)) {
                        return new WebResourceResponse(null, null, null);
                    }
                    return super.shouldInterceptRequest(view, url);
                } else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            // Keeps every link inside this WebView. The script interface is re-evaluated for the
            // target before loading, the load is reported to analytics, and returning true tells
            // the WebView the navigation was handled. A null URL falls back to default handling.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String uri) {
                if (uri == null) {
                    return false;
                }
                updateScriptInterface(view, shopScriptInterface, uri);
                view.loadUrl(uri);
                SensorsDataAutoTrackHelper.loadUrl2(view, uri);
                return true;

            }

            // Same handling for API 21 and above, where the URL comes from the request object.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url == null) {
                    return false;
                }
                updateScriptInterface(view, shopScriptInterface, url);
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            // API 21+ counterpart of the ad filter above, with the same rules.
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!url.contains(BaseApplication.baseUrl)) {
                    if (ADFilterTool.isAdUrl(mContext, url)) {
                        return new WebResourceResponse(null, null, null);
                    }
                    return super.shouldInterceptRequest(view, request);
                } else {
                    return super.shouldInterceptRequest(view, request);
                }
            }
        });

        // The chrome client only forwards to the defaults, so JS alerts, confirms, prompts and
        // progress get standard behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

        });
        // The page is loaded with a null base URL, and the next call reports the same load to
        // analytics.
        webView.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, htmlStr, "text/html", "UTF-8", null);
    }

    /**
     * Registers the interface as 'control' when the URL is on the app's host and removes it
     * otherwise, so a page reached on any other host has no 'control' object.
     */
    private static void updateScriptInterface(WebView view, Object scriptInterface, String url) {
        if (isAppHostUrl(url)) {
            view.addJavascriptInterface(scriptInterface, "control");
        } else {
            view.removeJavascriptInterface("control");
        }
    }

    /**
     * Returns true only for http or https URLs whose host, compared without case, equals the host
     * of the app base URL or is a subdomain of it. If the base URL has no parsable host, the whole
     * string is used as the expected host. With expected host h, the hosts h and shop.H pass,
     * while xh fails because a match needs the dot. Empty inputs, other schemes and URLs without a
     * host return false.
     */
    private static boolean isAppHostUrl(String url) {
        String appHost = BaseApplication.baseUrl;
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(appHost)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (host == null || !("https".equalsIgnoreCase(scheme) || "http".equalsIgnoreCase(scheme))) {
            return false;
        }
        String expected = Uri.parse(appHost).getHost();
        if (expected == null) {
            expected = appHost;
        }
        host = host.toLowerCase();
        expected = expected.toLowerCase();
        return host.equals(expected) || host.endsWith("." + expected);
    }

    /**
     * Shows the chosen spec name, or a prompt to choose spec and quantity. Clicks on the spec text
     * and the arrow are registered as child clicks, so they reach the adapter's child-click
     * listener rather than being handled here.
     */
    private void bindSpecAndService(BaseViewHolder helper, AccessoryMultipleItem item) {
        helper.addOnClickListener(R.id.tv_standard).addOnClickListener(R.id.iv_go);
        AccessoryShopBean.DataBean dataBean = item.getData();
        String standardName = dataBean.getAttr_name();

        if (!TextUtils.isEmpty(standardName)) {
            helper.setText(R.id.tv_standard, standardName);
        } else {
            helper.setText(R.id.tv_standard, "请选择规格数量");

        }
        // Final so the item-click lambda below opens the dialog with this row's list.
        final List serverBeans = dataBean.getServer();
        // Both branches set visibility because the row view may be recycled from an item in the
        // other state. An empty or null server list hides the divider and the service row.
        if (BeanUtils.isEmpty(serverBeans)) {
            helper.getView(R.id.view_line).setVisibility(View.GONE);
            helper.getView(R.id.rl_service).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.view_line).setVisibility(View.VISIBLE);
            helper.getView(R.id.rl_service).setVisibility(View.VISIBLE);
            AccessoryShopServiceAdapter serviceAdapter = new AccessoryShopServiceAdapter(serverBeans);
            MyListView serviceList = helper.getView(R.id.listView);
            serviceList.setAdapter(serviceAdapter);
            serviceList.setOnItemClickListener((parent, view, position, id) -> {
                showServiceDialog(serverBeans, parent, view, position, id);
            });
        }
    }

    /**
     * Fills name, subtitle and price, shows the original price struck through only when it is
     * non-empty, then rebuilds the tags. The GONE branch matters because recycled rows may still
     * show an old price.
     */
    private void bindPriceInfo(BaseViewHolder helper, AccessoryMultipleItem item) {
        AccessoryShopBean.DataBean dataBean = item.getData();
        helper.setText(R.id.tv_produce_name, dataBean.getProduct_name())
                .setText(R.id.tv_detail, dataBean.getSub_title())
                .setText(com.lanmetra.module_repair.R.id.tv_price, String.valueOf(dataBean.getPrice()));
        if (!TextUtils.isEmpty(dataBean.getOriginal_price())) {
            TextView tvOldPrice = helper.getView(com.lanmetra.module_repair.R.id.tv_old_price);
            tvOldPrice.setText("原价 ¥" + dataBean.getOriginal_price());
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.getPaint().setStrikeThruText(true);
        } else {
            helper.getView(com.lanmetra.module_repair.R.id.tv_old_price).setVisibility(View.GONE);
        }

        addProductTags(helper, item);
    }
}
