/*
 * Binds a flash-sale accessory detail screen as a multi-type list, in which every row reads from
 * the same PatDetailBean and its item type picks one bind method: banner, price with countdown,
 * name, quality guarantee, service list, or an HTML detail WebView. The price row's status decides
 * its styling, and bindCountdown starts a timer from server seconds minus the time elapsed since
 * the revise time. When that timer ends, the shared ActivityInfo is changed to ongoing or ended
 * and the row is restyled. Each such change is reported through the optional OnEventListener.
 */
package com.ralbenor.hdphone.mvp.view.accessory.adapter;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.AccessoryIndicatorViewPagerAdapter;
import com.ralbenor.hdphone.adapter.AccessoryShopServiceAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.browser.AccessoryShopScriptInterface;
import com.ralbenor.hdphone.dialog.AccessoryServiceDialog;
import com.ralbenor.hdphone.mvp.entity.accessory.PatDetailBean;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductDetailLogicHelper;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.MyListView;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.trackhelper.ExceptionMonitorTrack;
import com.ralbenor.platformsdk.util.ADFilterTool;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.Indicator;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StackTraceUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zljlego.track.LegoManager;

import java.util.List;

/**
 * 秒杀配件详情适配器
 */
public class SeckillAccessoryAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Each item's item type chooses both the layout registered in the constructor and the branch
     * taken in bindItem, so these values must match the types the data items report.
     */
    public static final int TYPE_ONE = 1;  // 轮播图
    public static final int TYPE_TWO = 2;  // 商品价格
    public static final int TYPE_THREE = 3;  // 产品名称
    public static final int TYPE_FOUR = 4;  // 品质保证
    public static final int TYPE_FIVE = 5;  // 服务列表
    public static final int TYPE_SIX = 6; // 图文详情

    /**
     * Keeps the last service dialog opened from any service row, so that taps made while it is
     * still showing are ignored.
     */
    private com.ralbenor.hdphone.dialog.AccessoryServiceDialog serviceDialog;

    /**
     * Optional listener; every callback site null-checks it, so when it is unset the timers still
     * run but nothing is reported.
     */
    private OnEventListener eventListener;

    /**
     * Each type is bound to one layout here; an item whose type is not registered has no layout to
     * inflate.
     */
    public SeckillAccessoryAdapter(List data) {
        super(data);
        addItemType(TYPE_ONE, R.layout.accessory_shop_one_item);     // 轮播图
        addItemType(TYPE_TWO, R.layout.seckill_accessory_shop_two_item);      // 秒杀价格
        addItemType(TYPE_THREE, R.layout.seckill_accessory_shop_three_item);  // 秒杀产品名称
        addItemType(TYPE_FOUR, R.layout.seckill_accessory_shop_four_item);    // 秒杀品质保证
        addItemType(TYPE_FIVE, R.layout.seckill_accessory_shop_five_item);    // 服务列表
        addItemType(TYPE_SIX, R.layout.accessory_shop_four_item);    // 图文详情
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Every list item must be a PatDetailBean, or the cast throws ClassCastException.
        bindItem(helper, (PatDetailBean) item);
    }

    /**
     * A null bean, or a bean with null data, only logs, and the holder keeps whatever it showed
     * before; an unknown view type falls through and binds nothing.
     */
    public void bindItem(BaseViewHolder helper, PatDetailBean mBean) {
        if (null == mBean || mBean.getData() == null) {
            Logger2.d(TAG, "PatDetailBean is null");
            return;
        }
        switch (helper.getItemViewType()) {
            case TYPE_ONE:
                bindBanner(helper, mBean.getData());
                break;
            case TYPE_TWO:
                bindPrice(helper, mBean.getData());
                break;
            case TYPE_THREE:
                bindProductName(helper, mBean.getData());
                break;
            case TYPE_FOUR:
                bindQualityGuarantee(helper, mBean.getData());
                break;
            case TYPE_FIVE:
                bindServiceList(helper, mBean.getData());
                break;
            case TYPE_SIX:
                bindDetailWebView(helper, mBean.getData());
                break;
            default:
                break;
        }
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * 绑定轮播图
     */
    private void bindBanner(BaseViewHolder helper, PatDetailBean.DataBean dataBean) {
        // The banner list comes straight from pat info, so a null pat info would throw here,
        // because unlike the other rows this one has no emptiness check.
        List<AccessoryShopBean.DataBean.BannerImgsBean> urls = dataBean.getPat_info().getBanner_imgs();
        ViewPager viewPager;
        Indicator indicator;
        viewPager = helper.getView(R.id.guide_viewPager);
        indicator = helper.getView(R.id.guide_indicator);
        // The ViewPager's tag holds the BannerComponent from the previous bind, and its auto play
        // is stopped first; otherwise a recycled holder would have several components advancing
        // the same pager.
        Object oldBanner = viewPager.getTag(R.id.guide_viewPager);
        if (oldBanner instanceof BannerComponent) {
            ((BannerComponent) oldBanner).stopAutoPlay();
        }
        AccessoryIndicatorViewPagerAdapter adapter = new AccessoryIndicatorViewPagerAdapter(mContext, urls);
        BannerComponent bannerComponent = new BannerComponent(indicator, viewPager, false);
        bannerComponent.setAdapter(adapter);
        bannerComponent.startAutoPlay();
        // Stored so the next bind of this holder can find and stop this component.
        viewPager.setTag(R.id.guide_viewPager, bannerComponent);
    }

    /**
     * 绑定价格信息（秒杀相关）
     */
    private void bindPrice(BaseViewHolder helper, PatDetailBean.DataBean dataBean) {
        PatDetailBean.DataBean.ActivityInfo info = dataBean.getActivity_info();
        // With no activity info, the price, status styling and countdown are all left as they
        // were.
        if (BeanUtils.isEmpty(info)) {
            return;
        }

        // The current price is shown as given, while the old price gets a "¥" prefix and is struck
        // through.
        helper.setText(R.id.tv_current_price, info.getPrice());
        helper.setText(R.id.tv_old_price, "¥" + info.getBefore_price());
        TextView oldPriceTextView = (TextView) helper.getView(R.id.tv_old_price);
        oldPriceTextView.getPaint().setStrikeThruText(true);

        // A null status is mapped to an empty string so the switch cannot throw, and it then falls
        // to the default log. Statuses "0" and "3" style the row as ended, "1" as ongoing, "2" and
        // "4" as upcoming; a default status leaves the previous styling in place.
        switch (info.getStatus() == null ? "" : info.getStatus()) {
            case "0":
            case "3":
                showEndedState(helper, info);
                break;
            case "1": // 进行中
                showOngoingState(helper);
                break;
            case "2":
            case "4":
                showUpcomingState(helper);
                break;
            default:
                Logger2.d(TAG, "秒杀状态异常 -->  " + info.getStatus());
                break;
        }

        // 绑定倒计时
        bindCountdown(helper, info);
    }

    /**
     * 绑定产品名称
     */
    private void bindProductName(BaseViewHolder helper, PatDetailBean.DataBean dataBean) {
        PatDetailBean.DataBean.PatInfo info = dataBean.getPat_info();
        if (BeanUtils.isEmpty(info)) {
            return;
        }

        // The name and its tag go through the shared product-detail helper, which formats the text
        // into the name view.
        ProductDetailLogicHelper.getInstance().setProductName(mContext, helper.getView(R.id.tv_produce_name),
                info.getProduct_name_tag(), info.getProduct_name());
        helper.setText(R.id.tv_label, info.getSub_title());
    }

    /**
     * 绑定品质保证
     */
    private void bindQualityGuarantee(BaseViewHolder helper, PatDetailBean.DataBean dataBean) {
        PatDetailBean.DataBean.PatInfo info = dataBean.getPat_info();
        if (BeanUtils.isEmpty(info)) {
            return;
        }

        helper.setText(R.id.tv_quality_guarantee_title, info.getPat_cw_title());
        helper.setText(R.id.tv_quality_guarantee_content, info.getPat_cw_info());

        String url = info.getAuthentic_jump_url();
        // The click handler is attached only when a jump URL exists. On click, the URL and context
        // are handed to the activity URL interceptor.
        if (!TextUtils.isEmpty(url)) {
            helper.getView(R.id.tv_quality_guarantee_content).setOnClickListener(new OnFiveMultiClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(url, mContext);
                }
            });
        }
    }

    /**
     * 绑定服务列表
     */
    private void bindServiceList(BaseViewHolder helper, PatDetailBean.DataBean dataBean) {
        PatDetailBean.DataBean.PatInfo info = dataBean.getPat_info();
        if (BeanUtils.isEmpty(info)) {
            return;
        }

        List serverList = info.getServer();
        // A new list adapter is created on each bind over the server list from pat info.
        AccessoryShopServiceAdapter serviceAdapter = new AccessoryShopServiceAdapter(serverList);
        MyListView listView = helper.getView(R.id.listView);
        listView.setAdapter(serviceAdapter);

        // 点击服务列表显示详情弹窗
        listView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reports the item click to the auto-track SDK before anything else, so the click
                // is counted even when the dialog guard below returns.
                AutoTrackClick.INSTANCE.autoTrackAdapterViewOnItemClick(parent, view, position, id);
                // 防重复点击
                if (serviceDialog != null && serviceDialog.isShowing()) {
                    return;
                }

                // 显示服务详情弹窗
                serviceDialog = new com.ralbenor.hdphone.dialog.AccessoryServiceDialog(mContext, serverList);
                serviceDialog.show();
            }
        });
    }

    /**
     * 显示即将开抢状态
     */
    private void showUpcomingState(BaseViewHolder helper) {
        // Upcoming and ongoing styling differ only in colours, icon and title text; both make the
        // countdown visible again, since the ended state hides it.
        CountdownView countdownView = helper.getView(R.id.countdown_view);
        countdownView.setVisibility(View.VISIBLE);
        helper.setImageResource(R.id.iv_seckill_icon, R.drawable.icon_orange_seckill);
        DynamicConfig.BackgroundInfo bgInfo = new DynamicConfig.BackgroundInfo();
        bgInfo.setColor(ContextCompat.getColor(mContext, R.color.product_product_detail_FA8C16_bg_color));
        DynamicConfig.Builder cdConfigBuilder = new DynamicConfig.Builder();
        cdConfigBuilder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
        cdConfigBuilder.setBackgroundInfo(bgInfo);
        countdownView.dynamicShow(cdConfigBuilder.build());
        helper.setBackgroundColor(R.id.ll_countdown, ContextCompat.getColor(mContext, R.color.product_product_detail_F9D6B0_bg_color));
        // Upcoming title means "time until start".
        helper.setText(R.id.tv_countdown_title, "距开始还有").setTextColor(R.id.tv_countdown_title, ContextCompat.getColor(mContext, R.color.product_product_detail_FA5816_bg_color));
        helper.setBackgroundColor(R.id.ll_price, ContextCompat.getColor(mContext, R.color.product_product_detail_FA8C16_bg_color));
    }

    /**
     * 显示进行中状态
     */
    private void showOngoingState(BaseViewHolder helper) {
        CountdownView countdownView = helper.getView(R.id.countdown_view);
        countdownView.setVisibility(View.VISIBLE);
        helper.setImageResource(R.id.iv_seckill_icon, R.drawable.icon_red_seckill);
        DynamicConfig.BackgroundInfo bgInfo = new DynamicConfig.BackgroundInfo();
        bgInfo.setColor(ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
        DynamicConfig.Builder cdConfigBuilder = new DynamicConfig.Builder();
        cdConfigBuilder.setSuffixTextColor(ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
        cdConfigBuilder.setBackgroundInfo(bgInfo);
        countdownView.dynamicShow(cdConfigBuilder.build());
        helper.setBackgroundColor(R.id.ll_countdown, ContextCompat.getColor(mContext, R.color.product_product_detail_FCC0B6_bg_color));
        // Ongoing title means "time until end".
        helper.setText(R.id.tv_countdown_title, "距结束还有").setTextColor(R.id.tv_countdown_title, ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
        helper.setBackgroundColor(R.id.ll_price, ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
    }

    /**
     * 显示已结束状态
     */
    private void showEndedState(BaseViewHolder helper, PatDetailBean.DataBean.ActivityInfo info) {
        CountdownView countdownView = helper.getView(R.id.countdown_view);
        // The timer is stopped and zeroed before it is hidden, so a recycled holder shows no stale
        // digits if a later bind makes it visible.
        countdownView.stop();
        countdownView.allShowZero();
        countdownView.setVisibility(View.GONE);
        helper.setImageResource(R.id.iv_seckill_icon, R.drawable.icon_gray_seckill);
        String label = info.getStatus_str();
        // A status label containing "已售" gets the "机器" prefix; any other label, including an empty
        // one, is shown unchanged.
        if (!TextUtils.isEmpty(label) && label.contains("已售")) {
            label = "机器" + label;
        }
        helper.setBackgroundColor(R.id.ll_countdown, ContextCompat.getColor(mContext, R.color.product_product_detail_c7c7cc_bg_color));
        helper.setText(R.id.tv_countdown_title, label).setTextColor(R.id.tv_countdown_title, ContextCompat.getColor(mContext, R.color.product_product_detail_7F7F7F_bg_color));
        helper.setBackgroundColor(R.id.ll_price, ContextCompat.getColor(mContext, R.color.product_product_detail_7F7F7F_bg_color));
    }

    /**
     * 设置活动结束状态的完整处理
     */
    private void setActivityEnded(BaseViewHolder helper, PatDetailBean.DataBean.ActivityInfo info) {
        // This mutates the shared bean, so a later rebind reads status "0" and takes the ended
        // branch in both bindPrice and bindCountdown.
        info.setStatus("0");
        info.setStatus_str("活动结束");
        showEndedState(helper, info);
        OnEventListener listener = this.eventListener;
        if (listener != null) {
            listener.onActivityStatusChanged(info);
        }
    }

    /**
     * 绑定倒计时
     */
    private void bindCountdown(BaseViewHolder helper, PatDetailBean.DataBean.ActivityInfo info) {
        CountdownView cdv_count_down = helper.getView(R.id.countdown_view);
        if (!BeanUtils.isEmpty(info)) {
            // Start, end and server times are parsed as seconds, while passTime is in milliseconds
            // from the elapsed-realtime clock. The revise time stored on the bean is subtracted
            // from now to get the time spent since the server time applied.
            long startTimeServer = StringUtils.parseLong(info.getStart_time());
            long endTimeServer = StringUtils.parseLong(info.getEnd_time());
            long serverTimeServer = StringUtils.parseLong(info.getServer_time());
            long passTime = SystemClock.elapsedRealtime() - info.getReviseTime();
            // A negative gap is clamped to zero so the countdown is never made longer than the
            // server difference.
            if (passTime < 0) {
                passTime = 0;
            }
            Logger2.d(TAG, "passTime --> " + passTime);
            long resultTime = 0;
            if (TextUtils.equals(info.getStatus(), "1")) {
                // Ongoing counts down to the end. For example, end 1000 and server 940 give 60
                // seconds; with 5000 ms passed, the timer starts at 55000 ms.
                resultTime = endTimeServer - serverTimeServer;
                // Clears any per-second listener left from an upcoming bind, so a recycled view
                // stops sending remaining-time events.
                cdv_count_down.setOnCountdownIntervalListener(0, null);
            } else if (TextUtils.equals(info.getStatus(), "2") || TextUtils.equals("4", info.getStatus())) {
                // Upcoming counts down to the start, and its interval listener reports the
                // remaining milliseconds to the listener once per second.
                resultTime = startTimeServer - serverTimeServer;
                //活动未开始  通知剩余时间
                cdv_count_down.setOnCountdownIntervalListener(1000, new CountdownView.OnCountdownIntervalListener() {
                    @Override
                    public void onInterval(CountdownView cv, long remainTime) {
                        Logger2.d(TAG, "活动未开始倒计时剩余时间 --> " + remainTime);
                        if (eventListener != null) {
                            eventListener.onRemainTime(remainTime);
                        }
                    }
                });
                OnEventListener listener = this.eventListener;
                if (listener != null) {
                    // Sends the starting remainder right away, in milliseconds, because the
                    // interval callback fires only after the first second. For example, start
                    // 1000, server 990 and 2000 ms passed give 8000.
                    listener.onRemainTime(resultTime * 1000 - passTime);
                }

            }
            Logger2.d(TAG, "倒计时时间 --> " + resultTime);
            // Statuses other than "1", "2" and "4" leave resultTime at 0, so ended or unknown rows
            // show a stopped, all-zero timer, as does an activity whose time has already passed.
            if (resultTime > 0) {
                cdv_count_down.start((resultTime * 1000 - passTime));
            } else {
                cdv_count_down.stop();
                cdv_count_down.allShowZero();
            }
            // The status is read when the timer ends, not when it is bound, so an upcoming row
            // that switched to "1" in setRushingStatus ends later through setActivityEnded.
            cdv_count_down.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    if (TextUtils.equals(info.getStatus(), "1")) {
                        setActivityEnded(helper, info);
                    } else if (TextUtils.equals(info.getStatus(), "2") || TextUtils.equals(info.getStatus(), "4")) {
                        setRushingStatus(helper, info);
                    }
                }
            });
        }
    }

    /**
     * 设置活动开始立即抢购状态
     */
    private void setRushingStatus(BaseViewHolder helper, PatDetailBean.DataBean.ActivityInfo info) {
        CountdownView cdv_count_down = helper.getView(R.id.countdown_view);
        // Marks the shared bean as ongoing so that rebinding, and the end listener when this new
        // timer finishes, both treat it as in progress.
        info.setStatus("1");
        info.setStatus_str("立即抢购");
        cdv_count_down.setOnCountdownIntervalListener(0, null);
        // The new countdown spans the full window from start to end, in milliseconds. For example,
        // start 100 and end 3700 give 3600000 ms, and it takes no account of server time or
        // elapsed time.
        cdv_count_down.start(
                (long) ((StringUtils.parseDouble(info.getEnd_time()) - StringUtils.parseDouble(info.getStart_time())) * 1000));
        showOngoingState(helper);
        OnEventListener listener = this.eventListener;
        if (listener != null) {
            listener.onActivityStatusChanged(info);
        }
    }

    /**
     * 绑定详情WebView
     */
    @SuppressLint({"WrongConstant", "AddJavascriptInterface"})
    @SuppressWarnings("deprecation")
    private void bindDetailWebView(BaseViewHolder helper, PatDetailBean.DataBean dataBean) {
        PatDetailBean.DataBean.PatInfo info = dataBean.getPat_info();
        if (BeanUtils.isEmpty(info)) {
            return;
        }
        // Adds an 8dp top margin in pixels to the detail row's own layout params, which must be
        // RecyclerView params for the cast to succeed.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        lp.topMargin = DimenUtil.dp2px(mContext, 8.0F);
        helper.itemView.setLayoutParams(lp);

        String pat_details = info.getDetails();
        WebView webView = helper.getView(R.id.webView);
        AccessoryShopScriptInterface scriptInterface = new AccessoryShopScriptInterface(mContext, webView);
        // The detail HTML is wrapped in html tags as-is and later loaded with no base URL.
        String content = "<html>" + pat_details + "</html>";

        // Apply standard web setting operations.
        WebSettings mWebSetting = webView.getSettings();
        mWebSetting.setDefaultTextEncodingName("utf-8");

        // Mixed-content mode exists only from Lollipop onward, so older versions skip the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed content: images over http still load, scripts over http don't.
            mWebSetting.setMixedContentMode(
                    WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebSetting.setPluginState(WebSettings.PluginState.ON);

        // Page scripts run with the script interface exposed under the name "control", which is
        // built with the context and this WebView.
        mWebSetting.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(scriptInterface, "control");

        mWebSetting.setLoadsImagesAutomatically(true);
        // No cache, single-column layout, wide viewport and overview mode make the HTML fit the
        // row width and reload fresh content each time.
        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebSetting.setDomStorageEnabled(true);
        mWebSetting.setUseWideViewPort(true);
        mWebSetting.setLoadWithOverviewMode(true);

        // This runs after the earlier setting, so it decides the final value: images load
        // automatically from KitKat onward and not below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSetting.setLoadsImagesAutomatically(true);
        } else {
            mWebSetting.setLoadsImagesAutomatically(false);
        }

        // The client is attached through the instrumentation wrapper so that page loads are
        // measured; it also routes links and filters requests.
        NBSWebLoadInstrument.setWebViewClient(webView, new NBSWebViewClient() {

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // Reports a crash of the render process, then detaches and destroys the WebView.
                // Returning true tells the platform the app handled it, so the app process is not
                // killed.
                ExceptionMonitorTrack.report("ZLJ_WebLoad", mContext, "SeckillAccessoryAdapter onRenderProcessGone", view.getUrl(), StackTraceUtils.getStackTrace(), null);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                view.destroy();
                return true;
            }

            @Override
            @TargetApi(21)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Links whose host is not the base URL's host open in an outside app via
                // ACTION_VIEW and count as handled; same-host links load inside this WebView.
                if (!isDetailHostUrl(url)) {
                    openOutsideUrl(url);
                    return true;
                }

                if (url == null) {
                    return false;
                }
                if (!(view instanceof View)) {
                    view.loadUrl(url);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) view, url);
                }
                return true;
            }

            @Override
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Requests whose URL does not contain the base URL string are checked by the ad
                // filter. A match gets an empty response with no MIME type, encoding or body,
                // which blocks it; everything else loads normally.
                if(!url.contains(BaseApplication.baseUrl)){
                    if (ADFilterTool.isAdUrl(mContext, url)) {
                        return new WebResourceResponse(null, null, null);
                    }
                    return super.shouldInterceptRequest(webView, request);
                }
                return super.shouldInterceptRequest(webView, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The older string overload checks for null before parsing, and otherwise follows
                // the same routing as the request-based overload above.
                if (url == null) {
                    return false;
                }
                if (!isDetailHostUrl(url)) {
                    openOutsideUrl(url);
                    return true;
                }
                if (!(view instanceof View)) {
                    view.loadUrl(url);
                } else {
                    NBSWebLoadInstrument.loadUrl((View) view, url);
                }
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if(!url.contains(BaseApplication.baseUrl)){
                    if (ADFilterTool.isAdUrl(mContext, url)) {
                        return new WebResourceResponse(null, null, null);
                    }
                    return super.shouldInterceptRequest(view, url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public void onScaleChanged(WebView view, float oldScale, float newScale) {
                super.onScaleChanged(view, oldScale, newScale);

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start sends a tracking event with the current user id and the URL
                // being loaded.
                LegoManager.getInstance().createTracker().addParam("user_id", UserInfoHelper.getUserId()).addParam("loadUrl", url).setPageType("ZLJLOGPAGE").setActionType("enterWebView").track();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }
        });
        // Every chrome callback defers to the default behaviour, so alerts, confirms, prompts and
        // progress behave as in a plain WebChromeClient.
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

        // Loads the wrapped HTML as UTF-8 text/html with null base and history URLs, through the
        // same instrumentation wrapper.
        NBSWebLoadInstrument.loadDataWithBaseURL((View) webView, (String) null, content, "text/html", "UTF-8", (String) null);
    }

    /**
     * Compares only the hosts and ignores case. A URL with no host, such as a relative or mail
     * link, or a base URL with no host, gives false, so the link is sent outside.
     */
    private boolean isDetailHostUrl(String url) {
        String host = Uri.parse(url).getHost();
        String ownHost = Uri.parse(BaseApplication.baseUrl).getHost();
        return host != null && ownHost != null && host.equalsIgnoreCase(ownHost);
    }

    private void openOutsideUrl(String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // NEW_TASK lets the start work even when the adapter's context is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.d(TAG, "no activity for url --> " + url);
        }
    }

    /**
     * onRemainTime is called once at bind time and then every second while the activity is
     * upcoming. onActivityStatusChanged gets the same bean after it has been changed to ended or
     * ongoing.
     */
    public interface OnEventListener {
        /**
         * 活动未开始时的剩余时间（毫秒）
         */
        void onRemainTime(long remainTime);

        /**
         * 活动状态变化
         */
        void onActivityStatusChanged(PatDetailBean.DataBean.ActivityInfo info);
    }
}
