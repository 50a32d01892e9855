/*
 * Builds a compound item view with a picture (ivPic), a small image badge (ivTag), a title
 * (tvName) and a text badge (tvTag), all inflated from one layout into this ConstraintLayout. The
 * three-argument constructor runs initView. initView reads the TagItemView XML attributes into
 * fields and then passes each value through the matching public setter, so XML setup and runtime
 * calls share one path. Each setter stores its value in a field and then updates the child view's
 * text, colors, size or layout params. Every method except the getters first calls
 * PatchProxy.proxy and returns at once when that call reports the method as supported.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Inheriting from the ConstraintLayout base lets the margin setters cast each child's params to
 * ConstraintLayout.LayoutParams.
 */
public class TagItemViewV2 extends TagViewConstraintLayout {
    // Hook filled in by the Robust hotfix framework
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView ivPic;
    private ImageView ivTag;
    private TextView tvName;
    /**
     * Kept from initView so that setTextTagText can convert dp values after construction.
     */
    private Context context;
    // ------ title attribute ------
    private float titleSize;
    private int titleColor;
    private String titleText;
    private float titleMarginTop;
    private int titleMaxLines;

    // ------ image_tag attribute ------
    private float imageWidth;
    private float imageHeight;

    private float tagWidth;
    private float tagHeight;
    private float tagMarginStart;
    private float tagMarginBottom;
    private boolean tagVisible;
    private boolean shouldClip;

    // ------ text_tag attribute ------
    private RTextView tvTag;
    private float textTagMarginStart;
    private float textTagMarginBottom;
    private boolean textTagVisible;
    private String textTagText;
    private int textTagBorderColor;
    private float textTagBorderWidth;
    private int textTagBgColor;
    private float textTagBgCornerRadius;
    private float textTagPaddingStart;
    private float textTagPaddingEnd;
    private float textTagHeight;
    private float textTagSize;
    private int textTagColor;

    /**
     * Both shorter constructors lead into the three-argument one, so initView runs once whichever
     * constructor is used. A null AttributeSet leaves every attribute at its default.
     */
    public TagItemViewV2(Context context) {
        this(context, null);
    }

    public TagItemViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagItemViewV2(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(final Context context, AttributeSet attrs) {
        // When this check reports support, the whole setup is skipped and the child view fields
        // stay null.
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 32758, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        // Clipping is turned off before the children exist, so the badges may draw outside this
        // view. setClip further down can turn it back on from the shouldClip attribute.
        setClipChildren(false);
        setClipToPadding(false);

        // Inflating with this as root attaches the layout's children directly, so the lookups
        // below find them. All setters rely on these four references being set.
        View view = View.inflate(context, R.layout.layout_tag_item_v2, this);
        tvName = view.findViewById(R.id.tv_name);
        ivPic = view.findViewById(R.id.iv_pic);
        ivTag = view.findViewById(R.id.iv_tag);
        tvTag = view.findViewById(R.id.tv_tag);
        // Every attribute must be read before the recycle call below, because the array is not
        // used after it.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.TagItemView);

        titleSize = typedArray.getDimension(R.styleable.TagItemView_titleSize, 12.0f);
        titleColor = typedArray.getColor(R.styleable.TagItemView_titleColor, Color.parseColor("#262626"));
        titleText = typedArray.getString(R.styleable.TagItemView_titleText);
        titleMarginTop = typedArray.getDimension(R.styleable.TagItemView_titleMarginTop, 4f);
        // With Integer.MAX_VALUE as the default, the title has no line limit unless the attribute
        // is set.
        titleMaxLines = typedArray.getInt(R.styleable.TagItemView_titleMaxLines, Integer.MAX_VALUE);

        imageWidth = typedArray.getDimension(R.styleable.TagItemView_imageWidth, 0.0f);
        // Height falls back to the width just read, so setting only imageWidth, for example 48px,
        // gives a 48 by 48 image.
        imageHeight = typedArray.getDimension(R.styleable.TagItemView_imageHeight, imageWidth);
        // A zero size, the default, reaches the layout params as 0, which ConstraintLayout treats
        // as a match-constraint dimension.
        tagWidth = typedArray.getDimension(R.styleable.TagItemView_tagWidth, 0.0f);
        tagHeight = typedArray.getDimension(R.styleable.TagItemView_tagHeight, 0.0f);
        tagMarginStart = typedArray.getDimension(R.styleable.TagItemView_tagMarginStart, 0.0f);
        tagMarginBottom = typedArray.getDimension(R.styleable.TagItemView_tagMarginBottom, 0.0f);
        tagVisible = typedArray.getBoolean(R.styleable.TagItemView_tagVisible, true);
        shouldClip = typedArray.getBoolean(R.styleable.TagItemView_shouldClip, false);

        textTagMarginStart = typedArray.getDimension(R.styleable.TagItemView_textTagMarginStart, 0.0f);
        textTagMarginBottom = typedArray.getDimension(R.styleable.TagItemView_textTagMarginBottom, 0.0f);
        textTagVisible = typedArray.getBoolean(R.styleable.TagItemView_textTagVisible, false);
        textTagText = typedArray.getString(R.styleable.TagItemView_textTagText);
        // -1 is the color int 0xFFFFFFFF, opaque white, which is the default for both the border
        // color and the text color.
        textTagBorderColor = typedArray.getColor(R.styleable.TagItemView_textTagBorderColor, -1);
        textTagBorderWidth = typedArray.getDimension(R.styleable.TagItemView_textTagBorderWidth, 1f);
        textTagBgColor = typedArray.getColor(R.styleable.TagItemView_textTagBgColor, Color.parseColor("#FF3E50"));
        // getDimension returns pixels, so the dp fallbacks are converted with Utils.dpToPx first.
        // A 360dp radius is far larger than the 16dp default height.
        textTagBgCornerRadius = typedArray.getDimension(R.styleable.TagItemView_textTagBgCornerRadius, Utils.dpToPx(context, 360f));
        textTagPaddingStart = typedArray.getDimension(R.styleable.TagItemView_textTagPaddingStart, Utils.dpToPx(context, 8f));
        textTagPaddingEnd = typedArray.getDimension(R.styleable.TagItemView_textTagPaddingEnd, Utils.dpToPx(context, 8f));
        textTagHeight = typedArray.getDimension(R.styleable.TagItemView_textTagHeight, Utils.dpToPx(context, 16f));
        textTagSize = typedArray.getDimension(R.styleable.TagItemView_textTagSize, Utils.dpToPx(context, 12f));
        textTagColor = typedArray.getColor(R.styleable.TagItemView_textTagColor, -1);

        typedArray.recycle();

        // The title size goes in raw pixels because getDimension has already converted it.
        // setTitleSize is not used here.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        setTitleColor(titleColor);
        setTitle(titleText);
        setTitleMarginTop(titleMarginTop);
        setTitleMaxLines(titleMaxLines);

        setImageSize(imageWidth, imageHeight);
        setTagSize(tagWidth, tagHeight);
        setTagMarginStart(tagMarginStart);
        setTagMarginBottom(tagMarginBottom);
        setIvTagVisible(tagVisible);
        setClip(shouldClip);
        setTextTagMarginStart(textTagMarginStart);
        setTextTagMarginBottom(textTagMarginBottom);
        // The visibility set here holds only until the next line. setTextTagText hides the badge
        // for null or empty text and shows it for any other text, whatever textTagVisible says.
        setTextTagVisible(textTagVisible);
        // setTextTagText also forces a 9dp size and, for text longer than two characters, 4dp
        // padding. The setTextTagPadding and setTextTagSize calls after it overwrite both with the
        // attribute values.
        setTextTagText(textTagText);
        setTextTagBorderColor(textTagBorderColor);
        setTextTagBorderWidth(textTagBorderWidth);
        setTextTagBgColor(textTagBgColor);
        setTextTagBgCornerRadius(textTagBgCornerRadius);
        setTextTagPadding(textTagPaddingStart, textTagPaddingEnd);
        setTextTagHeight(textTagHeight);
        setTextTagSize(textTagSize);
        setTextTagColor(textTagColor);

        // The 3dp horizontal padding goes on this view itself, last, after every child has been
        // configured.
        final int paddingLeft = Utils.dpToPx(context, 3f);
        setPadding(paddingLeft, 0, paddingLeft, 0);

    }

    /**
     * 设置图片宽高度
     *
     * @param imageWidth
     * @param imageHeight
     */
    public void setImageSize(float imageWidth, float imageHeight) {
        if (PatchProxy.proxy(new Object[]{imageWidth, imageHeight}, this, changeQuickRedirect, false, 32764, new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        // The cast truncates, so 47.8px becomes 47.
        layoutParams.width = (int) imageWidth;
        layoutParams.height = (int) imageHeight;
        ivPic.setLayoutParams(layoutParams);
    }

    /**
     * 设置tag 宽高度
     *
     * @param tagWidth
     * @param tagHeight
     */
    public void setTagSize(float tagWidth, float tagHeight) {
        if (PatchProxy.proxy(new Object[]{tagWidth, tagHeight}, this, changeQuickRedirect, false, 32765, new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tagWidth = tagWidth;
        this.tagHeight = tagHeight;
        // The params object is changed in place and then set again so that the view requests a new
        // layout.
        ViewGroup.LayoutParams layoutParams = ivTag.getLayoutParams();
        layoutParams.width = (int) tagWidth;
        layoutParams.height = (int) tagHeight;
        ivTag.setLayoutParams(layoutParams);
    }

    /**
     * 设置文本Tag 的内距
     *
     * @param textTagPaddingStart
     * @param textTagPaddingEnd
     */
    public void setTextTagPadding(float textTagPaddingStart, float textTagPaddingEnd) {
        if (PatchProxy.proxy(new Object[]{textTagPaddingStart, textTagPaddingEnd}, this, changeQuickRedirect, false, 32777, new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagPaddingStart = textTagPaddingStart;
        this.textTagPaddingEnd = textTagPaddingEnd;
        // Top and bottom padding are reset to 0 on every call.
        tvTag.setPadding((int) textTagPaddingStart, 0, (int) textTagPaddingEnd, 0);
    }


    public ImageView getIvPic() {
        return ivPic;
    }

    public ImageView getIvTag() {
        return ivTag;
    }

    /**
     * Returns the last value given to setTitle or read from XML, which may be null. Text set
     * directly through getTvName does not update it.
     */
    public String getTitleText() {
        return titleText;
    }

    public TextView getTvName() {
        return tvName;
    }

    /**
     * One flag drives both clipToPadding and clipChildren, replacing the false values set at the
     * start of initView.
     */
    public void setClip(boolean clip) {
        if (PatchProxy.proxy(new Object[]{new Byte(clip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32784, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        shouldClip = clip;
        setClipToPadding(clip);
        setClipChildren(clip);
    }

    public void setIvTagVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32783, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        tagVisible = visible;
        // A hidden image badge becomes INVISIBLE rather than GONE, so it keeps its space and
        // constraints. The text badge uses GONE instead.
        ivTag.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public void setTagMarginBottom(float tagMarginBottom) {
        if (PatchProxy.proxy(new Object[]{new Float(tagMarginBottom)}, this, changeQuickRedirect, false, 32767, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.tagMarginBottom = tagMarginBottom;
        // The cast needs ivTag to be a direct child of this ConstraintLayout, as the inflated
        // layout places it. Any other params type would throw ClassCastException.
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams)
                ivTag.getLayoutParams();
        layoutParams.bottomMargin = (int) tagMarginBottom;
        ivTag.setLayoutParams(layoutParams);
    }

    public void setTagMarginStart(float tagStartMarginStart) {
        if (PatchProxy.proxy(new Object[]{new Float(tagStartMarginStart)}, this, changeQuickRedirect, false, 32766, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.tagMarginStart = tagStartMarginStart;
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams)
                ivTag.getLayoutParams();
        layoutParams.leftMargin = (int) tagStartMarginStart;
        ivTag.setLayoutParams(layoutParams);
    }

    public void setTextTagBgColor(@ColorRes int textTagBgColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(textTagBgColor)}, this, changeQuickRedirect, false, 32775, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagBgColor = textTagBgColor;
        // One color fills all three arguments of setStateColors, so every state it distinguishes
        // gets the same background.
        tvTag.setStateColors(textTagBgColor, textTagBgColor, textTagBgColor);
    }

    public void setTextTagBgCornerRadius(float textTagBgCornerRadius) {
        if (PatchProxy.proxy(new Object[]{new Float(textTagBgCornerRadius)}, this, changeQuickRedirect, false, 32776, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagBgCornerRadius = textTagBgCornerRadius;
        tvTag.setCornerRadius(textTagBgCornerRadius);
    }

    public void setTextTagBorderColor(@ColorRes int textTagBorderColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(textTagBorderColor)}, this, changeQuickRedirect, false, 32774, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagBorderColor = textTagBorderColor;
        tvTag.setBorderColor(textTagBorderColor);
    }

    public void setTextTagBorderWidth(float textTagBorderWidth) {
        if (PatchProxy.proxy(new Object[]{new Float(textTagBorderWidth)}, this, changeQuickRedirect, false, 32769, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagBorderWidth = textTagBorderWidth;
        // The width is truncated to whole pixels, so the 1px default stays 1 but a value of 0.5
        // becomes 0.
        tvTag.setBorderWidth((int) textTagBorderWidth);
    }

    public void setTextTagColor(int textTagColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(textTagColor)}, this, changeQuickRedirect, false, 32780, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagColor = textTagColor;
        // As with the background, one color is passed for all three states.
        tvTag.setTextColors(textTagColor, textTagColor, textTagColor);
    }

    public void setTextTagHeight(float textTagHeight) {
        if (PatchProxy.proxy(new Object[]{new Float(textTagHeight)}, this, changeQuickRedirect, false, 32778, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagHeight = textTagHeight;
        ViewGroup.LayoutParams layoutParams = tvTag.getLayoutParams();
        // Only the height changes. The width keeps whatever value the layout gave tvTag.
        layoutParams.height = (int) textTagHeight;
        tvTag.setLayoutParams(layoutParams);
    }

    public void setTextTagMarginBottom(float textTagMarginBottom) {
        if (PatchProxy.proxy(new Object[]{new Float(textTagMarginBottom)}, this, changeQuickRedirect, false, 32771, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagMarginBottom = textTagMarginBottom;
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) tvTag.getLayoutParams();
        layoutParams.bottomMargin = (int) this.textTagMarginBottom;
        tvTag.setLayoutParams(layoutParams);
    }

    public void setTextTagMarginStart(float textTagMarginStart) {
        if (PatchProxy.proxy(new Object[]{new Float(textTagMarginStart)}, this, changeQuickRedirect, false, 32770, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagMarginStart = textTagMarginStart;
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams) tvTag.getLayoutParams();
        layoutParams.leftMargin = (int) this.textTagMarginStart;
        tvTag.setLayoutParams(layoutParams);
    }

    public void setTextTagSize(float textTagSize) {
        if (PatchProxy.proxy(new Object[]{new Float(textTagSize)}, this, changeQuickRedirect, false, 32779, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagSize = textTagSize;
        // The size is in pixels, which matches the converted values passed from initView and
        // setTextTagText. Every call is also logged.
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTagSize);
        Logger2.log("TagItemView", "TEXT TAG SIZE==========" + textTagSize);
    }

    public void setTextTagText(String textTagText) {
        if (PatchProxy.proxy(new Object[]{textTagText}, this, changeQuickRedirect, false, 32773, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagText = textTagText;
        // Null or empty text hides the badge with GONE, so it takes no space.
        if (TextUtils.isEmpty(textTagText)) {
            tvTag.setVisibility(GONE);
        } else {
            tvTag.setVisibility(VISIBLE);
            // Any non-empty text resets the size to 9dp and replaces any earlier setTextTagSize
            // value. To keep a different size, call setTextTagSize after this method.
            setTextTagSize(Dimen2Utils.dpToPx(context, 9));
            // Text of three or more characters, such as "NEW", gets 4dp padding on each side
            // instead of the 8dp default. Text of one or two characters keeps the current padding.
            if (textTagText.length() > 2) {
                final int conditionPadding = Utils.dpToPx(context, 4f);
                setTextTagPadding(conditionPadding, conditionPadding);
            }
            tvTag.setText(textTagText);
        }
    }

    public void setTextTagVisible(boolean textTagVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(textTagVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 32772, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagVisible = textTagVisible;
        // Hiding uses GONE. A later setTextTagText call with non-empty text shows the badge again.
        tvTag.setVisibility(textTagVisible ? VISIBLE : GONE);
    }

    public void setTitle(String titleText) {
        if (PatchProxy.proxy(new Object[]{titleText}, this, changeQuickRedirect, false, 32761, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleText = titleText;
        // A null title from a missing XML attribute is stored and passed on unchanged.
        tvName.setText(titleText);
    }

    public void setTitleColor(int titleColor) {
        if (PatchProxy.proxy(new Object[]{new Integer(titleColor)}, this, changeQuickRedirect, false, 32760, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.titleColor = titleColor;
        tvName.setTextColor(titleColor);
    }

    public void setTitleMarginTop(float titleMarginTop) {
        if (PatchProxy.proxy(new Object[]{new Float(titleMarginTop)}, this, changeQuickRedirect, false, 32762, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.titleMarginTop = titleMarginTop;
        ConstraintLayout.LayoutParams layoutParams = (LayoutParams)
                ivPic.getLayoutParams();
        // The title gap is stored as the bottom margin of ivPic, not as a margin on tvName.
        layoutParams.bottomMargin = (int) titleMarginTop;
        ivPic.setLayoutParams(layoutParams);
    }

    public void setTitleMaxLines(int titleMaxLines) {
        if (PatchProxy.proxy(new Object[]{new Integer(titleMaxLines)}, this, changeQuickRedirect, false, 32763, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.titleMaxLines = titleMaxLines;
        tvName.setMaxLines(titleMaxLines);
        // End ellipsizing is set again on every call, so a title longer than maxLines ends in an
        // ellipsis.
        tvName.setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setTitleSize(float titleSize) {
        if (PatchProxy.proxy(new Object[]{new Float(titleSize)}, this, changeQuickRedirect, false, 32759, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.titleSize = titleSize;
        // Unlike initView, which applies the attribute size in pixels, this setter reads its
        // argument as sp, so 12 here means 12 scaled pixels.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
    }
}
