/*
 * Bottom banner for new users built from an ImgBean. setData sizes the image to screen width minus
 * 20 dp, with the height taken from the bean's proportion, and loads it. It also wires a close
 * button and an image click to the base class's itemClickListener.
 */
package com.ralbenor.hdphone.mvp.view.home.views.bottomadv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.ImgBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

/**
 * <p>
 * 新人底部广告视图
 */
@NBSInstrumented
public class NewPeopleBottomAdvView extends BaseBottomAdvView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView closeButton;
    private ImageView advImage;

    public NewPeopleBottomAdvView(@NonNull Context context) {
        super(context);
    }

    public NewPeopleBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPeopleBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getInflateView() {
        return R.layout.popup_bottom_adv;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12602, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        closeButton = findViewById(R.id.iv_close);
        advImage = findViewById(R.id.iv_adv);
    }


    public void setData(ImgBean data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12601, new Class[]{ImgBean.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setData(data);


        ViewGroup.LayoutParams layoutParams = advImage.getLayoutParams();
        // Height is width divided by the parsed proportion, with 0 treated as 1. For example, on a
        // 1080 px screen at density 3, width is 1080 - 60 = 1020. A proportion of 2 gives height
        // 510, and one that parses to 0 gives a square 1020.
        double ratio = StringUtils.parseDouble(data.getImgProportion());
        int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), 20.0F);
        layoutParams.width = width;
        layoutParams.height = (int) (width / (ratio == 0 ? 1 : ratio));
        advImage.setLayoutParams(layoutParams);

        ZljImageLoader.createImageFrom(context)
                .fromUrl(data.getImgUrl())
                .into(advImage)
                .start();

        // The close button goes through onCloseClick, while the image click hands the ImgBean
        // captured from this call to onClick.
        closeButton.setOnClickListener(this::onCloseClick);
        advImage.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12605, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if(itemClickListener != null){
                    itemClickListener.onClick(v, data);
                }
            }
        });
    }

    private void onCloseClick(View view) {
        // Instrumentation enter and exit bracket the handler, and exit is called on both the
        // early-return and normal paths so each enter has a matching exit.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12604, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // The click is reported for tracking before the listener is told to close.
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if(itemClickListener != null){
            // Passes the base data field, which setData set before wiring this handler.
            itemClickListener.onClose(data);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 12603, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Entry point for callers typed against the base class; the cast means any data that is
        // not an ImgBean throws ClassCastException.
        setData((ImgBean) data);
    }
}
