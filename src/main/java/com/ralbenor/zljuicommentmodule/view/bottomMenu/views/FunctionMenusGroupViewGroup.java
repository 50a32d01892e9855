package com.ralbenor.zljuicommentmodule.view.bottomMenu.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralbenor.zljuicommentmodule.view.bottomMenu.methods.OnTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom menu bar: its tabs share the width, bottom aligned. A tap on a selectable tab selects it
 * and deselects the others, then tells the listeners onTabSelected; a tap on a tab that can't be
 * selected leaves the selection and tells them onTabUnselected.
 */
public class FunctionMenusGroupViewGroup extends LinearLayout {
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();

    public FunctionMenusGroupViewGroup(Context context) {
        this(context, null);
    }

    public FunctionMenusGroupViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionMenusGroupViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void addView(View child) {
        super.addView(child, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        child.setOnClickListener(this::onTabClick);
    }

    private void onTabClick(View tab) {
        int position = indexOfChild(tab);
        if (position < 0) return;
        boolean selectable = !(tab instanceof BaseFunctionMenusView) || ((BaseFunctionMenusView) tab).isSelectable();
        if (!selectable) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(position);
            }
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseFunctionMenusView) {
                BaseFunctionMenusView menu = (BaseFunctionMenusView) child;
                if (child == tab) {
                    if (menu.isTabSelected()) {
                        menu.onDoubleTapped();
                    } else {
                        menu.select();
                    }
                } else if (menu.isTabSelected()) {
                    menu.deselect();
                }
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(position);
        }
    }
}
