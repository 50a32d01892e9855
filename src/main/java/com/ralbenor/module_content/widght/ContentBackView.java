/*
 * Builds a back-button style header by inflating a fixed layout into this ConstraintLayout, giving
 * it a background drawable and asymmetric padding. Callers customise the inner image afterwards
 * through setLeftImageView, passing a ViewFactory callback that receives the ImageView found
 * during inflation. Every constructor runs the same initView, so the layout is ready before any
 * caller can reach the image.
 */
package com.ralbenor.module_content.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述：
 * 公共导航自定义组件
 */
public class ContentBackView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set once in initView from the inflated layout and handed to the ViewFactory.
     */
    private ImageView leftImageView;
    public ContentBackView(Context context) {
        super(context);
        initView(context);
    }

    public ContentBackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ContentBackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * When PatchProxy reports the call as supported, the method returns at once and none of the
     * setup below runs.
     */
    private void initView(Context context){
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26808, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout's views as children of this view, so
        // findViewById below can locate the image.
        LayoutInflater.from(context).inflate(R.layout.content_view_back, this);
        setBackground(ContextCompat.getDrawable(context, R.drawable.content_icon_back_bg));
        leftImageView = findViewById(R.id.ivBackView);
        // The arguments run left, top, right, bottom, giving 7dp on the left and top and 10dp on
        // the right and bottom.
        setPadding(Dimen2Utils.dpToPx(context,7.0F),
                Dimen2Utils.dpToPx(context,7.0F),
                Dimen2Utils.dpToPx(context,10.0F),
                Dimen2Utils.dpToPx(context,10.0F));
    }

    /**
     * A null factory leaves the image as the layout defined it, and the factory runs at once
     * rather than being stored.
     */
    public void setLeftImageView(@Nullable ViewFactory<ImageView> viewFactory){
        if (PatchProxy.proxy(new Object[]{viewFactory}, this, changeQuickRedirect, false, 26809, new Class[]{ContentBackView.ViewFactory.class}, Void.TYPE).isSupported) {
            return;
        }
        if (viewFactory != null){
            viewFactory.configure(leftImageView);
        }
    }


    /**
     * Callback that receives a non-null view of type T to set it up in place.
     */
    public interface ViewFactory<T extends View>{
        void configure(@NonNull T view);
    }
}
