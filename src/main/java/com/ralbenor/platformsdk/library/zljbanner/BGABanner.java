package com.ralbenor.platformsdk.library.zljbanner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralbenor.platformsdk.library.zljbanner.transformer.TransitionEffect;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A banner of pages (images or given views) that turns by itself, with a row of points (and an
 * optional tip) showing the current page. The adapter fills each page from its model; the
 * delegate is told of a tapped page.
 */
public class BGABanner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout pointContainer;
    private final TextView tipView;
    private final List<View> views = new ArrayList<>();
    private List<?> models = new ArrayList<>();
    private List<String> tips;
    private Adapter adapter;
    private Delegate delegate;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private boolean autoPlayAble = true;
    private int autoPlayInterval = 3000;
    private int pointDrawableResId;
    private int pointLeftRightMargin = dp(3);
    private boolean needShowIndicatorOnOnlyOnePage;
    private float aspectRatio;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (getItemCount() > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % getItemCount(), true);
            }
            postDelayed(this, autoPlayInterval);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        bottom.setPadding(dp(10), dp(6), dp(10), dp(6));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setVisibility(GONE);
        bottom.addView(tipView, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        pointContainer = bottom;
        addView(pointContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        setBannerPointGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    // ---- data

    /** One image page per model. */
    public void setData(List<?> models, List<String> tips) {
        List<View> pages = new ArrayList<>();
        for (int i = 0; models != null && i < models.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            pages.add(imageView);
        }
        setData(pages, models, tips);
    }

    /** One page per model, each inflated from layoutResId. */
    public void setData(@LayoutRes int layoutResId, List<?> models, List<String> tips) {
        List<View> pages = new ArrayList<>();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; models != null && i < models.size(); i++) {
            pages.add(inflater.inflate(layoutResId, viewPager, false));
        }
        setData(pages, models, tips);
    }

    /** The given pages, with the models the adapter fills them from. */
    public void setData(List<? extends View> views, List<?> models, List<String> tips) {
        this.views.clear();
        if (views != null) {
            this.views.addAll(views);
        }
        this.models = models == null ? new ArrayList<>() : models;
        this.tips = tips;
        viewPager.setAdapter(new PageAdapter());
        buildPoints();
        updateIndicator(0);
        restartAutoPlay();
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public int getItemCount() {
        return views.size();
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item, true);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.onPageChangeListener = listener;
    }

    // ---- turning

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    public void setBannerAutoPlayInterval(int interval) {
        this.autoPlayInterval = interval;
        restartAutoPlay();
    }

    /** How long, in milliseconds, one page takes to slide to the next. */
    public void setPageChangeDuration(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new Scroller(getContext(), new DecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setBannerTransitionEffect(TransitionEffect effect) {
        if (effect == TransitionEffect.Alpha) {
            viewPager.setPageTransformer(false, (page, position) ->
                    page.setAlpha(Math.max(0f, 1f - Math.abs(position))));
        } else {
            viewPager.setPageTransformer(false, null);
        }
    }

    public void restartAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlayAble && getItemCount() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, autoPlayInterval);
        }
    }

    public void stopAutoPlay() {
        removeCallbacks(autoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    /** A finger on the banner holds it still; it turns again once let go. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlayTask);
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---- points

    public void setBannerPointDrawable(@DrawableRes int resId) {
        this.pointDrawableResId = resId;
        buildPoints();
        updateIndicator(getCurrentItem());
    }

    public void setBannerContainerBackground(int color) {
        pointContainer.setBackgroundColor(color);
    }

    public void setBannerPointGravity(int gravity) {
        LayoutParams params = (LayoutParams) pointContainer.getLayoutParams();
        params.gravity = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == 0 ? gravity | Gravity.BOTTOM : gravity;
        pointContainer.setLayoutParams(params);
        pointContainer.setGravity(Gravity.CENTER_VERTICAL | (gravity & Gravity.HORIZONTAL_GRAVITY_MASK));
    }

    /** dp above and below the points. */
    public void setBannerPointTopBottomMargin(float dp) {
        int px = dp(dp);
        pointContainer.setPadding(pointContainer.getPaddingLeft(), px, pointContainer.getPaddingRight(), px);
    }

    /** dp on each side of each point. */
    public void setBannerPointLeftRightMargin(float dp) {
        this.pointLeftRightMargin = dp(dp);
        buildPoints();
        updateIndicator(getCurrentItem());
    }

    /** dp between the pages' bottom and the banner's. */
    public void setBannerContentBottomMargin(float dp) {
        LayoutParams params = (LayoutParams) viewPager.getLayoutParams();
        params.bottomMargin = dp(dp);
        viewPager.setLayoutParams(params);
    }

    public void setIsNeedShowIndicatorOnOnlyOnePage(boolean need) {
        this.needShowIndicatorOnOnlyOnePage = need;
        updateIndicator(getCurrentItem());
    }

    private void buildPoints() {
        while (pointContainer.getChildCount() > 1) {
            pointContainer.removeViewAt(1);
        }
        for (int i = 0; i < views.size(); i++) {
            ImageView point = new ImageView(getContext());
            if (pointDrawableResId != 0) {
                point.setImageResource(pointDrawableResId);
            } else {
                point.setImageDrawable(defaultPoint());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.leftMargin = pointLeftRightMargin;
            params.rightMargin = pointLeftRightMargin;
            pointContainer.addView(point, params);
        }
    }

    private void updateIndicator(int position) {
        for (int i = 1; i < pointContainer.getChildCount(); i++) {
            pointContainer.getChildAt(i).setSelected(i - 1 == position);
        }
        boolean hasTip = tips != null && position < tips.size();
        tipView.setVisibility(hasTip ? VISIBLE : GONE);
        if (hasTip) {
            tipView.setText(tips.get(position));
        }
        boolean showPoints = views.size() > 1 || (views.size() == 1 && needShowIndicatorOnOnlyOnePage);
        pointContainer.setVisibility(showPoints || hasTip ? VISIBLE : GONE);
    }

    /** A small dot: white for the current page, grey for the others. */
    private Drawable defaultPoint() {
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_selected}, dot(Color.WHITE));
        states.addState(new int[0], dot(0x80FFFFFF));
        return states;
    }

    private GradientDrawable dot(int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(dp(6), dp(6));
        return dot;
    }

    // ---- size

    /** Width divided by height; the banner's height follows its width. */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    /** A fixed height in pixels; an aspect ratio set after it decides the height instead. */
    public void setHeight(int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = height;
            setLayoutParams(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (width / aspectRatio), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private final class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View page = views.get(position);
            final Object model = position < models.size() ? models.get(position) : null;
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            if (adapter != null) {
                adapter.fillBannerItem(BGABanner.this, page, model, position);
            }
            page.setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onBannerItemClick(BGABanner.this, page, model, position);
                }
            });
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /** Fills one page from its model. */
    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, @Nullable M model, int position);
    }

    /** Told which page was tapped. */
    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, @Nullable M model, int position);
    }
}
