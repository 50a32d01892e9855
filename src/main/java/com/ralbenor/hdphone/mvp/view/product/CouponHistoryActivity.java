/*
 * Shows a coupon history screen with three tabs, each backed by a CouponHistoryFragment that
 * receives a status code of "1", "2" or "3" as its CouponStatus argument. initData2 finds the
 * views and binds two text links, initListener creates the presenter, and initRequest fills the
 * tab lists, wires the title bar and attaches IndicatorAdapter to the indicator and ViewPager. The
 * titles and couponStatuses lists are read by position by both the tab views and the pages, and
 * fragmentCache keeps one fragment per position. Most methods first offer the call to PatchProxy
 * and skip their own body when a patch handles it. The lifecycle and input overrides also report
 * to NBS instrumentation.
 */
package com.ralbenor.hdphone.mvp.view.product;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.contract.personal.PersonalContract;
import com.ralbenor.hdphone.mvp.presenter.personal.PersonalPresenterImpl;
import com.ralbenor.hdphone.mvp.view.browser.invite.InviteFriendsBrowserActivity;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.TitleBar;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ObjectUtils;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.slidebar.TextWidthColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;

@NBSInstrumented
@PageInfo(id = 10310, name = "优惠券历史记录")
public class CouponHistoryActivity extends BaseMvpActivity<PersonalContract.PersonalPresenter> implements PersonalContract.PersonalView {
	// Robust hot-fix redirect; when a patch is loaded, PatchProxy handles the call instead
	public static ChangeQuickRedirect changeQuickRedirect;
	private ViewPager viewPager;
	private IndicatorViewPager indicatorViewPager;
	private IndicatorAdapter indicatorAdapter;
	private TitleBar titleBar;
	/**
	 * Tab labels in display order; their count drives getCount and the offscreen page limit.
	 */
	private ArrayList<String> titles = new ArrayList<>();
	/**
	 * Status codes parallel to titles: index i is the argument of the page under tab i, so both
	 * lists must keep the same length and order.
	 */
	private ArrayList<String> couponStatuses = new ArrayList<>();
	/**
	 * One fragment per page position, filled lazily by getFragmentForPage so that repeated
	 * requests for a position return the same instance.
	 */
	private HashMap<Integer, CouponHistoryFragment> fragmentCache = new HashMap<>();
	private TextView moreCouponText;
	private TextView moreCouponHintText;
	private TextView inviteText;
	private ScrollIndicatorView indicatorView;

	@Override
	public void initView2() {
		// When PatchProxy reports the call as supported, a loaded patch has already run in place
		// of this method, so the body is skipped.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15677, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		StatusBarUtils.setStatusBar(this);
	}

	@Override
	public void initData2() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15678, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// These fields must be set before initRequest runs, because initTabData writes to titleBar
		// and setupIndicator uses indicatorView and viewPager.
		this.titleBar = (TitleBar) findView(R.id.title_bar);
		this.indicatorView = (ScrollIndicatorView) findView(R.id.tab_indicator);
		this.viewPager = (ViewPager) findView(R.id.tab_viewPager);
		this.moreCouponText = (TextView) findView(R.id.tv_more_coupon);
		this.moreCouponHintText = (TextView) findView(R.id.tv_more_coupon_hint);
		this.inviteText = (TextView) findView(R.id.tv_invite);
		// Gives the hint label a solid background with rounded corners of radius 8.
		this.moreCouponHintText.setBackground(DrawableTools.createSolidCornerDrawable(this.context, ColorTools.parseColor("FF1A1A"), 8.0f));
		View bottomGroup = findView(R.id.group_bottom);
		// The bottom group is hidden here, and nothing else in this class changes its visibility.
		bottomGroup.setVisibility(View.GONE);
		bindClick(this.moreCouponText, new Consumer<Object>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void accept(Object obj) throws Exception {
				if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15693, new Class[]{Object.class}, Void.TYPE).isSupported) {
					// Resolves the more-coupons URL from the module services and hands it to
					// ActivityUrlInterceptUtils, with this activity as the context that opens it.
					ActivityUrlInterceptUtils.interceptActivityUrl(CouponHistoryActivity.this.getModuleServices().getMoreCouponUrl(), CouponHistoryActivity.this);
				}
			}
		});
		bindClick(this.inviteText, new Consumer<Object>() {
			public static ChangeQuickRedirect changeQuickRedirect;

			@Override
			public void accept(Object obj) throws Exception {
				if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15694, new Class[]{Object.class}, Void.TYPE).isSupported) {
					CouponHistoryActivity.this.startActivity2(InviteFriendsBrowserActivity.class);
				}
			}
		});
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_coupon_history;
	}

	@Override
	public void initListener() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15679, new Class[0], Void.TYPE).isSupported) {
			// Passes this activity as the view, so the request callbacks below receive the
			// presenter's responses.
			this.presenter = new PersonalPresenterImpl(this);
		}
	}

	@Override
	public void initRequest() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15680, new Class[0], Void.TYPE).isSupported) {
			// initTabData must run first: setupIndicator sizes the page limit from titles, and the
			// adapter reads both lists.
			initTabData();
			setupTitleBar();
			setupIndicator();
		}
	}

	private void initTabData() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15681, new Class[0], Void.TYPE).isSupported) {
			// Three tabs, pairing position 0 with "1", position 1 with "2" and position 2 with
			// "3".
			this.titles.add("购机券");
			this.titles.add("回收券");
			this.titles.add("租赁券");
			this.couponStatuses.add("1");
			this.couponStatuses.add("2");
			this.couponStatuses.add("3");
			// Only the text is set; onTitleClick acts on nothing except BACK.
			this.titleBar.setRightText("历史记录");
		}
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this);
		// The instrumentation calls around this block run even when a patch replaces the super
		// call.
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15682, new Class[0], Void.TYPE).isSupported) {
			super.onResume();
		}
		NBSAppInstrumentation.activityResumeEndIns();
	}

	private void setupTitleBar() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15683, new Class[0], Void.TYPE).isSupported) {
			this.titleBar.setOnTitleClickListener(clickType -> onTitleClick(clickType));
		}
	}

	private void setupIndicator() {
		if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15684, new Class[0], Void.TYPE).isSupported) {
			this.indicatorViewPager = new IndicatorViewPager(this.indicatorView, this.viewPager);
			// Skipped when titles is empty, because a limit of -1 would be passed otherwise.
			if (this.titles.size() > 0) {
				// With three titles the limit is 2, so all three pages stay attached while any one
				// of them is shown.
				this.viewPager.setOffscreenPageLimit(this.titles.size() - 1);
			}
			// Selected and unselected tabs take their colors and text sizes from resources.
			this.indicatorView.setOnTransitionListener(new OnTransitionTextListener().setColorId(this, R.color.coupon_tab_select_color, R.color.coupon_tab_unselect_color).setSizeId(this, R.dimen.accessory_tab_select_size, R.dimen.accessory_tab_unSelect_size));
			// The indicator bar is 2dp tall and follows the width of the tab text rather than the
			// whole tab.
			ColorBar mIndicatorBar = new TextWidthColorBar(this, this.indicatorView, -58854, DimenUtil.dpToPx(this, 2.0f));
			mIndicatorBar.getSlideView().setBackground(DrawableTools.createSolidCornerDrawable(this, ColorTools.parseColor("#FFFF1A1A"), 1.0f));
			this.indicatorView.setScrollBar(mIndicatorBar);
			this.indicatorView.setSplitAuto(true);
			this.indicatorAdapter = new IndicatorAdapter(getSupportFragmentManager());
			// Turns off the animation when a tab is tapped.
			this.indicatorViewPager.setClickIndicatorAnim(false);
			this.indicatorViewPager.setAdapter(this.indicatorAdapter);
		}
	}

	private void onTitleClick(TitleBar.ClickType clickType) {
		if (!PatchProxy.proxy(new Object[]{clickType}, this, changeQuickRedirect, false, 15690, new Class[]{TitleBar.ClickType.class}, Void.TYPE).isSupported) {
			// Only the back button has an effect, and it closes the screen; every other click type
			// returns without action.
			switch (clickType) {
				case BACK:
					finish();
					return;
				default:
					return;
			}
		}
	}

	@Override
	public void onResponseSuccess(RespInfo respInfo, int requestId) {
	}

	@Override
	public void onRequestStart(int requestId) {
		// Logs only for request id 12319; other ids are ignored.
		if (!PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 15689, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && requestId == 12319) {
			Logger2.debug(this.className, " onFinish --> REQ_GET_HUISHOU_BONUS");
		}
	}

	@Override
	public void onResponseError(RespInfo respInfo, int requestId) {
		if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 15685, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
			// Every failed request id is logged, and for 12319 the response is logged as well.
			Logger2.debug(this.className, " onFailed --> " + requestId);
			if (requestId == 12319) {
				Logger2.debug(this.className, " REQ_GET_HUISHOU_BONUS --> " + respInfo);
			}
		}
	}

	@Override
	public void onMergedSuccess(RespInfo respInfo, int requestId) {
		if (!PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 15686, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
			// Logs every id, and for 12319 the response is logged as well.
			Logger2.debug(this.className, " onError --> " + requestId);
			if (requestId == 12319) {
				Logger2.debug(this.className, " REQ_GET_HUISHOU_BONUS --> " + respInfo);
			}
		}
	}

	@Override
	public void onCancelled(int requestId) {
		if (!PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 15687, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && requestId == 12319) {
			Logger2.debug(this.className, " onCancel --> REQ_GET_HUISHOU_BONUS");
		}
	}

	@Override
	public void onRequestEnd(int requestId) {
		if (!PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 15688, new Class[]{Integer.TYPE}, Void.TYPE).isSupported && requestId == 12319) {
			Logger2.debug(this.className, " onNetworkUnreachable --> REQ_GET_HUISHOU_BONUS");
		}
	}

	/**
	 * Supplies the tab views and page fragments, taking counts and labels from the outer
	 * activity's titles and couponStatuses.
	 */
	public class IndicatorAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
		public static ChangeQuickRedirect changeQuickRedirect;

		public IndicatorAdapter(FragmentManager fragmentManager) {
			super(fragmentManager);
		}

		@Override
		public View getViewForTab(int position, View convertView, ViewGroup container) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 15696, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
			if (result.isSupported) {
				return (View) result.result;
			}
			// Inflates a new tab only when there is no recycled view to reuse.
			if (convertView == null) {
				convertView = CouponHistoryActivity.this.getLayoutInflater().inflate(R.layout.tab_top_accessory_shop, container, false);
			}
			// The cast assumes the root of the tab layout is a TextView.
			TextView textView = (TextView) convertView;
			int PADDING = DimenUtil.dpToPx(CouponHistoryActivity.this.context, 10.0f);
			textView.setText((CharSequence) CouponHistoryActivity.this.titles.get(position));
			int textWidth = measureTextWidth(textView);
			// The width is the measured text plus 10dp; for example, 60px of text at a density of
			// 3 gives 60 + 30 = 90px.
			textView.setWidth(textWidth + PADDING);
			return convertView;
		}

		private int measureTextWidth(TextView textview) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{textview}, this, changeQuickRedirect, false, 15698, new Class[]{TextView.class}, Integer.TYPE);
			if (result.isSupported) {
				return ((Integer) result.result).intValue();
			}
			// A null view measures as zero width.
			if (textview == null) {
				return 0;
			}
			Rect bounds = new Rect();
			String text = textview.getText().toString();
			textview.getPaint().getTextBounds(text, 0, text.length(), bounds);
			// Adding left to width gives the right edge of the glyph bounds, so any leading offset
			// of the first glyph is counted.
			return bounds.left + bounds.width();
		}

		@Override
		public int getCount() {
			PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15695, new Class[0], Integer.TYPE);
			if (result.isSupported) {
				return ((Integer) result.result).intValue();
			}
			// The tab count comes from titles alone, so couponStatuses needs at least as many
			// entries, or getFragmentForPage fails on the last positions.
			return CouponHistoryActivity.this.titles.size();
		}

		@Override
		public Fragment getFragmentForPage(int position) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 15697, new Class[]{Integer.TYPE}, Fragment.class);
			if (result.isSupported) {
				return (Fragment) result.result;
			}
			CouponHistoryFragment couponHistoryFragment = CouponHistoryActivity.this.fragmentCache.get(Integer.valueOf(position));
			// Creates and caches a fragment only when the cache reports the entry for this
			// position as empty.
			if (ObjectUtils.isEmpty2(couponHistoryFragment)) {
				couponHistoryFragment = new CouponHistoryFragment();
				Bundle args = new Bundle();
				// For example, position 1 gives the new fragment a CouponStatus of "2".
				args.putString("CouponStatus", CouponHistoryActivity.this.couponStatuses.get(position));
				couponHistoryFragment.setArguments(args);
				CouponHistoryActivity.this.fragmentCache.put(Integer.valueOf(position), couponHistoryFragment);
			}
			return couponHistoryFragment;
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Each touch is reported to gesture instrumentation before normal dispatch, and the result
		// of the normal dispatch is returned unchanged.
		NBSGestureInstrument.dispatchTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// These instrumentation calls bracket super.onCreate so that the time spent in it is
		// measured.
		NBSAppInstrumentation.activityCreateBeginIns(this);
		super.onCreate(savedInstanceState);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Records the key press, then lets the base class decide whether it is consumed.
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
	public void onStart() {
		NBSAppInstrumentation.activityStartBeginIns(this);
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		// The stop is reported before super.onStop runs; no end marker follows.
		NBSAppInstrumentation.activityStop(this);
		super.onStop();
	}
}
