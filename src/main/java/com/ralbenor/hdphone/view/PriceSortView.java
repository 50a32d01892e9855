/*
 * Builds a price sort control: a label followed by a vertical pair of up and down arrow icons,
 * which cycles through unselected, ascending and descending on each click. Construction reads the
 * label text, colors and size from XML attributes, builds the child views, then applies the
 * current state through setStyle. onClick advances sortState, restyles the icons and label, and
 * reports the new state with an "asc" or "desc" string to an optional listener. setStyle is where
 * a state is mapped to icons and colors, and callers can use it to set a state without notifying
 * the listener.
 */
package com.ralbenor.hdphone.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * Describe  价格自定义控件,三种状态(未选中、升序选中、降序选中)
 */
@NBSInstrumented 
public class PriceSortView extends LinearLayout implements View.OnClickListener {
    /**
     * PatchProxy checks this at the start of initView, readAttributes, onClick and setStyle; when
     * it reports the call as supported, that method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView textView;
    private ImageView ascIcon;  // 升序Icon
    private ImageView descIcon; // 降序Icon
    private String text;
    private int textColor;
    private int selectedTextColor;
    private float textSize;

    /**
     * Only 0, 1 and 2 have a style; a different value passed to setStyle is stored but leaves the
     * icons and label unchanged.
     */
    private int sortState = 0; // sortState ==0 标识未选中、1标识升序、2标识降序
    private OnSortChangeListener listener;
    private int clickCount = 0; // 点击次数

    public PriceSortView(Context context) {
        super(context);
        initView(context,null);
    }

    private void initView(Context context, AttributeSet attrs){
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 20489, new Class[]{Context.class, AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs before the child views are built because text, textColor and textSize are applied
        // to the label right after.
        readAttributes(attrs);
        textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(textColor);
        // getDimension already yields pixels, so the PX unit keeps the size from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,textSize);
        textView.setPadding(0,0, Dimen2Utils.dipToPx(context, 3),0);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(VERTICAL);
        ascIcon = new ImageView(context);
        descIcon = new ImageView(context);

        // Only descIcon gets these params, so it sits 1dp below ascIcon.
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, Dimen2Utils.dipToPx(context, 1),0 ,0);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.addView(ascIcon);
        linearLayout.addView(descIcon, layoutParams);

        // Must follow the creation of textView, ascIcon and descIcon, since setStyle writes to all
        // three.
        setStyle(sortState); // 设置默认状态

        addView(textView);
        addView(linearLayout);

        setOnClickListener(this);
    }

    private void readAttributes(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 20490, new Class[]{AttributeSet.class}, Void.TYPE).isSupported) {
            return;
        }
        if (attrs != null) {
            // Each matched index fills one field and other indices are skipped; with null attrs
            // (one-argument constructor) the fields keep their Java defaults of null, 0 and 0f.
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FilterItemView);
            final int count = a.getIndexCount();
            for (int i = 0; i < count; i++) {
                int index = a.getIndex(i);
                if (index == 3) {
                    text = a.getString(index);
                }else if(index == 5){
                    textColor = a.getColor(index, Color.BLACK);
                }else if(index == 7){
                    textSize = a.getDimension(index, Dimen2Utils.dipToPx(getContext(), 12));
                }else if(index == 6) {
                    selectedTextColor = a.getColor(index, Color.BLACK);
                }
            }
            // Returns the TypedArray once every index has been read; it must not be used after
            // this.
            a.recycle();
        }
    }

    @Override
    public void onClick(View view) {
        // Each return path below calls onClickEventExit, so the enter and exit calls stay paired.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 20492, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        // A click within 500 ms of the previous one on this view is dropped before the state
        // changes, so a double tap does not skip a state.
        if (WidgetUtils.isViewFastClickWithin(view, 500L)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // The next state comes from the current sortState, so it cycles 0, 1, 2, 0. For example,
        // from descending (2) the next click gives 3 % 3 = 0, which is unselected. A state set
        // earlier through setStyle is where this cycle continues from.
        sortState = (clickCount = sortState + 1) % 3; //0,1,2,0,1,2
        setStyle(sortState);
        if(listener != null){
            // State 0 reports a null sort string, so listeners must handle null.
            listener.onSortChanged(sortState, sortState == 2 ? "desc" : sortState == 1 ? "asc" : null); //价格升序是asc , 降序是desc
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setOnSortChangeListener(OnSortChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the state even when it is outside 0 to 2; the next click then continues from it, for
     * example 5 gives 6 % 3 = 0. No listener is called from here.
     */
    public void setStyle(int sortState) {
        if (PatchProxy.proxy(new Object[]{sortState}, this, changeQuickRedirect, false, 20491, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.sortState = sortState;
        switch (sortState) {
            case 0: // 未被选中
                ascIcon.setImageResource(com.ralbenor.hdphone.R.drawable.zlj_icon_venue_asc_normal);
                descIcon.setImageResource(com.ralbenor.hdphone.R.drawable.zlj_icon_venue_desc_normal);
                textView.setTextColor(textColor);
                break;
            case 1: // 升序
                ascIcon.setImageResource(com.ralbenor.hdphone.R.drawable.zlj_icon_venue_asc_select);
                descIcon.setImageResource(com.ralbenor.hdphone.R.drawable.zlj_icon_venue_desc_normal);
                textView.setTextColor(selectedTextColor);
                break;
            case 2: // 降序
                ascIcon.setImageResource(com.ralbenor.hdphone.R.drawable.zlj_icon_venue_asc_normal);
                descIcon.setImageResource(com.ralbenor.hdphone.R.drawable.zlj_icon_venue_desc_select);
                textView.setTextColor(selectedTextColor);
                break;
        }
    }


    /**
     * Gets the new state (0, 1 or 2) and its matching sort string after each accepted click.
     */
    public interface OnSortChangeListener{
        void onSortChanged(int sortState, String sort);
    }

    /**
     * Used when the view is inflated from XML, so the attributes reach readAttributes.
     */
    public PriceSortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public PriceSortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }
}
