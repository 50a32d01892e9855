/*
 * Shows a two-tab pager anchored to the bottom of the screen. A title list and a fragment list are
 * built side by side, a ViewPager pages through the fragments, and a MagicIndicator tab strip
 * stays in step with the pager in both directions. Views are looked up in initData2; initRequest
 * then sizes the window, reads the starting tab from the launching intent, builds both lists,
 * wires the navigator and binds the close button, so it depends on those views already being
 * found. The setup methods and the anonymous listeners' bodies run only when PatchProxy.proxy
 * reports isSupported false, and the lifecycle, touch and key callbacks wrap their super calls
 * with NBS instrumentation calls.
 */
package com.ralbenor.hdphone.mvp.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.presenter.customer.ContactServicesOrderPresenterImpl;
import com.ralbenor.hdphone.mvp.view.customer.adapter.ContactServicesOrderFragmentAdapter;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.ui.base.view.indicator.ScaleTransitionPagerTitleView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@NBSInstrumented
@Route(path = "/services/order")
public class ContactServicesOrderActivity extends BaseMvpActivity {
    /**
     * Read by the guards in this class's own methods; each anonymous class declares its own field
     * with the same name, so its guards read that one instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView titleView;
    private ImageView closeButton;
    private MagicIndicator tabIndicator;
    private ViewPager viewPager;

    /**
     * Kept index-aligned with fragments: title i labels page i in both the pager adapter and the
     * tab strip.
     */
    private ArrayList<String> tabTitles;
    /**
     * Pages in tab order; its size, not the title count, sets how many tabs the navigator draws.
     */
    private ArrayList<Fragment> fragments;

    private ContactServicesOrderFragmentAdapter pagerAdapter;

    /**
     * Raw value of the "extraTabType" extra, or null when it is absent; only "1" opens the first
     * tab, as decided at the end of initTabNavigator.
     */
    private String tabType;

    private void readIntentExtras() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10508, new Class[0], Void.TYPE).isSupported) {
            Intent intent = getIntent();

            // A null intent leaves tabType null, which later selects the second tab rather than
            // failing.
            if (intent != null) {
                tabType = intent.getStringExtra("extraTabType");
            }
        }
    }

    /**
     * Builds the pages in the same order as initTabTitles builds their labels, creating fresh
     * instances and replacing any earlier list.
     */
    private void initFragments() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10511, new Class[0], Void.TYPE).isSupported) {
            fragments = new ArrayList<>();
            fragments.add(ContactServicesOrderFragment.newInstance());
            fragments.add(ContactServicesRecentlyViewedFragment.newInstance());
        }
    }

    /**
     * Needs viewPager and tabIndicator from initData2 and both lists from initTabTitles and
     * initFragments; if it ran earlier, tabTitles.size() or the view calls would throw
     * NullPointerException, which is why initRequest calls it after them.
     */
    private void initTabNavigator() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10510, new Class[0], Void.TYPE).isSupported) {
            pagerAdapter = new ContactServicesOrderFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments);

            viewPager.setAdapter(pagerAdapter);
            // The limit equals the tab count (2 here), so neither page is destroyed and rebuilt
            // while the user swipes between them.
            viewPager.setOffscreenPageLimit(tabTitles.size());

            CommonNavigator navigator = new CommonNavigator(this);
            navigator.setScrollPivotX(0.8f);
            // With three or fewer titles, adjust mode makes the titles share the strip width
            // instead of scrolling; with the current two titles this branch is always taken.
            if (tabTitles.size() <= 3) {
                navigator.setAdjustMode(true);
            }
            navigator.setAdapter(new CommonNavigatorAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getCount() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10516, new Class[0], Integer.TYPE);
                    if (!proxy.isSupported) {
                        // A null or empty fragment list yields zero tabs instead of an exception.
                        return fragments != null ? fragments.size() : 0;
                    }
                    return (Integer) proxy.result;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(index)}, this, changeQuickRedirect, false, 10517, new Class[]{Context.class, Integer.TYPE}, IPagerTitleView.class);
                    if (!proxy.isSupported) {
                        ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                        // Falls back to an empty label when containIndex is false for this index,
                        // so a fragment list longer than the title list still draws a tab instead
                        // of failing on get.
                        simplePagerTitleView.setText(BeanUtils.containIndex(tabTitles, index) ? tabTitles.get(index) : "");
                        simplePagerTitleView.setTextSize(16);
                        simplePagerTitleView.setNormalColor(ColorUtils.getColor(R.color.text_colot_r));
                        simplePagerTitleView.setSelectedColor(ColorUtils.getColor(R.color.product_product_detail_262626_bg_color));
                        // A tap only moves the pager; the page change listener added below then
                        // moves the indicator, so no direct indicator update is needed here.
                        simplePagerTitleView.setOnClickListener(v -> onTabClick(index, v));
                        return simplePagerTitleView;
                    }
                    return (IPagerTitleView) proxy.result;
                }

                private void onTabClick(int index, View v) {
                    // Enter and exit sit outside the guard, so the instrumentation bracket stays
                    // balanced even when the proxy takes over the body.
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (!PatchProxy.proxy(new Object[]{new Integer(index), v}, this, changeQuickRedirect, false, 10519, new Class[]{Integer.TYPE, View.class}, Void.TYPE).isSupported) {
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        viewPager.setCurrentItem(index);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 10518, new Class[]{Context.class}, IPagerIndicator.class);
                    if (!proxy.isSupported) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(2);
                        indicator.setColors(ColorUtils.getColor(R.color.product_product_detail_262626_bg_color));
                        // Sizes are given in dp and converted to pixels for the current screen
                        // density, giving a 20 by 4 dp bar with 2 dp rounded corners.
                        indicator.setRoundRadius(UIUtil.dip2px(context, 2.0d));
                        indicator.setLineHeight(UIUtil.dip2px(context, 4.0d));
                        indicator.setLineWidth(UIUtil.dip2px(context, 20.0d));
                        return indicator;
                    }
                    return (IPagerIndicator) proxy.result;
                }
            });
            tabIndicator.setNavigator(navigator);
            // Forwards every pager event to the tab strip so the indicator follows swipes; without
            // it, taps would still change pages but the strip would never move.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 10520, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        tabIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 10521, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        tabIndicator.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 10522, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        tabIndicator.onPageScrollStateChanged(state);
                    }
                }
            });
            // Chooses the starting page: a tabType of "1" gives index 0, and anything else,
            // including null or "0", gives index 1.
            viewPager.setCurrentItem(!TextUtils.equals(tabType, "1") ? 1 : 0);
        }
    }

    /**
     * Two fixed labels, in the same order as the fragments built by initFragments.
     */
    private void initTabTitles() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10512, new Class[0], Void.TYPE).isSupported) {
            tabTitles = new ArrayList<>();
            tabTitles.add("\u53d1\u9001\u8ba2\u5355");
            tabTitles.add("\u6700\u8fd1\u6d4f\u89c8");
        }
    }

    /**
     * The activity is shown as a bottom sheet rather than a full screen.
     */
    private void configureWindow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10513, new Class[0], Void.TYPE).isSupported) {
            // Full width, wrap height, pinned to the bottom of the screen
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * The consumer ignores the value it receives and calls finish, so the close button gets the
     * same exit animation as any other way of closing.
     */
    private void bindCloseButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10509, new Class[0], Void.TYPE).isSupported) {
            bindClick(closeButton, new Consumer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void accept(Object value) throws Exception {
                    if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 10515, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        ContactServicesOrderActivity.this.finish();
                    }
                }
            });
        }
    }

    @Override
    public void finish() {
        // super.finish runs first, then overridePendingTransition replaces the default exit
        // transition with the slide-down pair; this happens on every call to finish.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10514, new Class[0], Void.TYPE).isSupported) {
            super.finish();
            overridePendingTransition(R.anim.bottom_silent, R.anim.out_top_to_bottom);
        }
    }

    @Override
    public int getLayoutId() {
        // The base class inflates this layout, which must contain tv_title, iv_close, tl_tabs and
        // vp_content for the lookups in initData2.
        return R.layout.activity_contact_services_order;
    }

    @Override
    public void initData2() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10505, new Class[0], Void.TYPE).isSupported) {
            titleView = (TextView) findViewById(R.id.tv_title);
            closeButton = (ImageView) findViewById(R.id.iv_close);
            tabIndicator = (MagicIndicator) findViewById(R.id.tl_tabs);
            viewPager = (ViewPager) findViewById(R.id.vp_content);
        }
    }

    @Override
    public void initListener() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10506, new Class[0], Void.TYPE).isSupported) {
            // presenter is a field inherited from BaseMvpActivity; here it is only constructed
            // with this activity, and nothing in this class calls it.
            presenter = new ContactServicesOrderPresenterImpl(this);
        }
    }

    @Override
    public void initRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10507, new Class[0], Void.TYPE).isSupported) {
            // Window sizing comes first, then the intent and the two lists that initTabNavigator
            // consumes; bindCloseButton relies on closeButton having been found in initData2.
            configureWindow();
            readIntentExtras();
            initTabTitles();
            initFragments();
            initTabNavigator();
            bindCloseButton();
        }
    }

    @Override
    public void initView2() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture instrumentation sees each event before normal dispatch, and the method still
        // returns the super result unchanged.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The begin and end calls bracket super.onCreate, so the instrumentation covers the base
        // class's creation work.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStop() {
        // Unlike the other lifecycle hooks, stop is reported once, before super.onStop, with no
        // matching end call.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }
}
