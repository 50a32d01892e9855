/*
 * A RecyclerView whose constructors all install a ScrollControlLinearLayoutManager set to
 * horizontal orientation, so items are laid out left to right. The manager's vertical scroll
 * switch is turned off, so callers only need to attach an adapter. If a hot patch takes over
 * initView, no layout manager is installed.
 */
package com.ralbenor.zljuicommentmodule.component.card;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.ui.base.view.layoutmanager.ScrollControlLinearLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HorizontalRecycleView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept as a field so the same manager configured in initView stays tied to this view.
     */
    private ScrollControlLinearLayoutManager layoutManager;

    public HorizontalRecycleView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public HorizontalRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalRecycleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if(PatchProxy.proxy(new Object[]{context},this,changeQuickRedirect, false, 35490, new Class[]{Context.class},Void.TYPE).isSupported){
            return;
        }
        /**
         * 设置布局管理器
         */
        layoutManager = new ScrollControlLinearLayoutManager(context);
        // Horizontal orientation lays items out in a single row that scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Vertical scrolling through this manager is switched off. With horizontal orientation,
        // only sideways movement remains.
        layoutManager.setVerticalScrollEnabled(false);
        //通过LayoutManager设置RecyclerView的方向
        setLayoutManager(layoutManager);
    }
}
