/*
 * Horizontal item that shows a label followed by an icon, with two independent states. Selected
 * swaps the label color and the icon drawable. Closed swaps the background, but only when
 * backgrounds are enabled. Each constructor reads the XML attributes into fields before building
 * the two child views from them, so the attributes fix the starting look. After that, callers
 * toggle the states through setSelect and setClose.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;

public class FilterItemView extends LinearLayout {
    private TextView textView;
    private ImageView imageView;
    private Drawable selectedDrawable;
    private Drawable normalDrawable;
    private int textColor;
    private int selectedTextColor;
    private String text;
    private float textSize;
    private boolean selected = false;
    /**
     * Defaults to true, so a view without the attribute starts closed.
     */
    private boolean closed = true;
    /**
     * Defaults to false. Without the attribute, setClose records the state but never changes the
     * background.
     */
    private boolean backgroundEnabled;

    public FilterItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public FilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // This must run first, because the label text, colors and size below come from these
        // fields.
        readAttributes(attrs);
        setOrientation(HORIZONTAL);
        textView = new TextView(context);
        imageView = new ImageView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        // A 3dp right padding separates the label from the icon.
        textView.setPadding(0, 0, Dimen2Utils.dpToPx(context, 3), 0);
        addView(textView);
        addView(imageView);
        // The view always starts unselected. The closed flag is then applied so the background
        // matches it.
        setSelect(false);
        setClose(closed);
    }

    private void readAttributes(AttributeSet attrs) {
        textColor = Color.BLACK;
        selectedTextColor = Color.BLACK;
        // Both colors default to black and the size to 12dp. These defaults apply whenever attrs
        // is null or an attribute is absent.
        textSize = Dimen2Utils.dpToPx(getContext(), 12);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.FilterItemView);
            int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int key = a.getIndex(i);
                // The indices 0 to 7 are matched by position in the FilterItemView styleable, so
                // reordering its attributes changes which field each value lands in.
                if (key == 0) {
                    closed = a.getBoolean(key, true);
                } else if (key == 1) {
                    backgroundEnabled = a.getBoolean(key, true);
                } else if (key == 2) {
                    normalDrawable = a.getDrawable(key);
                } else if (key == 3) {
                    text = a.getString(key);
                } else if (key == 4) {
                    selectedDrawable = a.getDrawable(key);
                } else if (key == 5) {
                    textColor = a.getColor(key, Color.BLACK);
                } else if (key == 6) {
                    selectedTextColor = a.getColor(key, Color.BLACK);
                } else if (key == 7) {
                    // Without this attr, textSize keeps the 12dp default set above.
                    textSize = a.getDimension(key, Dimen2Utils.dpToPx(getContext(), 12));
                }
            }
            // This returns the TypedArray for reuse, so it must come after the last read.
            a.recycle();
        }
    }

    public TextView getTextView() {
        return textView;
    }

    public void setClose(boolean closed) {
        this.closed = closed;
        // When backgrounds are enabled, closed gives plain white and open gives the venue shape
        // drawable.
        if (backgroundEnabled) {
            if (closed)
                setBackgroundColor(Color.WHITE);
            else
                setBackgroundResource(com.ralbenor.hdphone.R.drawable.shape_bg_product_venue_bg);
        }
    }

    /**
     * This changes only the current icon; the next setSelect replaces it with the stored drawable
     * for that state.
     */
    public void setImageResource(@DrawableRes int resId) {
        if (imageView != null)
            imageView.setImageResource(resId);
    }

    public void setSelect(boolean select) {
        this.selected = select;
        // This overwrites any color given earlier through setTextColor.
        textView.setTextColor(select ? selectedTextColor : textColor);
        // A state whose drawable was not set in XML gets null, which leaves the icon empty.
        imageView.setImageDrawable(select ? selectedDrawable : normalDrawable);
    }

    public void setText(String txt) {
        if (textView != null) textView.setText(txt);
    }

    public void setTextColor(int color) {
        if (textView != null) textView.setTextColor(color);
    }

}
