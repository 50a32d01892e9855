/*
 * Binds the sections of a bargain accessory page into one RecyclerView list: an auto-playing image
 * banner, a price block with a countdown and progress bar, a short row of supporters, and an HTML
 * detail section in a WebView. convert picks a binder by item view type, and every binder reads
 * the same DataBean. The price block goes through bindBargainInfo, then bindOngoingCountdown or
 * onBargainExpired, then bindCountdown. Countdown ticks and bargain expiry are reported to the
 * optional OnEventListener. The banner component is kept in a field so that a rebind can stop the
 * previous auto-play.
 */
package com.ralbenor.hdphone.mvp.view.bargain.adapter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.iwgang.countdownview.BaseCountdown;
import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.adapter.AccessoryIndicatorViewPagerAdapter;
import com.ralbenor.hdphone.bean.jsonbean.AccessoryShopBean;
import com.ralbenor.hdphone.browser.AccessoryShopScriptInterface;
import com.ralbenor.hdphone.mvp.view.bargain.BargainRecordListActivity;
import com.ralbenor.hdphone.mvp.view.bargain.BargainirgAccessoryActivity;
import com.ralbenor.hdphone.mvp.view.bargain.IndicatorProgressBar;
import com.ralbenor.hdphone.utils.DateUtil;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.utils.MathUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ADFilterTool;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.NumberUtils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;
import com.networkbench.agent.impl.instrumentation.NBSWebViewClient;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.shizhefei.view.indicator.BannerComponent;
import com.shizhefei.view.indicator.Indicator;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class BargainirgAccessoryAdapter extends BaseMultiItemQuickAdapter<AccessoryShopBean, BaseViewHolder> {

    /**
     * Optional receiver of countdown ticks and bargain-end events; every call site checks it for
     * null, so leaving it unset just drops those events.
     */
    private OnEventListener eventListener;

    /**
     * Banner from the most recent bind; kept so its auto-play can be stopped before a new
     * component takes over the pager.
     */
    private BannerComponent bannerComponent;

    /**
     * Decides whether a link leaves the page. A URL on the same host as BaseApplication.baseUrl
     * returns false, so the WebView handles it. Any other host is handed to an ACTION_VIEW intent
     * and returns true. It returns true even when no activity can take the intent, so such a link
     * is dropped rather than loaded inline.
     */
    private boolean openOutsideUrl(String url) {
        if (TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(BaseApplication.baseUrl).getHost())) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // resolveActivity avoids an ActivityNotFoundException when nothing on the device can show
        // the URL.
        if (mContext != null && intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
        return true;
    }

    public void setOnEventListener(OnEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public
    BargainirgAccessoryAdapter(List<AccessoryShopBean> data) {
        // View types 1, 2, 4 and 5 are the only ones with layouts, and convert switches on the
        // same numbers, so adding a section means changing both places.
        super(data);
        addItemType(1, R.layout.accessory_shop_one_item);//轮播图
        addItemType(2, R.layout.bargainirg_accessory_shop_price_item);//价格
        addItemType(4, R.layout.bargainirg_accessory_shop_record_item);//砍价记录列表
        addItemType(5, R.layout.accessory_shop_four_item);//详情
    }

    /**
     * Renders the product details string as HTML: getDetails() is wrapped in html tags and loaded
     * with no base URL. Before that, the WebView is set up with JavaScript, a bridge object, no
     * cache, DOM storage and a width-fitted layout. Each bind builds a new bridge and new clients
     * for the holder's WebView.
     */
    private void bindDetailWeb(BaseViewHolder holder, AccessoryShopBean.DataBean homePageData) {
        // Adds an 8dp top margin so the detail block is set apart from the section above; the cast
        // relies on the item living inside a RecyclerView.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        lp.topMargin = DimenUtil.dp2px(mContext, 8f);
        holder.itemView.setLayoutParams(lp);
        String url = homePageData.getDetails();
        WebView webView = holder.getView(R.id.webView);
        final AccessoryShopScriptInterface control = new AccessoryShopScriptInterface(mContext, webView);
        String htmlData = "<html>" + url + "</html>";

        WebSettings webSettings = webView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");// 设置编码格式
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setJavaScriptEnabled(true);
        // Page scripts reach the bridge under the JavaScript name control; it is added before the
        // content loads so the page can see it.
        webView.addJavascriptInterface(control, "control");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 开启DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        /** 此方法用于让WebView的宽度充满屏幕 */
        webSettings.setUseWideViewPort(true);
        /** 页面缩放至屏幕宽度显示 */
        webSettings.setLoadWithOverviewMode(true);
        // This later call decides image loading: from API 19 images load automatically, and below
        // it the earlier true is overwritten with false.
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        // The client is installed through the instrumentation wrapper instead of
        // webView.setWebViewClient, so page loads are tracked; the lifecycle overrides only pass
        // through to the superclass.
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

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) {
                    return false;
                }
                if (openOutsideUrl(url)) {
                    return true;
                }
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url == null) {
                    return false;
                }
                if (openOutsideUrl(url)) {
                    return true;
                }
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Only URLs that do not contain baseUrl are checked against the ad filter. A match
                // returns an empty response with no MIME type, encoding or data, so that resource
                // loads as nothing; everything else takes the default path.
                if (!url.contains(BaseApplication.baseUrl)) {
                    if (ADFilterTool.isAdUrl(mContext, url)) {
                        return new WebResourceResponse(null, null, null);
                    }
                    return super.shouldInterceptRequest(view, url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!url.contains(BaseApplication.baseUrl)) {
                    if (ADFilterTool.isAdUrl(mContext, url)) {
                        return new WebResourceResponse(null, null, null);
                    }
                    return super.shouldInterceptRequest(view, request);
                }
                return super.shouldInterceptRequest(view, request);
            }
        });

        // Every override defers to the superclass, so JavaScript dialogs and load progress behave
        // as the WebView defaults.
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
        // With a null base URL, relative links in the details HTML have no page address to resolve
        // against; the analytics helper is passed the same arguments as this load.
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "UTF-8", null);
        SensorsDataAutoTrackHelper.loadDataWithBaseURL2(webView, null, htmlData, "text/html", "UTF-8", null);

    }

    /**
     * Called every 1000 ms by the countdown view. time is the remaining milliseconds, cut to whole
     * seconds for DateUtil.formatSeconds; for example, 65400 ms becomes 65.
     */
    private void onCountdownTick(CountdownView countdownView, long time) {
        Logger2.d(TAG, "倒计时 --> " + time);
        if (eventListener != null)
            eventListener.onCountdownChanged(DateUtil.formatSeconds((int) (time / 1000)));
    }

    /**
     * End-of-timer hook; it runs the same expiry path as a bargain that is already over at bind
     * time.
     */
    private void onCountdownFinished(BaseViewHolder helper, AccessoryShopBean.DataBean.BargainBean item, CountdownView countdownView) {
        onBargainExpired(helper, item);
    }

    /**
     * Builds a new pager adapter and BannerComponent from the banner image list on every bind. The
     * previous component's auto-play is stopped first so the replaced banner stops scrolling.
     */
    private void bindBanner(BaseViewHolder helper, AccessoryShopBean.DataBean homePageData) {
        List<AccessoryShopBean.DataBean.BannerImgsBean> mVoList = homePageData.getBanner_imgs();
        ViewPager viewPager = helper.getView(R.id.guide_viewPager);
        Indicator indicator = helper.getView(R.id.guide_indicator);
        AccessoryIndicatorViewPagerAdapter adapter = new AccessoryIndicatorViewPagerAdapter(mContext, mVoList);
        if (bannerComponent != null) {
            bannerComponent.stopAutoPlay();
        }
        bannerComponent = new BannerComponent(indicator, viewPager, false);
        bannerComponent.setAdapter(adapter);
        bannerComponent.startAutoPlay();
    }

    /**
     * Fills the supporter row: the total-count label, then up to five supporters, each inflated
     * with an avatar, a name and a "-¥" cut amount, and spaced with a 26dp right margin. Returns
     * early when there is no bargain info.
     */
    private void bindBargainPeople(BaseViewHolder helper, AccessoryShopBean.DataBean homePageData) {
        AccessoryShopBean.DataBean.BargainBean bargainBean = homePageData.getBargain_info();
        if (BeanUtils.isEmpty(bargainBean))
            return;
        TextView tvNum = helper.getView(R.id.tv_bargainirg_people_num);
        tvNum.setText(new StringBuilder(bargainBean.getTotal_bg_count()).append("人砍价"));
        List<AccessoryShopBean.DataBean.BargainBean.SupportBean> people = bargainBean.getSupport_list();
        // Caps the row at five: 8 supporters show 5, and 3 show 3.
        int count = people.size() > 5 ? 5 : people.size();
        LinearLayout llPerson = helper.getView(R.id.ll_bargain_person);
        // Cleared first because holders are reused; without it a rebind would append a second set
        // of rows.
        llPerson.removeAllViews();
        for (int i = 0; i < count; i++) {
            AccessoryShopBean.DataBean.BargainBean.SupportBean person = people.get(i);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_bargain_detail_person_list, null);
            ImageView avatar = contentView.findViewById(R.id.iv_head_portrait);
            TextView tvName = contentView.findViewById(R.id.tv_name);
            TextView tvPrice = contentView.findViewById(R.id.tv_reduce_price);
            ImageLoaderV4.getInstance().
                    displayRoundImage(mContext, person.getSupport_user_img(),
                            avatar, 0, Dimen2Utils.dpToPx(mContext, 19));
            tvName.setText(person.getSupport_user_name());
            tvPrice.setText(String.format("-¥%s", person.getBargain_price()));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, Dimen2Utils.dpToPx(mContext, 26), 0);
            contentView.setLayoutParams(layoutParams);
            llPerson.addView(contentView);
        }

        // Tapping the count opens the full bargain record list for this join_id; the listener
        // captures bargainBean from this bind.
        tvNum.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (mContext == null)
                    return;
                Intent intent = new Intent(mContext, BargainRecordListActivity.class);
                intent.putExtra("extra_join_id", bargainBean.getJoin_id());
                if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Marks the bargain as ended: status "1" with the text 已失效, unless the status is already "1".
     * It then greys the countdown, repaints the progress bar in its inactive color and notifies
     * the listener. This runs on every bind of a non-running bargain, so onBargainEnded can arrive
     * more than once for the same item. Once the status is "1", a later bind takes the expired
     * branch instead of restarting the timer.
     */
    private void onBargainExpired(BaseViewHolder helper, AccessoryShopBean.DataBean.BargainBean item) {
        if (!TextUtils.equals("1", item.getJoin_status())) {
            item.setJoin_status("1");
            item.setJoin_status_text("已失效");
        }
        resetCountdown(helper, item);
        bindProgressBackground(helper, item);
        if (eventListener != null)
            eventListener.onBargainEnded(item);
    }

    /**
     * Stops the timer, shows zeros and hides it, then shows the status text in white on a grey
     * strip in its place.
     */
    private void resetCountdown(BaseViewHolder helper, AccessoryShopBean.DataBean.BargainBean item) {
        CountdownView countdownView = helper.getView(R.id.countdown_view);
        countdownView.stop();
        countdownView.allShowZero();
        countdownView.setVisibility(View.GONE);
        helper.setBackgroundColor(R.id.ll_countdown,
                Color.parseColor("#D1D1DD"));
        TextView tvTitle = helper.getView(R.id.tv_countdown_title);
        tvTitle.setText(item.getJoin_status_text());
        tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        tvTitle.setTextSize(19);
    }

    /**
     * Styles the running state: pink countdown blocks on a light pink strip, a fixed heading, and
     * the progress bar in its active color. It does not start the timer; bindCountdown does.
     */
    private void bindOngoingCountdown(BaseViewHolder helper, AccessoryShopBean.DataBean.BargainBean item) {
        CountdownView countdownView = helper.getView(R.id.countdown_view);
        DynamicConfig.BackgroundInfo backgroundInfo = new DynamicConfig.BackgroundInfo();
        backgroundInfo.setColor(Color.parseColor("#F23264"));
        DynamicConfig.Builder builder = new DynamicConfig.Builder();
        builder.setSuffixTextColor(Color.parseColor("#F23264"));
        builder.setBackgroundInfo(backgroundInfo);
        countdownView.dynamicShow(builder.build());
        helper.getView(R.id.ll_countdown).setBackgroundColor(Color.parseColor("#FFEAE9"));
        TextView tvTitle = helper.getView(R.id.tv_countdown_title);
        tvTitle.setText("距离结束还有");
        tvTitle.setTextColor(Color.parseColor("#F2325D"));
        tvTitle.setTextSize(10);
        bindProgressForeground(helper, item);
    }

    /**
     * Starts or clears the timer from server-supplied times in seconds. Only statuses "0" and "4"
     * count as running. The remaining time is end_time minus server_time, so the device clock is
     * not used. For example, end 1700 and server 1640 give 60, which starts as 60000 ms. When the
     * difference is zero or less, the view shows zeros and a running bargain is expired at once; a
     * non-running one was already expired by bindBargainInfo.
     */
    private void bindCountdown(BaseViewHolder helper, AccessoryShopBean.DataBean.BargainBean item) {
        CountdownView countdownView = helper.getView(R.id.countdown_view);
        if (!BeanUtils.isEmpty(item)) {
            long startTime = StringUtils.parseLong(item.getStart_time());
            long endTime = StringUtils.parseLong(item.getEnd_time());
            long serverTime = StringUtils.parseLong(item.getServer_time());
            long mCutDownDiff = 0L;
            boolean running = TextUtils.equals(item.getJoin_status(), "0") ||
                    TextUtils.equals(item.getJoin_status(), "4");
            if (running) {
                mCutDownDiff = endTime - serverTime;
            }
            if (mCutDownDiff > 0) {
                countdownView.setMilliSecondCountdownInterval(BaseCountdown.MilliSecondCountdownInterval.ONE_HUNDRED_MILLISECOND);
                countdownView.start(mCutDownDiff * 1000L);
                // Ticks are reported once a second, while the display itself updates every 100 ms.
                countdownView.setOnCountdownIntervalListener(1000L, (countdownView1, time) -> {
                    onCountdownTick(countdownView1, time);
                });
            } else {
                countdownView.stop();
                countdownView.allShowZero();
                if (running) {
                    onBargainExpired(helper, item);
                }
            }
            // The end listener is attached on every bind, including when the timer was stopped
            // above.
            countdownView.setOnCountdownEndListener((countdownView1) -> {
                onCountdownFinished(helper, item, countdownView1);
            });
        }
    }


    /**
     * Binds the price block. It registers a stop callback with the hosting activity and shows the
     * current price as the list price minus bg_discount_price, for example 199 minus "50" gives
     * 149 before MathUtil.formatPrice. It also shows the struck-through list price and the product
     * name, styles the strip by status, then hands timing to bindCountdown.
     */
    private void bindBargainInfo(BaseViewHolder helper, AccessoryShopBean.DataBean homePageData) {
        AccessoryShopBean.DataBean.BargainBean bargainBean = homePageData.getBargain_info();
        if (BeanUtils.isEmpty(bargainBean))
            return;
        // Lets BargainirgAccessoryActivity stop this holder's countdown from outside the adapter;
        // this applies only when the context is that activity.
        if (mContext != null && mContext instanceof BargainirgAccessoryActivity) {
            ((BargainirgAccessoryActivity) mContext).setCountdownListener(() -> {
                Logger2.d(TAG, "停止计时");
                CountdownView countdownView = helper.getView(R.id.countdown_view);
                if (countdownView != null) {
                    countdownView.stop();
                    countdownView.allShowZero();
                }
            });
        }
        helper.setText(R.id.tv_current_price, String.valueOf(MathUtil.formatPrice(NumberUtils.subtract2
                (homePageData.getPrice(), StringUtils.parseDouble(bargainBean.getBg_discount_price())))));
        helper.setText(com.lanmetra.module_repair.R.id.tv_old_price, new StringBuilder("¥").append(MathUtil.formatPrice(homePageData.getPrice())));
        helper.setText(R.id.tv_produce_name, bargainBean.getProduct_name());
        ((TextView) helper.getView(com.lanmetra.module_repair.R.id.tv_old_price)).getPaint()
                .setStrikeThruText(true);
        // Statuses "0" and "4" get the running style; any other value goes straight to expiry.
        switch (bargainBean.getJoin_status()) {
            case "0":
            case "4":
                bindOngoingCountdown(helper, bargainBean);
                break;
            default:
                onBargainExpired(helper, bargainBean);
                break;
        }
        // Runs after the styling above, so a running bargain whose time has already passed ends in
        // the expired style.
        bindCountdown(helper, bargainBean);
    }

    /**
     * Paints the progress bar in the inactive color. Values are scaled by 100 into integer
     * lengths: the first and second prices are marker points, the third price is the maximum and
     * total_bg_num is the current fill. For example, "12.5" gives 1250, and a parse result of -1
     * is shown as 0.
     */
    public void bindProgressBackground(BaseViewHolder holder, AccessoryShopBean.DataBean.BargainBean item) {
        IndicatorProgressBar progressBar = holder.getView(R.id.indicator);
        List<Integer> pointList = new ArrayList<>();
        pointList.add(item.getFirst_price() * 100);
        pointList.add(item.getSecond_price() * 100);
        progressBar.setProgressForegroundColor(ContextCompat.getColor(mContext, R.color.indicator_progress_background_color));
        progressBar.setIndicatorBackgroundColor(ContextCompat.getColor(mContext, R.color.indicator_progress_background_color));
        progressBar.setPointList(pointList);
        progressBar.setMaxLength(item.getThird_price() * 100);
        progressBar.setCurrentLength((int) (StringUtils.parseDouble(item.getTotal_bg_num()) == -1 ? 0 : StringUtils.parseDouble(item.getTotal_bg_num()) * 100));
        progressBar.refresh();
    }

    /**
     * Same scaling as bindProgressBackground, painted in the active color for a running bargain.
     */
    public void bindProgressForeground(BaseViewHolder holder, AccessoryShopBean.DataBean.BargainBean item) {
        List<Integer> pointList = new ArrayList<>();
        pointList.add(item.getFirst_price() * 100);
        pointList.add(item.getSecond_price() * 100);
        IndicatorProgressBar progressBar = holder.getView(R.id.indicator);
        progressBar.setProgressForegroundColor(ContextCompat.getColor(mContext, R.color.indicator_progress_foreground_color));
        progressBar.setIndicatorBackgroundColor(ContextCompat.getColor(mContext, R.color.indicator_progress_foreground_color));
        progressBar.setPointList(pointList);
        progressBar.setMaxLength(item.getThird_price() * 100);
        progressBar.setCurrentLength((int) (StringUtils.parseDouble(item.getTotal_bg_num()) == -1 ? 0 : StringUtils.parseDouble(item.getTotal_bg_num()) * 100));
        progressBar.refresh();
    }


    /**
     * Skips items without data; otherwise dispatches on the view type registered in the
     * constructor, and any other type binds nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, AccessoryShopBean item) {
        if (item == null || item.getData() == null) {
            Logger2.d(TAG, "PatDetailBean is null");
            return;
        }
        switch (helper.getItemViewType()) {
            case 1: //轮播图
                bindBanner(helper, item.getData());
                break;
            case 2: //价格
                bindBargainInfo(helper, item.getData());
                break;
            case 4: //砍价记录列表
                bindBargainPeople(helper, item.getData());
                break;
            case 5: //详情
                bindDetailWeb(helper, item.getData());
                break;
            default:
                break;
        }
    }

    /**
     * Callbacks to the screen: onCountdownChanged gets the remaining time formatted by
     * DateUtil.formatSeconds once a second, and onBargainEnded gets the item after its status has
     * been set to "1".
     */
    public interface OnEventListener {
        void onCountdownChanged(String time);

        void onBargainEnded(AccessoryShopBean.DataBean.BargainBean item);
    }

    /**
     * Implemented by the lambda registered in bindBargainInfo; stopCountdown halts the price
     * block's timer and shows zeros.
     */
    public interface CountdownListener {
        void stopCountdown();
    }
}
