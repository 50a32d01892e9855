/*
 * Binds a recycle-offer item to a second bottom tip layout showing an add-price text, an icon-text
 * description, a title, button text, and either a subtitle or a countdown. setData hands the item
 * to the base class, lets updateCountdown choose between subtitle and countdown, fills the
 * remaining texts, and re-registers the close and whole-item click listeners that report to
 * itemClickListener. findViews must have filled the fields before setData runs. findViews,
 * setData, updateCountdown and both click callbacks first offer the call to the Robust PatchProxy
 * and return when a loaded patch handles it.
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

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 描述: 回收弹框
 */
public class RecycleTipBottomAdvViewB extends BaseBottomAdvView<RecycleLocalModelBean.LocalModelVo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView closeView;
    /**
     * subtitleView and countdownLayout are alternatives: updateCountdown fills the subtitle only
     * when the countdown is hidden and clears it when the countdown shows.
     */
    private TextView priceView, priceDescView, contentView, subtitleView;
    private TextView actionButton;
    private ConstraintLayout recycleLayout;  // 整个条目
    private ViewGroup countdownLayout;
    private CountdownView countdownView;

    public RecycleTipBottomAdvViewB(@NonNull Context context) {
        super(context);
    }

    public RecycleTipBottomAdvViewB(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecycleTipBottomAdvViewB(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getInflateView() {
        // findViews resolves its ids against this layout.
        return R.layout.popup_main_bottom_recycle_tip_v2;
    }

    @Override
    public void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                false, 12614, new Class[0],
                Void.TYPE).isSupported) return;
        closeView = findViewById(R.id.iv_recycle_close);
        priceView = findViewById(R.id.tv_tip_price);
        priceDescView = findViewById(R.id.tv_tip_price_des);
        contentView = findViewById(R.id.tv_recycle_content);
        subtitleView = findViewById(R.id.tv_recycle_sub_title);
        actionButton = findViewById(R.id.tv_recycle_btn);
        recycleLayout = findViewById(R.id.recycle_layout);
        countdownLayout = findViewById(R.id.countdown_ll);
        countdownView = findViewById(R.id.countdown_view);
    }

    public void setData(RecycleLocalModelBean.LocalModelVo vo) {
        if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect,
                false, 12612, new Class[]{RecycleLocalModelBean.LocalModelVo.class},
                Void.TYPE).isSupported) return;
        // super.setData runs even for a null item; the binding below needs a non-null vo.
        super.setData(vo);
        if (vo == null) {
            return;
        }

        updateCountdown(vo);

        // All model-derived texts sit under this check; a null model leaves the price and button
        // text from an earlier bind.
        if (vo.getModel() != null) {
            actionButton.setText(StringUtils.nullToEmptyString(vo.getModel().getBtnText()));
            // The null-safe copy exists only for the ¥ test; both branches below set the raw
            // value.
            String addPriceZh = StringUtils.nullToEmptyString(vo.getModel().getAddPriceZh());
            // Text containing ¥ goes through setHighlightedText with the ¥ marker, 10 dp converted
            // to pixels and Integer.MAX_VALUE; text without it is set plainly. For example "¥120"
            // takes this branch and "120" the other.
            if (addPriceZh.contains("¥")) {
                ComExtKt.setHighlightedText(priceView,
                        vo.getModel().getAddPriceZh(),
                        "¥",
                        ZljUtils.dimen().dp2px(10),
                        Integer.MAX_VALUE);
            } else {
                priceView.setText(vo.getModel().getAddPriceZh());
            }
        }
        // The icon text is written to the price description even when the model is null.
        priceDescView.setText(vo.getIconText());
        contentView.setText(StringUtils.nullToEmptyString(vo.getTitle()));

        // A new listener replaces the old one on each setData call; closing reports the base
        // class's data field.
        closeView.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12616, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onClose(data);
                }
            }
        });
        // Tapping anywhere on the item reports this call's vo to itemClickListener.
        recycleLayout.setOnClickListener(new OnFiveMultiClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 12617, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onClick(view, vo);
                }
            }
        });
    }

    /**
     * The countdown appears only when the model exists, its hasCountDown is exactly the string
     * "1", and expireInterval parses to a positive number of seconds. For example hasCountDown "1"
     * with "120" starts 120000 ms, while hasCountDown "0" or "true", or an interval of "0", falls
     * back to the subtitle.
     */
    private void updateCountdown(RecycleLocalModelBean.LocalModelVo vo) {
        if (PatchProxy.proxy(new Object[]{vo}, this, changeQuickRedirect,
                false, 12613, new Class[]{RecycleLocalModelBean.LocalModelVo.class},
                Void.TYPE).isSupported) return;
        if (vo == null) return;
        if (vo.getModel() == null || !"1".equals(vo.getModel().getHasCountDown())) {
            // 不需要倒计时
            countdownLayout.setVisibility(View.GONE);
            // nullToEmptyString gives the TextView a non-null string when the subtitle is missing.
            subtitleView.setText(StringUtils.nullToEmptyString(vo.getSubtitle()));
        } else {
            long expireInterval = StringUtils.parseLong(vo.getExpireInterval());
            if (expireInterval <= 0) {
                countdownLayout.setVisibility(View.GONE);
                subtitleView.setText(StringUtils.nullToEmptyString(vo.getSubtitle()));
            } else {
                // Clears the subtitle so text from an earlier bind without a countdown does not
                // show beside the countdown.
                subtitleView.setText("");
                countdownLayout.setVisibility(View.VISIBLE);
                countdownView.setDaySuffixOffset(Dimen2Utils.dpToPx(context, 1.0F));
                // Interval is in seconds, so it is multiplied by 1000 to give the milliseconds the
                // countdown view counts down from.
                countdownView.start(expireInterval * 1000);
            }
        }
    }
}
