/*
 * Renders a red badge as a styled text view in one of three types: two fixed-size round dots that
 * show no text, and a character badge whose text sets its width. The type comes from the
 * ZZRedDotView type attribute at construction or from setType later, and both paths restyle
 * through applyStyle. onMeasure reads the same type to force the size.
 */
package com.ralsavex.uilib.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.module.coreutils.interf.AppUtil;

/**
 * Hunter定制的红点view
 * 三种可配置类型
 */
public class HunterRedDotView extends ZZTextView {
    /**
     * Starts as SMALL; initAttributes sets it again after the superclass constructor, and both
     * applyStyle and onMeasure switch on it.
     */
    private TYPE type = TYPE.SMALL;

    /**
     * Pixel sizes filled in by loadDimensions; SMALL and BIG use their value for both width and
     * height.
     */
    private int smallDotHeight;
    private int bigDotHeight;
    private int characterDotHeight;
    private int dotPadding;

    /**
     * SMALL and BIG clear the text so only the dot shows. CHARACTER keeps its text and gets a
     * minimum width equal to its height, so one character still gives at least a square badge.
     */
    private void applyStyle() {
        switch (type) {
            case SMALL:
                setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_small_hunter));
                setText("");
                break;
            case BIG:
                setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_big_hunter));
                setText("");
                break;
            case CHARACTER:
                setBackground(UtilExport.APP.getDrawable(R.drawable.bg_red_dot_character_hunter));
                setMinimumWidth(characterDotHeight);
                break;
        }
        setTextColor(UtilExport.APP.getColorById(R.color.white));
        // Vertical padding is zero because onMeasure fixes the height; horizontal padding keeps
        // text off the side edges.
        setPadding(dotPadding, 0, dotPadding, 0);
        setGravity(Gravity.CENTER);
        setSingleLine();
        // Size 9dp is applied as raw pixels; setTextSize(float) is overridden to force
        // the same value.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilExport.MATH.dp2px(9.0F));
        setTypeface(Typeface.DEFAULT_BOLD);
        requestLayout();

        setIncludeFontPadding(false);
    }

    public HunterRedDotView(Context context) {
        this(context, null);
    }

    public HunterRedDotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HunterRedDotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        type = TYPE.SMALL;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ZZRedDotView);
            // Without attrs the SMALL default stays; with attrs the int id is mapped through
            // fromId.
            type = TYPE.fromId(ta.getInt(R.styleable.ZZRedDotView_type, 0));
            ta.recycle();
        }

        // Must run before applyStyle, which reads characterDotHeight and dotPadding.
        loadDimensions();
        applyStyle();
    }

    private void loadDimensions() {
        AppUtil app = UtilExport.APP;
        smallDotHeight = (int) app.getDimension(R.dimen.small_red_dot_height);
        bigDotHeight = (int) app.getDimension(R.dimen.big_red_dot_height);
        characterDotHeight = (int) app.getDimension(R.dimen.character_red_dot_height);
        dotPadding = UtilExport.MATH.dp2px(4.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSpec;
        int hSpec;
        // The parent's specs are ignored. SMALL and BIG measure to an exact square, while
        // CHARACTER fixes only the height and leaves the width UNSPECIFIED, so text plus padding
        // decides it, bounded below by the minimum width.
        switch (type) {
            case SMALL:
            default:
                wSpec = MeasureSpec.makeMeasureSpec(smallDotHeight, MeasureSpec.EXACTLY);
                hSpec = MeasureSpec.makeMeasureSpec(smallDotHeight, MeasureSpec.EXACTLY);
                break;
            case BIG:
                wSpec = MeasureSpec.makeMeasureSpec(bigDotHeight, MeasureSpec.EXACTLY);
                hSpec = MeasureSpec.makeMeasureSpec(bigDotHeight, MeasureSpec.EXACTLY);
                break;
            case CHARACTER:
                wSpec = MeasureSpec.makeMeasureSpec(characterDotHeight, MeasureSpec.UNSPECIFIED);
                hSpec = MeasureSpec.makeMeasureSpec(characterDotHeight, MeasureSpec.EXACTLY);
                break;
        }

        super.onMeasure(wSpec, hSpec);
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, UtilExport.MATH.dp2px(9.0F));
    }

    /**
     * The new size is measured in the layout pass that applyStyle requests.
     */
    public void setType(TYPE type) {
        this.type = type;
        applyStyle();
    }

    public enum TYPE {
        SMALL(0),
        BIG(1),
        CHARACTER(2);

        int id;
        TYPE(int id) {
            this.id = id;
        }

        /**
         * Linear search by id; an id with no match, such as 5, yields SMALL.
         */
        static TYPE fromId(int id) {
            for (TYPE t : values()) {
                if (t.id == id) {
                    return t;
                }
            }

            return SMALL;
        }
    }
}
