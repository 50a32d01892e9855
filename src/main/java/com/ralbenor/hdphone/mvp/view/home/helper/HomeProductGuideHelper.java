/*
 * Shows a one-time overlay that highlights a product card in the home RecyclerView. bind supplies
 * the list, the product data, the activity and a per-bind listener. setCanShowGuide and
 * setHeadDrawing open gates, and setHeadDrawing or a direct tryShowProductGuide call checks every
 * gate before posting a delayed scan. The scan picks the target position and, when too little room
 * is left below the card, scrolls the list by nested pre-scroll before showGuide builds the
 * overlay. Activity touch is switched off during the scan and scroll, and switched back on when
 * the overlay is built or the attempt is abandoned.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralbenor.hdphone.mvp.contract.home.MainBridgeContract;
import com.ralbenor.hdphone.mvp.contract.main.MajorContract;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.home.views.HomeGuideView;
import com.ralbenor.hdphone.mvp.view.home.views.HomeWaterGuideView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljuicommentmodule.view.guideView.Guide;
import com.ralbenor.zljuicommentmodule.view.guideView.GuideBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页商品引导帮助类
 */
public class HomeProductGuideHelper {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Shared instance, created eagerly because the constructor is private. State persists across
	 * binds: a later bind replaces the list, data, activity and listener but keeps registered
	 * product listeners and flags such as headDrawn.
	 */
	public static HomeProductGuideHelper instance = new HomeProductGuideHelper();
	private String tag = getClass().getSimpleName();
	/**
	 * Held weakly, so the shared instance does not keep the list alive by itself.
	 * tryShowProductGuide does nothing once the reference has been cleared.
	 */
	private WeakReference<RecyclerView> recyclerViewRef;
	/**
	 * 是否正在展示引导
	 */
	public static boolean guideShowing;
	/**
	 * Adapter position chosen by the scan. It is passed to OnHomeGuideListener when the overlay is
	 * shown and on an outside click.
	 */
	private int guidePosition;
	private List<ProductListResBean.ProductListModuleBean.ProductBean> productList;
	private Activity activity;

	/**
	 * 头部是否已经绘制
	 */
	private boolean headDrawn;
	/**
	 * The overlay currently on screen. It is set when showGuide creates it and cleared in
	 * onDismiss, which is why the click handlers check it for null before dismissing.
	 */
	private Guide guide;
	/**
	 * Set by the scan from the layout manager type. It chooses both the target (second usable
	 * product for a staggered grid, first for a linear list) and the overlay view class.
	 */
	private boolean isWaterfall;
	/**
	 * 可以显示的标识
	 */
	private boolean canShowGuide;
	/**
	 * Per-bind listener. onDismiss clears it, so after a dismissal it gets nothing until bind sets
	 * it again.
	 */
	private OnHomeGuideListener homeGuideListener;
	/**
	 * Long-lived listeners; addProductGuideListener rejects null and entries already present.
	 */
	private List<OnProductGuideListener> productGuideListeners = new ArrayList<>();

	private HomeProductGuideHelper() {
	}

	private void notifyDismissed() {
		// When the PatchProxy call reports isSupported, the body is skipped. Most methods here
		// start with this same guard.
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12208, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Iterates over a copy, so a listener can remove itself during its callback without a
		// ConcurrentModificationException.
		for (OnProductGuideListener guideListener : new ArrayList<>(productGuideListeners)) {
			guideListener.onGuideDismissed();
		}
	}

	private void notifyShown() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12209, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		for (OnProductGuideListener guideListener : new ArrayList<>(productGuideListeners)) {
			guideListener.onGuideShown();
		}
	}

	/**
	 * 切换控制事件处理功能
	 */
	private void dispatchTouchSwitch(boolean enableTouchEvent) {
		if (PatchProxy.proxy(new Object[]{new Byte(enableTouchEvent ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12201, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// Only activities that implement MainTouchSwitchView are affected. For any other activity,
		// or a null one, touch is left as it is.
		if (activity instanceof MainBridgeContract.MainTouchSwitchView) {
			((MainBridgeContract.MainTouchSwitchView) activity).setTouchEnabled(enableTouchEvent);
		}
	}

	private void showGuide(View startView) {
		if (PatchProxy.proxy(new Object[]{startView}, this, changeQuickRedirect, false, 12204, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		// Touch is re-enabled before the null check, so even a missing view ends the touch lock
		// the scan started. Building the overlay is then posted to the view's queue.
		dispatchTouchSwitch(true);
		if (startView == null) {
			return;
		}
		startView.post(new Runnable() {
			public static ChangeQuickRedirect changeQuickRedirect;
			public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

			@Override
			public void run() {
				NBSRunnableInstrumentation.preRunMethod(this);
				if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12218, new Class[0], Void.TYPE).isSupported) {
					NBSRunnableInstrumentation.sufRunMethod(this);
					return;
				}
				GuideBuilder builder = new GuideBuilder();
				// With auto-dismiss off, the overlay closes only through the guide.dismiss() calls
				// in the handlers below.
				builder.setTargetView(startView)
						.setAlpha(179)
						.setHighTargetPaddingLeft(20)
						.setHighTargetPaddingTop(10)
						.setOutsideTouchable(false)
						.setExitAnimationEnabled(false)
						.setAutoDismiss(false);
				builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onDismiss() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12220, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						// Resets the static flag so tryShowProductGuide can run again, drops the
						// per-bind listener and tells the product listeners. The overlay reference
						// is released last.
						guideShowing = false;
						homeGuideListener = null;
						ConfigInfoHelper.instance.isGuideShown();
						notifyDismissed();
						guide = null;
					}

					@Override
					public void onShown() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12219, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						guideShowing = true;
						if (homeGuideListener != null) {
							// The bound listener hears about the shown overlay, with its position,
							// before the broadcast to product listeners.
							homeGuideListener.onGuideShown(guidePosition);
						}
						notifyShown();
					}
				});

				builder.setOnGestureListener(new GuideBuilder.onGestureListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					// A tap on the highlighted card reports a click, closes the overlay and asks
					// the activity for the next guide. An outside tap only closes it and reports a
					// dismissal with the position.
					@Override
					public void onTargetClick() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12222, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						if (homeGuideListener != null) {
							homeGuideListener.onGuideClicked();
						}
						if (guide != null)
							guide.dismiss();
						notifyShowHomeRecycleGuide();
					}

					@Override
					public void onOutsideClick() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12221, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						if (homeGuideListener != null) {
							homeGuideListener.onGuideDismissed(guidePosition);
						}
						if (guide != null)
							guide.dismiss();
					}

				});
				// The component's own button follows the target-tap path, except that
				// homeGuideListener is not notified of a click.
				HomeGuideView.OnGuideComponentListener listener = new HomeGuideView.OnGuideComponentListener() {
					public static ChangeQuickRedirect changeQuickRedirect;

					@Override
					public void onComponentClick() {
						if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12223, new Class[0], Void.TYPE).isSupported) {
							return;
						}
						if (guide != null) {
							guide.dismiss();
						}
						notifyShowHomeRecycleGuide();
					}
				};
				// isWaterfall was set by the scan before showGuide was called.
				HomeGuideView guideView = isWaterfall ? new HomeWaterGuideView(listener) : new HomeGuideView(listener);
				builder.addComponent(guideView);

				// guide is assigned before show, so the callbacks above, which read this field,
				// can dismiss it.
				guide = builder.createGuide();
				guide.show(activity);
				NBSRunnableInstrumentation.sufRunMethod(this);
			}
		});
	}

	private void notifyShowHomeRecycleGuide() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12205, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Logger2.log("guide ", "showHomeRecyclerGuide");
		// The hand-off happens only when the activity implements
		// MajorContract.ShowHomeRecycleGuide; otherwise only the log line runs.
		if (activity instanceof MajorContract.ShowHomeRecycleGuide) {
			((MajorContract.ShowHomeRecycleGuide) activity).showGuide();
		}
	}

	public void addProductGuideListener(@androidx.annotation.Nullable OnProductGuideListener productGuideListener) {
		if (PatchProxy.proxy(new Object[]{productGuideListener}, this, changeQuickRedirect, false, 12206, new Class[]{OnProductGuideListener.class}, Void.TYPE).isSupported) {
			return;
		}
		if (productGuideListener != null && !productGuideListeners.contains(productGuideListener)) {
			productGuideListeners.add(productGuideListener);
		}
	}

	/**
	 * Replaces the list, data, activity and per-bind listener, and returns this for chaining. It
	 * does not start an attempt itself.
	 */
	public HomeProductGuideHelper bind(RecyclerView recyclerView,
	                                   List<ProductListResBean.ProductListModuleBean.ProductBean> productBeanList,
	                                   Activity activity,
	                                   OnHomeGuideListener listener) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{recyclerView, productBeanList, activity, listener}, this, changeQuickRedirect, false, 12202, new Class[]{RecyclerView.class, List.class, Activity.class, OnHomeGuideListener.class}, HomeProductGuideHelper.class);
		if (result.isSupported) {
			return (HomeProductGuideHelper) result.result;
		}
		recyclerViewRef = new WeakReference<>(recyclerView);
		this.productList = productBeanList;
		this.activity = activity;
		this.homeGuideListener = listener;
		return this;
	}

	public void clearHomeGuideListener() {
		homeGuideListener = null;
	}

	public void removeProductGuideListener(@androidx.annotation.Nullable OnProductGuideListener productGuideListener) {
		if (PatchProxy.proxy(new Object[]{productGuideListener}, this, changeQuickRedirect, false, 12207, new Class[]{OnProductGuideListener.class}, Void.TYPE).isSupported) {
			return;
		}
		if (productGuideListener != null && productGuideListeners.contains(productGuideListener)) {
			productGuideListeners.remove(productGuideListener);
		}
	}

	/**
	 * Only sets a gate and starts no attempt, so setHeadDrawing or tryShowProductGuide must still
	 * be called after setting it to true.
	 */
	public void setCanShowGuide(boolean canShowGuide) {
		this.canShowGuide = canShowGuide;
	}

	public void setHeadDrawing(boolean drawing) {
		if (PatchProxy.proxy(new Object[]{new Byte(drawing ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 12200, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		// headDrawn latches. Only the first call with true starts an attempt; after that every
		// call returns here, and the flag can no longer go back to false.
		if (headDrawn) {
			Logger2.log(tag, "头部已经渲染完成");
			return;
		}
		Logger2.log(tag, "setHeadDrawing");
		this.headDrawn = drawing;
		tryShowProductGuide();
	}


	public void tryShowProductGuide() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12203, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// The gates are checked in order: permission flag, not already showing, the
		// ConfigInfoHelper check, header drawn, product list not empty. The first gate that fails
		// is logged, and touch and listeners are left untouched.
		if (!canShowGuide) {
			Logger2.log(tag, "显示的时机不对 ");
			return;
		}
		if (guideShowing) {
			Logger2.log(tag, "正在显示");
			return;
		}

		if (ConfigInfoHelper.instance.isGuideEnabled()) {
			Logger2.log(tag, "不需要显示");
			return;
		}

		if (!headDrawn) {
			Logger2.log(tag, "头部渲染未完成");
			return;
		}

		if (BeanUtils.isNEmpty(productList)) {
			Logger2.log(tag, "底部渲染未完成");
			return;
		}


		Logger2.log(tag, "showProductGuide ");
		// Nothing happens if no list was bound or the list has been collected. Otherwise the scan
		// runs 50 ms later on the list's queue.
		if ((recyclerViewRef != null) && recyclerViewRef.get() != null) {
			RecyclerView mDataRecycle = recyclerViewRef.get();
			mDataRecycle.postDelayed(new Runnable() {
				public static ChangeQuickRedirect changeQuickRedirect;
				public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

				@Override
				public void run() {
					NBSRunnableInstrumentation.preRunMethod(this);
					if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12215, new Class[0], Void.TYPE).isSupported) {
						NBSRunnableInstrumentation.sufRunMethod(this);
						return;
					}
					// Touch is turned off here. Every return below either re-enables it or goes on
					// to showGuide, which re-enables it.
					dispatchTouchSwitch(false);
					int i = 0;
					int delta = 0;
					int[] screen_point = new int[2];
					RecyclerView.LayoutManager layoutManager = mDataRecycle.getLayoutManager();
					if (layoutManager instanceof LinearLayoutManager) {
						// i is the height in px that must be free below the card's top: 340dp for
						// a linear list and 400dp for a staggered grid. Any other layout manager
						// leaves i at 0 and keeps the previous isWaterfall.
						i = Dimen2Utils.dpToPx(activity, 340.0F);
						isWaterfall = false;
					} else if (layoutManager instanceof StaggeredGridLayoutManager) {
						i = Dimen2Utils.dpToPx(activity, 400.0F);
						isWaterfall = true;
					}

					// 列表定位到第一个有效商品，瀑布流定位到第二个
					boolean found = false;
					int itemType;
					int index = 0;
					// The scan starts from the top of the list on every call. In waterfall
					// mode the loop stops on the second usable product and in list mode on the
					// first. If too few are found it runs off the end and nothing is shown.
					guidePosition = 0;
					// For example, with usable products at positions 1, 3 and 4, a linear list
					// stops at 1 and a staggered grid stops at 3.
					while (BeanUtils.containIndex(productList, guidePosition)) {
						itemType = productList.get(guidePosition).getItemType();
						Logger2.log(tag, "itemType " + itemType);
						if (ProductListResBean.isUsefulProductType(itemType)) {
							index++;
							found = true;
							if (isWaterfall) {
								if (index == 2) {
									break;
								}
							} else {
								break;
							}
						}
						guidePosition++;
					}
					Logger2.log(tag, "guidePosition " + guidePosition);
					// The second containIndex check catches a waterfall scan that found one usable
					// product and then ran off the end. Abandoning still sends onGuideDismissed,
					// so waiting listeners are released.
					if (!found || !BeanUtils.containIndex(productList, guidePosition)) {
						dispatchTouchSwitch(true);
						notifyDismissed();
						NBSRunnableInstrumentation.sufRunMethod(this);
						return;
					}
					// The flag is set before the view lookup. If the view is missing it is
					// cleared again, so later attempts are not blocked.
					guideShowing = true;
					// findViewByPosition gives null when the item is not currently laid out, for
					// example when it is scrolled out of view.
					View startView = layoutManager.findViewByPosition(guidePosition);
					if (startView == null) {
						Logger2.log(tag, "startView 为 null");
						guideShowing = false;
						dispatchTouchSwitch(true);
						NBSRunnableInstrumentation.sufRunMethod(this);
						return;
					}
					startView.getLocationInWindow(screen_point);
					int blockTop = screen_point[1];
					int deviceHeight = ScreenUtils.getScreenHeight();
					// leaveHeight is the room from the card's top to the screen bottom, and the
					// list is scrolled by the shortfall. Example: screen 2000 px, card top 1800, i
					// 1020 (340dp at density 3) gives leaveHeight 200 and delta 820. A card top of
					// 600 leaves 1400, so delta is 0 and the guide shows at once.
					int leaveHeight = deviceHeight - screen_point[1];
					Logger2.log(tag, "i= " + leaveHeight + " blockTop " + blockTop);
					int transDiff = i - leaveHeight;
					Logger2.log(tag, "distance " + transDiff);
					delta = transDiff < 0 ? 0 : transDiff;
					if (delta == 0) {
						showGuide(startView);
					} else {
						int[] targetOffsets = new int[]{0};
						// Runs from 0 to delta over 1000 ms. Each frame sends only the step since
						// the last frame, kept in a one-element array because the listener cannot
						// reassign a captured local. Example: values 0, 300, 820 send dy 0, 300,
						// then 520.
						ValueAnimator mValueAnimator = ValueAnimator.ofInt(0, delta);
						mValueAnimator.setDuration(1000);
						mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
							public static ChangeQuickRedirect changeQuickRedirect;

							@Override
							public void onAnimationUpdate(ValueAnimator animation) {
								if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12216, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
									return;
								}
								int scrollY = (int) animation.getAnimatedValue();
								int dy = scrollY - targetOffsets[0];
								targetOffsets[0] = scrollY;
								// Only nested pre-scroll is dispatched, as non-touch input, so the
								// movement depends on a nested-scrolling parent consuming dy. The
								// consumed arrays are discarded.
								mDataRecycle.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH);
								mDataRecycle.dispatchNestedPreScroll(0, dy, new int[2], new int[2], ViewCompat.TYPE_NON_TOUCH);
							}
						});

						mValueAnimator.addListener(new Animator.AnimatorListener() {
							public static ChangeQuickRedirect changeQuickRedirect;

							@Override
							public void onAnimationStart(Animator animation) {

							}

							@Override
							public void onAnimationEnd(Animator animation) {
								if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 12217, new Class[]{Animator.class}, Void.TYPE).isSupported) {
									return;
								}
								// Ends the non-touch nested scroll that each update started, then
								// shows the guide on the same card view.
								mDataRecycle.stopNestedScroll(ViewCompat.TYPE_NON_TOUCH);
								showGuide(startView);
							}

							@Override
							public void onAnimationCancel(Animator animation) {

							}

							@Override
							public void onAnimationRepeat(Animator animation) {

							}
						});
						mValueAnimator.start();
					}
					NBSRunnableInstrumentation.sufRunMethod(this);
				}
			}, 50L);
		}
	}

	/**
	 * Broadcast listener. onGuideDismissed also fires when a scan finds no target, not only when
	 * an overlay closes.
	 */
	public interface OnProductGuideListener {
		/** A listener that waits only for the dismissal need not handle this. */
		default void onGuideShown() {
		}

		void onGuideDismissed();
	}

	/**
	 * Per-bind listener: shown and outside-dismiss events pass guidePosition, while a target click
	 * passes nothing.
	 */
	public interface OnHomeGuideListener {
		void onGuideShown(int position);

		void onGuideDismissed(int position);

		void onGuideClicked();
	}
}
