/*
 * Builds a pull-down refresh header on top of SmartRefreshLayout's InternalClassics base. It
 * inflates a layout holding an arrow, a progress image, a title and a time line, and binds them to
 * the inherited view fields. The constructor then styles them from ClassicsHeader XML attributes
 * and resolves every caption. After that the layout's callbacks drive it. onStateChanged swaps
 * caption, arrow angle and time-line visibility, onMoving spins the progress image with the drag,
 * and onFinish picks the finished or failed caption. The public static default texts are read only
 * in the constructor, so they must be set before a header is built to take effect.
 */
package com.ralbenor.module_recycle.widget.refreshView.head;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.widget.refreshView.drawable.CircleDrawable;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalClassics;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 旋转刷新的header，修改ClassicsHeader实现
 */
public class ZljRotateRefreshHeaderV1 extends InternalClassics<ZljRotateRefreshHeaderV1> implements RefreshHeader {
    private final String TAG = "ZljRotateRefreshHeader";
    /**
     * Each caption field is filled once in the constructor: the XML attribute wins, else the
     * matching static default, else the library's string resource.
     */
    protected String textPulling;
    protected String textLoading;
    protected String textRelease;
    protected String textFinish;
    protected String textFailed;
    protected String textSecondary;
    protected String textRefreshing;
    protected String textUpdate;
    /**
     * Shown below the title; its visibility follows lastTimeEnabled, and Loading sets it to
     * INVISIBLE rather than GONE.
     */
    protected TextView textTime;//时间文字控件
    /**
     * Built from textUpdate as its pattern.
     */
    protected DateFormat dateFormat;

    //<editor-fold desc="ClassicsAbstract">
    protected boolean lastTimeEnabled = true;
    /**
     * Static and shared by every instance. A non-null value replaces the library string for
     * headers constructed afterwards, while an XML attribute still overrides it.
     */
    public static String defaultPullingText;//下拉刷新 默认显示文本
    public static String defaultRefreshingText;//正在刷新 默认显示文本
    public static String defaultLoadingText;//加载刷新 默认显示文本
    public static String defaultReleaseText;//释放刷新 默认显示文本
    public static String defaultFinishText;//刷新完成 默认显示文本
    public static String defaultFailedText;//刷新失败 默认显示文本
    public static String defaultUpdateText;//更新前缀 默认显示文本
    public static String defaultSecondaryText;//手指松开 默认显示文本

    /**
     * 下拉刷新 Header
     *
     * @param context 上下文
     */
    public ZljRotateRefreshHeaderV1(Context context) {
        this(context, null);
    }

    public ZljRotateRefreshHeaderV1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All other constructors route here. Every TypedArray read sits between obtainStyledAttributes
     * and recycle, so new attribute reads must be added before the recycle call.
     */
    public ZljRotateRefreshHeaderV1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates straight into this view, so the found children below belong to the header
        // itself.
        View thisView = View.inflate(context, R.layout.recycle_view_zlj_refresh_head_rotate, this);
        arrowImageView = thisView.findViewById(R.id.srl_classics_arrow);
        textTime = thisView.findViewById(R.id.srl_classics_update);
        ImageView progressView = thisView.findViewById(R.id.srl_classics_progress);
        progressImageView = progressView;
        titleTextView = thisView.findViewById(R.id.srl_classics_title);
        TypedArray ta = context.obtainStyledAttributes(attrs, com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader);//属性收集


        // The casts require the arrow and progress views to sit inside a RelativeLayout in the
        // inflated layout, or a ClassCastException is thrown.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) arrowImageView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) progressView.getLayoutParams();

        // Fresh LinearLayout params replace whatever the time text had in XML, so only the top
        // margin read below shapes it.
        LinearLayout.LayoutParams lpUpdate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        //===>header 设置交错时间文字 距离顶部的高度
        lpUpdate.topMargin = ta.getDimensionPixelSize(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextTimeMarginTop, Dimen2Utils.dpToPx(context, 0));
        textTime.setLayoutParams(lpUpdate);

        // Arrow and progress share one right margin, defaulting to 20dp.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(com.scwang.smartrefresh.layout.R.styleable.ClassicsFooter_srlDrawableMarginRight, Dimen2Utils.dpToPx(context, 20));
        // getLayoutDimension hands back its second argument when the attribute is absent, so each
        // size stays at the layout's value unless XML gives one.
        int arrowSize = com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableArrowSize;
        lpArrow.width = ta.getLayoutDimension(arrowSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(arrowSize, lpArrow.height);
        int progressSize = com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableProgressSize;
        lpProgress.width = ta.getLayoutDimension(progressSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(progressSize, lpProgress.height);
        // Applied last, so a general drawable size overrides the separate arrow and progress
        // sizes, for example 30dp beats an arrow size of 20dp.
        int drawableSize = com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableSize;
        lpArrow.width = ta.getLayoutDimension(drawableSize, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(drawableSize, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(drawableSize, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(drawableSize, lpProgress.height);

        // The finish duration, last-time flag and spinner style each fall back to the value
        // inherited from the base class.
        finishDuration = ta.getInt(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlFinishDuration, finishDuration);
        lastTimeEnabled = ta.getBoolean(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlEnableLastTime, lastTimeEnabled);
        // The attribute value is used as an index into SpinnerStyle.values, so a number outside
        // that array throws.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlClassicsSpinnerStyle, mSpinnerStyle.ordinal)];

        // Precedence is an XML drawable first, then any drawable already set in the layout, and
        // only when both are missing a white CircleDrawable.
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableProgress)) {
            progressImageView.setImageDrawable(ta.getDrawable(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlDrawableProgress));
        } else if (progressImageView.getDrawable() == null) {
            progressDrawable = new CircleDrawable();
            progressDrawable.setColor(0xffffffff);//默认颜色
            progressImageView.setImageDrawable(progressDrawable);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSizeTitle)) {
            // Pixels, because getDimensionPixelSize already returns pixels. A dp unit here would
            // scale the size twice.
            titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSizeTitle, Dimen2Utils.dpToPx(getContext(), 16)));
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSizeTime)) {
            textTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSizeTime, Dimen2Utils.dpToPx(getContext(), 12)));
        }

        //</editor-fold>

        //<editor-fold desc="ClassicsHeader">
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlPrimaryColor)) {
            // Colour attributes apply only when present, so the base class keeps its own colours
            // otherwise.
            super.setPrimaryColor(ta.getColor(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlPrimaryColor, 0));
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlAccentColor)) {
            setAccentColor(ta.getColor(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlAccentColor, 0));
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextPulling)) {
            textPulling = ta.getString(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextPulling);
        } else {
            textPulling = defaultPullingText != null ? defaultPullingText : context.getString(com.scwang.smartrefresh.layout.R.string.srl_header_pulling);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextLoading)) {
            textLoading = ta.getString(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextLoading);
        } else {
            textLoading = defaultLoadingText != null ? defaultLoadingText : context.getString(com.scwang.smartrefresh.layout.R.string.srl_header_loading);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextRelease)) {
            textRelease = ta.getString(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextRelease);
        } else {
            textRelease = defaultReleaseText != null ? defaultReleaseText : context.getString(com.scwang.smartrefresh.layout.R.string.srl_header_release);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextFinish)) {
            textFinish = ta.getString(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextFinish);
        } else {
            textFinish = defaultFinishText != null ? defaultFinishText : context.getString(com.scwang.smartrefresh.layout.R.string.srl_header_finish);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextFailed)) {
            textFailed = ta.getString(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextFailed);
        } else {
            textFailed = defaultFailedText != null ? defaultFailedText : context.getString(com.scwang.smartrefresh.layout.R.string.srl_header_failed);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSecondary)) {
            textSecondary = ta.getString(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextSecondary);
        } else {
            textSecondary = defaultSecondaryText != null ? defaultSecondaryText : context.getString(com.scwang.smartrefresh.layout.R.string.srl_header_secondary);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextRefreshing)) {
            textRefreshing = ta.getString(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextRefreshing);
        } else {
            textRefreshing = defaultRefreshingText != null ? defaultRefreshingText : context.getString(com.scwang.smartrefresh.layout.R.string.srl_header_refreshing);
        }
        if (ta.hasValue(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextUpdate)) {
            textUpdate = ta.getString(com.scwang.smartrefresh.layout.R.styleable.ClassicsHeader_srlTextUpdate);
        } else {
            textUpdate = defaultUpdateText != null ? defaultUpdateText : context.getString(com.scwang.smartrefresh.layout.R.string.srl_header_update);
        }
        // textUpdate is used as a SimpleDateFormat pattern, so a caption with unquoted pattern
        // letters or an illegal pattern makes this constructor throw.
        dateFormat = new SimpleDateFormat(textUpdate, Locale.getDefault());

        ta.recycle();
        //</editor-fold>

        progressView.animate().setInterpolator(new LinearInterpolator());
        // Sets the starting visibility; later only the None and Loading states change it.
        textTime.setVisibility(lastTimeEnabled ? VISIBLE : GONE);
        // The layout editor preview shows the refreshing caption, while a running app starts on
        // the pulling caption.
        titleTextView.setText(isInEditMode() ? textRefreshing : textPulling);
    }


    /**
     * The title is set before delegating, and the base class's return value becomes the delay
     * before the header retracts.
     */
    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        if (success) {
            titleTextView.setText(textFinish);
        } else {
            titleTextView.setText(textFailed);
        }
        return super.onFinish(refreshLayout, success);
    }

    /**
     * Arrow rotations go through animate(), so angle changes are animated, not snapped.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        View arrowView = arrowImageView;
        View updateView = textTime;
        switch (newState) {
            // There is no break, so None also runs the PullDownToRefresh case. Resetting to idle
            // restores the time line and shows the pulling caption with the arrow back at 0
            // degrees.
            case None:
                updateView.setVisibility(lastTimeEnabled ? View.VISIBLE : View.GONE);
            case PullDownToRefresh://下拉可以刷新
                titleTextView.setText(textPulling);
                arrowView.setVisibility(View.VISIBLE);
                arrowView.animate().rotation(0);
                break;
            // RefreshReleased shares this case, so the refreshing caption appears as soon as the
            // finger lifts, before Refreshing itself arrives.
            case Refreshing://正在刷新
            case RefreshReleased://RefreshReleased->Refreshing
                titleTextView.setText(textRefreshing);
                arrowView.setVisibility(GONE);
                break;
            // The arrow turns to 180 degrees to point the other way while release would trigger a
            // refresh; PullDownToRefresh turns it back to 0.
            case ReleaseToRefresh://释放立即刷新
                titleTextView.setText(textRelease);
                arrowView.animate().rotation(180);
                break;
            // Shows the secondary caption and returns the arrow to 0 degrees.
            case ReleaseToTwoLevel://释放进入二楼
                titleTextView.setText(textSecondary);
                arrowView.animate().rotation(0);
                break;
            case Loading://正在加载 上拉中
                arrowView.setVisibility(View.GONE);
                // INVISIBLE keeps the time line's space when it is enabled, so the title does not
                // shift during loading.
                updateView.setVisibility(lastTimeEnabled ? INVISIBLE : GONE);
                titleTextView.setText(textLoading);

                break;
        }

    }

    /**
     * Tints the progress image with the same colour so the spinner matches the title.
     */
    public void setTitleColor(@ColorInt int textTitleColor) {
        titleTextView.setTextColor(textTitleColor);
        progressImageView.setColorFilter(textTitleColor);
    }

    @Override
    public void onMoving(boolean hasScrolled, float percent, int offset, int viewHeight, int viewHeightOffset) {
        super.onMoving(hasScrolled, percent, offset, viewHeight, viewHeightOffset);
        if (hasScrolled) {
            // Spins the progress image with the drag: percent 1.0 gives 540 degrees, one and a
            // half turns, and about 0.667 gives one full turn.
            progressImageView.setRotation(percent * 540);
        }
    }

    @Override
    public ZljRotateRefreshHeaderV1 setAccentColor(@ColorInt int accentColor) {
        // Keeps the accent's RGB and forces alpha to 0xCC, so 0xFF336699 becomes 0xCC336699 and
        // the time text is always slightly transparent.
        textTime.setTextColor((0x00ffffff & accentColor) | 0xcc000000);
        return super.setAccentColor(accentColor);
    }
}
