/*
 * Shows the user's coupons as three tabs, each a RevisionCouponFragment in a ViewPager, with a
 * "more coupons" entry and an ad banner above them. initData2 finds the views, initListener
 * creates the presenter, and initRequest seeds the default tabs, builds the indicator and sends
 * the coupon list request (code 12337) and the banner request (code 12345). Results come back
 * through onResponseSuccess and the other callbacks, keyed by those codes. The coupon reply
 * rewrites the tab titles with counts and shows or hides the more-coupon entry, and a fragment's
 * exchange callback sends the list request again.
 */
package com.ralbenor.hdphone.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ObjectUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.MyCouponBean;
import com.ralbenor.hdphone.fragment.RevisionCouponFragment;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.entity.personal.RevisionCouponBannerBean;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.hdphone.mvp.view.product.CouponHistoryActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.NewBaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.zlj.module_bridge_pojo.appDiscounts.AppDiscountMark;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
@AppDiscountMark(markLevel = 2, describe = "我的优惠券")
@PageInfo(id = 10033, name = "优惠券")
public class RevisionCouponActivity extends BaseMvpActivity<PersonalContract.PersonalPresenter>
        implements PersonalContract.PersonalView, RevisionCouponFragment.OnExchangeCouponSuccess {
    /**
     * Tab labels, and getCount returns their number. They start as three fixed names and are
     * replaced by "name(count)" strings when a non-empty coupon list arrives.
     */
    private ArrayList<String> titles = new ArrayList<>();
    /**
     * Coupon status codes "1", "2" and "3", matched to tabs by index. Responses never change them,
     * so page i always receives statusList.get(i).
     */
    private ArrayList<String> statusList = new ArrayList<>();
    /**
     * Fragment cache by page index, so each page reuses the fragment made the first time it is
     * requested.
     */
    private HashMap<Integer, RevisionCouponFragment> fragmentMap = new HashMap<>();
    private IndicatorAdapter indicatorAdapter;
    private IndicatorViewPager indicatorViewPager;
    /**
     * Tab selected when the indicator is first built, read from the intent. Defaults to 0.
     */
    private int checkPosition = 0;
    private ScrollIndicatorView indicatorView;
    private ViewPager viewPager;
    private TitleBar titleBar;
    private TextView moreCouponView;
    private BGABanner banner;
    /**
     * Jump target for the more-coupon entry, taken from the coupon reply. When it is null or
     * empty, a click does nothing.
     */
    private String moreBonusUrl;
    private String inviteFriendsUrl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_revision_coupon;
    }

    @Override
    public void initData2() {
        indicatorView = (ScrollIndicatorView) findView(R.id.tab_indicator);
        viewPager = (ViewPager) findView(R.id.tab_viewPager);
        titleBar = (TitleBar) findView(com.ixlelor.fql_pay.R.id.title_bar);
        moreCouponView = (TextView) findView(R.id.tv_more_coupon);
        banner = (BGABanner) findView(R.id.banner);
        bindClick(moreCouponView, this::onMoreCouponClick);
    }

    @Override
    public void initListener() {
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public void initRequest() {
        readIntentPosition();
        initTabs();
        setupIndicator();
        requestCouponList();
        requestBanner();
    }

    @Override
    public void initView2() {
        StatusBarUtils.applyDefaultStyle(this);
    }

    // 12337: coupon list request, 12345: banner request, 12319: recycle bonus request
    @Override
    public void onResponseSuccess(RespInfo respInfo, int which) {
        switch (which) {
            case 12337:
                handleCouponResponse(respInfo);
                break;
            case 12345:
                handleBannerResponse(respInfo);
                break;
            default:
                break;
        }
    }

    @Override
    public void onMergedSuccess(RespInfo respInfo, int which) {
        Logger2.d(className, " onError --> " + which);
        switch (which) {
            case 12319:
                Logger2.d(className, " REQ_GET_HUISHOU_BONUS --> " + respInfo);
                break;
            case 12337:
                setMoreCouponVisible(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResponseError(RespInfo respInfo, int which) {
        Logger2.d(className, " onFailed --> " + which);
        switch (which) {
            case 12319:
                Logger2.d(className, " REQ_GET_HUISHOU_BONUS --> " + respInfo);
                break;
            case 12337:
                setMoreCouponVisible(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestEnd(int which) {
        switch (which) {
            case 12319:
                Logger2.d(className, " onNetworkUnreachable --> REQ_GET_HUISHOU_BONUS");
                break;
            default:
                break;
        }
    }

    @Override
    public void onCancelled(int which) {
        switch (which) {
            case 12319:
                Logger2.d(className, " onCancel --> REQ_GET_HUISHOU_BONUS");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestStart(int which) {
        switch (which) {
            case 12319:
                Logger2.d(className, " onFinish --> REQ_GET_HUISHOU_BONUS");
                break;
            default:
                break;
        }
    }

    @Override
    public void onExchangeSuccess() {
        requestCouponList();
    }

    private void setupIndicator() {
        titleBar.setOnTitleClickListener(this::onTitleClick);
        titleBar.applyDefaultStyle();
        indicatorViewPager = new IndicatorViewPager(indicatorView, viewPager);
        // The guard keeps the limit from going negative when titles is empty. With the three
        // default titles the limit is 2, so all three pages stay alive while the user swipes.
        if (titles.size() > 0) {
            viewPager.setOffscreenPageLimit(titles.size() - 1);
        }
        // 设置滚动监听
        indicatorView.setOnTransitionListener(new OnTransitionTextListener()
                .setColorId(this, R.color.coupon_tab_select_color, R.color.coupon_tab_unselect_color)
                .setSizeId(this, R.dimen.accessory_tab_select_size, R.dimen.accessory_tab_unSelect_size));
        // 设置滚动条
        ColorBar colorBar = new TextWidthColorBar(this, indicatorView, 0xFFFF1A1A, DimenUtil.dp2px(this, 2.0f));
        // The slider gets a solid red rounded drawable in the same colour as the 2dp bar above.
        colorBar.getSlideView().setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FFFF1A1A"), 1.0f));
        indicatorView.setScrollBar(colorBar);
        indicatorView.setSplitAuto(true);

        indicatorAdapter = new IndicatorAdapter(getSupportFragmentManager());
        indicatorViewPager.setClickIndicatorAnim(false);
        indicatorViewPager.setAdapter(indicatorAdapter);
        // Jumps to the tab from the intent without a page animation.
        indicatorViewPager.setCurrentItem(checkPosition, false);

    }

    /**
     * Supplies both the tab header views and the page fragments. Both are indexed by position and
     * limited by titles.size().
     */
    public class IndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public IndicatorAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup parent) {
            // A recycled header view is reused. The tab layout's root must be a TextView, because
            // it is cast to one below.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.tab_top_accessory_shop, parent, false);
            }
            TextView textView = (TextView) convertView;
            // The width is measured after the new title is set, so both freshly inflated and
            // reused views are sized for the title they show.
            textView.setText(titles.get(position));
            int textWidth = measureTabTextWidth(textView);
            int api4Margin = DimenUtil.dp2px(RevisionCouponActivity.this, 10);
            // The tab width is the measured text plus a 10dp margin. For example, 60px of text at
            // density 3 gives 60 + 30 = 90px.
            textView.setWidth(textWidth + api4Margin);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Fragments are created lazily and then cached. A new fragment gets this activity as
            // its exchange listener and its status under the key "CouponStatus"; for example,
            // position 1 receives "2".
            RevisionCouponFragment couponFragment = fragmentMap.get(position);
            if (ObjectUtils.isEmpty(couponFragment)) {
                couponFragment = new RevisionCouponFragment();
                couponFragment.setExchangeSuccessListener(RevisionCouponActivity.this);
                Bundle bundle = new Bundle();
                bundle.putString("CouponStatus", statusList.get(position));
                couponFragment.setArguments(bundle);
                fragmentMap.put(position, couponFragment);
            }
            return couponFragment;
        }

        private int measureTabTextWidth(TextView textView) {
            if (null == textView) return 0;
            Rect bounds = new Rect();
            String text = textView.getText().toString();
            textView.getPaint().getTextBounds(text, 0, text.length(), bounds);
            // left plus width equals bounds.right, so the glyph's left offset is counted in the
            // width.
            return bounds.left + bounds.width();
        }
    }


    private void handleBannerResponse(RespInfo respInfo) {
        // When the reply or its data is null, nothing changes, and the banner keeps whatever
        // visibility it had before.
        NewBaseResponse<RevisionCouponBannerBean> response = parseResponseData(respInfo);
        if (response != null && response.getData() != null) {
            RevisionCouponBannerBean data = response.getData();
            if (BeanUtils.isNEmpty(data.getAdv_list())) {
                banner.setVisibility(View.GONE);
            } else {
                banner.setVisibility(View.VISIBLE);
                banner.setAdapter(new BGABanner.Adapter() {
                    @Override
                    public void fillBannerItem(BGABanner banner, View itemView, @Nullable Object
                            model, int position) {
                        // Only ad items get an image loaded. A model of any other type leaves the
                        // item view untouched.
                        if (model instanceof RevisionCouponBannerBean.AdvItemBean) {
                            ImageView imageView = (ImageView) itemView;
                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            ZljImageLoader.createImageFrom(context)
                                    .fromUrl(((RevisionCouponBannerBean.AdvItemBean) model).getImg_url())
                                    .into(imageView).start();
                        }
                    }
                });
                // img_proportion is parsed as a float and falls back to 3.4 when it cannot be
                // parsed. For example, "2.5" gives 2.5.
                float aspectRatio = ImageUtils.parseFloatOrDefault(data.getImg_proportion(), 3.4f);
                banner.setAspectRatio(aspectRatio);
                // Autoplay is on only when there are at least two ads.
                banner.setAutoPlayAble(data.getAdv_list().size() > 1);
                banner.setBannerContainerBackground(ContextCompat.getColor(this, R.color.transparent));
                banner.setBannerPointDrawable(R.drawable.selector_home_banner_point);
                banner.setBannerPointLeftRightMargin(2);
                banner.setData(data.getAdv_list(), null);
                banner.setIsNeedShowIndicatorOnOnlyOnePage(false);
                banner.setPageChangeDuration(3000);
                banner.setDelegate(this::onBannerClick);
                // An exposure event is sent each time a non-empty banner reply is handled.
                SensorDataTracker.getInstance()
                        .newSensorData("area_show")
                        .withPageInfoClass(RevisionCouponActivity.class)
                        .withString("operation_module_name", "广告banner")
                        .trackExposure();
            }
        }
    }

    /**
     * When the reply or its data is empty, the tabs and the more-coupon entry are left unchanged.
     */
    private void handleCouponResponse(RespInfo respInfo) {
        NewBaseResponse<MyCouponBean> baseResponse = parseResponseData(respInfo);
        if (baseResponse != null) {
            MyCouponBean data = baseResponse.data;
            if (!BeanUtils.isEmpty(data)) {
                if (BeanUtils.isNotEmpty(data.getList())) {
                    List<MyCouponBean.CouponCountBean> list = data.getList();
                    // titles is cleared only when the list is non-empty. An empty list keeps the
                    // titles that were there before.
                    titles.clear();
                    // Reads at most indexes 0..2, bounded by the list size. Entries with an empty
                    // type name are skipped, so fewer than three titles can result.
                    for (int i = 0; i < 3 && i < list.size(); i++) {
                        MyCouponBean.CouponCountBean countBean = list.get(i);
                        if (!TextUtils.isEmpty(countBean.getType_name())) {
                            // For example, the type name "回收券" with a total of 5 becomes "回收券(5)".
                            String title = String.format("%s(%d)", countBean.getType_name(), countBean.getTotal());
                            titles.add(title);
                        }
                    }


                    // The tabs and the pages are always refreshed so that the adapter count follows
                    // titles.
                    indicatorAdapter.notifyDataSetChanged();
                }

                // The entry is shown only when is_show is exactly "1". moreBonusUrl is stored
                // whatever the value of is_show.
                if (data.getMore_bonus() != null) {
                    MyCouponBean.MoreBonusBean moreBonus = data.getMore_bonus();
                    String is_show = moreBonus.getIs_show();
                    this.moreBonusUrl = moreBonus.getJump_url();
                    if (TextUtils.equals("1", is_show)) {
                        setMoreCouponVisible(true);
                    } else {
                        setMoreCouponVisible(false);
                    }
                } else {
                    setMoreCouponVisible(false);
                }
                // inviteFriendsUrl is updated only when invite_friends is present. Otherwise it
                // keeps its previous value.
                if (data.getInvite_friends() != null) {
                    this.inviteFriendsUrl = data.getInvite_friends().getJump_url();
                }
            }
        }
    }

    /**
     * Seeds the default titles and their statuses, which are shown until the coupon reply arrives.
     * It must run only once, since it appends and a second call would double both lists. The
     * right-hand title text opens the history page through onTitleClick.
     */
    private void initTabs() {
        titles.add("购机券");
        titles.add("回收券");
        titles.add("租赁券");
        statusList.add("1");
        statusList.add("2");
        statusList.add("3");
        titleBar.setRightText("历史记录");
    }

    /**
     * Without an intent or the extra, the first tab stays selected.
     */
    private void readIntentPosition() {
        Intent intent = getIntent();
        if (intent != null) {
            checkPosition = intent.getIntExtra("extra_check_position", 0);
        }
    }

    /**
     * Opens moreBonusUrl through the URL interceptor and records a click, but only when the URL is
     * non-empty.
     */
    private void onMoreCouponClick(Object unit) throws Exception {
        if (!TextUtils.isEmpty(moreBonusUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(moreBonusUrl, context);
            SensorDataTracker.getInstance()
                    .newSensorData("click_app")
                    .withPageInfoClass(RevisionCouponActivity.class)
                    .withString("operation_module", "领更多好券")
                    .trackClick();
        }
    }

    /**
     * Non-ad models are ignored. The banner index is sent 1-based, so position 0 is tracked as 1.
     */
    private void onBannerClick(BGABanner banner, View itemView, Object model, int position) {
        if (model instanceof RevisionCouponBannerBean.AdvItemBean) {
            RevisionCouponBannerBean.AdvItemBean advItemBean = (RevisionCouponBannerBean.AdvItemBean) model;
            ActivityUrlInterceptUtils.interceptActivityUrl(advItemBean.getJump_url(), context);
            SensorDataTracker.getInstance()
                    .newSensorData("click_banner")
                    .withPageInfoClass(RevisionCouponActivity.class)
                    .withString("activity_url", advItemBean.getJump_url())
                    .withInt("banner_index", position + 1)
                    .trackClick();
        }
    }

    /**
     * BACK closes the page and RIGHT_TEXT opens the coupon history. Other click types do nothing.
     */
    private void onTitleClick(TitleBar.ClickType clickType) {
        Intent intent;
        switch (clickType) {
            case BACK:
                finish();
                break;
            case RIGHT_TEXT:
                intent = new Intent(context, CouponHistoryActivity.class);
                startActivityIfResolvable(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing until the presenter exists. initListener (which creates it) therefore has to
     * run before initRequest for the initial load to happen.
     */
    public void requestCouponList() {
        // The user's token is the only parameter. The reply returns through onResponseSuccess with
        // code 12337.
        if (presenter != null) {
            ParamsMap params = new ParamsMap();
            params.putParams("token", getUserToken());
            presenter.getMyCouponInfo(params, 12337);
        }
    }

    /**
     * Unlike requestCouponList, this method does not check presenter, so the presenter must
     * already exist. The request carries no parameters and answers with code 12345.
     */
    private void requestBanner() {
        ParamsMap params = new ParamsMap();
        presenter.getCouponBanner(params, 12345);
    }

    private void setMoreCouponVisible(boolean isShow) {
        // Toggles the fl_more_coupon container, not moreCouponView itself, so everything inside
        // the container is shown or hidden together.
        findView(R.id.fl_more_coupon).setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The NBS tracing calls are placed around super.onCreate, one before and one after it.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // An enter_page event is sent on every resume, including returning from the history page
        // or from a page opened by URL.
        SensorDataTracker.getInstance()
                .newSensorData("enter_page")
                .withClassId("page_id", this.getClass())
                .track();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The NBS state monitor is told the activity started before super.onStart runs, and the
        // start-end call comes after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The NBS state monitor is told the activity stopped before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
