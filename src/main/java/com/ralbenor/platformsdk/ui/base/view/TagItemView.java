/*
 * A composite tile that inflates a fixed layout into itself: a title text, a picture, an image
 * badge and a text badge. Setters store each value in a field and push it onto the child's text,
 * visibility or layout params. initViews reads every styled attribute with a default, then replays
 * the values through those same setters, so construction and later calls share one path. Pictures
 * load through the image loader singleton using the context saved at inflation. initViews, each
 * setter and each loader first offers the call to PatchProxy and returns early when it is handled
 * there.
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
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TagItemView extends TagViewConstraintLayout {
    /**
     * This static hook is passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView tvName;
    private ImageView ivPic;
    private ImageView ivTag;
    private RTextView tvTag;
    /**
     * The fields mirror the last value given to each setter. Outside initViews only titleText is
     * read back, through getTitleText.
     */
    private String titleText;
    private float titleSize;
    private int titleColor;//颜色
    private float titleMarginTop;
    private int titleMaxLines;
    private float imageWidth;
    private float imageHeight;
    private float tagWidth;
    private float tagHeight;
    private float tagMarginStart;
    private float tagMarginBottom;
    private boolean tagVisible;
    private boolean clip;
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
    /**
     * Saved at the start of initViews. The two image loaders and the dp and sp conversions in
     * setTextTagText depend on it.
     */
    private Context viewContext;
    private float textTagHeight;
    private float textTagSize;
    private int textTagColor;


    /**
     * The picture uses displayImage, while loadTagImage uses displayAllTypeImage for the badge.
     */
    public void loadPicImage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect,
                false, 32754, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(viewContext, url, ivPic);
    }

    public void loadTagImage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect,
                false, 32755, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageLoaderV4.getInstance().displayAllTypeImage(viewContext, url, ivTag);
    }

    /**
     * Updates both badge margins in one layout-params write, truncating floats, so 12.7f becomes
     * 12 px. The start value goes into leftMargin, so it stays on the left in right-to-left
     * layouts. The cast throws ClassCastException unless ivTag's params are ConstraintLayout
     * params.
     */
    public void setTagMargins(float marginStart, float marginBottom) {
        if (PatchProxy.proxy(new Object[]{marginStart, marginBottom}, this, changeQuickRedirect,
                false, 32741, new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        tagMarginStart = marginStart;
        tagMarginBottom = marginBottom;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivTag.getLayoutParams();
        layoutParams.bottomMargin = (int) marginBottom;
        layoutParams.leftMargin = (int) marginStart;
        ivTag.setLayoutParams(layoutParams);
    }

    /**
     * Values are pixels truncated toward zero, so 48.9f becomes 48. A 0, which is the attribute
     * default, is written as is. Inside a ConstraintLayout a 0 dimension means match-constraint
     * rather than an empty view.
     */
    public void setPicSize(float width, float height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect,
                false, 32737, new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        imageWidth = width;
        imageHeight = height;
        ViewGroup.LayoutParams layoutParams = ivPic.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        ivPic.setLayoutParams(layoutParams);
    }

    public ImageView getIvPic() {
        return ivPic;
    }

    public ImageView getIvTag() {
        return ivTag;
    }

    public String getTitleText() {
        return titleText;
    }

    public TextView getTvName() {
        return tvName;
    }

    public void setTagSize(float width, float height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect,
                false, 32738, new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        tagWidth = width;
        tagHeight = height;
        ViewGroup.LayoutParams layoutParams = ivTag.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        ivTag.setLayoutParams(layoutParams);
    }

    /**
     * Vertical padding is forced to 0. The badge's height comes from setTextTagHeight instead.
     */
    public void setTextTagPadding(float paddingStart, float paddingEnd) {
        if (PatchProxy.proxy(new Object[]{paddingStart, paddingEnd}, this, changeQuickRedirect,
                false, 32750, new Class[]{float.class, float.class}, Void.TYPE).isSupported) {
            return;
        }
        textTagPaddingStart = paddingStart;
        textTagPaddingEnd = paddingEnd;
        tvTag.setPadding((int) paddingStart, 0, (int) paddingEnd, 0);
    }

    /**
     * The flag drives both clipToPadding and clipChildren of this layout. initViews turns both
     * off, then calls this with shouldClip, which defaults to false, so children may draw outside
     * this view's bounds and padding unless the attribute says otherwise.
     */
    public void setClip(boolean clip) {
        if (PatchProxy.proxy(new Object[]{new Byte(clip ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 32757, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.clip = clip;
        setClipToPadding(clip);
        setClipChildren(clip);
    }

    /**
     * Every constructor chains to the three-argument one, so initViews runs in each case. With
     * null attrs, obtainStyledAttributes yields every default.
     */
    public TagItemView(Context context) {
        this(context, null);
    }

    private void initViews(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect,
                false, 32731, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        viewContext = context;
        setClipChildren(false);
        setClipToPadding(false);
        // Passing this as the root attaches the inflated children to this view, so the lookups
        // below find them through the returned root.
        View rootView = View.inflate(context, R.layout.layout_tag_item, this);

        tvName = rootView.findViewById(R.id.tv_name);
        ivPic = rootView.findViewById(R.id.iv_pic);
        ivTag = rootView.findViewById(R.id.iv_tag);
        tvTag = rootView.findViewById(R.id.tv_tag);
        // Plain defaults such as 12F and 4F are raw pixels, while the ones wrapped in dpToPx are
        // converted from dp. imageHeight defaults to the imageWidth read just before it, so that
        // order must stay.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagItemView);
        this.titleSize = a.getDimension(R.styleable.TagItemView_titleSize, 12F);
        this.titleColor = a.getColor(R.styleable.TagItemView_titleColor, Color.parseColor("#262626"));
        this.titleText = a.getString(R.styleable.TagItemView_titleText);
        this.titleMarginTop = a.getDimension(R.styleable.TagItemView_titleMarginTop, 4F);
        // Integer.MAX_VALUE as the default leaves the title without a line limit.
        this.titleMaxLines = a.getInt(R.styleable.TagItemView_titleMaxLines, Integer.MAX_VALUE);
        this.imageWidth = a.getDimension(R.styleable.TagItemView_imageWidth, 0F);
        this.imageHeight = a.getDimension(R.styleable.TagItemView_imageHeight, imageWidth);
        this.tagWidth = a.getDimension(R.styleable.TagItemView_tagWidth, 0F);
        this.tagHeight = a.getDimension(R.styleable.TagItemView_tagHeight, 0F);
        this.tagMarginStart = a.getDimension(R.styleable.TagItemView_tagMarginStart, 0F);
        this.tagMarginBottom = a.getDimension(R.styleable.TagItemView_tagMarginBottom, 0F);
        this.tagVisible = a.getBoolean(R.styleable.TagItemView_tagVisible, true);
        this.clip = a.getBoolean(R.styleable.TagItemView_shouldClip, false);

        this.textTagMarginStart = a.getDimension(R.styleable.TagItemView_textTagMarginStart, 0F);
        this.textTagMarginBottom = a.getDimension(R.styleable.TagItemView_textTagMarginBottom, 0F);
        this.textTagVisible = a.getBoolean(R.styleable.TagItemView_textTagVisible, false);
        this.textTagText = a.getString(R.styleable.TagItemView_textTagText);
        this.textTagBorderColor = a.getColor(R.styleable.TagItemView_textTagBorderColor, Color.WHITE);
        this.textTagBorderWidth = a.getDimension(R.styleable.TagItemView_textTagBorderWidth, 1F);
        this.textTagBgColor = a.getColor(R.styleable.TagItemView_textTagBgColor, Color.parseColor("#FF3E50"));
        this.textTagBgCornerRadius = a.getDimension(R.styleable.TagItemView_textTagBgCornerRadius, Utils.dpToPx(context, 360F));

        this.textTagPaddingStart = a.getDimension(R.styleable.TagItemView_textTagPaddingStart, Utils.dpToPx(context, 8F));
        this.textTagPaddingEnd = a.getDimension(R.styleable.TagItemView_textTagPaddingEnd, Utils.dpToPx(context, 8F));
        this.textTagHeight = a.getDimension(R.styleable.TagItemView_textTagHeight, Utils.dpToPx(context, 16F));
        this.textTagSize = a.getDimension(R.styleable.TagItemView_textTagSize, Utils.dpToPx(context, 12F));
        this.textTagColor = a.getColor(R.styleable.TagItemView_textTagColor, Color.WHITE);

        a.recycle();
        // getDimension has already converted the size to pixels, so it is applied as PX here.
        // setTitleSize, by contrast, applies its argument as sp.
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        setTitleColor(titleColor);
        setTitle(titleText);
        setTitleMarginTop(titleMarginTop);
        setTitleMaxLines(titleMaxLines);
        setPicSize(imageWidth, imageHeight);
        setTagSize(tagWidth, tagHeight);
        setTagMarginStart(tagMarginStart);
        setTagMarginBottom(tagMarginBottom);
        setIvTagVisible(tagVisible);
        setClip(clip);

        setTextTagMarginStart(textTagMarginStart);
        setTextTagMarginBottom(textTagMarginBottom);
        // Order matters here. setTextTagText runs next and sets visibility again from whether the
        // text is empty. A non-empty textTagText therefore shows the badge even when
        // textTagVisible is false, and empty text hides it even when the flag is true.
        setTextTagVisible(textTagVisible);
        setTextTagText(textTagText);
        setTextTagBorderColor(textTagBorderColor);
        setTextTagBorderWidth(textTagBorderWidth);
        setTextTagBgColor(textTagBgColor);
        setTextTagBgCornerRadius(textTagBgCornerRadius);
        // setTextTagText above may have set the size to 9 sp and the padding to 4 dp. This call,
        // and setTextTagSize two lines down, put the attribute values back.
        setTextTagPadding(textTagPaddingStart, textTagPaddingEnd);
        setTextTagHeight(textTagHeight);
        setTextTagSize(textTagSize);
        setTextTagColor(textTagColor);

        // Replaces any padding applied by the super constructor with 3 dp on each side and none on
        // top or bottom.
        int horPadding = Utils.dpToPx(context, 3F);
        setPadding(horPadding, 0, horPadding, 0);
    }

    public TagItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    /**
     * Writes leftMargin, like setTagMargins. The cast needs ConstraintLayout params on ivTag.
     */
    public void setTagMarginStart(float marginStart) {
        if (PatchProxy.proxy(new Object[]{marginStart}, this, changeQuickRedirect,
                false, 32739, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        tagMarginStart = marginStart;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivTag.getLayoutParams();
        layoutParams.leftMargin = (int) marginStart;
        ivTag.setLayoutParams(layoutParams);
    }

    /**
     * The same color fills all three state slots, so the background does not change between those
     * states.
     */
    public void setTextTagBgColor(@ColorRes int bgColor) {
        if (PatchProxy.proxy(new Object[]{bgColor}, this, changeQuickRedirect,
                false, 32748, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        textTagBgColor = bgColor;
        tvTag.setStateColors(bgColor, bgColor, bgColor);
    }

    /**
     * The value from initViews defaults to 360 dp converted to pixels.
     */
    public void setTextTagBgCornerRadius(float bgCornerRadius) {
        if (PatchProxy.proxy(new Object[]{bgCornerRadius}, this, changeQuickRedirect,
                false, 32749, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        textTagBgCornerRadius = bgCornerRadius;
        tvTag.setCornerRadius(bgCornerRadius);
    }

    public void setTextTagBorderColor(@ColorRes int borderColor) {
        if (PatchProxy.proxy(new Object[]{borderColor}, this, changeQuickRedirect,
                false, 32747, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        textTagBorderColor = borderColor;
        tvTag.setBorderColor(borderColor);
    }

    /**
     * Truncated to whole pixels. The raw default of 1F gives a 1 px border.
     */
    public void setTextTagBorderWidth(float borderWidth) {
        if (PatchProxy.proxy(new Object[]{borderWidth}, this, changeQuickRedirect,
                false, 32742, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        textTagBorderWidth = borderWidth;
        tvTag.setBorderWidth((int) borderWidth);
    }

    /**
     * As with the background, one color is given for all three state slots.
     */
    public void setTextTagColor(int textColor) {
        if (PatchProxy.proxy(new Object[]{textColor}, this, changeQuickRedirect,
                false, 32753, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        textTagColor = textColor;
        tvTag.setTextColors(textColor, textColor, textColor);
    }

    /**
     * Only the height is written; the badge's width keeps whatever its layout params already hold.
     * Example: 16 dp at density 2 gives 32 px.
     */
    public void setTextTagHeight(float textTagHeight) {
        if (PatchProxy.proxy(new Object[]{textTagHeight}, this, changeQuickRedirect,
                false, 32751, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagHeight = textTagHeight;
        ViewGroup.LayoutParams layoutParams = tvTag.getLayoutParams();
        layoutParams.height = (int) textTagHeight;
        tvTag.setLayoutParams(layoutParams);
    }

    /**
     * The cast needs ConstraintLayout params on tvTag. The value is truncated to int pixels.
     */
    public void setTextTagMarginBottom(float textTagMarginBottom) {
        if (PatchProxy.proxy(new Object[]{textTagMarginBottom}, this, changeQuickRedirect,
                false, 32744, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagMarginBottom = textTagMarginBottom;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTag.getLayoutParams();
        layoutParams.bottomMargin = (int) this.textTagMarginBottom;
        tvTag.setLayoutParams(layoutParams);
    }

    /**
     * Writes leftMargin rather than a start margin, matching the image badge setters.
     */
    public void setTextTagMarginStart(float textTagMarginStart) {
        if (PatchProxy.proxy(new Object[]{textTagMarginStart}, this, changeQuickRedirect,
                false, 32743, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagMarginStart = textTagMarginStart;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvTag.getLayoutParams();
        layoutParams.leftMargin = (int) this.textTagMarginStart;
        tvTag.setLayoutParams(layoutParams);
    }

    /**
     * Applied in pixels, and each call is written to the log with its value.
     */
    public void setTextTagSize(float textTagSize) {
        if (PatchProxy.proxy(new Object[]{textTagSize}, this, changeQuickRedirect,
                false, 32752, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagSize = textTagSize;
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, textTagSize);
        Logger2.log("TagItemView","TEXT TAG SIZE=========="+textTagSize);
    }

    /**
     * Null or empty text hides the badge with GONE. Otherwise the badge is shown, its size is
     * reset to 9 sp converted to pixels, and any earlier setTextTagSize is overwritten. Text
     * longer than two characters also narrows the padding to 4 dp per side. Example: a
     * three-letter tag gets 4 dp, while a single character keeps the current padding, 8 dp by
     * default.
     */
    public void setTextTagText(String textTagText) {
        if (PatchProxy.proxy(new Object[]{textTagText}, this, changeQuickRedirect,
                false, 32746, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagText = textTagText;
        if (TextUtils.isEmpty(textTagText)) {
            tvTag.setVisibility(GONE);
        } else {
            tvTag.setVisibility(VISIBLE);
            setTextTagSize(Dimen2Utils.spToPx(viewContext, 9));
            if (textTagText.length() > 2) {
                float padding = Utils.dpToPx(viewContext, 4F);
                setTextTagPadding(padding, padding);
            }
            tvTag.setText(textTagText);
        }
    }

    /**
     * GONE removes the badge from layout entirely. A later setTextTagText call sets visibility
     * again from its text.
     */
    public void setTextTagVisible(boolean textTagVisible) {
        if (PatchProxy.proxy(new Object[]{new Byte(textTagVisible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 32745, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.textTagVisible = textTagVisible;
        tvTag.setVisibility(textTagVisible ? VISIBLE : GONE);
    }

    /**
     * A null title, which is what a missing attribute gives, shows as empty text.
     */
    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect,
                false, 32734, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleText = title;
        tvName.setText(title);
    }

    public void setTitleColor(int titleColor) {
        if (PatchProxy.proxy(new Object[]{titleColor}, this, changeQuickRedirect,
                false, 32733, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleColor = titleColor;
        tvName.setTextColor(titleColor);
    }

    /**
     * The value becomes the picture's bottom margin, not a margin on the title. Its default from
     * initViews is 4 px.
     */
    public void setTitleMarginTop(float titleMarginTop) {
        if (PatchProxy.proxy(new Object[]{titleMarginTop}, this, changeQuickRedirect,
                false, 32735, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleMarginTop = titleMarginTop;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivPic.getLayoutParams();
        layoutParams.bottomMargin = (int) titleMarginTop;
        ivPic.setLayoutParams(layoutParams);
    }

    /**
     * Ellipsizing at the end is set on every call, so a title that runs past the limit ends in an
     * ellipsis.
     */
    public void setTitleMaxLines(int titleMaxLines) {
        if (PatchProxy.proxy(new Object[]{titleMaxLines}, this, changeQuickRedirect,
                false, 32736, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleMaxLines = titleMaxLines;
        tvName.setMaxLines(titleMaxLines);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
    }

    /**
     * This sets the size in sp, so 14f gives 14 sp scaled by the user's font setting. initViews
     * applies its value in pixels instead.
     */
    public void setTitleSize(float titleSize) {
        if (PatchProxy.proxy(new Object[]{titleSize}, this, changeQuickRedirect,
                false, 32732, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.titleSize = titleSize;
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);

    }

    /**
     * INVISIBLE keeps the badge's space in the layout, unlike the text badge, which uses GONE.
     */
    public void setIvTagVisible(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect,
                false, 32756, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tagVisible = visible;
        ivTag.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


    /**
     * Changes only the bottom margin, so a start margin set earlier stays in place.
     */
    public void setTagMarginBottom(float tagMarginBottom) {
        if (PatchProxy.proxy(new Object[]{tagMarginBottom}, this, changeQuickRedirect,
                false, 32740, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.tagMarginBottom = tagMarginBottom;
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivTag.getLayoutParams();
        layoutParams.bottomMargin = (int) tagMarginBottom;
        ivTag.setLayoutParams(layoutParams);
    }
}
