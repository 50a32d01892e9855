/*
 * Fills the cards of one horizontal service list and lets the user toggle a service by tapping its
 * card. Each card shows an image tag, a question icon, a title, a hint and prices. A toggle
 * changes the card model in place, redraws the check icon and border, and reports to the listeners
 * supplied by SureOrderProductInfoAdapter, which are set through the chainable setters after
 * construction.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderProductServiceAdapterModel;
import com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderClickListener;
import com.ralbenor.platformsdk.logic.core.image.ZljImageLoader;
import com.ralbenor.platformsdk.logic.core.image.builder.data.ZljAspectRatio;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

public class SureOrderProductServiceAdapter extends BaseMultiItemQuickAdapter<SureOrderProductServiceAdapterModel, BaseViewHolder> {
    /**
     * Both listeners may stay null; each call on them is null-checked.
     */
    private ISureOrderClickListener clickListener;
    private SureOrderProductInfoAdapter.OnEventListener eventListener;


    /**
     * Binds one service card and its question and toggle taps; it returns untouched when the
     * holder, the row or its common data is null.
     */
    private void bindCommonData(BaseViewHolder baseViewHolder, SureOrderProductServiceAdapterModel item) {
        if (baseViewHolder == null || item == null || item.getCommonData() == null) {
            return;
        }
        final SureOrderProductServiceAdapterModel.CommonData commonData = item.getCommonData();

        // This neutral border is replaced a few lines down by getSelectBackground, which sets the
        // final look from the select status.
        baseViewHolder.getView(R.id.cl_bg).setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext,
                ColorTools.parseColor("#FFFFFF"), 10.0F,
                ColorTools.parseColor("#DBDBDB"), 0.5f));
        // The tag image is sized from a 48 dp value, the model's proportion string and a fixed
        // fallback ratio.
        ZljImageLoader.createImageFrom(mContext).fromUrl(commonData.getImg_tag())
                .into(baseViewHolder.getView(R.id.iv_tag))
                .aspectRatio(ZljAspectRatio.fromString(ZljUtils.dimenUtils().dp2px(48.0F),
                        commonData.getImg_tag_proportion(), 3.096774F))
                .start();
        ZljImageLoader.createImageFrom(mContext).fromUrl(commonData.getQuestion()).into(baseViewHolder.getView(R.id.iv_question)).start();
        baseViewHolder.setImageResource(R.id.iv_check, getCheckIconRes(commonData.getSelectStatus()));
        baseViewHolder.getView(R.id.cl_bg).setBackground(getSelectBackground(commonData.getSelectStatus()));

        baseViewHolder.setText(com.ralbenor.module_share.R.id.tv_title, commonData.getTitle())
                .setText(com.ralbenor.module_user.R.id.tv_hint, commonData.getTitle_hint())
                .setText(com.lanmetra.module_repair.R.id.tv_price, commonData.getPrice())
                .setText(R.id.tv_price_old, commonData.getPrice_old());

        TextViewTools.setStrikeThrough((TextView) baseViewHolder.getView(R.id.tv_price_old));
        TextViewTools.setAkrobatExtraBoldFont(mContext, baseViewHolder.getView(com.lanmetra.module_repair.R.id.tv_price));
        // setVisible hides with INVISIBLE, so an empty icon, hint or old price keeps its space and
        // the card layout does not shift.
        baseViewHolder.setVisible(R.id.iv_question, !TextUtils.isEmpty(commonData.getQuestion()))
                .setVisible(R.id.iv_tag, !TextUtils.isEmpty(commonData.getImg_tag()))
                .setVisible(com.ralbenor.module_user.R.id.tv_hint, !TextUtils.isEmpty(commonData.getTitle_hint()))
                .setVisible(R.id.tv_price_old, !TextUtils.isEmpty(commonData.getPrice_old()));

        baseViewHolder.getView(R.id.iv_question).setOnClickListener(v -> {
            Logger2.log(TAG, "弹窗");
            if (eventListener != null) {
                eventListener.onQuestionClick(commonData.getQuestionViewModel());
            }
            // Goods id and name come from the card model itself here, not from a separate
            // common-data object.
            if (clickListener != null) {
                clickListener.onServiceQuestionClick(commonData.getTitle(), item.getGoodsId(), item.getGoodsName());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // A tap toggles the card only when it can be selected and no change is pending. Example: a
        // "0" card becomes "1", gets the checked icon and the light red fill with a red border,
        // and onSelectChanged receives its id with 1.
        baseViewHolder.getView(R.id.v_touch).setOnClickListener(v -> {
            if (commonData.isCanSelect() && !commonData.isChanging()) {
                commonData.setChanging(true);
                commonData.setSelectStatus("1".equals(commonData.getSelectStatus()) ? "0" : "1");
                baseViewHolder.setImageResource(R.id.iv_check, getCheckIconRes(commonData.getSelectStatus()));
                baseViewHolder.getView(R.id.cl_bg).setBackground(getSelectBackground(commonData.getSelectStatus()));
                if (commonData.getServerInfo() != null) {
                    commonData.getServerInfo().setSelect_status(commonData.getSelectStatus());
                }
                Logger2.log(TAG, "变换数据");
                if (eventListener != null) {
                    eventListener.onSelectChanged(commonData.getId(), StringUtils.toInt(commonData.getSelectStatus()));
                }
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Registers the card layout for type 1001, the only type convert binds; rows of any other type
     * get no data.
     */
    public SureOrderProductServiceAdapter(List<SureOrderProductServiceAdapterModel> data) {
        super(data);
        addItemType(1001, R.layout.sure_order_product_service_common);
    }

    @Override
    protected void convert(BaseViewHolder helper, SureOrderProductServiceAdapterModel item) {
        if (item.getItemType() == 1001) {
            bindCommonData(helper, item);
        }
    }

    /**
     * Selected cards get a light red fill with a red border, and all others a white fill with a
     * grey border; both use the same corner and stroke sizes.
     */
    private Drawable getSelectBackground(String selectStatus) {
        if ("1".equals(selectStatus)) {
            return DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColor("#FFF3F3"), 10.0F
                    , ColorTools.parseColor("#FF1A1A"), 0.5f);
        }
        return DrawableTools.createSolidStrokedCornerDrawable(mContext, ColorTools.parseColor("#FFFFFF"), 10.0F
                , ColorTools.parseColor("#DBDBDB"), 0.5f);
    }

    /**
     * Only "1" shows the checked icon; null or any other value shows the unchecked one.
     */
    @DrawableRes
    private int getCheckIconRes(String selectStatus) {
        return "1".equals(selectStatus) ? R.drawable.sure_services_kapian_checked : R.drawable.sure_services_kapian_check_un;
    }

    /**
     * Returns this so both setters can be chained; bindAddedServices calls them right after
     * building the adapter.
     */
    public SureOrderProductServiceAdapter setEventListener(SureOrderProductInfoAdapter.OnEventListener listener) {
        this.eventListener = listener;
        return this;
    }

    public SureOrderProductServiceAdapter setClickListener(ISureOrderClickListener listener) {
        this.clickListener = listener;
        return this;
    }
}
