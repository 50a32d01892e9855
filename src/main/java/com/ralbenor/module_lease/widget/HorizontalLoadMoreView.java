/*
 * Inflates a load-more layout into this LinearLayout and shows either the more text or a loading
 * icon, never both. Tapping the text calls setLoadingStatus(true), which hides the text and shows
 * the icon, and then reports the tap to the analytics tracker.
 */
package com.ralbenor.module_lease.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <pre>
 *     desc   : 数据列表加载更多view
 * </pre>
 */
public class HorizontalLoadMoreView extends LinearLayout {
    private TextView loadMoreText;
    private ImageView loadingIcon;
    private Context context;

    public HorizontalLoadMoreView(Context context) {
        this(context, null);
    }

    public HorizontalLoadMoreView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalLoadMoreView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // With this view as the root, the layout is attached as children and this view is
        // returned, so the findViewById calls below search its own subtree.
        View view = View.inflate(context, R.layout.lease_layout_horizontal_load_more_view, this);
        loadMoreText = view.findViewById(R.id.tv_more);
        loadingIcon = view.findViewById(R.id.iv_loading);
        loadMoreText.setOnClickListener(this::onLoadMoreClick);
    }

    @SensorsDataInstrumented
    private void onLoadMoreClick(View view) {
        setLoadingStatus(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * true shows only the icon and false shows only the text.
     */
    private void setLoadingStatus(boolean isLoading) {
        if (isLoading) {
            loadingIcon.setVisibility(VISIBLE);
            loadMoreText.setVisibility(GONE);
        } else {
            loadingIcon.setVisibility(GONE);
            loadMoreText.setVisibility(VISIBLE);
        }

    }
}
