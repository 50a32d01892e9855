/*
 * Horizontal row holding a text label followed by an image, switching between normal and selected
 * colours and drawables. init reads the XML attributes first, then builds and adds both child
 * views from those values and starts them unselected. setSelect swaps the text colour and image
 * together, setClose paints a white background when enabled, and the other setters change the
 * label or the image's visibility directly.
 */
package com.ralbenor.platformsdk.ui.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FilterItemView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True by default, and when true setClose gives the row a white background.
     */
    private boolean closeable = true;
    private ImageView imageView;
    private int normalTextColor;
    private Drawable normalImage;
    private boolean selected = false;
    private int selectTextColor;
    private Drawable selectImage;
    private String text;
    private TextView textView;
    private float textSize;

    public FilterItemView(Context context) {
        super(context);
        init(context, null);
    }

    public FilterItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FilterItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * parseAttributes has to run before the children are built, because the text, colours and size
     * it fills are applied to them here.
     */
    private void init(Context context, AttributeSet attrs) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 32598, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            parseAttributes(attrs);
            setOrientation(HORIZONTAL);
            this.textView = new TextView(context);
            this.imageView = new ImageView(context);
            this.textView.setText(this.text);
            this.textView.setTextColor(this.normalTextColor);
            // The size is already in pixels, whether from the 13dp default or an XML dimension, so
            // the pixel unit keeps it from being scaled again.
            this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
            // Three dp of right padding separates the label from the image.
            this.textView.setPadding(0, 0, Dimen2Utils.dipToPx(context, 3), 0);

            addView(this.textView);
            addView(this.imageView);
            // Applies the normal colour and normal drawable; with no normalImage the image stays
            // empty.
            setSelect(false);
            setClose(this.closeable);
        }
    }

    private void parseAttributes(AttributeSet attrs) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 32599, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            // Defaults are set before any XML is read, so they hold when attrs is null, as with
            // the one-argument constructor.
            this.normalTextColor = Color.BLACK;
            this.selectTextColor = Color.BLACK;
            this.textSize = (float) Dimen2Utils.dipToPx(getContext(), 13);
            if (attrs != null) {
                TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FilterItemView);
                int n = typedArray.getIndexCount();
                // Only attributes actually set in XML are visited. Unset ones keep the defaults:
                // colours black, size 13dp (set above), drawables null, closeable true.
                for (int i = 0; i < n; i++) {
                    int attr = typedArray.getIndex(i);
                    if (attr == R.styleable.FilterItemView_propertyText) {
                        this.text = typedArray.getString(R.styleable.FilterItemView_propertyText);
                    } else if (attr == R.styleable.FilterItemView_textNormalColor) {
                        this.normalTextColor = typedArray.getColor(R.styleable.FilterItemView_textNormalColor, Color.BLACK);
                    } else if (attr == R.styleable.FilterItemView_textSize) {
                        this.textSize = typedArray.getDimension(R.styleable.FilterItemView_textSize, (float) Dimen2Utils.dipToPx(getContext(), 13));
                    } else if (attr == R.styleable.FilterItemView_textSelectColor) {
                        this.selectTextColor = typedArray.getColor(R.styleable.FilterItemView_textSelectColor, Color.BLACK);
                    } else if (attr == R.styleable.FilterItemView_normalImage) {
                        this.normalImage = typedArray.getDrawable(R.styleable.FilterItemView_normalImage);
                    } else if (attr == R.styleable.FilterItemView_selectImage) {
                        this.selectImage = typedArray.getDrawable(R.styleable.FilterItemView_selectImage);
                    } else if (attr == R.styleable.FilterItemView_isClose) {
                        this.closeable = typedArray.getBoolean(R.styleable.FilterItemView_isClose, true);
                    }
                }
                typedArray.recycle();
            }
        }
    }

    public void hideImage() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32605, new Class[0], Void.TYPE).isSupported) {
            setImageVisible(false);
        }
    }

    public void setImageVisible(boolean visi) {
        // The boolean goes to the proxy boxed as a Byte of 1 or 0, as in setClose and setSelect.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(visi ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32606, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            // GONE rather than INVISIBLE, so a hidden image takes no room and the label alone sets
            // the row's width.
            this.imageView.setVisibility(visi ? VISIBLE : GONE);
        }
    }

    public TextView getTextView() {
        return this.textView;
    }

    /**
     * Sets a white background only when true; passing false leaves the current background in
     * place.
     */
    public void setClose(boolean close) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(close ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32604, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.closeable = close;
            if (this.closeable) {
                setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Sets the image directly; a later setSelect call replaces it with the normal or selected
     * drawable.
     */
    public void setImageResource(int resId) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 32601, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.imageView != null) {
                this.imageView.setImageResource(resId);
            }
        }
    }

    /**
     * Colour and drawable always switch together; a null drawable for the chosen state clears the
     * image.
     */
    public void setSelect(boolean select) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Byte(select ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 32600, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.selected = select;
            this.textView.setTextColor(!select ? this.normalTextColor : this.selectTextColor);
            this.imageView.setImageDrawable(!select ? this.normalImage : this.selectImage);
        }
    }

    public void setText(String text2) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{text2}, this, changeQuickRedirect, false, 32603, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (this.textView != null) {
                // The size is also reset to 13 scaled pixels, replacing any size from XML.
                this.textView.setText(text2);
                this.textView.setTextSize(13.0f);
            }
        }
    }

    public void setTextColor(int color) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 32602, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            if (this.textView != null) {
                // Like setText, this resets the size to 13sp; the colour set here lasts until the
                // next setSelect call.
                this.textView.setTextColor(color);
                this.textView.setTextSize(13.0f);
            }
        }
    }
}
