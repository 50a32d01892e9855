/*
 * Binds the cards of a BaseQuickAdapter list, using layout rv_item_financial, from
 * MineFinancialInfo.CenterMiddleCardVO items: amount, unit, name, marketing text and a badge.
 * convert casts each item and passes it to bindCard, which also installs a row click listener that
 * sends the card URL and position to the OnClickListener given to setOnClickListener. A non-empty
 * text tag takes precedence over the red dot, and its container is re-positioned by
 * adjustTagMargin 100 ms after binding, once it has been measured.
 */
package com.ralbenor.hdphone.view.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.MineFinancialInfo;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.zhihu.matisse.internal.utils.DpUtils;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * The adapter uses raw types, so items arrive as Object; the list must hold only
 * CenterMiddleCardVO or the cast in convert throws ClassCastException.
 */
public class FinancialAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when a row is clicked, not when it is bound, so a listener set after binding still
     * receives clicks from rows bound earlier.
     */
    private OnClickListener clickListener;

    public FinancialAdapter(@Nullable List data) {
        super(R.layout.rv_item_financial, data);
    }

    /**
     * 矫正数字小标
     */
    private void adjustTagMargin(View tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 20909, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, a measured width of 30 px gives a leftMargin of -15, moving the tag left by
        // half its width, while the topMargin lifts it by 4 dp; before measurement the width is 0
        // and the leftMargin becomes 0.
        int tagWidth = tag.getMeasuredWidth();
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tag.getLayoutParams();
        layoutParams.leftMargin = (int) (-tagWidth / 2F);
        layoutParams.topMargin = -DpUtils.dp2px(mContext, 4F);
        tag.setLayoutParams(layoutParams);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 20908, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // An item that is not a CenterMiddleCardVO throws ClassCastException here.
        bindCard(helper, (MineFinancialInfo.CenterMiddleCardVO) item);

    }

    public void bindCard(BaseViewHolder helper, MineFinancialInfo.CenterMiddleCardVO item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 20907, new Class[]{BaseViewHolder.class, MineFinancialInfo.CenterMiddleCardVO.class}, Void.TYPE).isSupported) {
            return;
        }
        // 数字内容
        TextView textView = (TextView) helper.getView(R.id.tv_number);
        textView.setText(item.getMoneyStr());
        TextViewTools.setAkrobatExtraBoldFontFromApp(textView);
        // 数字下方的小标签
        TextView tipNumber = (TextView) helper.getView(R.id.tv_number_tip);
        tipNumber.setText(item.getMoneyUnit());
        // 中间下方的文案内容
        TextView productName = (TextView) helper.getView(R.id.tv_product_name);
        productName.setText(item.getName());
        // 底部文案
        TextView productTip = helper.getView(R.id.tv_product_tip);
        productTip.setText(item.getMarketingText());
        View redTag = helper.getView(R.id.v_red_tag);
        TextView tag = helper.getView(R.id.tv_red_tag);
        View llTag = helper.getView(R.id.ll_container_tag);

        String tags = item.getTag();
        // Each branch sets the visibility of all three badge views because rows are recycled;
        // without this, a tag or dot from a previously bound card would remain visible.
        if (TextUtils.isEmpty(tags)) {

            if (item.isShowRedDot()) {
                // 普通红点
                redTag.setVisibility(View.VISIBLE);
                tag.setVisibility(View.GONE);
                llTag.setVisibility(View.GONE);
                // The dot's background is built again on every bind as a red fill with a white
                // stroke, through DrawableTools.
                redTag.setBackground(DrawableTools.createSolidStrokedDrawable(mContext, ColorTools.parseColor("#FFFF483C"), 2.5f, ColorTools.parseColor("#FFFFFFFF")));
            } else {
                redTag.setVisibility(View.GONE);
                tag.setVisibility(View.GONE);
                llTag.setVisibility(View.GONE);

            }
        } else {
            // 数字角标
            redTag.setVisibility(View.GONE);
            llTag.setVisibility(View.VISIBLE);
            tag.setVisibility(View.VISIBLE);
            tag.setText(tags);
            // 校准角标字体
            llTag.postDelayed(() -> {
                adjustTagMargin(llTag);
            }, 100);
        }

        // 点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 20910, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (clickListener != null) {
                    clickListener.onItemClick(item.getUrl(), helper.getPosition());
                }
                Logger2.debug("ztfinancial", "click item , view = " + v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 设置点击监听
     */
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;

    }

    public interface OnClickListener {
        /**
         * 监听item的点击事件
         */
        void onItemClick(String url, int pos);
    }
}
