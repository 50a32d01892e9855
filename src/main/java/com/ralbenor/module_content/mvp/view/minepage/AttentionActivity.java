/*
 * Hosts two swipeable pages, people followed and topics followed, for the user whose id arrives in
 * the launching intent, with a tab strip kept in step with the pager. initData2 looks up the
 * pager, back button and indicator. initRequest then reads the intent, builds both fragments with
 * the user id in their arguments, fills the pager and builds the tabs, so it depends on that
 * lookup having run first. The top_index extra picks the starting page, while the request
 * callbacks are empty and the lifecycle overrides only wrap the base calls with monitoring hooks.
 */
package com.ralbenor.module_content.mvp.view.minepage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.adapter.TopicpageFragmentAdapter;
import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.view.minepage.fragment.AttentionFragment;
import com.ralbenor.module_content.mvp.view.minepage.fragment.TopicFragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Route target for "/content/attention"; callers pass the extras user_id and top_index as strings.
 */
@NBSInstrumented
@Route(path = "/content/attention")
public class AttentionActivity   extends BaseMvpActivity<AttentionContract.IAttentionPresenter> implements AttentionContract.IAttentionView{
    /**
     * Hot-patch hook read by the PatchProxy guards of this class's own methods; the anonymous
     * listeners and the navigator adapter each declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    ViewPager viewPager;
    private String userId;
    MagicIndicator indicator;
    ImageView backButton;



    /**
     * Tab labels, in the same order as the fragments added in initRequest: index 0 is people
     * followed, index 1 is topics followed.
     */
    private String[] titles = new String[]{"关注的人","关注的话题"};
    /**
     * Pager pages in display order; the list is appended to in initRequest and handed to the pager
     * adapter there.
     */
    List<Fragment> fragments=new ArrayList<>();
    TopicFragment topicFragment;
    AttentionFragment attentionFragment;
    /**
     * Starting page as a string from the intent; a parsed value of -1 falls back to page 0.
     */
    private String topIndex;

    /**
     * Looks up the three views that initRequest uses without null checks, so this must run before
     * it.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        viewPager = (ViewPager) findViewById(R.id.attention_vp);
        backButton = (ImageView) findViewById(R.id.iv_back);
        indicator = (MagicIndicator) findViewById(R.id.attention_indicator);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_attention;
    }

    /**
     * Wires the back button, reads the extras, then builds the pages and tabs; the tabs are bound
     * to the pager only after the pager has its adapter and starting item.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25843, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        // The back arrow just closes this screen.
        backButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onClick(View v) {
                // The monitoring enter call is matched by an exit call on both the patched early
                // return and the normal path.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25844, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                finish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        Intent intent = getIntent();
        // With no intent, userId and topIndex stay null, and the fragments receive a null user_id.
        if (intent != null) {
            userId = intent.getStringExtra("user_id");
            topIndex = intent.getStringExtra("top_index");
        }
        // Each fragment is created only while its field is still null, and each gets its own
        // Bundle carrying the same user id.
        if(topicFragment==null) {
            topicFragment = new TopicFragment();
            Bundle bundle = new Bundle();
            bundle.putString("user_id",userId);
            topicFragment.setArguments(bundle);
        }
        if(attentionFragment==null){
            attentionFragment=new AttentionFragment();
            Bundle bundlea = new Bundle();
            bundlea.putString("user_id",userId);
            attentionFragment.setArguments(bundlea);
        }
        // Add order fixes the page indices, attention at 0 and topics at 1, matching titles and
        // the values expected in top_index.
        fragments.add(attentionFragment);
        fragments.add(topicFragment);
        TopicpageFragmentAdapter adapter = new TopicpageFragmentAdapter(getSupportFragmentManager(),fragments);
        viewPager.setAdapter(adapter);
        // Example: top_index "1" opens the topics page; a value that parses to -1 opens page 0.
        viewPager.setCurrentItem(StringUtils.toInt(topIndex) !=-1? StringUtils.toInt(topIndex) :0);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the two tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public int getCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25845, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                // Yields 2, which must match the number of fragments or tabs and pages fall out of
                // step.
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(index)}, this, changeQuickRedirect, false, 25846, new Class[]{Context.class, Integer.TYPE}, IPagerTitleView.class);
                if (result.isSupported) {
                    return (IPagerTitleView) result.result;
                }
                // Built with the activity's context field rather than the context passed in; the
                // text is grey when unselected and black when selected.
                SimplePagerTitleView titleView = new SimplePagerTitleView(AttentionActivity.this.context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(Color.parseColor("#999999"));
                titleView.setSelectedColor(Color.parseColor("#000000"));
                // 10dp of horizontal and 8dp of vertical padding around each tab label.
                titleView.setPadding(Dimen2Utils.dpToPx(AttentionActivity.this.context, 10),Dimen2Utils.dpToPx(AttentionActivity.this.context, 8),Dimen2Utils.dpToPx(AttentionActivity.this.context, 10),Dimen2Utils.dpToPx(AttentionActivity.this.context, 8));
                titleView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25848, new Class[]{View.class}, Void.TYPE).isSupported) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                        // The captured index moves the pager to the tapped tab; the pager then
                        // drives the indicator through the binding below.
                        viewPager.setCurrentItem(index);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25847, new Class[]{Context.class}, IPagerIndicator.class);
                if (result.isSupported) {
                    return (IPagerIndicator) result.result;
                }
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // Exact mode draws a fixed 20dp by 3dp line with 2dp rounded ends, instead of
                // matching the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setColors(Color.parseColor("#FF262626"));
                linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 20));
                // Different interpolators for the start and end of the line make it stretch and
                // then shrink while it slides between tabs.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2F));
                return linePagerIndicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selected events to the indicator, so swiping moves
        // the line and switches the highlighted title.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * Left empty: the only click listeners are set up in initRequest.
     */
    @Override
    public void initListener() {
    }

    /**
     * Gives this screen a white status bar.
     */
    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25841, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusBarUtils.setStatusBarColorRes(this,R.color.white);
    }

    /**
     * All request callbacks are empty; this activity takes no action on request progress or
     * results.
     */
    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onResponseSuccess(RespInfo request, int requestCode) {

    }

    @Override
    public void onResponseError(RespInfo request, int requestCode) {

    }

    @Override
    public void onMergedSuccess(RespInfo request, int requestCode) {

    }

    @Override
    public void onCancelled(int requestCode) {

    }

    @Override
    public void onRequestEnd(int requestCode) {

    }

    /**
     * Reports each touch to the gesture monitor before normal dispatch, and the dispatch result is
     * returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Begin and end monitoring calls bracket the base onCreate so the hook can time it; the
        // other lifecycle overrides follow the same pattern.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key code, then leaves handling to the base class.
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Only a single stop notification is sent here, before the base onStop, with no matching
        // end call.
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
