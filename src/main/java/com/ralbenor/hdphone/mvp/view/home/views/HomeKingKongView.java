/*
 * Lays out columns of home icons in a horizontally scrolling RecyclerView, with a progress
 * indicator below it. The child layout is inflated and the listeners are bound in onFinishInflate,
 * so the other methods need that to have run first. While the indicator is visible, scrolling
 * moves its progress to the fraction scrolled so far. Each layout change resizes it to the
 * fraction of the content on screen. setData reuses or creates the adapter and decides from the
 * column count whether the indicator shows. The remaining setters pass size, visibility and
 * colours straight to the indicator.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeIconBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomIconsRowAdapter;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeIconBaseAdapter;
import com.ralbenor.hdphone.mvp.view.home.IconRecyclerView;
import com.ralbenor.hdphone.view.HomeIconsIndicator;
import com.ralbenor.platformsdk.util.Dimen2Utils;

import java.util.List;

public class HomeKingKongView extends LinearLayout implements HomeBannerHotIconContract.IHomeKingKongView {
    /**
     * Assigned in onFinishInflate; null before then.
     */
    private IconRecyclerView recyclerView;
    private HomeIconsIndicator indicator;
    private Context context;

    public HomeKingKongView(Context context) {
        this(context, null);
    }

    public HomeKingKongView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeKingKongView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Vertical orientation stacks the list above the indicator from the inflated layout.
        setOrientation(LinearLayout.VERTICAL);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // attachToRoot is true, so the layout's views become direct children of this view.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_king_kong_view, this, true);
        recyclerView = findViewById(R.id.rv_icons);
        indicator = findViewById(R.id.hi_indicator);

        bindListeners();
    }

    private void bindListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Progress is only computed while the indicator can be seen.
                if (indicator.getVisibility() == VISIBLE) {
                    // Progress is offset divided by the scrollable distance (range minus extent).
                    // With range 1000, extent 400 and offset 300 this gives 300 / 600 = 0.5. The
                    // 1.0F makes the division floating-point.
                    float ratio = recyclerView.computeHorizontalScrollOffset() * 1.0F /
                            (recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent());
                    indicator.setProgress(ratio);
                }
            }
        });
        // Range and extent change when the data or the view size changes, so the indicator's width
        // ratio is recomputed on every layout pass.
        recyclerView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            updateIndicatorRatio(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
        });
    }

    /**
     * The ratio is the visible extent over the full range. Extent 400 and range 1000 gives 0.4,
     * meaning 40% of the content is on screen. The bounds arguments are not used.
     */
    private void updateIndicatorRatio(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (indicator.getVisibility() == VISIBLE) {
            int scrollRange = recyclerView.computeHorizontalScrollRange();
            int extent = recyclerView.computeHorizontalScrollExtent();
            float ratio = extent * 1.0F / scrollRange;
            setIndicatorRatioWidth(ratio);
        }
    }

    /**
     * Converts the dp width to pixels for this context before writing it to the layout params.
     */
    public void setIndicatorWidth(int widthInDp) {
        ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        layoutParams.width = Dimen2Utils.dpToPx(context, widthInDp);
        indicator.setLayoutParams(layoutParams);
    }

    public int getIndicatorVisibility() {
        return indicator.getVisibility();
    }

    public void setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
    }

    @MainThread
    public void setIndicatorRatioWidth(@FloatRange(from = 0.0, to = 1.0) float ratio) {
        indicator.setIndicateRadioWidth(ratio);
    }

    public void setIndicatorColor(@ColorInt int color) {
        indicator.setIndicatorColor(color);
    }

    public void setIndicatorBackgroundColor(@ColorInt int color) {
        indicator.setBackgroundColor(color);
    }

    /**
     * Does the same as setIndicatorColor, without the ColorInt annotation.
     */
    public void setIndicateColor(int color) {
        indicator.setIndicatorColor(color);
    }

    /**
     * Does the same as setIndicatorBackgroundColor, without the ColorInt annotation.
     */
    public void setIndicateBgColor(int bgColor) {
        indicator.setBackgroundColor(bgColor);
    }

    /**
     * Shows the icons column by column (each inner list is one column) in a horizontal list; the
     * indicator shows only when there are more than the five columns that fit the screen.
     */
    public void setData(List<List<HomeIconBean>> columns, HomeIconBaseAdapter.OnIconClickListener listener) {
        HomIconsRowAdapter adapter;
        // Reusing the existing adapter means the layout manager and adapter are only attached on
        // the first call.
        if (recyclerView.getAdapter() instanceof HomIconsRowAdapter) {
            adapter = (HomIconsRowAdapter) recyclerView.getAdapter();
        } else {
            adapter = new HomIconsRowAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
        // The listener is set before the data, so newly bound rows already have it.
        adapter.setOnIconsClickListener(listener);
        adapter.setNewData(columns);
        setIndicatorVisibility(columns.size() > 5 ? VISIBLE : GONE);
    }
}
