/*
 * Base for a privacy-consent dialog that cannot be cancelled and whose single layout stacks three
 * pages: hint, detention and restated hint. initView binds the views of all three pages. initData,
 * which needs those bindings, styles the card, sets highlightColor, asks the subclass for the hint
 * text through buildContentText and wires the five buttons. Confirm and cancel on the hint page,
 * and cancel on the restated page, dismiss the dialog and then report to privacyListener. The
 * other two buttons only switch pages and change the card margins. The inner span classes make
 * parts of the hint text clickable and forward those taps to the same listener.
 */
package com.ralbenor.hdphone.mvp.view.home.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.view.textview.ExpandTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * Subclasses supply the hint text by overriding buildContentText and set privacyListener; the
 * String data only passes through to the base dialog constructor.
 */
public abstract class BaseAbstractPrivacyDialog extends BaseDialog<String>{
    /**
     * Handed to the PatchProxy.proxy guard at the top of the outer class's guarded methods; when
     * that call reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Card that holds all three pages; it gets the rounded background, and its side margins change
     * per page, so its layout params must be LinearLayout.LayoutParams.
     */
    private FrameLayout flContent;
    private LinearLayout llHintContent;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvSure;
    private LinearLayout llDetentionContent;
    private TextView tvDetentionTitle;
    private TextView tvDetentionContent;
    private TextView tvDetentionCancel;
    private TextView tvDetentionSure;
    private LinearLayout llAgainContent;
    private TextView tvAgainTitle;
    private TextView tvAgainCancel;
    private TextView tvAgainSure;
    /**
     * Holds 0 until initData sets it, and buildContentText in a subclass reads it to colour the
     * link ranges.
     */
    protected int highlightColor;
    /**
     * May be null; each callback site checks it before calling, so a dialog without a listener
     * simply dismisses or switches pages.
     */
    protected OnPrivacyListener privacyListener;


    public BaseAbstractPrivacyDialog(Context mContext, String mData) {
        super(mContext, mData);
    }

    @Override
    public boolean isFullScreen() {
        return false;
    }

    /** Named as BrowseModePrivacyDialog overrides it with its own layout. */
    @Override
    public int getLayoutResource() {
        return R.layout.dialog_privacy_hint;
    }

    @Override
    public void initView() {
        // A supported proxy result skips the view lookups, leaving every view field null, and
        // initData would then fail on its first use of flContent.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11879, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        /*
         * 提示页面
         */
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        llHintContent = (LinearLayout) findViewById(R.id.ll_hint_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvSure = (TextView) findViewById(R.id.tv_sure);

        /*
         * 二次阻拦页面
         */
        llDetentionContent = (LinearLayout) findViewById(R.id.ll_detention_content);
        tvDetentionTitle = (TextView) findViewById(R.id.tv_detention_title);
        tvDetentionContent = (TextView) findViewById(R.id.tv_detention_content);
        tvDetentionCancel = (TextView) findViewById(R.id.tv_detention_cancel);
        tvDetentionSure = (TextView) findViewById(R.id.tv_detention_sure);

        /*
         * 重申提示页面
         */
        llAgainContent = (LinearLayout) findViewById(R.id.ll_again_content);
        tvAgainTitle = (TextView) findViewById(R.id.tv_again_title);
        tvAgainCancel = (TextView) findViewById(R.id.tv_again_cancel);
        tvAgainSure = (TextView) findViewById(R.id.tv_again_sure);
    }

    @Override
    public void initData() {
        // Runs after initView, because every step below dereferences the bound view fields.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11880, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 设置不可取消
        setCancelable(false);

        // 创建背景图形
        setRoundedBackground(flContent, R.color.white, 8);

        // 设置内容边距
        setContentMargins(16, 16);

        // 切换到提示页面
        switchPage(1);
        // Set before buildContentText is called because the subclass builds its
        // ForegroundColorSpans from this value; building the text first would colour the links
        // with 0.
        highlightColor = Color.parseColor("#1890FF");
        // The base buildContentText returns null, so only a subclass override puts any text here.
        tvContent.setText(buildContentText());
        // Hook that runs after the text is set; it does nothing in this class.
        setBrowseModeButtonText();
        tvContent.requestLayout();
        // Without LinkMovementMethod the clickable spans would draw but taps on them would never
        // reach their onClick.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Adds 2dp of extra space between lines and keeps the line-height multiplier at 1.0.
        tvContent.setLineSpacing(Dimen2Utils.dpToPx(getContext(), 2), 1.0F);

        // Hint-page confirm dismisses first and then calls onConfirm, so the listener runs after
        // dismiss has been requested.
        tvSure.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        11886, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                BaseAbstractPrivacyDialog.this.dismiss();
                if (null != privacyListener) {
                    privacyListener.onConfirm(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Hint-page cancel also dismisses before calling onCancel.
        tvCancel.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        11887, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                BaseAbstractPrivacyDialog.this.dismiss();
                if (null != privacyListener) {
                    privacyListener.onCancel(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Detention-page confirm returns to the hint page with 12dp margins, narrower than the
        // 16dp set in initData.
        tvDetentionSure.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        11888, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                setContentMargins(12, 12);
                switchPage(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Detention-page cancel moves on to the restated page with wider 26dp margins instead of
        // closing.
        tvDetentionCancel.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        11889, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                setContentMargins(26, 26);
                switchPage(3);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Restated-page confirm goes back to the hint page with the same 12dp margins as the
        // detention return.
        tvAgainSure.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        11890, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                setContentMargins(12, 12);
                switchPage(1);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Restated-page cancel reports through the same onCancel as the hint-page cancel, so a
        // listener can tell them apart only by the view it receives.
        tvAgainCancel.setOnClickListener(new View.OnClickListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false,
                        11891, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                BaseAbstractPrivacyDialog.this.dismiss();
                if (null != privacyListener) {
                    privacyListener.onCancel(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 构造显示文本，由子类重写
     */
    SpannableStringBuilder buildContentText(){
        // Package-private default whose null result goes straight to tvContent.setText in
        // initData; subclasses override it to supply the spanned hint text.
        return  null;
    }

    /**
     * 设置取消按钮的文本，由子类重写（仅浏览模式的弹窗）
     */
    public void setBrowseModeButtonText() {
    }

    /**
     * 获取取消按钮
     * @return  取消按钮
     */
    public  TextView getCancelView(){
           // Returns null until initView has bound the views.
           return  this.tvCancel;
    }

    /**
     * Builds a new GradientDrawable on each call; the colour resource is resolved through
     * ContextCompat and the radius is converted from dp, so initData's 8 gives 8dp corners.
     */
    private void setRoundedBackground(View contentView, @ColorRes int color, float radius) {
        if (PatchProxy.proxy(new Object[]{contentView, new Integer(color), new Float(radius)}, this, changeQuickRedirect, false, 11883, new Class[]{View.class, Integer.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ContextCompat.getColor(getContext(), color));
        drawable.setCornerRadius((float) Dimen2Utils.dpToPx(getContext(), radius));
        drawable.setGradientType(GradientDrawable.RECTANGLE);
        contentView.setBackground(drawable);
    }

    /**
     * Only left and right margins change; top and bottom keep their layout values.
     */
    private void setContentMargins(float leftMarginDp, float rightMarginDp) {
        Object[] objArr = {new Float(leftMarginDp), new Float(rightMarginDp)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[2];
        clsArr[1] = Float.TYPE;
        clsArr[0] = Float.TYPE;
        if (!PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 11882, clsArr, Void.TYPE).isSupported) {
            // This cast throws ClassCastException if flContent's parent does not hand it
            // LinearLayout params.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flContent.getLayoutParams();
            params.leftMargin = Dimen2Utils.dpToPx(getContext(), leftMarginDp);
            params.rightMargin = Dimen2Utils.dpToPx(getContext(), rightMarginDp);
            // Re-applying the modified params makes the new margins take effect on the next layout
            // pass.
            flContent.setLayoutParams(params);
        }
    }

    /**
     * Page 1 is the hint page, 2 the detention page and 3 the restated page; for example, 3 hides
     * the other two and shows llAgainContent. Any other value, such as 0, changes no visibility.
     */
    private void switchPage(int pageIndex) {
        if (!PatchProxy.proxy(new Object[]{new Integer(pageIndex)}, this, changeQuickRedirect, false, 11881, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (pageIndex == 1) {
                llHintContent.setVisibility(View.VISIBLE);
                llDetentionContent.setVisibility(View.GONE);
                llAgainContent.setVisibility(View.GONE);
            } else if (pageIndex == 2) {
                llHintContent.setVisibility(View.GONE);
                llDetentionContent.setVisibility(View.VISIBLE);
                llAgainContent.setVisibility(View.GONE);
            } else if (pageIndex == 3) {
                llHintContent.setVisibility(View.GONE);
                llDetentionContent.setVisibility(View.GONE);
                llAgainContent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The two link callbacks get the tapped text view and a fixed address string from the span;
     * onConfirm and onCancel get the clicked button.
     */
    public interface OnPrivacyListener {

        /**
         *
         * @param v 触发事件的view
         * @param url 用户服务
         */
        void onUserProtocolClick(View v,String url);

        /**
         *
         * @param v 触发事件的view
         * @param url 隐私policy
         */
        void onPrivacyProtocolClick(View v,String url);

        /**
         * 确定事件
         * @param v 触发事件的view
         */
        void onConfirm(View v);

        /**
         * 取消事件
         * @param v 触发事件的view
         */
        void onCancel(View v);
    }

    /**
     * Non-static inner class, so each instance reads getContext() and privacyListener from the
     * dialog that created it.
     */
    @NBSInstrumented
    public class UserURLSpan extends ExpandTextView.NoRefCopySpan {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Sets the link's paint colour from a colour resource and turns off underlining; in a
         * subclass, other spans on the same range also affect how it draws.
         */
        public void updateDrawState(@NonNull TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 11896, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
            ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_262626));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Each enter call is matched by an exit call on both the early-return path and the
            // normal path.
            NBSActionInstrumentation.onClickEventEnter(widget);
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 11897, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // 用户服务协议 URL
            if (null != privacyListener) {
                // Sends a fixed address to onUserProtocolClick, the only callback that separates
                // this span from the two privacy spans.
                privacyListener.onUserProtocolClick(widget, "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&name=%E7%94%A8%E6%88%B7%E6%9C%8D%E5%8A%A1%E5%8D%8F%E8%AE%AE&type=current");
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Same drawing as UserURLSpan; taps go to onPrivacyProtocolClick.
     */
    @NBSInstrumented
    public class PrivacyProtocolURLSpan extends ExpandTextView.NoRefCopySpan {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void updateDrawState(@NonNull TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 11894, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
            ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_262626));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 11895, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // 隐私策略 URL
            if (null != privacyListener) {
                // The fixed address passed here differs from the one
                // PrivacyProtocolSimplifyURLSpan passes to the same callback.
                privacyListener.onPrivacyProtocolClick(widget, "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&type=current&name=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96");
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    /**
     * Same drawing and callback as PrivacyProtocolURLSpan; only the fixed address string sent to
     * the listener differs.
     */
    @NBSInstrumented
    public class PrivacyProtocolSimplifyURLSpan extends ExpandTextView.NoRefCopySpan {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void updateDrawState(@NonNull TextPaint ds) {
            if (PatchProxy.proxy(new Object[]{ds}, this, changeQuickRedirect, false, 11892, new Class[]{TextPaint.class}, Void.TYPE).isSupported) {
                return;
            }
            ds.setColor(ContextCompat.getColor(getContext(), R.color.text_color_262626));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 11893, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            // 隐私策略 URL
            if (null != privacyListener) {
                // The listener receives this address through onPrivacyProtocolClick, the same
                // callback PrivacyProtocolURLSpan uses.
                privacyListener.onPrivacyProtocolClick(widget, "https://m.shop.example/mall_h5/protocol/qualification-content?needNewWebview=1&name=%E9%9A%90%E7%A7%81%E6%94%BF%E7%AD%96%E7%AE%80%E8%A6%81%E7%89%88&type=custom");
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }
}
