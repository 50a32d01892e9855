/*
 * Base for bubble content: createView inflates the subclass's layout with no parent, passes the
 * root view to bindView, then returns it.
 */
package com.ralsavex.uilib.bubble.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BubbleContentViewWrapper {
    public abstract int getLayoutId();

    protected abstract void bindView(View view);

    public View createView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(getLayoutId(), null, false);
        bindView(contentView);
        return contentView;
    }
}
