/*
 * Builds a vertical card, centred horizontally, that inflates an image and a title into itself and
 * fills them from a ResourceBean. Every constructor calls initView, which sets orientation and
 * padding and looks up both children, so setData can be called any time after construction.
 */
package com.ralbenor.hdphone.mvp.view.home.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.TransformBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomeSmallCardView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomeSmallCardView(Context context) {
        super(context);
        initView();
    }

    public HomeSmallCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeSmallCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private ImageView imageView;
    private TextView titleView;

    /**
     * inflate attaches layout_home_card_small to this view, which is why findViewById here finds
     * ivPic and tvTitleSmall. The padding is 9 dp above and 11 dp below, converted with dpToPx.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 12529,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setPadding(0, Dimen2Utils.dpToPx(getContext(), 9.0F),
                0, Dimen2Utils.dpToPx(getContext(), 11.0F));
        inflate(getContext(), R.layout.layout_home_card_small, this);
        imageView = findViewById(R.id.ivPic);
        titleView = findViewById(R.id.tvTitleSmall);
    }

    @Override
    public void onFinishInflate() {
        if (PatchProxy.proxy(new Object[]{},
                this, changeQuickRedirect, false, 12530,
                new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Only passes the call to LinearLayout; the children were already set up by initView in
        // the constructor.
        super.onFinishInflate();

    }

    public void setData(TransformBean.ResourceBean model) {
        if (PatchProxy.proxy(new Object[]{model},
                this, changeQuickRedirect, false, 12531,
                new Class[]{TransformBean.ResourceBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null model, or one that fails the non-null check on itself and its name, leaves the
        // previous title and image in place.
        if (model == null || !BeanUtils.isAllNotNull(model, model.getName())) {
            return;
        }
        titleView.setText(model.getName());
        // The image from getImgUrl is loaded into ivPic by ImageLoaderV4 with this view's context.
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), model.getImgUrl(), imageView);
    }
}
