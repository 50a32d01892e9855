/*
 * A rounded, clickable filter option that shows either a one-line text title or a loaded image,
 * with an optional up/down arrow. Callers fill it through setTitle, setSingleTitle or setSrc, and
 * give it the filter data and frame type through setFiltrateData. A click is first reported to
 * auto-tracking and then passed to the ClickListener with this view, the data and the frame type.
 * The title's 77dp width cap links initView, setTitle and the delayed adjustPadding: only a title
 * that reaches the cap gets the narrower padding.
 */
package com.ralbenor.hdphone.mvp.view.product.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.FiltrateCommonData;
import com.ralbenor.hdphone.mvp.entity.product.type.FiltrateFrameTypeEnum;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.zljuicommentmodule.view.round.RoundLinearLayout;
import com.zhihu.matisse.internal.utils.DpUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * 更多参数选择项
 */

public class SelectItemViewV3 extends RoundLinearLayout {
    /**
     * Key set by the caller; this class only stores it and returns it.
     */
    private String itemId;
    private Context context;
    private TextView titleView;
    private ImageView selectIcon;
    private ImageView iconView;
    private View container;
    private ClickListener clickListener;
    /**
     * Filter payload and frame type sent unchanged to the listener on every click; both stay null
     * until setFiltrateData is called.
     */
    private FiltrateCommonData commonData;
    private FiltrateFrameTypeEnum frameType;
    public SelectItemViewV3(Context context) {
        this(context, null);
    }

    /**
     * Inflates the item layout into this view and limits the title to one ellipsized line at most
     * 77dp wide, so a long title stops at exactly the width adjustPadding checks for.
     */
    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_select_item, this);
        container = findViewById(R.id.rl_container);
        titleView = (TextView) findViewById(R.id.tv_title);
        selectIcon = (ImageView) findViewById(R.id.iv_select);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        int maxWidth = DpUtils.dp2px(context, 77f);
        titleView.setMaxWidth(maxWidth);
        titleView.setGravity(Gravity.CENTER);
        setOnClickListener(this::onViewClick);
    }

    /**
     * With no listener set, the click is still tracked but nothing else happens.
     */
    private void onViewClick(View v) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (clickListener != null) {
            clickListener.onItemClick(this, commonData, frameType);
        }
    }

    /**
     * Runs after layout, since getWidth() is 0 before the title is measured; if the title's width
     * is still under 77dp the padding is left as it is.
     */
    private void adjustPadding() {
        // 先判断是否需要调整内边距
        if (titleView.getWidth() < DpUtils.dp2px(context, 77f))
            return;
        // 需要缩小内边距
        int paddingLeft = DpUtils.dp2px(context, 6f);
        // Both sides are set to 6dp, in place of the 22dp/15dp that setTitle uses for short
        // titles.
        int paddingRight = DpUtils.dp2px(context, 6f);
        container.setPadding(paddingLeft, 0, paddingRight, 0);
    }

    public String getItemId() {
        return itemId;
    }

    public void setFiltrateData(FiltrateCommonData commonData, FiltrateFrameTypeEnum frameType) {
        this.commonData = commonData;
        this.frameType = frameType;
    }

    public interface ClickListener {
        void onItemClick(SelectItemViewV3 view,
                         FiltrateCommonData data, FiltrateFrameTypeEnum frameType);
    }

    /**
     * Always makes the arrow visible; up picks the up arrow and showR picks the red version over
     * the gray one.
     */
    public void setArrowIcon(boolean up, boolean showR){
        selectIcon.setVisibility(VISIBLE);
        if (up){
            selectIcon.setImageResource(showR ? R.drawable.icon_up_red : R.drawable.icon_up_gray);
        }else {
            selectIcon.setImageResource(showR ? R.drawable.icon_down_red : R.drawable.icon_down_gray);
        }
    }

    public void setBackGround(Drawable background){
        container.setBackground(background);
    }
    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Like setTitle but hides the arrow and leaves padding and the image view as they are.
     */
    public void setSingleTitle(String title) {
        findViewById(R.id.ll_container).setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        selectIcon.setVisibility(GONE);
        titleView.setText(title);
        container.setMinimumWidth(DpUtils.dp2px(context, 77f));
    }

    /**
     * Replaces the title with an image loaded from url, and uses a wider 84dp minimum width than
     * the 77dp used for text.
     */
    public void setSrc(String url) {
        titleView.setVisibility(GONE);
        iconView.setVisibility(VISIBLE);
        ImageLoaderV4.getInstance().displayImage(context, url, iconView);
        container.setMinimumWidth(DpUtils.dp2px(context, 84f));
    }

    public void setTextViewColor(@ColorInt int color){
        titleView.setTextColor(color);
    }

    /**
     * title must be non-null because its length is read. For example, "ABC" (3 chars) gets 22dp
     * left and 15dp right padding at once, while a 6-char title waits for layout and switches to
     * 6dp only if it reached the 77dp cap.
     */
    public void setTitle(String title) {
        findViewById(R.id.ll_container).setVisibility(VISIBLE);
        titleView.setVisibility(VISIBLE);
        iconView.setVisibility(GONE);
        container.setMinimumWidth(DpUtils.dp2px(context, 77f));
        // 文字长度不小于5时，等布局完成后再调整内边距
        if (title.length() >= 5) {
            // The 20ms delay lets the title be measured first, so adjustPadding reads a real width
            // rather than 0.
            container.postDelayed(this::adjustPadding, 20);
        } else {
            int paddingLeft = DpUtils.dp2px(context, 22f);
            int paddingRight = DpUtils.dp2px(context, 15f);
            container.setPadding(paddingLeft, 0, paddingRight, 0);
        }
        titleView.setText(title);
    }

    /**
     * The 8dp padding set for COMMON_SINGLE_TEXT_SHOW is overwritten if setTitle runs afterwards,
     * and setTitle or setSingleTitle shows ll_container again, so call order decides the final
     * look.
     */
    public void setType(FiltrateFrameTypeEnum ffte) {
        if (ffte == FiltrateFrameTypeEnum.COMMON_SINGLE_TEXT_SHOW) {
            int padding = DpUtils.dp2px(context, 8f);
            findViewById(R.id.ll_container).setVisibility(GONE);
            container.setPadding(padding, 0, padding, 0);
        } else {
            findViewById(R.id.ll_container).setVisibility(VISIBLE);
        }
    }

    public SelectItemViewV3(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end up here, so initView runs once whether the view is built in
     * code or inflated.
     */
    public SelectItemViewV3(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
