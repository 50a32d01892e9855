/*
 * Reworks the pull-to-refresh touch handling so the content can keep scrolling and the header can
 * be pulled again while a refresh runs. updateScrollMode sorts each moment into a ScrollMode from
 * three things: whether the content is at its start, whether a refresh runs, and how far the
 * header is out. onInterceptTouchEvent, onTouchEvent and onReset branch on that cached value.
 * ACTION_DOWN in onInterceptTouchEvent records the start point, headerScroll and touch time that
 * later moves and releases rely on. pullEvent turns finger travel into header scroll and pull
 * state, and onTouchEvent hands a gesture back by dispatching a copy of the event as ACTION_DOWN.
 */
package com.ralsavex.uilib.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.dortefen.ralsavex.support.zlog.main.ZLog;

/**
 * 对上拉刷新控件的修改{@link PullToRefreshBase}类。
 */
public abstract class PullToRefreshBaseFix<T extends View> extends PullToRefreshBase<T> {

	/**
	 * Prefix for every log line, taken from the runtime subclass's simple name.
	 */
	private final String tag = getClass().getSimpleName();

	/**
	 * 记录自身的头部滑动值
	 */
	protected int headerScroll = 0;
	/**
	 * Wall-clock time of the last ACTION_DOWN seen in onInterceptTouchEvent; on release, under 100
	 * ms counts toward a tap and over 200 ms as a hold.
	 */
	private long lastTouchTime = 0L;

	/**
	 * While true, onTouchEvent consumes every event before any other check; in this class only the
	 * drag-start branches of onInterceptTouchEvent clear it.
	 */
	private boolean blockTouch = false;

	protected IOnPullListener pullListener;
	/**
	 * Null until updateScrollMode first runs, which happens on ACTION_DOWN, on each ACTION_MOVE
	 * and in onReset after a refresh.
	 */
	private ScrollMode scrollMode;

	/**
	 * Package-private; this class only resets it to 0 in onRefreshComplete.
	 */
	int pullState = 0;

	public PullToRefreshBaseFix(Context context) {
		super(context);
	}

	public PullToRefreshBaseFix(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private String actionName(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				return "ACTION_DOWN";
			case MotionEvent.ACTION_MOVE:
				return "ACTION_MOVE";
			case MotionEvent.ACTION_UP:
				return "ACTION_UP";
			case MotionEvent.ACTION_CANCEL:
				return "ACTION_CANCEL";
			default:
				return String.valueOf(event.getAction());
		}
	}

	/**
	 * scrollY is negative while the header shows, hence the absolute value. Example: header size
	 * 150 and scrollY -160 give true.
	 */
	private boolean isHeaderFullyVisible() {
		return Math.abs(getScrollY()) >= getHeaderSize();
	}

	/**
	 * Partly or fully out: the header must be shown and the view scrolled toward the start, which
	 * is a negative scrollY.
	 */
	private boolean isHeaderLayoutVisible() {
		return headerLayout.isShown() && getScrollY() < 0;
	}

	/**
	 * The touch methods read scrollMode right after calling this, so it must run again whenever
	 * the scroll offset or refresh state may have changed.
	 */
	private void updateScrollMode() {
		ScrollMode lastMode = scrollMode;

		if (isReadyForPullStart()) {
			if (isRefreshing()) {
				scrollMode = ScrollMode.HEADER_FULLY_HIDE;
			} else {
				scrollMode = ScrollMode.HEADER_NOT_REFRESHING;
			}
		} else {
			if (isRefreshing()) {
				if (isHeaderFullyVisible()) {
					scrollMode = ScrollMode.HEADER_FULLY_SHOW;
				} else if (isHeaderLayoutVisible()) {
					scrollMode = ScrollMode.HEADER_SHOW;
				} else {
					scrollMode = ScrollMode.HEADER_HIDE;
				}
			} else {
				scrollMode = ScrollMode.HEADER_NOT_REFRESHING;
			}
		}
		ZLog.log(tag + " -> updateScrollMode lastMode:" + lastMode + " newMode:" + scrollMode);
	}

	/**
	 * HEADER_FULLY_HIDE means a refresh runs with the content at its start. HEADER_HIDE,
	 * HEADER_SHOW and HEADER_FULLY_SHOW mean a refresh runs with the content scrolled away, by how
	 * much of the header is out. HEADER_NOT_REFRESHING covers every case without a refresh.
	 */
	public enum ScrollMode {
		HEADER_HIDE,
		HEADER_FULLY_HIDE,
		HEADER_SHOW,
		HEADER_FULLY_SHOW,
		HEADER_NOT_REFRESHING,
	}

	@Override
	protected void pullEvent() {
		// Axis values are picked by scroll direction, so the same arithmetic serves vertical and
		// horizontal lists.
		final float initialMotionValue, lastMotionValue;
		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				initialMotionValue = startMotionX;
				lastMotionValue = lastMotionX;
				break;
			case VERTICAL:
			default:
				initialMotionValue = startMotionY;
				lastMotionValue = lastMotionY;
				break;
		}
		switch (currentMode) {
			case PULL_FROM_END:
				// Half the finger travel toward the end gives drag resistance, and max with 0
				// ignores motion back past the start point. Example: a finger 90 px up gives
				// round(45) = 45.
				final int newScrollValue = Math.round(Math.max(initialMotionValue - lastMotionValue, 0) / 2);
				final int itemDimension = getFooterSize();
				// concern is the header scroll applied below; it depends on scrollMode, not on the
				// footer offset.
				int concern = newScrollValue;
				if (null != scrollMode) {
					switch (scrollMode) {
						case HEADER_NOT_REFRESHING:
							// newScrollValue is never negative in this branch, so this mode leaves
							// the header at 0.
							concern = newScrollValue < 0 ? newScrollValue : 0;
							break;
						case HEADER_FULLY_HIDE:
							concern = -1;
							break;
						case HEADER_HIDE:
							break;
						case HEADER_SHOW:
						case HEADER_FULLY_SHOW:
							ZLog.log(tag + " -> pullEvent HEADER_FULLY_SHOW or HEADER_SHOW " + headerScroll);
							concern = headerScroll + newScrollValue;
							concern = concern > 0 ? 0 : concern;
							break;
					}

				}

				setHeaderScroll(concern);

				ZLog.log(tag + " -> pullEvent newScrollValue:" + newScrollValue + " itemDimension:" + itemDimension + " concern:" + concern);

				// Footer progress and state change only outside a refresh; scale is offset over
				// footer size, so 1.0 means exactly one footer height.
				if (newScrollValue != 0 && !isRefreshing()) {
					float scale = Math.abs(newScrollValue) / (float) itemDimension;
					footerLayout.onPull(scale);
					if (null != pullListener) {
						pullListener.onFooterPull(scale);
					}

					// Crossing one footer height switches between PULL_TO_REFRESH and
					// RELEASE_TO_REFRESH; the lastState checks keep setState from firing on every
					// move.
					if (lastState != State.PULL_TO_REFRESH && itemDimension >= Math.abs(newScrollValue)) {
						setState(State.PULL_TO_REFRESH);
					} else if (lastState == State.PULL_TO_REFRESH && itemDimension < Math.abs(newScrollValue)) {
						setState(State.RELEASE_TO_REFRESH);
					}
				}
				break;
			case PULL_FROM_START:
			default:
				// Not clamped: a pull toward the start gives a negative value, which scrolls the
				// header into view. Example: a finger 120 px down gives round(-60) = -60.
				final int newSV = Math.round((initialMotionValue - lastMotionValue) / 2);
				final int itemSize = getHeaderSize();
				int concernValue = newSV;
				if (null != scrollMode) {
					switch (scrollMode) {
						case HEADER_NOT_REFRESHING:
							// Without a refresh the header only follows pulls toward the start,
							// and movement past the start point is clamped to 0.
							concernValue = newSV > 0 ? 0 : newSV;
							break;
						case HEADER_FULLY_HIDE:
							// With a refresh running and the content at its start, the header
							// scroll is pinned at -1 instead of following the finger.
							concernValue = -1;
							break;
						case HEADER_HIDE:
							break;
						case HEADER_SHOW:
						case HEADER_FULLY_SHOW:
							ZLog.log(tag + " -> pullEvent HEADER_FULLY_SHOW or HEADER_SHOW " + headerScroll);
							// Moves relative to the scroll captured on ACTION_DOWN, clamped so it
							// never goes past 0. Example: headerScroll -100 and a finger 40 px up
							// give -100 + 20 = -80.
							concernValue = headerScroll + newSV;
							concernValue = concernValue > 0 ? 0 : concernValue;
							break;
					}

				}

				setHeaderScroll(concernValue);

				ZLog.log(tag + " -> pullEvent newScrollValue:" + newSV + " itemDimension:" + itemSize + " concern:" + concernValue);

				// Check that we haven't hit the limit or we're refreshing
				// before updating
				if (newSV != 0 && !isRefreshing()) {
					// Example with header size 150: newSV -60 gives scale 0.4 and PULL_TO_REFRESH;
					// newSV -180 gives 1.2 and, coming from PULL_TO_REFRESH, RELEASE_TO_REFRESH.
					float scale = Math.abs(newSV) / (float) itemSize;
					headerLayout.onPull(scale);
					if (null != pullListener) {
						pullListener.onHeaderPull(scale);
					}

					if (lastState != State.PULL_TO_REFRESH && itemSize >= Math.abs(newSV)) {
						setState(State.PULL_TO_REFRESH);
					} else if (lastState == State.PULL_TO_REFRESH && itemSize < Math.abs(newSV)) {
						setState(State.RELEASE_TO_REFRESH);
					}
				}
				break;
		}
	}

	@Override
	void setState(State state, final boolean... params) {
		super.setState(state, params);
	}

	/**
	 * 判断最后更新的view状态是否是刷新中<br />包括：{@link State#REFRESHING}/{@link State#MANUAL_REFRESHING}/{@link State#FINISH_REFRESH}
	 */
	public boolean isLastStateRefreshing() {
		return state == State.REFRESHING || state == State.MANUAL_REFRESHING || state == State.FINISH_REFRESH;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float y = event.getY();
		float x = event.getX();
		float diff;
		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				diff = x - lastMotionX;
				break;
			case VERTICAL:
			default:
				diff = y - lastMotionY;
				break;
		}

		// diff is measured from the last recorded point. On a move toward the start with the
		// content at its start, clearing the disallow flag lets this view's onInterceptTouchEvent
		// run again even if a child asked to keep the gesture, so a header pull can take over.
		if (MotionEvent.ACTION_MOVE == event.getAction()) {
			if (diff > 0 && isReadyForPullStart()) {
				requestDisallowInterceptTouchEvent(false);
			}
		}

		return super.dispatchTouchEvent(event);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		ZLog.log(tag + " ------------------------------ onInterceptTouchEvent: " + actionName(event)
				+ " " + isBeingDragged + " " + scrollMode + " " + isRefreshing() + " " + getScrollY());

		if (!isPullToRefreshEnabled()) {
			return false;
		}

		final int action = event.getAction();

		// The return value decides whether the child still gets the release; a drag already under
		// way is finished in onTouchEvent.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			if (scrollMode == null) {
				// Tap test: under 10 px on both axes and under 100 ms since ACTION_DOWN. A tap
				// returns false, so the child receives the UP and can click; anything else is
				// intercepted. Example: 3 px in 50 ms is a tap.
				boolean canClick = Math.abs(startMotionX - event.getX()) < 10F
						&& Math.abs(startMotionY - event.getY()) < 10F;
				canClick = canClick && System.currentTimeMillis() - lastTouchTime < 100;
				canClick = !canClick;
				return canClick;
			}
			switch (scrollMode) {
				case HEADER_NOT_REFRESHING:
					// A hold over 200 ms is intercepted; otherwise the code falls through to
					// return isBeingDragged, which is false by now.
					if (System.currentTimeMillis() - lastTouchTime > 200L) {
						return true;
					}
					break;
				case HEADER_HIDE:
					return false;
				default:
					boolean canClick = Math.abs(startMotionX - event.getX()) < 10F
							&& Math.abs(startMotionY - event.getY()) < 10F;
					canClick = canClick && System.currentTimeMillis() - lastTouchTime < 100;
					canClick = !canClick;
					return canClick;
			}
			return isBeingDragged;
		}

		// Once a drag has started, every later event goes straight to onTouchEvent.
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}

		switch (action) {
			case MotionEvent.ACTION_MOVE: {
				updateScrollMode();

				// With scrolling blocked during a refresh, intercepting keeps the child from
				// scrolling.
				if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
					return true;
				}

				final float y = event.getY();
				final float x = event.getX();

				final float diff, oppositeDiff, absDiff;

				// We need to use the correct values, based on scroll
				// direction
				switch (getPullToRefreshScrollDirection()) {
					case HORIZONTAL:
						diff = x - lastMotionX;
						oppositeDiff = y - lastMotionY;
						break;
					case VERTICAL:
					default:
						diff = y - lastMotionY;
						oppositeDiff = x - lastMotionX;
						break;
				}
				absDiff = Math.abs(diff);

				// True when motion is mostly along the scroll axis; with interceptEnabled set, a
				// sideways swipe is left to the child.
				final boolean correctDirection = absDiff > Math.abs(oppositeDiff);

				switch (scrollMode) {
					case HEADER_FULLY_HIDE:
						if (interceptEnabled && !correctDirection) {
							return false;
						}
						ZLog.logFormat("%s -> onInterceptTouchEvent ACTION_MOVE 刷新时手指上滑 %f", tag, diff);
						// The last point advances on every move, so diff is per move.
						// isBeingDragged stays false, so each move is decided again: one toward
						// the start is intercepted, and one toward the end goes to the child.
						lastMotionX = x;
						lastMotionY = y;
						isBeingDragged = false;
						if (diff >= 0) {
							return true;
						}
						return false;
					case HEADER_NOT_REFRESHING:
						if (isReadyForPull()) {
							// We need to make sure the scrolling event was
							// swipe, not scroll. If the user scrolled a View
							// (such as ListView) which isn't on completely
							// on-screen, we don't want to pull this View
							if (absDiff > mTouchSlop && (!interceptEnabled || correctDirection)) {
								// Starting a drag resets the start and last points to here, so
								// pullEvent measures from this point and the header doesn't jump
								// by the slop already travelled. With Mode.BOTH the direction of
								// this move picks header or footer.
								if (mode.showHeaderLoadingLayout() && diff >= 1f && isReadyForPullStart()) {
									lastMotionY = startMotionY = event.getY();
									lastMotionX = startMotionX = event.getX();
									isBeingDragged = true;
									if (mode == Mode.BOTH) {
										currentMode = Mode.PULL_FROM_START;
										ZLog.logFormat("%s -> onInterceptTouchEvent: mCurrentMode = Mode.PULL_FROM_START", tag);
									}
									blockTouch = false;
									ZLog.logFormat("%s -> onInterceptTouchEvent: C1", tag);
								} else if (mode.showFooterLoadingLayout() && diff <= -1f && isReadyForPullEnd()) {
									lastMotionY = startMotionY = event.getY();
									lastMotionX = startMotionX = event.getX();
									isBeingDragged = true;
									if (mode == Mode.BOTH) {
										currentMode = Mode.PULL_FROM_END;
										ZLog.logFormat("%s -> onInterceptTouchEvent: mCurrentMode = Mode.PULL_FROM_END", tag);
									}
									blockTouch = false;
									ZLog.logFormat("%s -> onInterceptTouchEvent: C2", tag);
								}
							}
						} else {
							ZLog.logFormat("%s -> onInterceptTouchEvent: D1", tag);
						}
						break;
					case HEADER_FULLY_SHOW:
						// While the header is partly or fully out during a refresh, on-axis moves
						// are intercepted so onTouchEvent can move the header.
						return !interceptEnabled || correctDirection;
					case HEADER_SHOW: {
						return !interceptEnabled || correctDirection;
					}
					// Reached by HEADER_HIDE: the content scrolls normally.
					default:
						return false;
				}
				break;
			}
			case MotionEvent.ACTION_DOWN: {
				// Resets the gesture: start and last points, the scroll that pullEvent adds to in
				// the SHOW modes, the mode and the tap timer. isBeingDragged is false, so the DOWN
				// still reaches the child.
				lastMotionY = startMotionY = event.getY();
				lastMotionX = startMotionX = event.getX();
				headerScroll = getScrollY();
				isBeingDragged = false;
				updateScrollMode();
				lastTouchTime = System.currentTimeMillis();
				break;
			}
		}

		return isBeingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		ZLog.log(tag + " -> ------------------------------ onTouchEvent: " + actionName(event)
				+ " " + isBeingDragged + " " + scrollMode + " " + isRefreshing() + " " + getScrollY());

		if (!isPullToRefreshEnabled()) {
			ZLog.log(tag + " -> onTouchEvent: !isPullToRefreshEnabled()");
			return false;
		}

		if (blockTouch) {
			return true;
		}

		if (!scrollingWhileRefreshingEnabled && isRefreshing()) {
			ZLog.log(tag + " -> onTouchEvent: !mScrollingWhileRefreshingEnabled && isRefreshing()");
			return true;
		}

		// A DOWN flagged as touching a screen edge is refused.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			ZLog.log(tag + " -> onTouchEvent: event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0");
			return false;
		}

		final float y = event.getY();
		final float x = event.getX();
		// Unlike onInterceptTouchEvent, diff here is total travel from the start point, not travel
		// since the last event.
		lastMotionY = y;
		lastMotionX = x;
		final float diff;

		// We need to use the correct values, based on scroll
		// direction
		switch (getPullToRefreshScrollDirection()) {
			case HORIZONTAL:
				diff = x - startMotionX;
				break;
			case VERTICAL:
			default:
				diff = y - startMotionY;
				break;
		}
		final float absDiff = Math.abs(diff);

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				ZLog.log(tag + " -> onTouchEvent: ACTION_DOWN " + isReadyForPull());
				// The DOWN is consumed only when no refresh runs and the content can be pulled,
				// which makes this view the target for the rest of the gesture.
				switch (scrollMode) {
					case HEADER_NOT_REFRESHING:
						if (isReadyForPull()) {
							ZLog.log(tag + " -> onTouchEvent: isReadyForPull()");
							lastMotionY = startMotionY = event.getY();
							lastMotionX = startMotionX = event.getX();
							return true;
						}
						break;
					default:
						return false;
				}
				break;
			}

			case MotionEvent.ACTION_MOVE: {
				updateScrollMode();
				ZLog.log(tag + " -> onTouchEvent ACTION_MOVE: " + isBeingDragged + " " + scrollMode);
				switch (scrollMode) {
					case HEADER_NOT_REFRESHING: {
						if (isBeingDragged) {
							if (!isHeaderLayoutVisible()) {
								// Pushing back toward the end with the header hidden restarts the
								// gesture. A copy of this event is posted as ACTION_DOWN, so it is
								// dispatched after the current event returns and interception is
								// decided anew, letting the list scroll.
								if (diff < 0) {
									// 模仿手指松开去touch
									final MotionEvent passEvent = MotionEvent.obtain(event);
									passEvent.setAction(MotionEvent.ACTION_DOWN);
									post(new Runnable() {
										@Override
										public void run() {
											dispatchTouchEvent(passEvent);
										}
									});
									return true;
								}
							}
							pullEvent();
							return true;
						}
						break;
					}
					case HEADER_HIDE:
						ZLog.log(tag + " -> onTouchEvent ACTION_MOVE HEADER_HIDE re-dispatch");
						// The event itself becomes a DOWN and is dispatched at once, restarting
						// the gesture so the child can take it.
						event.setAction(MotionEvent.ACTION_DOWN);
						return dispatchTouchEvent(event);
					case HEADER_FULLY_HIDE: {
						// A pull toward the start goes through pullEvent first; a posted DOWN then
						// restarts the gesture, so every move here is classified again.
						if (diff > 0) {
							pullEvent();
						}
						ZLog.log(tag + " -> onTouchEvent ACTION_MOVE HEADER_FULLY_HIDE re-dispatch");

						// 模仿手指松开去touch
						final MotionEvent passEvent = MotionEvent.obtain(event);
						post(new Runnable() {
							@Override
							public void run() {
								passEvent.setAction(MotionEvent.ACTION_DOWN);
								dispatchTouchEvent(passEvent);
							}
						});
						return true;
					}
					// If the header is partly out, pullEvent moves it relative to headerScroll. If
					// it has already left view, the scroll is reset to 0 and the gesture is
					// restarted with a posted DOWN.
					case HEADER_SHOW: {
						// 判定是否正在滑动刷新头布局
						// 正在滑动头布局跳过，不正在滑动，直接将头布局弄好
						if (isHeaderLayoutVisible()) {
							pullEvent();
						} else {
							ZLog.logFormat(tag, "onTouchEvent ACTION_MOVE HEADER_FULLY_SHOW-INVISIBLE");

							scrollTo(0, 0);

							// 模仿手指松开去touch
							final MotionEvent passEvent = MotionEvent.obtain(event);
							post(new Runnable() {
								@Override
								public void run() {
									passEvent.setAction(MotionEvent.ACTION_DOWN);
									dispatchTouchEvent(passEvent);
								}
							});
						}
						return true;
					}
					case HEADER_FULLY_SHOW: {
						// Only moves toward the end go through pullEvent to scroll the header
						// back; the gesture is then restarted with a posted DOWN.
						if (diff <= 0) {
							pullEvent();
						}
						ZLog.logFormat(tag, "onTouchEvent ACTION_MOVE HEADER_FULLY_SHOW re-dispatch");

						// 模仿手指松开去touch
						final MotionEvent newEvent = MotionEvent.obtain(event);
						post(new Runnable() {
							@Override
							public void run() {
								newEvent.setAction(MotionEvent.ACTION_DOWN);
								dispatchTouchEvent(newEvent);
							}
						});
						return true;
					}
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				updateScrollMode();
				ZLog.log(tag + " -> onTouchEvent UP_CANCEL: " + isBeingDragged + " " + scrollMode);
				switch (scrollMode) {
					case HEADER_NOT_REFRESHING: {
						if (isBeingDragged) {
							ZLog.log(tag + " -> onTouchEvent UP_CANCEL B");
							isBeingDragged = false;

							// A release past the threshold starts a refresh only when a refresh
							// listener is set; otherwise the code goes on to the checks below.
							if (lastState == State.RELEASE_TO_REFRESH && (null != refreshListener || null != refreshListener2)) {
								setState(State.REFRESHING, true);
								ZLog.log(tag + " -> onTouchEvent UP_CANCEL C");
								return true;
							}

							// If we're already refreshing, just scroll back to
							// the top
							if (isRefreshing()) {
								pullHeaderTo(-getHeaderSize());
								ZLog.log(tag + " -> onTouchEvent UP_CANCEL D");
								return true;
							}
							// If we haven't returned by here, then we're not in
							// a state to pull, so just reset
							setState(State.RESET);
							ZLog.log(tag + " -> onTouchEvent UP_CANCEL E");
							return true;
						}

						// Not dragging: the header goes back to 0 and the event is left
						// unconsumed.
						pullHeaderTo(0);
						break;
					}
					case HEADER_FULLY_HIDE:
						// A net pull toward the start longer than one header height opens the
						// header fully again. Example with header 150: ending 200 px past the
						// start opens it, and 100 px leaves it as it is.
						if (absDiff > getHeaderSize() && diff > 0) {
							pullHeaderTo(-getHeaderSize());
						}
						return true;
					case HEADER_SHOW:
						if (absDiff > getHeaderSize() && diff > 0) {
							pullHeaderTo(-getHeaderSize());
						}
						return true;
					case HEADER_FULLY_SHOW:
						if (diff > 0) {
							pullHeaderTo(-getHeaderSize());
						}
						return true;
					default:
						return false;
				}
				break;
			}
		}
		return false;
	}

	@Override
	public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		super.requestDisallowInterceptTouchEvent(disallowIntercept);
		ZLog.logFormat("%s -> requestDisallowInterceptTouchEvent %s", tag, disallowIntercept);
	}

	/**
	 * Gets pull progress from pullEvent as offset divided by header or footer size, and
	 * onPullReset from onReset.
	 */
	public interface IOnPullListener {

		void onHeaderPull(float value);

		void onFooterPull(float value);

		void onPullReset();

	}

	public void setOnPullListener(IOnPullListener listener) {
		pullListener = listener;
	}

	@Override
	protected void onScrollReset() {
		super.onScrollReset();
	}

	@Override
	protected void onRefreshComplete(boolean doScroll) {
		pullState = 0; // 重置中间态
		if (mode.showHeaderLoadingLayout()) {
			headerLayout.onRefreshing();
		}

		if (mode.showFooterLoadingLayout()) {
			footerLayout.onRefreshing();
		}

		// With smoothScroll, any running scroll is stopped, then the view animates to show the
		// whole footer (positive) or header (negative) for the current mode; the listener does
		// nothing. Without smoothScroll the header returns to 0, and without doScroll the scroll
		// is only stopped.
		if (doScroll) {
			if (smoothScroll) {
				OnSmoothScrollFinishedListener listener = new OnSmoothScrollFinishedListener() {
					@Override
					public void onSmoothScrollFinished() {
					}

					@Override
					public void onSmoothScrollCancelled() {

					}
				};

				stopScrolling();

				switch (currentMode) {
					case MANUAL_REFRESH_ONLY:
					case PULL_FROM_END:
						smoothScrollTo(getFooterSize(), listener);
						break;
					case PULL_FROM_START:
					default:
						smoothScrollTo(-getHeaderSize(), listener);
						break;
				}
			} else {
				pullHeaderTo(0);
			}
		} else {
			stopScrolling();
		}
	}

	@Override
	protected void onReset() {
		ZLog.log(tag + " -> --------------- onReset ---------------");
		isBeingDragged = false;
		resetting = true;
		headerLayout.reset();
		footerLayout.reset();

		if (null != pullListener) {
			pullListener.onPullReset();
		}

		// After a refresh the cached mode is recomputed first; every branch then scrolls the
		// header back to 0.
		if (isLastStateRefreshing()) {
			ZLog.log(tag + " -> --------------- onReset isLastStateRefreshing ---------------");
			updateScrollMode();
			switch (scrollMode) {
				default:
				case HEADER_NOT_REFRESHING:
				case HEADER_HIDE:
				case HEADER_FULLY_HIDE:
					pullHeaderTo(0);
					break;
				case HEADER_SHOW:
				case HEADER_FULLY_SHOW:
					pullHeaderTo(0);
					break;
			}
		}else {
			pullHeaderTo(0);
		}
	}
}
