/*
 * Base for bottom advertisement views bound to one data item of type T. Construction inflates the
 * layout id returned by getInflateView into this view, calls findViews and applies the gray layer.
 * Subclasses then receive content through setData and report clicks, binding and closing through
 * OnItemClickListener.
 */
package com.ralbenor.hdphone.mvp.view.home.views.bottomadv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * <p>
 * 广告组件基类
 */
public abstract class BaseBottomAdvView<T> extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected T data;// 绑定数据

    protected Context context;

    protected OnItemClickListener<T> itemClickListener;

    public BaseBottomAdvView(@NonNull Context context) {
        this(context, null);
    }

    public BaseBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getInflateView and findViews run from here, before any subclass field initializer or
        // constructor body; a subclass field assigned in findViews must have no initializer, or
        // that initializer would overwrite it.
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12592, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        this.context = context;
        inflate(context, getInflateView(), this);
        // Clickable so touches on the banner are consumed here and not passed to views underneath.
        setClickable(true);

        findViews();

        // 设置灰色
        GrayManager.INSTANCE.enableGrayLayer(this);
    }

    /**
     * 获取 layout id
     */
    public abstract int getInflateView();

    /**
     * 查找子 View
     */
    public abstract void findViews();

    /**
     * 填充数据
     */
    @CallSuper
    public void setData(T data) {
        // Stored for the listener callbacks and for the onBind call in setOnItemClickListener.
        this.data = data;
    }

    public void setOnItemClickListener(OnItemClickListener<T> itemClickListener) {
        if (PatchProxy.proxy(new Object[]{itemClickListener}, this, changeQuickRedirect, false, 12593, new Class[]{OnItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.itemClickListener = itemClickListener;
        // onBind fires at once with the current data, so setData should come first; otherwise
        // onBind receives null.
        if (itemClickListener != null) {
            itemClickListener.onBind(data);
        }
    }

    public interface OnItemClickListener<T> {
        /**
         * 点击
         */
        void onClick(View view, @NonNull T data);

        /**
         * 设置监听时回调当前数据
         */
        void onBind(@NonNull T data);

        /**
         * 关闭
         */
        void onClose(T data);
    }
}
