package com.ralbenor.hdphone.shoppingattribute;

import android.content.Context;
import android.view.View;

/**
 * A {@link FlowLayout} of tags of which one is picked: a tapped tag becomes the selected one and
 * is reported with its index. Written from its callers.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    /** Marks the tag at the position as the picked one. */
    public void setSelectedPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        child.setOnClickListener(v -> {
            int position = indexOfChild(v);
            setSelectedPosition(position);
            if (onTagClickListener != null) {
                onTagClickListener.onTagClick(v, position, this);
            }
        });
    }
}
