/*
 * An AppBarLayout behavior that adds a stretch effect on top of the normal collapsing scroll. When
 * the user pulls down while the bar is at or past its natural height, the header stretches: a
 * scroll view is scaled up, and the app bar's bottom and a tagged middle view are pushed down,
 * with progress reported to a listener. onLayoutChild finds the views by tag and id, records their
 * heights, and adds an offset listener that darkens the toolbar as the bar collapses.
 * onNestedPreScroll sends drags into stretchHead and otherwise defers to the superclass.
 * onStopNestedScroll springs the header back and may switch the status bar mode. Each method first
 * passes its arguments to PatchProxy and returns that result instead when it reports isSupported.
 */
package com.ralbenor.module_content.mvp.view.minepage.behavior;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.view.topicpage.TopicpageActivity;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MineContentHeadViewBehavior extends AppBarLayout.Behavior {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Progress is (scale - 1) / scaleRange, capped at 1. isStopTouch is false while dragging and
	 * true during and at the end of the spring-back.
	 */
	public interface onProgressChangeListener {
		void onProgressChanged(float progress, boolean isStopTouch);
	}
	onProgressChangeListener progressListener;
	/**
	 * Progress reaches 1 at a scale of 1.3, which is an overScrollOffset of 450 out of the 1500
	 * cap.
	 */
	private final float scaleRange = 0.3f;
	/**
	 * overScrollOffset is the accumulated pull distance, clamped to 0..1500. scaleFactor is 1 +
	 * overScrollOffset / 1500, so it ranges from 1 to 2.
	 */
	private float scaleFactor, overScrollOffset;
	private Context context;
	private boolean firstScroll = true;
	private View bottomView;
	private View maskView;
	/**
	 * Natural heights, read in recordSizes and again on the first nested scroll. appBarHeight is
	 * the resting bottom that every stretch check compares against.
	 */
	private int appBarHeight, bottomViewHeight, middleViewHeight;
	private boolean statusBarDark = true;
	/**
	 * Set while the spring-back animator runs. It blocks onNestedPreScroll and any further reset
	 * until onAnimationEnd clears it.
	 */
	private boolean animating = false;
	/**
	 * Set at every nested scroll start and cleared by handlePreFling when velocityY exceeds 100.
	 * It selects the animated reset over the instant one.
	 */
	private boolean flinging;
	/**
	 * Bottom of the middle view before the last pull-down stretch, or 0 at the start of a gesture.
	 */
	private int lastMiddleBottom;
	private ViewGroup middleView;
	private FrameLayout scrollView;
	private Toolbar toolbar;
	private boolean offsetListenerAdded;

	public MineContentHeadViewBehavior() {
	}

	public MineContentHeadViewBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * App bar bottom set by the last stretch. The animated reset moves it back to appBarHeight.
	 */
	private int targetBottom;

	/**
	 * Needs bottomView and middleView to be found already. Turning off child clipping lets the
	 * scaled scroll view draw outside the bar's bounds.
	 */
	private void recordSizes(AppBarLayout abl) {
		if (PatchProxy.proxy(new Object[]{abl}, this, changeQuickRedirect, false, 25894, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported) {
			return;


		}
		abl.setClipChildren(false);
		appBarHeight = abl.getHeight();
		bottomViewHeight = bottomView.getHeight();
		middleViewHeight = middleView.getHeight();
		Logger2.log("overScroll", appBarHeight + ":" + bottomViewHeight + ":" + middleViewHeight);
	}

	/**
	 * Time of the last reset, used by onStopNestedScroll to skip resets within 100 ms of each
	 * other.
	 */
	long lastCollapseTime;

	/**
	 * Does nothing while an animation runs or when nothing is stretched. Zeroing overScrollOffset
	 * first makes the next stretch start from scale 1.
	 */
	private void resetWithAnimation(final AppBarLayout abl) {
		if (PatchProxy.proxy(new Object[]{abl}, this, changeQuickRedirect, false, 25896, new Class[]{AppBarLayout.class}, Void.TYPE).isSupported) {
			return;
		}

		if (animating) {
			return;
		}
		if (overScrollOffset > 0) {
			animating = true;
			overScrollOffset = 0;
			if (flinging) {
				// Animates the scale from its current value back to 1 over 200 ms.
				final ValueAnimator valueAnimator = ValueAnimator.ofFloat(scaleFactor, 1).setDuration(200);
				valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
					@Override
					public void onAnimationUpdate(ValueAnimator animation) {
						if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 25905, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
							return;


						}
						float value = (float) animation.getAnimatedValue();
						scrollView.setScaleX(value);
						scrollView.setScaleY(value);
						// The bottom moves linearly by fraction: with targetBottom 900,
						// appBarHeight 800 and fraction 0.5 it is 850. The middle view's top is
						// placed middleViewHeight above it, so the view rides the bar's bottom
						// edge.
						abl.setBottom((int) (targetBottom - (targetBottom - appBarHeight) * animation.getAnimatedFraction
								()));

						middleView.setTop((int) (targetBottom - (targetBottom - appBarHeight) * animation.getAnimatedFraction
								() - middleViewHeight));

						// Moving the top alone would change the height, so the bottom is reset
						// from the measured height.
						middleView.setBottom(middleView.getTop() + middleView.getMeasuredHeight());

						if (progressListener != null) {
							progressListener.onProgressChanged(Math.min((value - 1) / scaleRange, 1), true);
						}
					}
				});
				valueAnimator.addListener(new Animator.AnimatorListener() {
					@Override
					public void onAnimationStart(Animator animation) {


					}

					@Override
					public void onAnimationEnd(Animator animation) {
						if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 25906, new Class[]{Animator.class}, Void.TYPE).isSupported) {
							return;
						}
						animating = false;
					}

					@Override
					public void onAnimationCancel(Animator animation) {


					}

					@Override
					public void onAnimationRepeat(Animator animation) {


					}
				});
				valueAnimator.start();
			} else {
				// Non-fling path: snaps the views to their resting positions at once and reports
				// progress 0.
				ViewCompat.setScaleX(scrollView, 1);
				ViewCompat.setScaleY(scrollView, 1);
				abl.setBottom(appBarHeight);
				middleView.setTop(appBarHeight - middleViewHeight);
				middleView.setBottom(appBarHeight);
				animating = false;
				if (progressListener != null) {
					progressListener.onProgressChanged(0, true);
				}

			}


		}
	}

	/**
	 * dy is negative for pulls, so subtracting it grows the offset, and a positive dy shrinks it
	 * down to 0. Example: offset 300 gives scale 1.2; with bottomViewHeight 600, targetBottom is
	 * appBarHeight + 300 * 0.2 = appBarHeight + 60, and progress is about 0.67. bottomViewHeight /
	 * 2 uses integer division.
	 */
	private void stretchHead(AppBarLayout abl, View target, int dy) {
		if (PatchProxy.proxy(new Object[]{abl, target, new Integer(dy)}, this, changeQuickRedirect, false, 25895, new Class[]{AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;


		}
		overScrollOffset += -dy;
		overScrollOffset = Math.max(0, Math.min(overScrollOffset, 1500));
		scaleFactor = Math.max(1, overScrollOffset / (float) 1500 + 1);

		ViewCompat.setScaleX(scrollView, scaleFactor);
		ViewCompat.setScaleY(scrollView, scaleFactor);
		targetBottom = appBarHeight + (int) (bottomViewHeight / 2 * (scaleFactor - 1));
		abl.setBottom(targetBottom);
		// Keeps the scrolling child pinned at its top while the drag is spent on the stretch.
		target.setScrollY(0);

		middleView.setTop(targetBottom - middleViewHeight);
		middleView.setBottom(targetBottom);
		if (progressListener != null) {
			progressListener.onProgressChanged(Math.min((scaleFactor - 1) / scaleRange, 1), false);
		}
	}

	/**
	 * A velocityY above 100 clears flinging, so the reset on stop snaps instead of animating. The
	 * fling itself is always left to the superclass.
	 */
	public boolean handlePreFling(CoordinatorLayout parent, AppBarLayout abl, View target, float velocityX, float velocityY) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, abl, target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 25892, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		if (velocityY > 100) {
			flinging = false;
		}
		return super.onNestedPreFling(parent, abl, target, velocityX, velocityY);
	}

	@Override
	public boolean onInterceptTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 25898, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		return super.onInterceptTouchEvent(parent, child, ev);
	}


	@Override
	public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{coordinatorLayout, child, target, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 25900, new Class[]{CoordinatorLayout.class, View.class, View.class, Float.TYPE, Float.TYPE}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		return handlePreFling(coordinatorLayout, child, target, velocityX, velocityY);
	}




	@Override
	public boolean onTouchEvent(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child, @NonNull MotionEvent ev) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, ev}, this, changeQuickRedirect, false, 25897, new Class[]{CoordinatorLayout.class, View.class, MotionEvent.class}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		return super.onTouchEvent(parent, child, ev);
	}

	@Override
	public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, abl, new Integer(layoutDirection)}, this, changeQuickRedirect, false, 25889, new Class[]{CoordinatorLayout.class, AppBarLayout.class, Integer.TYPE}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		Logger2.log("overScroll", "onStartNestedScroll");
		// The superclass lays the bar out first, so the heights read below are current.
		boolean ret = super.onLayoutChild(parent, abl, layoutDirection);
		// Views are looked up once and cached: the toolbar and middle view by tag, the rest by id.
		if (toolbar == null) {
			toolbar = parent.findViewWithTag("toolbar");
		}
		if (middleView == null) {
			middleView = parent.findViewWithTag("middle");
		}
		// If the bottom view is absent, all three id lookups repeat on every layout pass and no
		// sizes are recorded.
		if (bottomView == null) {
			bottomView = parent.findViewById(R.id.topicpage_bottom);
			maskView = parent.findViewById(R.id.topicpage_mask);
			scrollView = parent.findViewById(R.id.topicpage_scrollview);
			if (bottomView != null) {
				recordSizes(abl);
			}
		}
		// The flag keeps repeated layout passes from adding more than one offset listener.
		if (!offsetListenerAdded) {
		offsetListenerAdded = true;
		abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
			@RequiresApi(api = Build.VERSION_CODES.O)
			@Override
			public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
				if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 25904, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
					return;


				}

				Logger2.log("overScroll", "" + (float) Math.abs(offset) / (float) appBarLayout.getTotalScrollRange());
				// 按折叠比例加深 toolbar 背景
				int alpha = (int) (((float) Math.abs(offset) / (float) appBarLayout.getTotalScrollRange()) * 255);
				// For an offset of -150 with a total range of 300, alpha is 127, giving
				// half-opaque black; when fully collapsed it is 255.
				int mColor = Color.argb(alpha, 0, 0, 0);
				toolbar.setBackgroundColor(mColor);
			}
		});
		}
		return ret;
	}

	@Override
	public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int dx, int dy, int[] consumed, int type) {


		if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 25891, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;


		}
		// 回弹动画进行中不处理滚动
		if (animating) {
			return;
		}
		// 下拉时放大头部
		else if (bottomView != null && dy < 0 && abl.getBottom() >= appBarHeight) {
			// Stretches only while each step has grown the middle view's bottom. Once a step
			// leaves the bottom unchanged (for example at the 1500 cap, or a dy too small to move
			// it a pixel), further pulls in this gesture do nothing until onStopNestedScroll
			// resets this to 0.
			if (lastMiddleBottom == 0 || lastMiddleBottom < middleView.getBottom()) {
				lastMiddleBottom = middleView.getBottom();
				// Consuming all of dy keeps the scrolling child from moving by the same amount.
				consumed[1] = dy;
				stretchHead(abl, target, dy);
			}
		}
		// 上滑时先收回放大的头部
		else if (dy > 0 && abl.getBottom() > appBarHeight) {
			// Pushing up first shrinks the stretch through the same path, because a positive dy
			// lowers overScrollOffset.
			consumed[1] = dy;
			stretchHead(abl, target, dy);
		}
//        普通滚动
		else {
			super.onNestedPreScroll(coordinatorLayout, abl, target, dx, dy, consumed, type);
		}
	}

	@Override
	public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, child, directTargetChild, target, new Integer(nestedScrollAxes), new Integer(type)}, this, changeQuickRedirect, false, 25890, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
		if (result.isSupported) {
			return (Boolean) result.result;
		}

		// Every new nested scroll starts in fling mode until handlePreFling decides otherwise.
		flinging = true;
		// Heights are refreshed only on the first nested scroll, since firstScroll is cleared
		// right after.
		if (firstScroll) {
			appBarHeight = child.getHeight();
			if (bottomView != null) {
				bottomViewHeight = bottomView.getHeight();
				middleViewHeight = middleView.getHeight();
			}
		}
		firstScroll = false;
		return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
	}

	@Override
	public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout abl, View target, int type) {
		if (PatchProxy.proxy(new Object[]{coordinatorLayout, abl, target, new Integer(type)}, this, changeQuickRedirect, false, 25893, new Class[]{CoordinatorLayout.class, AppBarLayout.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
			return;
		}

		// Clears the pull-down guard so the next gesture can stretch again.
		lastMiddleBottom = 0;
		// 100ms 内不重复回弹
		if (System.currentTimeMillis() - lastCollapseTime > 100) {
			resetWithAnimation(abl);
			lastCollapseTime = System.currentTimeMillis();
		}
		// Only applies when the context is a TopicpageActivity. statusBarDark records which mode
		// was set last, so the true call runs once per switch, while the false call repeats on
		// every stop at or above appBarHeight.
		if (context instanceof TopicpageActivity) {
			if (abl.getBottom() < appBarHeight) {
				if (statusBarDark) {
					StatusBarUtils.setStatusBarMode((Activity) context, true);
					statusBarDark = false;
				}
			} else {
				StatusBarUtils.setStatusBarMode((Activity) context, false);
				statusBarDark = true;
			}
		}

		super.onStopNestedScroll(coordinatorLayout, abl, target, type);
	}

}
