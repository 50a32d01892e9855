/*
 * Binds a recycle-offer item to a third bottom tip layout with a title, subtitle, add-price text,
 * button text and an optional countdown counted in seconds. setData passes the item to the base
 * class, sets up the countdown, fills the texts and re-registers the close and whole-item click
 * listeners that report to itemClickListener. findViews must have populated the fields before
 * setData runs, since setData writes into each of them. findViews, setData, updateCountdown and
 * both click callbacks first offer the call to the Robust PatchProxy and return when a loaded
 * patch handles it.
 */
package com.ralbenor.hdphone.mvp.view.home.views.bottomadv;

import android.content.Context;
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
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述: 回收弹框
 */
public class RecycleTipBottomAdvViewC extends BaseBottomAdvView<RecycleLocalModelBean.LocalModelVo> {
    /**
     * Hook read by the PatchProxy checks in this class; a loaded Robust patch sets it to redirect
     * those methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView closeView;
    private TextView titleView, subtitleView;
    private TextView actionButton, addPriceView;
    private ConstraintLayout recycleLayout;  // 整个条目
    private ViewGroup countdownLayout;
    private CountdownView countdownView;

    public RecycleTipBottomAdvViewC(@NonNull Context context) {
        super(context);
    }

    public RecycleTipBottomAdvViewC(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleTipBottomAdvViewC(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getInflateView() {
        return R.layout.popup_main_bottom_recycle_tip_v3;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 12620, new Class[0],
                Void.TYPE).isSupported) return;
        closeView = findViewById(R.id.iv_recycle_close);
        titleView = findViewById(R.id.tv_rec_title);
        subtitleView = findViewById(R.id.tv_rec_sub_title);
        actionButton = findViewById(R.id.tv_recycle_btn);
        recycleLayout = findViewById(R.id.recycle_layout);
        countdownLayout = findViewById(R.id.countdown_ll);
        countdownView = findViewById(R.id.countdown_view);
        // The add-price text is shown in the view with id tvCount.
        addPriceView = findViewById(R.id.tvCount);
    }

    /**
     * Like the other variants, this method returns early for a null vo after
     * super.setData.
     */
    public void setData(RecycleLocalModelBean.LocalModelVo vo) {
        if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect,
                false, 12618, new Class[]{RecycleLocalModelBean.LocalModelVo.class},
                Void.TYPE).isSupported) return;
        super.setData(vo);
        if (vo == null) return;

        // Only the interval gates the countdown here; there is no hasCountDown check, and the
        // subtitle is set regardless.
        updateCountdown(vo);

        // Button and add-price texts need the nested model; without it they keep their earlier
        // values.
        if (vo.getModel() != null) {
            actionButton.setText(StringUtils.nullToEmptyString(vo.getModel().getBtnText()));
            // The add-price text is set as-is, with no ¥ handling.
            addPriceView.setText(vo.getModel().getAddPriceZh());
        }
        // Title and subtitle are null-safe and are written even when the model is null.
        titleView.setText(StringUtils.nullToEmptyString(vo.getTitle()));
        subtitleView.setText(StringUtils.nullToEmptyString(vo.getSubtitle()));

        // Each setData call replaces this listener; closing reports the base class's data field
        // rather than vo.
        closeView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12622, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onClose(data);
                }
            }
        });
        // The whole item reports this call's vo on click, so rebinding updates what is reported.
        recycleLayout.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12623, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, vo);
                }
            }
        });
    }

    /**
     * A positive expireInterval, read as seconds, shows and starts the countdown: "45" becomes
     * 45000 ms. Zero or a negative result hides the container, and the subtitle stays visible
     * either way.
     */
    private void updateCountdown(RecycleLocalModelBean.LocalModelVo vo) {
        if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect,
                false, 12619, new Class[]{RecycleLocalModelBean.LocalModelVo.class},
                Void.TYPE).isSupported) return;
        if (vo == null) return;
        long expireInterval = StringUtils.parseLong(vo.getExpireInterval());
        if (expireInterval <= 0) {
            countdownLayout.setVisibility(View.GONE);
        } else {
            countdownLayout.setVisibility(View.VISIBLE);
            // Offsets the day suffix by 1 dp in pixels for this context.
            countdownView.setDaySuffixOffset(Dimen2Utils.dpToPx(context, 1.0F));
            countdownView.start(expireInterval * 1000);
        }
    }
}
