/*
 * Banner that shows a tip message with an optional icon on the right. initViews builds both
 * children in code: a full-width TextView with fixed margins, and an ImageView pinned right and
 * centred vertically. It then calls setOperationType(0) to hide the icon. setOperationType stores
 * the type, and applyOperationType resets the message margins and the icon's image and visibility
 * to match. Icon clicks go to operationListener when one is set; setBannedTipSpan shows text whose
 * links respond to taps.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.module.coreutils.impl.UtilExport;

/**
 * 封禁提示条
 */
@NBSInstrumented
@Deprecated
public class BannedTipView extends FrameLayout implements View.OnClickListener {

    public interface IBannedOperationListener {
        void onOperationClick();
    }

    public class Operation {
    }

    /**
     * Shared margins in pixels, converted once when the class loads.
     */
    private static final int horizontalMargin = UtilExport.MATH.dp2px(12);
    private static final int verticalMargin = UtilExport.MATH.dp2px(9);
    /**
     * Right margin of the message while an icon shows, leaving room for the icon on the right.
     */
    private static final int endMargin = UtilExport.MATH.dp2px(33);
    private final int textSize = UtilExport.MATH.dp2px(14);

    /**
     * Package-private so BannedTipMessageRunnable can reach it.
     */
    TextView messageView; // 显示提示文字的textview
    private ImageView operationIcon; // 当前提示view 右边操作的icon
    /**
     * Any value other than 0, 1 or 2 leaves the current margins and icon unchanged.
     */
    private int operationType;

    private IBannedOperationListener operationListener;

    public BannedTipView(@NonNull Context context) {
        this(context, null);
    }

    public BannedTipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannedTipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * 初始化view
     */
    private void initViews() {
        setBackgroundColor(UtilExport.APP.getColorById(R.color.colorViewBgBanned));
        // 文字
        messageView = new TextView(getContext());
        addView(messageView);
        LayoutParams messageViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Replaced at the end of initViews by setOperationType(0), which also hides the icon.
        messageViewParams.setMargins(horizontalMargin, verticalMargin, endMargin, verticalMargin);
        messageView.setLayoutParams(messageViewParams);
        messageView.setIncludeFontPadding(false);
        messageView.setTextColor(UtilExport.APP.getColorById(R.color.colorTextBanned));
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilExport.MATH.dp2px(14));
        messageView.setGravity(Gravity.START);
        // icon
        operationIcon = new ImageView(getContext());
        addView(operationIcon);
        // Horizontal padding makes the icon's bounds, and so its clickable area, wider than the
        // image.
        operationIcon.setPadding(horizontalMargin, 0, horizontalMargin, 0);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
        operationIcon.setLayoutParams(iconParams);
        // The banner itself handles icon clicks in onClick.
        operationIcon.setOnClickListener(this);
        setOperationType(0);
    }

    /**
     * 应用类型
     */
    private void applyOperationType() {
        // These params are applied to messageView; each case sets its margins on a fresh instance.
        LayoutParams iconParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        switch (operationType) {
            case 0:
                // With no icon the right margin matches the left one, so the text can use the full
                // width.
                iconParams.setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin);
                messageView.setLayoutParams(iconParams);
                operationIcon.setVisibility(View.GONE);
                break;
            case 1:
                // endMargin keeps the message clear of the close icon.
                iconParams.setMargins(horizontalMargin, verticalMargin, endMargin, verticalMargin);
                messageView.setLayoutParams(iconParams);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_bannedtip_close);
                operationIcon.setImageDrawable(drawable);
                operationIcon.setVisibility(View.VISIBLE);
                break;
            case 2:
                iconParams.setMargins(horizontalMargin, verticalMargin, endMargin, verticalMargin);
                messageView.setLayoutParams(iconParams);
                Drawable arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.icon_bannedtip_arrow);
                operationIcon.setImageDrawable(arrowDrawable);
                operationIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // Only the icon's clicks reach operationListener, and only if one is set; the surrounding
        // calls record every click for tracking.
        if (v.getId() == operationIcon.getId() && this.operationListener != null) {
            operationListener.onOperationClick();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setBannedOperationListener(IBannedOperationListener onBannedOpertationListener) {
        this.operationListener = onBannedOpertationListener;
    }

    /**
     * 设置提示文案
     *
     * @param spanString 提示文案
     */
    public void setBannedTipSpan(@NonNull SpannableString spanString) {
        messageView.setText(spanString);
        // A transparent highlight hides the tap highlight on links, and LinkMovementMethod makes
        // clickable spans in the text respond to taps.
        messageView.setHighlightColor(Color.TRANSPARENT);
        messageView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 设置关闭/箭头关闭状态
     *
     * @param operationType 0 无图标，1 关闭图标，2 箭头图标
     */
    public void setOperationType(int operationType) {
        this.operationType = operationType;
        // Margins and icon are reapplied on every call, even when the type is unchanged.
        applyOperationType();
    }
}
