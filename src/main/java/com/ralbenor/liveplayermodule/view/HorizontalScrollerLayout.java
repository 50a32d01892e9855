/*
 * Shows three screen-sized child pages side by side and lets a horizontal drag move between them.
 * onLayout places the children at x = -screenWidth, 0 and screenWidth, so a scrollX of
 * -screenWidth, 0 or screenWidth shows the left, center or right page, and currentIndex records
 * which page is at rest. While the finger drags, onTouchEvent scrolls by the finger's movement. On
 * release it uses a ValueAnimator to snap to a neighbouring page or back to the start page. The
 * animator listeners read currentIndex, which onTouchEvent has already moved to the destination,
 * to clamp the scroll.
 */
package com.ralbenor.liveplayermodule.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HorizontalScrollerLayout extends ViewGroup {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 上一个状态
     */
    private static final int STATE_LEFT = 0;
    /**
     * 中间状态
     */

    private static final int STATE_CENTER = 1;
    /**
     * 下一个状态
     */
    private static final int STATE_RIGHT = 2;
    private static final String tag = "HorizontalScrollerLayout";
    private int screenWidth;
    private int screenHeight;
    /**
     * downX is reset to the latest x after each scrolled move, so it acts as the previous point.
     * downY stays at the down position and is used only for the direction test.
     */
    private float downX;
    private float downY;
    /**
     * 0, 1 or 2 (STATE_LEFT, STATE_CENTER, STATE_RIGHT). At rest, scrollX equals (currentIndex -
     * 1) * screenWidth.
     */
    private int currentIndex;
    private float halfWidth;
    private float xVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Animation lengths in milliseconds: the short one for a fast fling, the long one for a slow
     * release.
     */
    private long shortDuration = 200;
    private long longDuration = 350;
    private Context context;
    private View dataView;
    private int touchSlop;
    private float totalMoveDistance;
    /**
     * isFirstMove marks that the next ACTION_MOVE decides the gesture's direction. Once
     * isHorizontalSlide is set, every later move of the gesture goes to super without scrolling.
     */
    private boolean isFirstMove;
    private boolean isHorizontalSlide;
    /**
     * The x of ACTION_DOWN. The touch-slop test and the release direction are measured from it. It
     * is set to 0 after any release that does not end exactly on a page.
     */
    private float lastTouchX;

    public HorizontalScrollerLayout(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public void setDataView(View dataView) {
        this.dataView = dataView;
    }


    /**
     * 滑动
     */

    private void animateSlide(final int toOffsets, final boolean isRightSlip, long duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(toOffsets), new Byte(isRightSlip ? (byte) 1 : (byte) 0),
                new Long(duration)}, this, changeQuickRedirect, false, 22967,
                new Class[]{int.class, boolean.class, long.class}, void.class).isSupported) {
            return;
        }
        // Animates an offset from 0 to toOffsets and adds it to the scrollX captured at start, so
        // the view scrolls by toOffsets in total. applyLimitedScroll clamps each frame.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, toOffsets);
        final int startX = getScrollX();
        valueAnimator.addUpdateListener(animation -> applyLimitedScroll(startX, toOffsets, isRightSlip, animation));
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    private void animateScrollTo(final int toOffsets, final boolean isRightSlip, long duration) {
        if (PatchProxy.proxy(new Object[]{new Integer(toOffsets), new Byte(isRightSlip ? (byte) 1 : (byte) 0),
                new Long(duration)}, this, changeQuickRedirect, false, 22968,
                new Class[]{int.class, boolean.class, long.class}, void.class).isSupported) {
            return;
        }
        // Same relative animation as animateSlide but without clamping. It is used to return to
        // the page the drag began on.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, toOffsets);
        final int startX = getScrollX();
        valueAnimator.addUpdateListener(animation -> applyAnimatedScroll(startX, animation));
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 22960, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        this.context = context;
        // This screen size, read once, sets page width, page height, measured size and every
        // scroll limit. The measure spec does not change any of them.
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        halfWidth = screenWidth / 2;
        currentIndex = STATE_CENTER;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22964,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{p}, this, changeQuickRedirect, false, 22963,
                new Class[]{LayoutParams.class}, LayoutParams.class);
        if (result.isSupported) {
            return (LayoutParams) result.result;
        }
        return new MarginLayoutParams(p);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22969, new Class[0], void.class).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // onTouchEvent obtains the tracker lazily, so it may still be null here.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        dataView = null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 22965,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Default ViewGroup interception, so a child that consumes a touch keeps it, and this
        // layout's onTouchEvent sees only touches no child handles.
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t),
                new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 22962,
                new Class[]{boolean.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // Children are laid out only when there are exactly three. Child i gets left edge
        // -screenWidth + i * screenWidth, so with width 1080 the pages start at -1080, 0 and 1080.
        if (getChildCount() == 3) {
            for (int i = 0; i < 3; i++) {
                View view = getChildAt(i);
                int startP = -screenWidth + i * screenWidth;
                view.layout(startP, 0, startP + screenWidth, screenHeight);
            }
        }
    }
    /**
     * measureChildren才能让当前View的子View进行测量,
     */

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this,
                changeQuickRedirect, false, 22961, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        // The measure specs go to the children, but this view always reports three screen widths
        // by one screen height.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(screenWidth * 3, screenHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 22966,
                new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        Logger2.d(tag, "onTouchEvent");
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        // Each event is added before the switch, so the velocity computed on release covers the
        // whole drag.
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float curX = event.getX();
                float curY = event.getY();
                // The negative of the finger's step. Moving 30 px right gives disX = -30, and
                // scrollBy turns that into a smaller scrollX, which brings the left page in.
                int disX = (int) (-(curX - downX));
                if (isFirstMove) {
                    // Decided once per gesture. The first move counts as vertical when |dy| is at
                    // least |dx| + 5, for example dx 10 and dy 15.
                    isHorizontalSlide = Math.abs(curY - downY) >= Math.abs(disX) + 5;
                    isFirstMove = false;
                }
                /*手指移动的距离如果已经是竖向方向了，那么直接返回，不滑动*/
                if (isHorizontalSlide) {
                    return super.onTouchEvent(event);
                }
                // Measured from the down x, not from the previous move, so nothing scrolls until
                // the finger is touchSlop away from where it went down.
                if (touchSlop > Math.abs(curX - lastTouchX)) {
                    return super.onTouchEvent(event);
                }
                Logger2.d(tag, "scrollX = " + getScrollX() + " ,x = " + curX + ",mStartX = " + downX + ",mCurrentIndex = " + currentIndex);

                if (curX > downX) {//滑向左侧
                    // Movement is limited only on the edge pages. On the left page scrollX may not
                    // go below -screenWidth: with width 1080, scrollX -1060 and disX -50, disX
                    // becomes -20. The right page mirrors this at +screenWidth.
                    if (currentIndex == STATE_LEFT) {
                        final int lastX = getScrollX();
                        if (lastX <= -screenWidth) {
                            return super.onTouchEvent(event);
                        }
                        if (lastX + disX < -screenWidth) {
                            disX = -screenWidth - lastX;
                        }
                    }
                } else {
                    if (currentIndex == STATE_RIGHT) {
                        final int lastX = getScrollX();
                        if (lastX >= screenWidth) {
                            return super.onTouchEvent(event);
                        }
                        if (lastX + disX > screenWidth) {
                            disX = screenWidth - lastX;
                        }
                    }
                }
                //手指向右滑动的时候，应该 X轴向左移动
                totalMoveDistance += Math.abs(disX);
                scrollBy(disX, 0);  //X轴 disX 向左移动，Y轴不变 0
                downX = event.getX();
                break;
            // Resets the per-gesture state. Because the final return gives true for the down, this
            // view receives the rest of the gesture.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                lastTouchX = event.getX();
                totalMoveDistance = 0;
                isFirstMove = true;
                isHorizontalSlide = false;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int scrollX = getScrollX();
                isFirstMove = true;
                isHorizontalSlide = false;
                // A release exactly on a page only records that page, and no animation starts.
                if (scrollX == -screenWidth) {
                    currentIndex = STATE_LEFT;
                    return super.onTouchEvent(event);
                }
                if (scrollX == 0) {
                    currentIndex = STATE_CENTER;
                    return super.onTouchEvent(event);
                }
                if (scrollX == screenWidth) {
                    currentIndex = STATE_RIGHT;
                    return super.onTouchEvent(event);
                }
                //mStartX < event.getX(),手指滑动向右边
                //mStartX > event.getX(),手指滑动向左边
                boolean isRightSlip = event.getX() > lastTouchX;
                lastTouchX = 0;
                int toOffsets = 0;
                // Units are 200 ms, so the threshold of 200 below means more than 200 px per 200
                // ms.
                velocityTracker.computeCurrentVelocity(200);
                // For a leftward release this is the next page's scrollX: from the center (index
                // 1, width 1080) it is 1080, the right page.
                toOffsets = currentIndex * screenWidth;
                xVelocity = velocityTracker.getXVelocity();
                Logger2.d(tag, "mXVelocity = " + xVelocity + " ,isRightSlip = " + isRightSlip);
                if (Math.abs(xVelocity) > 200) {
                    if (isRightSlip) {
                        //往右滑动的
                        if (currentIndex != STATE_LEFT) {
                            Logger2.d(tag, "右滑速度大于200 = " + -(toOffsets - Math.abs(scrollX)));
                            // From the center, with width 1080 and scrollX -300, the offset is
                            // -(1080 - 300) = -780, ending at -1080, the left page. From the right
                            // page the sum can pass 0. applyLimitedScroll holds it at 0 because
                            // currentIndex is already CENTER when the frames run.
                            animateSlide(-(toOffsets - Math.abs(scrollX)), isRightSlip, shortDuration);
                            currentIndex--;
                            if (currentIndex < STATE_LEFT) {
                                currentIndex = STATE_LEFT;
                            }
                        }
                    } else {
                        //往左滑动的
                        if (currentIndex != STATE_RIGHT) {
                            Logger2.d(tag, "左滑速度大于200 = " + (toOffsets - scrollX));
                            // From the center with scrollX 300 this is 780, ending at 1080. From
                            // the left page (toOffsets 0) it ends at 0, the center.
                            animateSlide(toOffsets - scrollX, isRightSlip, shortDuration);
                            currentIndex++;
                            //是否超过右边的边界
                            if (currentIndex > STATE_RIGHT) {
                                currentIndex = STATE_RIGHT;
                            }
                        }
                    }
                } else {
                    // Slow release: with width 1080, halfWidth is 540. On the center page, scrollX
                    // -300 gives a distance of 300, so the view animates by 300 back to 0. At -600
                    // it slides on to the left page instead.
                    Logger2.d(tag, "scrollX = " + scrollX);
                    if (isRightSlip) {
                        // Compares the distance from the page the drag began on.
                        if (Math.abs(scrollX - (currentIndex - 1) * screenWidth) >= halfWidth) {
                            //直接滑到左边界
                            animateSlide(-(toOffsets - Math.abs(scrollX)), isRightSlip, longDuration);
                            currentIndex--;
                            if (currentIndex < STATE_LEFT) {
                                currentIndex = STATE_LEFT;
                            }
                        } else {
                            //重置到初始的状态
                            animateScrollTo((currentIndex - 1) * screenWidth - scrollX, isRightSlip, longDuration);
                            Logger2.d(tag, "关闭");
                        }
                    } else {
                        if (Math.abs(scrollX - (currentIndex - 1) * screenWidth) >= halfWidth) {
                            animateSlide(toOffsets - scrollX, isRightSlip, longDuration);
                            currentIndex++;
                            if (currentIndex > STATE_RIGHT) {
                                currentIndex = STATE_RIGHT;
                            }
                        } else {
                            //重置到初始的状态
                            animateScrollTo((currentIndex - 1) * screenWidth - scrollX, isRightSlip, longDuration);
                        }
                    }
                }
                Logger2.d(tag, "mCurrentIndex = " + currentIndex);
                break;
        }
        return true;
    }

    private void applyAnimatedScroll(int startX, ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{new Integer(startX), animation}, this, changeQuickRedirect, false, 22970,
                new Class[]{int.class, ValueAnimator.class}, void.class).isSupported) {
            return;
        }
        Integer value = (Integer) animation.getAnimatedValue();
        int offset = value + startX;//起始 +平移
        // The frame's scrollX is start plus the animated offset. With startX -300 and toOffsets
        // 300 the frames run from -300 to 0.
        scrollTo(offset, 0);
    }

    private void applyLimitedScroll(int startX, int toOffsets, boolean isRightSlip, ValueAnimator animation) {
        if (PatchProxy.proxy(new Object[]{new Integer(startX), new Integer(toOffsets),
                new Byte(isRightSlip ? (byte) 1 : (byte) 0), animation}, this, changeQuickRedirect, false, 22971,
                new Class[]{int.class, int.class, boolean.class, ValueAnimator.class}, void.class).isSupported) {
            return;
        }
        Integer value = (Integer) animation.getAnimatedValue();
        int offset = value + startX;//起始 +平移
        Logger2.d(tag, "toOffsets = " + toOffsets + " offset = " + offset + " mCurrentIndex = " + currentIndex);
        //限位处理，防止越界
        if (isRightSlip) {//往右边滑
            if (currentIndex == STATE_CENTER) {
                if (offset < 0) {
                    offset = 0;
                }
            } else if (currentIndex == STATE_RIGHT) {
                if (offset < -screenWidth) {
                    offset = -screenWidth;
                }
            }
        } else {//往左边滑
            if (currentIndex == STATE_CENTER) {
                if (offset > 0) {
                    offset = 0;
                }
            } else if (currentIndex == STATE_RIGHT) {
                if (offset > screenWidth) {
                    offset = screenWidth;
                }
            }
        }
        scrollTo(offset, 0);
    }
}
