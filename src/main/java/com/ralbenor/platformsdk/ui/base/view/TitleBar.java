/*
 * Builds an Android title bar whose child views are all created in code by initAttributes during
 * construction, using XML attributes and the titleBarStyle value. A bold centred title is always
 * added. Unless titleBarStyle is 4, a back text view with an arrow icon and a hidden close button
 * are added next, and the style then adds, swaps or removes children. Taps on the children are
 * reported to one OnTitleClickListener as a ClickType, most of them after
 * WidgetUtils.isViewFastClick filters rapid repeats. Public setters act on whichever children the
 * style built and skip, through null checks, any it never created.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Dimension;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TitleBar extends RelativeLayout {
    /**
     * Passed to each PatchProxy.proxy guard in this class. Whenever a guard reports isSupported,
     * its method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title = "";
    private String rightText = "";
    private String leftText = "";
    private boolean hideBottomLine;//是否隐藏底部的分割线
    /**
     * Field initializers run after the RelativeLayout constructor, so getContext() is already set
     * here. onMeasure uses this 44 dp value as the exact height whenever the parent offers
     * wrap_content.
     */
    private int defaultHeight = Dimen2Utils.dpToPx(getContext(), 44);

    /**
     * Applied only to the top and bottom of the right text view, which makes that view taller.
     */
    private int rightTextPadding = 0; // 文字与顶部 与底部 padding
    /**
     * Stays 0 unless right_text_size is set in XML or setRightTextSize runs. addRightTextView
     * applies only values above 0, so otherwise the TextView keeps its own default size.
     */
    private float rightTextSize; // 右边字体大小 px
    /**
     * 0 means unset, and addRightTextView then uses #333333. An XML colour that is exactly 0,
     * which is fully transparent black, is therefore replaced as well.
     */
    private int rightTextColor; // 右边字体颜色
    private TextView titleView; //标题
    private TextView backView;//返回按钮
    private ImageView closeButton;//关闭按钮
    private ImageView rightImageView;//右侧图片
    private TextView rightTextView;//右侧文字
    private TextView leftTextView;//左侧文字
    private RTextView searchView;
    /**
     * Read only during construction. Any value other than 1 to 6, including the default 0, adds
     * nothing beyond the title, back and close views.
     */
    private int titleBarStyle;
    private Drawable rightImageDrawable;
    private View rightView;
    private OnTitleClickListener clickListener;
    /**
     * Read at click time, so it can change after construction. It only lets the right image skip
     * debouncing; right text taps stay debounced either way.
     */
    private boolean canFastRightClick;//右侧按钮是否支持快速双击
    private View extraView;

    /**
     * The three constructors all end in initAttributes, which reads the attributes and then builds
     * every child view.
     */
    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public TitleBar(Context context) {
        super(context);
        initAttributes(null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 32795, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }

        // With attrs null, as in the one-argument constructor, every field keeps its initializer.
        // That gives style 0 and an empty title.
        if (null != attrs) {
            TypedArray titleArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleBar);
            // getIndexCount and getIndex visit only attributes actually present in the XML. An
            // absent attribute therefore leaves its field at the initializer value rather than at
            // the default passed to the getter.
            int indexCount = titleArray.getIndexCount();
            for (int i = 0; i < indexCount; i++) {
                int index = titleArray.getIndex(i);
                if (index == R.styleable.TitleBar_title) {
                    title = titleArray.getString(index);
                } else if (index == R.styleable.TitleBar_right_image_src) {
                    rightImageDrawable = titleArray.getDrawable(index);
                } else if (index == R.styleable.TitleBar_right_text) {
                    rightText = titleArray.getString(index);
                } else if (index == R.styleable.TitleBar_titleBarStyle) {
                    titleBarStyle = titleArray.getInteger(index, 0);
                } else if (index == R.styleable.TitleBar_right_text_color) {
                    rightTextColor = titleArray.getColor(index, Color.parseColor("#333333"));
                } else if (index == R.styleable.TitleBar_right_text_size) {
                    rightTextSize = titleArray.getDimensionPixelSize(index, Dimen2Utils.dpToPx(getContext(), 16));
                } else if (index == R.styleable.TitleBar_rightTextPadding) {
                    rightTextPadding = titleArray.getDimensionPixelSize(index, 0);
                } else if (index == R.styleable.TitleBar_hideBottomLine) {
                    hideBottomLine = titleArray.getBoolean(index, false);
                }
            }
            // Recycling returns the TypedArray to the framework for reuse, so it must not be read
            // after this line.
            titleArray.recycle();
        }


        // The title view is created for every style and stays in titleView even when style 5
        // removes it from the layout. As a result, titleView is never null after construction.
        titleView = new TextView(getContext());
        titleView.setMaxLines(1);
        titleView.setTextColor(Color.parseColor("#000000"));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LayoutParams header_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        header_params.addRule(CENTER_IN_PARENT);
        // A single line, an 11 ems cap and END ellipsizing together make a long title end in an
        // ellipsis rather than push into the side views.
        titleView.setMaxEms(11);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setLayoutParams(header_params);
        titleView.setText(title);
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The debounce check runs first, even when no listener is set, and a tap is
                // reported only if it passes and a listener exists.
                if (!WidgetUtils.isViewFastClick(v) && null != clickListener) {
                    clickListener.onTitleItemClick(ClickType.TITLE);
                }
            }
        });
        addView(titleView);

        // Style 4 puts a left text view where the back view would go. In that style neither the
        // back view nor the close button is created, and both fields stay null.
        if (titleBarStyle != 4) {
            backView = new TextView(getContext());
            // A failed icon load cannot escape the constructor, because setTextDrawable catches
            // the exception and leaves the view with no icon.
            setTextDrawable(backView, R.drawable.icon_back_black_v2);

            backView.setText("");
            backView.setGravity(Gravity.CENTER_VERTICAL);
            // The back text starts empty, so this red 16 sp colour shows only after setBackText
            // supplies text.
            backView.setTextColor(Color.parseColor("#FF2500"));
            backView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_LEFT);
            params.addRule(CENTER_VERTICAL);
            backView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a back tap finishes the host only when getContext() is
                    // itself an Activity; a wrapped context is not unwrapped, so nothing happens.
                    // Back taps are not debounced, so a listener receives BACK on every tap.
                    if (null == clickListener) {
                        if (getContext() instanceof Activity) {
                            ((Activity) getContext()).finish();
                        }
                        return;
                    }
                    clickListener.onTitleItemClick(ClickType.BACK);
                }
            });
            backView.setLayoutParams(params);
            // The 15 dp side and 10 dp top and bottom padding make the back view, and so its tap
            // area, much larger than the 10 by 18 dp arrow.
            backView.setPadding(Dimen2Utils.dpToPx(getContext(), 15), Dimen2Utils.dpToPx(getContext(), 10),
                    Dimen2Utils.dpToPx(getContext(), 15), Dimen2Utils.dpToPx(getContext(), 10));
            addView(backView);
            // measure(0, 0) passes UNSPECIFIED specs, which gives the back view its natural width
            // before any layout pass. The close button's left margin below reads that width.
            backView.measure(0, 0);

            closeButton = new ImageView(getContext());
            closeButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // Twice 16 dp gives a close button 32 dp wide that spans the bar's full height.
            int closeSize = Dimen2Utils.dpToPx(getContext(), 16) * 2;

            params = new LayoutParams(closeSize, LayoutParams.MATCH_PARENT);
            params.addRule(CENTER_VERTICAL);
            params.addRule(RIGHT_OF, backView.getId());

            // The margin is the back view's width from the measure pass above, less 2 dp. Changing
            // the back text or icon later does not update it.
            params.leftMargin = backView.getMeasuredWidth() - Dimen2Utils.dipToPx(getContext(), 2);
            closeButton.setImageResource(R.drawable.icon_close_black);
            closeButton.setLayoutParams(params);
            // Hidden at first; setCloseImageVisibility is the way to show it.
            closeButton.setVisibility(GONE);

            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener check comes first, so a close tap with no listener does nothing
                    // and skips the debounce check.
                    if (null != clickListener && !WidgetUtils.isViewFastClick(v)) {
                        clickListener.onTitleItemClick(ClickType.CLOSE);
                    }
                }
            });
            addView(closeButton);
        }
        // Styles 3 and 6 remove the back view from the layout but keep it in backView, so the back
        // setters and getBackTextView still act on that detached view.
        switch (titleBarStyle) {
            case 1:
                rightImageView = new ImageView(getContext());
                LayoutParams image_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                image_params.addRule(ALIGN_PARENT_RIGHT);
                image_params.addRule(CENTER_VERTICAL);
                // Held 15 dp from the right edge; the image takes its drawable's own size.
                image_params.rightMargin = Dimen2Utils.dpToPx(getContext(), 15);
                rightImageView.setLayoutParams(image_params);
                // rightImageDrawable comes only from the right_image_src attribute. Without it the
                // view stays empty until setRightImageResource is called.
                rightImageView.setImageDrawable(rightImageDrawable);
                rightImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != clickListener) {
                            // With canFastRightClick set, every tap is reported; otherwise
                            // WidgetUtils.isViewFastClick drops rapid repeats. Both branches log
                            // the flag before sending RIGHT_IMG.
                            if (canFastRightClick) {
                                Logger2.debug("TitleBar", "mCanFastRightClick-RIGHT_IMG->" + canFastRightClick);
                                clickListener.onTitleItemClick(ClickType.RIGHT_IMG);
                            } else if (!WidgetUtils.isViewFastClick(v)) {
                                Logger2.debug("TitleBar", "mCanFastRightClick-RIGHT_IMG->" + canFastRightClick);
                                clickListener.onTitleItemClick(ClickType.RIGHT_IMG);
                            }

                        }
                    }
                });
                addView(rightImageView);
                break;
            case 2:
                // Style 2 adds only the right text, built from the colour, size and padding read
                // from XML.
                addRightTextView();
                break;
            case 3:
                removeView(backView);
                break;
            case 4:
                leftTextView = new TextView(getContext());
                LayoutParams text_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                text_params.addRule(ALIGN_PARENT_LEFT);
                text_params.addRule(CENTER_VERTICAL);
                text_params.leftMargin = Dimen2Utils.dpToPx(getContext(), 10);
                leftTextView.setLayoutParams(text_params);
                // Style 4's left text is fixed, and no setter in this class changes it.
                leftText = "取消";
                leftTextView.setText("取消");
                leftTextView.setTextColor(Color.parseColor("#333333"));
                leftTextView.setTextColor(Color.parseColor("#333333"));
                // The size is in pixels from a converted 16, so unlike the sp sizes above it does
                // not follow the system font scale.
                leftTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimen2Utils.dipToPx(getContext(), 16));
                leftTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != clickListener && !WidgetUtils.isViewFastClick(v)) {
                            clickListener.onTitleItemClick(ClickType.LEFT_TEXT);
                        }
                    }
                });
                addView(leftTextView);
                // Style 4 pairs the left text with the same right text that style 2 uses.
                addRightTextView();
                break;
            case 5:
                // Style 5 adds a rounded grey box 239 by 29 dp, 48 dp from the left edge, in place
                // of the title.
                searchView = new RTextView(getContext());
                searchView.setCornerRadius(Dimen2Utils.dipToPx(getContext(), 15));
                searchView.setSolidColor(Color.parseColor("#F7F7F7"));
                text_params = new LayoutParams(Dimen2Utils.dipToPx(getContext(), 239), Dimen2Utils.dipToPx(getContext(), 29));
                text_params.leftMargin = Dimen2Utils.dipToPx(getContext(), 48);
                text_params.addRule(CENTER_VERTICAL);
                searchView.setLayoutParams(text_params);
                int padding = Dimen2Utils.dipToPx(getContext(), 9);
                searchView.setPadding(padding, 0, padding, 0);
                // The icon gap is half the side padding, using integer division. For example, a
                // padding of 27 px gives a 13 px gap.
                searchView.setCompoundDrawablePadding(padding / 2);
                searchView.setIconDirection(1);
                searchView.setIconDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_search));
                searchView.setGravity(Gravity.CENTER_VERTICAL);
                addView(searchView);
                // The title is removed after the search box is added, but titleView still holds
                // it, so title setters later change a view that is not shown.
                removeView(titleView);
                searchView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Debounces on searchView, which is the same view as the tapped v.
                        if (clickListener != null && !WidgetUtils.isViewFastClick(searchView)) {
                            clickListener.onTitleItemClick(ClickType.SEARCH);
                        }
                    }
                });
                break;
            case 6:
                // Style 6 removes the back view and then adds the same right image and click
                // handling as style 1. The close button stays in the layout, still hidden.
                removeView(backView);
                rightImageView = new ImageView(getContext());
                image_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                image_params.addRule(ALIGN_PARENT_RIGHT);
                image_params.addRule(CENTER_VERTICAL);
                image_params.rightMargin = Dimen2Utils.dpToPx(getContext(), 15);
                rightImageView.setLayoutParams(image_params);
                rightImageView.setImageDrawable(rightImageDrawable);
                rightImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != clickListener) {
                            if (canFastRightClick) {
                                Logger2.debug("TitleBar", "mCanFastRightClick-RIGHT_IMG->" + canFastRightClick);
                                clickListener.onTitleItemClick(ClickType.RIGHT_IMG);
                            } else if (!WidgetUtils.isViewFastClick(v)) {
                                Logger2.debug("TitleBar", "mCanFastRightClick-RIGHT_IMG->" + canFastRightClick);
                                clickListener.onTitleItemClick(ClickType.RIGHT_IMG);
                            }

                        }
                    }
                });
                addView(rightImageView);
                break;
            default:
                break;
        }
    }

    /**
     * Called only for styles 2 and 4. In every other style rightTextView stays null, so
     * setRightText, setRightTextColor, setRightTextSize and setRightTextVisible do nothing.
     */
    private void addRightTextView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32797, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        rightTextView = new TextView(getContext());
        LayoutParams text_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        text_params.addRule(ALIGN_PARENT_RIGHT);
        text_params.addRule(CENTER_VERTICAL);
        // Placed 15 dp from the right edge, the same offset style 1 uses for the right image.
        text_params.rightMargin = Dimen2Utils.dpToPx(getContext(), 15);
        rightTextView.setLayoutParams(text_params);
        rightTextView.setPadding(0, rightTextPadding, 0, rightTextPadding);
        rightTextView.setText(rightText);

        if (0 != rightTextColor) {
            rightTextView.setTextColor(rightTextColor);
        } else {
            rightTextView.setTextColor(Color.parseColor("#333333"));

        }
        if (rightTextSize > 0) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTextSize);
        }

        rightTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The outer debounce check applies even when canFastRightClick is true, so right
                // text taps are always debounced once. The tap it lets through is delivered: a
                // second check would read the time the first has just stored and drop the tap
                // whenever a millisecond passed in between.
                if (!WidgetUtils.isViewFastClick(v) && null != clickListener) {
                    if (canFastRightClick) {
                        Logger2.debug("TitleBar", "mCanFastRightClick-RIGHT_TEXT->" + canFastRightClick);
                        clickListener.onTitleItemClick(ClickType.RIGHT_TEXT);
                    } else {
                        Logger2.debug("TitleBar", "mCanFastRightClick-RIGHT_TEXT->" + canFastRightClick);
                        clickListener.onTitleItemClick(ClickType.RIGHT_TEXT);
                    }

                }
            }
        });
        addView(rightTextView);
    }

    /**
     * One listener at a time: setOnTitleClickListener replaces it and onDetachedFromWindow clears
     * it.
     */
    public interface OnTitleClickListener {
        /**
         * title点击回调
         *
         * @param clickType 被点击的view
         */
        void onTitleItemClick(ClickType clickType);

    }

    /**
     * Tells the listener which child was tapped. SEARCH comes only from style 5 and LEFT_TEXT only
     * from style 4. RIGHT_TEXT comes from styles 2 and 4, and RIGHT_IMG from styles 1 and 6.
     */
    public enum ClickType {
        /**
         * 后退
         */
        BACK,
        /**
         * 右侧Image点击按钮
         */
        RIGHT_IMG,
        /**
         * 右侧文字点击按钮
         */
        RIGHT_TEXT,
        /**
         * 左侧文字点击按钮
         */
        LEFT_TEXT,
        /**
         * Title点击回调
         */
        TITLE,
        /**
         * 搜索按钮
         */
        SEARCH,
        /**
         * 关闭按钮
         */
        CLOSE,
    }

    /**
     * 通过Drawable资源id加载图片，并设置为TextView的左侧图标
     *
     * @param textView 要设置Drawable的TextView
     * @param drawable Drawable资源id
     */
    private void setTextDrawable(TextView textView, int drawable) {
        if (PatchProxy.proxy(new Object[]{textView, new Integer(drawable)}, this, changeQuickRedirect, false, 32796, new Class[]{TextView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // ContextCompat.getDrawable throws Resources.NotFoundException for an unknown id, and
            // the catch below turns that into a view with no icon.
            Drawable icon = ContextCompat.getDrawable(getContext(), drawable);
            // 空值检查
            if (icon == null) {
                // A null drawable returns early and leaves whatever icon the view had before.
                return;
            }

            // setCompoundDrawables, unlike its WithIntrinsicBounds form, draws a drawable at its
            // set bounds. The bounds are therefore fixed at 10 by 18 dp before the icon is
            // attached, whatever the resource's own size, with a 5 dp gap before the text.
            textView.setCompoundDrawablePadding(Dimen2Utils.dpToPx(getContext(), 5));

            // 设置图标显示尺寸
            icon.setBounds(0, 0,
                    Dimen2Utils.dpToPx(getContext(), 10),
                    Dimen2Utils.dpToPx(getContext(), 18));

            // 设置左侧图标
            textView.setCompoundDrawables(icon, null, null, null);
        } catch (Exception e) {
            // On failure the error is logged and all four compound drawables are cleared, so the
            // view shows text only.
            Logger2.error("TitleBar", "drawable加载失败: " + e.getMessage());
            // 安全回退机制
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * 设置backTextView的字体颜色
     *
     * @param color 字体颜色
     */
    public void setBackTextColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 32815, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (backView != null) {
            // color must be a colour resource id, not an ARGB value, because
            // ContextCompat.getColor resolves it.
            backView.setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    /**
     * 设置backTextView的icon
     *
     * @param resId icon
     */
    public void setBackRes(@DrawableRes int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 32813, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (backView != null) {
            // The new icon is loaded fresh at the same 10 by 18 dp bounds, so a tint applied
            // earlier through setBackImageColor does not carry over.
            setTextDrawable(backView, resId);
        }
    }

    /**
     * 给backTextView的左侧图标着色
     *
     * @param color 颜色值
     */
    public void setBackImageColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 32823, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (getBackTextView() == null) {
            return;
        }
        // Index 0 is the left drawable, where setTextDrawable puts the arrow. Here color is an
        // ARGB value, unlike the resource id setBackTextColor takes.
        Drawable[] compoundDrawables = getBackTextView().getCompoundDrawables();
        if (compoundDrawables != null && compoundDrawables.length > 0) {
            // mutate() gives this drawable its own state, so the SRC_ATOP filter recolours only
            // this view's arrow and not other drawables loaded from the same resource.
            compoundDrawables[0].mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * 设置backTextView的字体内容
     *
     * @param text 字体内容
     */
    public void setBackText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 32814, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        if (backView != null) {
            backView.setText(text);
        }
    }

    /**
     * 设置backTextView显示和隐藏
     *
     * @param visibility visibility View.VISIBLE View.INVISIBLE View.GONE
     */
    public void setBackVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 32812, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (backView != null) {
            backView.setVisibility(visibility);
        }
    }

    /**
     * 是否可以快速右侧按钮点击(防重复点击)
     *
     * @param mCanFastRightClick boolean mCanFastRightClick
     */
    public void setCanFastRightClick(boolean mCanFastRightClick) {
        canFastRightClick = mCanFastRightClick;
    }

    public void setCloseImageColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 32821, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // color is applied by tintImage as a colour int. Nothing happens in style 4, where
        // closeButton is null.
        tintImage(closeButton, color);
    }

    public void setCloseImageResource(int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 32816, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (closeButton != null) {
            // Null in style 4, so the call is ignored there.
            closeButton.setImageResource(resId);
        }
    }

    /**
     * 设置closeImageView显示和隐藏
     *
     * @param visibility visibility View.VISIBLE View.INVISIBLE View.GONE
     */
    public void setCloseImageVisibility(int visibility) {
        if (PatchProxy.proxy(new Object[]{new Integer(visibility)}, this, changeQuickRedirect, false, 32817, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (closeButton != null) {
            closeButton.setVisibility(visibility);
        }
    }

    public void setOnTitleClickListener(OnTitleClickListener listener) {
        // Once a listener is set, back taps go to it and no longer finish the Activity.
        clickListener = listener;
    }

    /**
     * 设置rightImageView的着色
     *
     * @param color 颜色值
     */
    public void setRightImageColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 32822, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // color is applied by tintImage as a colour int. It affects only the drawable present now,
        // not one set later.
        tintImage(rightImageView, color);
    }

    /**
     * 设置rightImageView的图片
     *
     * @param resId resId
     */
    public void setRightImageResource(@DrawableRes int resId) {
        if (PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 32803, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (rightImageView != null) {
            rightImageView.setImageResource(resId);
        }
    }

    /**
     * 显示和隐藏右侧图片
     *
     * @param visibility boolean  true：显示；false：隐藏
     */
    public void setRightImageVisible(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32804, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Null outside styles 1 and 6. After setRightView the image is detached from the layout,
        // so showing it changes nothing on screen.
        if (rightImageView != null) {
            if (visibility) {
                rightImageView.setVisibility(VISIBLE);
            } else {
                rightImageView.setVisibility(GONE);
            }
        }
    }

    public void setRightText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 32805, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // rightText is stored only when the right text view exists, so in other styles the text is
        // dropped.
        if (rightTextView != null) {
            rightText = text;
            rightTextView.setText(text);
        }
    }

    /**
     * rightText字体颜色
     *
     * @param color res
     */
    public void setRightTextColor(@ColorRes int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 32807, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (rightTextView != null) {
            rightTextColor = color;
            // color is a colour resource id, resolved here with getResources().getColor.
            rightTextView.setTextColor(getResources().getColor(color));
        }
    }

    /**
     * rightText字体大小
     *
     * @param size dimens
     */
    public void setRightTextSize(@Dimension float size) {
        if (PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 32808, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (rightTextView != null) {
            rightTextSize = size;
            // size is in pixels, matching how the right_text_size attribute is read.
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * 显示和隐藏右侧文字
     *
     * @param visibility boolean  true：显示；false：隐藏
     */
    public void setRightTextVisible(boolean visibility) {
        if (PatchProxy.proxy(new Object[]{new Byte(visibility ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32806, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (rightTextView != null) {
            if (visibility) {
                rightTextView.setVisibility(VISIBLE);
            } else {
                rightTextView.setVisibility(GONE);
            }
        }
    }

    public void setRightView(int layoutResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(layoutResId)}, this, changeQuickRedirect, false, 32811, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Inflated with this bar as parent but not attached, so the root's layout attributes are
        // parsed against RelativeLayout. setRightView(View) then replaces those parameters.
        setRightView(LayoutInflater.from(getContext()).inflate(layoutResId, this, false));
    }

    public void setRightView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 32809, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null view is ignored. The built-in right text and image are removed from the layout,
        // but their fields keep the views, so their setters still run on detached views. The new
        // view sits at the right edge with no margin.
        if (view != null) {
            if (rightTextView != null) {
                removeView(rightTextView);
            }
            if (rightImageView != null) {
                removeView(rightImageView);
            }

            rightView = view;
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(CENTER_VERTICAL);
            view.setLayoutParams(params);
            addView(view);
        }
    }

    public void setRightViewWithSize(View view, int rightViewHeight, int rightViewWidth) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(rightViewHeight), new Integer(rightViewWidth)}, this, changeQuickRedirect, false, 32810, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (view != null) {
            if (rightTextView != null) {
                removeView(rightTextView);
            }
            if (rightImageView != null) {
                removeView(rightImageView);
            }
            rightView = view;
            // Height comes before width in this method's parameters, while LayoutParams takes
            // width first. For example, setRightViewWithSize(v, 40, 120) gives a view 120 px wide
            // and 40 px tall.
            LayoutParams params = new LayoutParams(rightViewWidth, rightViewHeight);
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(CENTER_VERTICAL);
            // Unlike setRightView, this adds a 15 dp right margin.
            params.rightMargin = Dimen2Utils.dpToPx(getContext(), 15);
            view.setLayoutParams(params);
            addView(view);
        }
    }

    public void setSearchHintText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 32820, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only style 5 creates searchView; in other styles the hint is ignored.
        if (searchView != null) {
            searchView.setHint(text);
        }
    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 32798, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // The stored title is what getTitle returns. In style 5 the title view is detached, so the
        // text is stored but never shown.
        if (titleView != null) {
            this.title = title;
            titleView.setText(title);
        }
    }

    public void setTitleColor(@ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 32800, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    /**
     * 动态设置标题字重
     *
     * @param weight 字重
     */
    public void setTitleFontWeight(int weight) {
        if (PatchProxy.proxy(new Object[]{new Integer(weight)}, this, changeQuickRedirect, false, 32802, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // titleView is set in every style, so in practice this early return does not trigger after
        // construction.
        if (titleView == null) {
            return;
        }
        try {
            // From API 28 on, Typeface.create takes the numeric weight directly and throws
            // IllegalArgumentException outside 1 to 1000. The catch then falls back to
            // Typeface.DEFAULT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // Android 9+ (API 28+)
                Typeface newTypeface = Typeface.create(Typeface.DEFAULT, weight, false);
                titleView.setTypeface(newTypeface);
            } else {
                // API 28 以下按字重选择字体族
                String familyName = fontFamilyForWeight(weight);
                // Older APIs have no numeric weight, so the font family sets lightness and only
                // 700 to 899 add Typeface.BOLD. For example, 750 gives bold sans-serif, 600 gives
                // normal sans-serif-medium, and 950 gives plain sans-serif.
                Typeface newTypeface = Typeface.create(familyName, weight >= 700 && weight < 900 ? Typeface.BOLD : Typeface.NORMAL);
                titleView.setTypeface(newTypeface);
            }
        } catch (Exception e) {
            // Any failure is logged and the title is reset to Typeface.DEFAULT, which also drops
            // the bold face set during construction.
            Logger2.error("TitleBar", "设置标题字重失败: " + e.getMessage());
            // 降级方案
            titleView.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Weight bands: 300 or less is light, 500–699 is medium, and anything else is regular (the
     * caller makes 700–899 bold). For example, 600 gives sans-serif-medium.
     */
    private String fontFamilyForWeight(int weight) {
        if (weight <= 300) return "sans-serif-light";
        else if (weight < 500) return "sans-serif";
        else if (weight < 700) return "sans-serif-medium";
        return "sans-serif";
    }

    public void setTitleSize(@Dimension float size) {
        if (PatchProxy.proxy(new Object[]{new Float(size)}, this, changeQuickRedirect, false, 32801, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (titleView != null) {
            // size is in pixels, so it replaces the 18 sp set during construction and no longer
            // follows the system font scale.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setTitle(@StringRes int titleRes) {
        if (PatchProxy.proxy(new Object[]{new Integer(titleRes)}, this, changeQuickRedirect, false, 32799, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (titleView != null) {
            // titleRes must be a string resource id, which TextView.setText(int) resolves.
            titleView.setText(titleRes);
        }
    }

    private void tintImage(ImageView imageView, int colorId) {
        if (PatchProxy.proxy(new Object[]{imageView, new Integer(colorId)}, this, changeQuickRedirect, false, 32824, new Class[]{ImageView.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A missing view, such as the right image outside styles 1 and 6, leaves everything
        // unchanged.
        if (imageView == null) {
            return;
        }

        // With no drawable nothing is tinted. A later setImageResource loads an untinted drawable,
        // so tint after setting the image.
        Drawable drawable = imageView.getDrawable();
        if (drawable == null) {
            return;
        }
        // mutate() separates this drawable's state so the tint reaches only this ImageView, and
        // setting it back makes the view redraw. colorId is used as a colour int, not a resource
        // id.
        drawable = drawable.mutate();
        DrawableCompat.setTint(drawable, colorId);
        imageView.setImageDrawable(drawable);
    }

    /**
     * The plain look that pages set before their own changes: a white bar with a dark title.
     */
    public void applyDefaultStyle() {
        // Both presets change only the background and title colour. The back arrow, close icon and
        // right views keep their current colours.
        setBackgroundColor(Color.WHITE);
        setTitleColor(Color.BLACK);
    }

    /**
     * The look over a page's picture: no background and a white title.
     */
    public void applyTransparentStyle() {
        setBackgroundColor(Color.TRANSPARENT);
        setTitleColor(Color.WHITE);
    }

    public void hideExtraView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32818, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Does nothing while extraView is null.
        if (extraView != null) {
            extraView.setVisibility(GONE);
        }

    }

    public void showExtraView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32819, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Does nothing while extraView is null.
        if (extraView != null) {
            extraView.setVisibility(VISIBLE);
        }

    }

    public TextView getBackTextView() {
        // Null in style 4. In styles 3 and 6 it returns the back view that was removed from the
        // layout.
        return backView;
    }

    public ImageView getCloseButton() {
        // Null in style 4.
        return closeButton;
    }

    @Nullable
    public ImageView getRightImageView() {
        // Null unless style 1 or 6 built it.
        return rightImageView;
    }

    public TextView getRightTextView() {
        // Null unless style 2 or 4 built it.
        return rightTextView;
    }

    public View getRigthView() {
        // Null until setRightView or setRightViewWithSize adds a view.
        return rightView;
    }

    public String getTitle() {
        // Holds the string from XML or from setTitle(String), and starts as an empty string.
        return title;
    }

    public TextView getTitleTextView() {
        // Never null after construction, though in style 5 the view is not in the layout.
        return titleView;
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clearing the listener drops the bar's reference to it. If the bar is attached again,
        // taps reach no listener and back falls back to finishing the Activity until
        // setOnTitleClickListener runs again.
        clickListener = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 32826, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Only AT_MOST, which is what wrap_content produces, is replaced with an exact
        // defaultHeight. Exact heights from the layout and UNSPECIFIED heights, such as inside a
        // scrolling parent, pass through unchanged.
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // 高度为 wrap_content 时使用默认高度
        if (MeasureSpec.AT_MOST == heightSpecMode) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
