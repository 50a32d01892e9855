/*
 * Renders a follow button that switches between a not-followed view (an optional icon plus 关注 on a
 * coloured rounded background) and a followed label reading 已关注 or 互相关注. The constructor reads
 * styled attributes with defaults and builds both child views once. updateView then attaches
 * whichever view matches attentionStatus and sizes the layout from the width cached in onMeasure.
 * setStatus is the entry point: with animation enabled it defers the switch through post();
 * otherwise it builds the not-followed view on first use and afterwards only toggles visibility.
 */
package com.ralbenor.zljuicommentmodule.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.zljuicommentmodule.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 关注按钮
 * 设置 AttentionStatus 显示以下任何一种状态
 * IS_ATTENTION  关注态  NO_ATTENTION  未关注态  EARCH_ATTENTION  互相关注态
 */
public class AttentionView extends RelativeLayout {

    /**
     * Passed as the redirect to the PatchProxy.proxy guards in this class's methods; a guarded
     * method returns at once when the proxy result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from styled attributes in the constructor. noAttentionBgSize sets both sides of the
     * icon in the not-followed view.
     */
    private int noAttentionLeftDrawable,
            attentionDrawable,
            eachAttentionDrawable,
            attentionRadius,
            attentionBgSize,
            noAttentionBgSize,
            noAttentionImgSize;
    private TextView attentionLabel;
    /**
     * Stays 0 until onMeasure records a non-zero measured width. Once recorded, it keeps that
     * first size, so every later width in updateView is derived from it.
     */
    private int measuredWidth = 0;
    /**
     * Null until the first setStatus. Both setNoAnim and the posted runnable treat null as
     * first-time setup.
     */
    private AttentionStatus attentionStatus;
    private int attentionBgColor;
    private int noAttentionBgColor;
    private LinearLayout noAttentionLayout;
    private Context context;
    /**
     * needAnim chooses the path taken by setStatus and setAttentionVisible; needAddDrawable
     * decides whether the icon is added to the not-followed view.
     */
    private boolean needAddDrawable, needAnim;
    private float attentionTextSize, noAttentionTextSize;
    private int attentionTextColor, noAttentionTextColor;

    public AttentionView(Context context) {
        this(context, null);
    }

    public AttentionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttentionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Every value is copied into a field before a.recycle(), so initViews works only from
        // fields and never touches the TypedArray.
        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.AttentionView);
        a.getIndexCount();
        // Attribute dimensions come back in pixels, and the defaults are converted from sp/dp to
        // pixels to match. That is why the labels later apply sizes with COMPLEX_UNIT_PX.
        attentionTextSize = a.getDimension(R.styleable.AttentionView_isAttention_TextSize, ZljUtils.dimenUtils().sp2px(12));
        attentionBgColor = a.getColor(R.styleable.AttentionView_isAttention_bg, ColorTools.parseColor("#FFF7F7F7"));
        attentionDrawable = a.getResourceId(R.styleable.AttentionView_isAttention_drawable, R.drawable.content_btn_attention);
        noAttentionBgColor = a.getColor(R.styleable.AttentionView_noAttention_bg, ColorTools.parseColor("#FFFF1B1A"));
        noAttentionLeftDrawable = a.getResourceId(R.styleable.AttentionView_noAttention_leftdrawable, R.drawable.content_btn_add);
        noAttentionTextSize = a.getDimension(R.styleable.AttentionView_noAttention_TextSize, ZljUtils.dimenUtils().sp2px(12));
        attentionRadius = a.getDimensionPixelSize(R.styleable.AttentionView_attention_radius, ZljUtils.dimenUtils().dp2px(5.0F));
        attentionBgSize = a.getDimensionPixelSize(R.styleable.AttentionView_isAttention_bgsize, ZljUtils.dimenUtils().dp2px(20.0F));
        noAttentionBgSize = a.getDimensionPixelSize(R.styleable.AttentionView_noAttention_bgsize, ZljUtils.dimenUtils().dp2px(11.0F));
        noAttentionImgSize = a.getDimensionPixelSize(R.styleable.AttentionView_noAttention_imgsize, ZljUtils.dimenUtils().dp2px(11.0F));
        eachAttentionDrawable = a.getDimensionPixelSize(R.styleable.AttentionView_eachAttention_drawable, R.drawable.each_attention);
        needAddDrawable = a.getBoolean(R.styleable.AttentionView_isNeedAdddrawable, true);
        needAnim = a.getBoolean(R.styleable.AttentionView_isNeedAnim, true);
        attentionTextColor = a.getColor(R.styleable.AttentionView_isAttention_TextColor, ColorTools.parseColor("#999999"));
        noAttentionTextColor = a.getColor(R.styleable.AttentionView_noAttention_TextColor, ColorTools.parseColor("#FFFFFF"));
        a.recycle();
        // Builds both child views now, but neither is attached until a status is set.
        initViews();
    }

    /**
     * 状态
     */
    public enum AttentionStatus {
        /** 已关注状态，普通关注状态 */
        IS_ATTENTION,
        /** 未关注状态 */
        NO_ATTENTION,
        /** 相互关注状态 */
        EARCH_ATTENTION;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 初始化已关注和未关注的视图
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36646, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initAttentionText();
        initNoAttentionView();
    }

    /**
     * 已关注文字
     */
    private void initAttentionText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        attentionLabel = new TextView(context);
        // The size is already in pixels, so it is applied with the PX unit to avoid a second
        // scaling.
        attentionLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, attentionTextSize);
        attentionLabel.setText("已关注");
        attentionLabel.setTextColor(attentionTextColor);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        attentionLabel.setLayoutParams(params);
    }

    /**
     * 未关注图标文字
     */
    private void initNoAttentionView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        noAttentionLayout = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        noAttentionLayout.setLayoutParams(params);
        ImageView zljImageView = new ImageView(context);
        // The icon is a square, noAttentionBgSize pixels per side (11dp by default), vertically
        // centred next to the text.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(noAttentionBgSize, noAttentionBgSize);
        imageParams.gravity = Gravity.CENTER_VERTICAL;
        zljImageView.setLayoutParams(imageParams);
        ImageLoaderV4.getInstance().displayImage(context, noAttentionLeftDrawable, zljImageView);
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams noAttentionParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        noAttentionParams.gravity = Gravity.CENTER_VERTICAL;
        // The 2dp gap between icon and text is kept even when needAddDrawable leaves the icon out.
        noAttentionParams.leftMargin = ZljUtils.dimenUtils().dp2px(2.0F);
        textView.setLayoutParams(noAttentionParams);
        textView.setText("关注");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, noAttentionTextSize);
        textView.setTextColor(noAttentionTextColor);
        // The icon is added before the text when needAddDrawable is set.
        if (needAddDrawable) {
            noAttentionLayout.addView(zljImageView);
        }
        noAttentionLayout.addView(textView);
    }

    /**
     * 根据当前关注状态更新视图
     */
    private void updateView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A switch on a null enum throws, so this must only run after a status has been stored, as
        // the callers here do.
        switch (attentionStatus) {
            case NO_ATTENTION:
                // Both child views are reused instances and a view can have only one parent, so
                // the current children are removed before the chosen one is added.
                removeAllViews();
                setBackground(DrawableTools.createSolidCornerDrawable(context, noAttentionBgColor, attentionRadius));
                addView(noAttentionLayout);
                // Uses the width cached by onMeasure. getLayoutParams() is dereferenced, so the
                // view must already have layout params from its parent.
                getLayoutParams().width = measuredWidth;
                requestLayout();
                break;
            case IS_ATTENTION:
                removeAllViews();
                this.setBackgroundColor(attentionBgColor);
                this.setBackground(DrawableTools.createSolidCornerDrawable(context, attentionBgColor, attentionRadius));
                if (attentionStatus == AttentionStatus.IS_ATTENTION) {
                    attentionLabel.setText("已关注");
                } else if (attentionStatus == AttentionStatus.EARCH_ATTENTION) {
                    attentionLabel.setText("互相关注");
                }
                addView(attentionLabel);
                getLayoutParams().width = measuredWidth;
                requestLayout();
                break;
            case EARCH_ATTENTION:
                removeAllViews();
                this.setBackgroundColor(attentionBgColor);
                this.setBackground(DrawableTools.createSolidCornerDrawable(context, attentionBgColor, attentionRadius));
                if (attentionStatus == AttentionStatus.IS_ATTENTION) {
                    attentionLabel.setText("已关注");
                } else if (attentionStatus == AttentionStatus.EARCH_ATTENTION) {
                    attentionLabel.setText("互相关注");
                }
                addView(attentionLabel);
                // The four-character 互相关注 label gets a third more width. A cached 60px gives 60 *
                // 4 / 3 = 80px, with the multiply done before the integer division.
                getLayoutParams().width = measuredWidth * 4 / 3;
                requestLayout();
                break;
            default:
                break;
        }
    }

    /**
     * 已关注或互相关注时缩短布局宽度，然后更新视图
     */
    private void adjustWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36651, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (attentionStatus == AttentionStatus.IS_ATTENTION || attentionStatus == AttentionStatus.EARCH_ATTENTION) {
            // This local hides the field and reads the current measured width rather than the
            // cached one.
            int measuredWidth = getMeasuredWidth();
            // Example: a measured 90px gives avg 30 and a width of 60px, two thirds of the
            // original.
            int avg = measuredWidth / 3;
            getLayoutParams().width = measuredWidth - avg;
            requestLayout();
            // updateView then assigns the width again from the cached measuredWidth field, so its
            // value is the one the layout ends with.
            updateView();

        } else {
            requestLayout();
            updateView();

        }
    }

    /**
     * 需要动画时，在下一帧切换状态
     */
    private void setHasAnim(final AttentionStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 36649, new Class[]{AttentionStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        // The switch is queued on the view's message queue rather than run now. attentionStatus
        // changes only inside the runnable, so getStatus() returns the previous value until it
        // runs.
        post(new Runnable() {
            // The anonymous runnable has its own redirect field, and that field is what the guard
            // in run() uses.
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36659, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The first status goes through adjustWidth, which resizes the view and then calls
                // updateView.
                if (attentionStatus == null) {
                    attentionStatus = status;
                    adjustWidth();
                } else if (status == attentionStatus) {
                    // 状态未变化，无需更新
                } else {
                    attentionStatus = status;
                    removeAllViews();
                    // An interim background in the followed colour with a fixed 15.0F radius;
                    // updateView replaces it straight away for whichever state is now set.
                    setBackground(DrawableTools.createSolidCornerDrawable(context, attentionBgColor, 15.0F));
                    if (attentionStatus == AttentionStatus.IS_ATTENTION
                            || attentionStatus == AttentionStatus.EARCH_ATTENTION) {
                        updateView();
                    } else if (attentionStatus == AttentionStatus.NO_ATTENTION) {
                        updateView();
                    }
                }
            }
        });
    }

    /**
     * 不需要动画时，直接切换状态；已关注或互相关注时隐藏
     */
    private void setNoAnim(final AttentionStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 36650, new Class[]{AttentionStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        // First call only: the not-followed view is built whatever the status, so a later
        // NO_ATTENTION just needs VISIBLE and no rebuild.
        if (attentionStatus == null) {
            attentionStatus = status;
            removeAllViews();
            setBackground(DrawableTools.createSolidCornerDrawable(context, noAttentionBgColor, attentionRadius));
            addView(noAttentionLayout);
        }
        attentionStatus = status;
        // On this path the followed states hide the whole button instead of showing a label, and
        // no view swap happens after the first call.
        if (attentionStatus == AttentionStatus.IS_ATTENTION || attentionStatus == AttentionStatus.EARCH_ATTENTION) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    /**
     * 设置文字和图标标题状态
     *
     * @param status 文字和图标标题状态{@link AttentionStatus}
     */
    public void setStatus(final AttentionStatus status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 36648, new Class[]{AttentionStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without animation the change applies synchronously; with animation it is deferred
        // through setHasAnim.
        if (!needAnim) {
            setNoAnim(status);
        } else {
            // Made visible first, so a button hidden earlier shows again while the posted switch
            // is still pending.
            setVisibility(View.VISIBLE);
            setHasAnim(status);
        }
    }

    /**
     * 获取文字和图标标题状态
     *
     * @return 文字和图标标题状态 {@link AttentionStatus}
     */
    public AttentionStatus getStatus() {
        return attentionStatus;
    }

    public void setAttentionVisible(boolean isVisible) {
        // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array, while the Class
        // array still declares Boolean.TYPE.
        if (PatchProxy.proxy(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36654, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!needAnim) {
            // Without animation a followed button stays GONE and requests to show it are ignored,
            // matching what setNoAnim does.
            if (attentionStatus == AttentionStatus.IS_ATTENTION || attentionStatus == AttentionStatus.EARCH_ATTENTION) {
                return;
            }

            setVisibility(isVisible ? VISIBLE : GONE);
        } else {
            setVisibility(isVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 36645, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // While the field is 0, each measure pass tries again. After a non-zero value it is never
        // overwritten, so the new measures triggered by updateView's width changes do not feed
        // back into it.
        if (measuredWidth == 0) {
            measuredWidth = getMeasuredWidth();
        }
    }
}
