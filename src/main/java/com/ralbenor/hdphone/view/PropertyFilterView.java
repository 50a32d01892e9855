/*
 * Shows a filter title with an arrow drawable at its right end, so one text view stands in for a
 * label plus an icon. Callers set the text with setTitle and change the state with setSelect.
 * setSelect stores the status that getCurrentStatus returns, then sets the text colour and arrow
 * to match. status starts at 3, but no style is applied until setSelect is first called, so a new
 * view keeps its inherited text colour and has no arrow.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 将标题与右侧箭头视为一体，减少布局
 */
public class PropertyFilterView extends AppCompatTextView {
    /**
     * Hook passed to every PatchProxy.proxy guard in this class; when the guard reports the call
     * as supported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last value passed to setSelect. 3, 1 and 2 pick the normal, open and select arrow styles;
     * any other value is stored but changes nothing on screen.
     */
    private int status = 3;

    public PropertyFilterView(Context context) {
        super(context);
        init(context);
    }

    public PropertyFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PropertyFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after super in all three constructors, so the view is set up however it is inflated or
     * created.
     */
    private void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect,
                false, 20493, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setupViews(context);
        initListeners();
    }

    private void setupViews(Context context) {
    }

    private void initListeners() {

    }

    public void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect,
                false, 20494, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        setText(title);
    }

    public int getCurrentStatus() {
        return status;
    }

    private void applyStyle(@ColorRes int color, @DrawableRes int res) {
        if (PatchProxy.proxy(new Object[]{color, res}, this, changeQuickRedirect,
                false, 20496, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bounds are set to the drawable's minimum size because setCompoundDrawables draws with
        // the drawable's existing bounds. A drawable that fails to load is passed as null, which
        // removes the right-hand icon, but the text colour is still applied.
        if (getContext() != null) {
            Drawable nav_up = ContextCompat.getDrawable(getContext(), res);
            if (null != nav_up) {
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            }
            setCompoundDrawables(null, null, nav_up, null);
            setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    public void setSelect(int selectStatus) {
        if (PatchProxy.proxy(new Object[]{selectStatus}, this,
                changeQuickRedirect, false, 20495, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.d("ProductSearchResultFragment", " fitler selectStatus:" + selectStatus);
        // status is stored before the switch, so an unknown value is still returned by
        // getCurrentStatus while the view keeps its previous style. For example, setSelect(1)
        // gives text_color_FF1A1A with the open arrow, and a later setSelect(5) leaves that look
        // but reports 5.
        this.status = selectStatus;
        switch (selectStatus) {
            case 3:
                applyStyle(R.color.text_color_262626, R.drawable.zlj_icon_screen_arrow_normal);
                break;
            case 1:
                applyStyle(R.color.text_color_FF1A1A, R.drawable.zlj_icon_screen_arrow_open);
                break;
            case 2:
                applyStyle(R.color.text_color_FF1A1A, R.drawable.zlj_icon_screen_arrow_select);
                break;
            default:
        }
    }
}
