/*
 * Binds a recycle-offer item to a bottom tip layout: a model image with rounded corners, an
 * optional label, title, subtitle and button text, and a countdown counted in seconds. setData
 * first hands the item to the base class, then runs updateCountdown, fills the texts and image,
 * and finally re-registers the close and whole-item click listeners so they report to the base
 * class's itemClickListener. findViews has to have filled the view fields before setData runs,
 * because setData writes into those fields. findViews, setData, updateCountdown and both click
 * callbacks first offer the call to the Robust PatchProxy and return at once when a loaded patch
 * handles it.
 */
package com.ralbenor.hdphone.mvp.view.home.views.bottomadv;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.iwgang.countdownview.CountdownView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述: 回收弹框
 */
public class RecycleTipBottomAdvView extends BaseBottomAdvView<RecycleLocalModelBean.LocalModelVo> {
    /**
     * Hook read by every PatchProxy check in this class; a loaded Robust patch sets it to redirect
     * those methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView closeView, modelImage;
    private TextView contentView, priceView, labelView;
    /**
     * Lead-in text shown before the countdown; it is only written when the model supplies
     * non-empty text, otherwise it keeps whatever it already shows.
     */
    private TextView couponCountDownView;
    /**
     * Container for the countdown and its lead-in, shown or hidden as a whole by updateCountdown.
     */
    private ViewGroup countdownLayout;
    private TextView actionButton;
    private ConstraintLayout recycleLayout;  // 整个条目
    private CountdownView countdownView;

    public RecycleTipBottomAdvView(@NonNull Context context) {
        super(context);
    }

    public RecycleTipBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleTipBottomAdvView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getInflateView() {
        // findViews looks up all its ids in this layout.
        return R.layout.popup_main_bottom_recycle_tip;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 12608, new Class[0],
                Void.TYPE).isSupported) return;
        // Each id must exist in the layout from getInflateView, or findViewById returns null and
        // setData fails when it writes to that field.
        closeView = findViewById(R.id.iv_recycle_close);
        contentView = findViewById(R.id.tv_recycle_content);
        actionButton = findViewById(R.id.tv_recycle_btn);
        modelImage = findViewById(R.id.iv_recycle_model_img);
        priceView = findViewById(R.id.tv_recycle_model_price);
        labelView = findViewById(R.id.model_label_tv);
        recycleLayout = findViewById(R.id.recycle_layout);
        countdownLayout = findViewById(R.id.countdown_ll);
        countdownView = findViewById(R.id.countdown_view);
        couponCountDownView = findViewById(R.id.tv_coupon_count_down_before);
    }

    public void setData(RecycleLocalModelBean.LocalModelVo vo) {
        if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect,
                false, 12606, new Class[]{RecycleLocalModelBean.LocalModelVo.class},
                Void.TYPE).isSupported) return;
        // The base class gets the item even when it is null; only the view binding below is
        // skipped.
        super.setData(vo);
        if (vo == null) {
            return;
        }

        // Runs whether or not the nested model exists, since updateCountdown copes with a null
        // model on its own.
        updateCountdown(vo);

        // Image and button text come from the nested model; with no model, both keep what they
        // showed from an earlier bind.
        if (vo.getModel() != null) {
            ZljImageLoader.createImageFrom(context).fromUrl(vo.getModel().getModelImg())
                    .into(modelImage)
                    .radius(4)
                    .start();
            actionButton.setText(StringUtils.nullToEmptyString(vo.getModel().getBtnText()));
        }

        // Null or empty icon text hides the label with GONE so it takes no space; otherwise the
        // label shows that text.
        if (TextUtils.isEmpty(vo.getIconText())) {
            labelView.setVisibility(View.GONE); // 内容为空
        } else {
            labelView.setVisibility(View.VISIBLE);
            labelView.setText(vo.getIconText());
        }
        contentView.setText(StringUtils.nullToEmptyString(vo.getTitle()));
        priceView.setText(vo.getSubtitle());

        // setOnClickListener replaces the previous listener on each setData call; the close
        // callback reports the base class's data field, not the captured vo.
        closeView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12610, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onClose(data);
                }
            }
        });
        // The whole item is clickable and reports this call's vo, so a later setData rebinds it to
        // the newer item.
        recycleLayout.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12611, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, vo);
                }
            }
        });
    }

    /**
     * The countdown shows only for a positive expireInterval read as seconds: "90" parses to 90
     * and starts the timer at 90 * 1000 = 90000 ms, while "0" or a negative value hides the whole
     * container.
     */
    private void updateCountdown(RecycleLocalModelBean.LocalModelVo vo) {
        if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect,
                false, 12607, new Class[]{RecycleLocalModelBean.LocalModelVo.class},
                Void.TYPE).isSupported) return;
        if (vo == null) return;
        long expireInterval = StringUtils.parseLong(vo.getExpireInterval());
        if (expireInterval <= 0) {
            countdownLayout.setVisibility(View.GONE);
        } else {
            countdownLayout.setVisibility(View.VISIBLE);
            // Offsets the day suffix by 1 dp converted to pixels for this context.
            countdownView.setDaySuffixOffset(Dimen2Utils.dpToPx(context, 1.0F));
            countdownView.start(expireInterval * 1000);
            // The lead-in text lives on the model, so a null model leaves it unset instead of
            // failing.
            String couponCountDownBefore = vo.getModel() != null ? vo.getModel().getCouponCountDownBefore() : null;
            if (!TextUtils.isEmpty(couponCountDownBefore)) {
                couponCountDownView.setText(couponCountDownBefore);
            }
        }
    }
}
