/*
 * Renders each section of a product detail list. The constructor maps every supported integer view
 * type to a row layout, and convert picks a section holder by the row's view type. On each bind it
 * creates a new holder, hands it the listener stored by setCallBack, and binds it to part of the
 * row's CommodityDetailBean. That part is the bean's data object, a Builder-made wrapper around
 * that data, the whole bean, or a sub-bean taken from the data. The listener is read at bind time,
 * so setCallBack must run before rows bind for their holders to receive it; rows bound earlier
 * keep the listener that was set then.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailOfficialRecommendPartBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailOfficialWeChatBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailProductRecommend2Bean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailQuestionAdapterBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailRecommendAdapterBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailServiceAssuranceBean;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailBannerV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailEquipmentInformationV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailEvaluateNoQuestionV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailOfficialWeChatHolder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductAttributeInfoV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductOtherInfoV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductPresentationV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductSpecialSaleV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductSpecialSaleV3Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailProductSpecialSaleV4Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailQualityTestingReportV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailQuestionV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailRecommend2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailRecommendPart2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailRecommendPartV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailRecommendV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductDetailServiceAssuranceV2Holder;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductMachineStrategyV2Holder;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.List;

/**
 * Multi-item adapter: each CommodityDetailBean supplies the item type, which selects both the
 * layout registered in the constructor and the case that fills it in convert.
 */
public class NewCommodityV2Adapter extends BaseMultiItemQuickAdapter<CommodityDetailBean, BaseViewHolder> {

    /**
     * Callback handed to every holder created in convert; it stays null until setCallBack is
     * called, and holders bound before then receive null.
     */
    private IAdapterCallBackListener listener;

    public NewCommodityV2Adapter(List<CommodityDetailBean> data) {
        super(data);

        // Each addItemType pairs a view type with its layout, and every type registered here has a
        // matching case in convert. Adding a section therefore needs both an entry here and a case
        // there; a registered type without a case would show its layout unfilled.
        addItemType(6, R.layout.product_recycle_item_detail_banner_v2);

        addItemType(13,
                R.layout.product_recycle_item_detail_attribute_info_v2);

        addItemType(10,
                R.layout.product_recycle_item_detail_other_info_v2);
        addItemType(12,
                R.layout.product_recycle_item_detail_quality_testing_report_v2);

        addItemType(4,
                R.layout.product_recycle_item_detail_evaluate_no_question_new_v2);
        addItemType(14,
                R.layout.product_recycle_item_detail_special_sale_v2);

        addItemType(20,
                R.layout.product_recycle_item_detail_special_sale_v3);

        addItemType(21,
                R.layout.product_recycle_item_detail_special_sale_v4);

        addItemType(8,
                R.layout.product_recycle_item_detail_question_v2);

        addItemType(7,
                R.layout.product_recycle_item_detail_recommend_v2);

        addItemType(15,
                R.layout.product_recycle_item_detail_official_wechat);

        addItemType(16,
                R.layout.product_recycle_item_detail_recommend_part_v2);

        addItemType(11,
                R.layout.product_recycle_item_detail_service_assurance_v2);

        addItemType(17,
                R.layout.product_recycle_item_detail_product_presentation_v2);

        addItemType(18,
                R.layout.product_recycle_item_detail_equipment_information_v2);

        addItemType(19,
                R.layout.product_recycler_tiem_play_machine_v2);

        addItemType(22,
                R.layout.product_recycle_item_detail_recommend2);

        addItemType(23,
                R.layout.product_recycle_item_detail_recommend_part2);

    }

    /**
     * Binds one row by switching on its view type; a type with no case leaves the row as inflated.
     * A new holder object is created on every bind, including when a recycled row is rebound, so
     * no holder instance is shared between rows.
     */
    @Override
    protected void convert(BaseViewHolder helper, CommodityDetailBean item) {
        // A null bean is logged and the row is left untouched, so a recycled view keeps whatever
        // content it showed before.
        if (item == null) {
            Logger2.d("NewCommodityV2Adapter", "item is null");
            return;
        }
        // The view type is read from the ViewHolder rather than the bean, so it always matches the
        // layout this row was inflated with.
        int itemViewType = helper.getItemViewType();
        Logger2.d("NewCommodityV2Adapter", "ItemViewType--->"+itemViewType);
        switch (itemViewType) {
            case 6://轮播图和视频
                // Cases 6, 10, 12, 13, 14, 17, 18, 20 and 21 follow this pattern: the holder is
                // typed on CommodityDetailBean.DataBean and bound to item.getData() unchanged.
                BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> holder = new ProductDetailBannerV2Holder();
                holder.setCallBack(this.listener);
                holder.bindHolder(mContext, item.getData(), helper);
                break;
            case 4:// 评估
                // Declared with its concrete holder class rather than BaseHolder, as in case 19,
                // but it still receives item.getData() unchanged.
                ProductDetailEvaluateNoQuestionV2Holder recoveryHolder = new ProductDetailEvaluateNoQuestionV2Holder();
                recoveryHolder.setCallBack(this.listener);
                recoveryHolder.bindHolder(mContext, item.getData(), helper);
                break;
            case 7:// 您可能还喜欢
                BaseHolder<ProductDetailRecommendAdapterBean, BaseViewHolder> recommendHolder = new ProductDetailRecommendV2Holder();
                recommendHolder.setCallBack(this.listener);
                // The recommend holder expects a wrapper, so the bean's data is packed into a
                // ProductDetailRecommendAdapterBean through its Builder before binding. Cases 8,
                // 11 and 16 wrap the data the same way, each with its own bean type.
                recommendHolder.bindHolder(mContext, new ProductDetailRecommendAdapterBean.Builder()
                        .setData(item.getData())
                        .build(), helper);
                break;
            case 8:// 常见问题
                BaseHolder<ProductDetailQuestionAdapterBean, BaseViewHolder> questionHolder = new ProductDetailQuestionV2Holder();
                questionHolder.setCallBack(this.listener);
                questionHolder.bindHolder(mContext, new ProductDetailQuestionAdapterBean.Builder()
                        .setData(item.getData())
                        .build(), helper);
                break;
            case 10://其他信息
                BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> otherInfoHolder = new ProductDetailProductOtherInfoV2Holder();
                otherInfoHolder.setCallBack(this.listener);
                otherInfoHolder.bindHolder(mContext, item.getData(), helper);
                break;
            case 11://服务保障
                BaseHolder<ProductDetailServiceAssuranceBean, BaseViewHolder> serviceAssuranceHolder = new ProductDetailServiceAssuranceV2Holder();
                serviceAssuranceHolder.setCallBack(this.listener);
                ProductDetailServiceAssuranceBean keyDataBean = new ProductDetailServiceAssuranceBean.Builder()
                        .setData(item.getData())
                        .build();
                serviceAssuranceHolder.bindHolder(mContext, keyDataBean, helper);
                break;
            case 12://质检报告
                BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> qualityTestingReportHolder = new ProductDetailQualityTestingReportV2Holder();
                qualityTestingReportHolder.setCallBack(this.listener);
                qualityTestingReportHolder.bindHolder(mContext, item.getData(), helper);
                break;
            case 13://参数  规格
                BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> productAttributeInfoHolder = new ProductDetailProductAttributeInfoV2Holder();
                productAttributeInfoHolder.setCallBack(this.listener);
                productAttributeInfoHolder.bindHolder(mContext, item.getData(), helper);
                break;
            case 14:// 特卖
                BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> specialSaleHolder = new ProductDetailProductSpecialSaleV2Holder();
                specialSaleHolder.setCallBack(this.listener);
                specialSaleHolder.bindHolder(mContext, item.getData(), helper);
                break;
            case 20:// 特卖 V3
                BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> specialSaleHolder3 = new ProductDetailProductSpecialSaleV3Holder();
                specialSaleHolder3.setCallBack(this.listener);
                specialSaleHolder3.bindHolder(mContext, item.getData(), helper);
                break;
            case 21:// 特卖 V4
                BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> specialSaleHolder4 = new ProductDetailProductSpecialSaleV4Holder();
                specialSaleHolder4.setCallBack(this.listener);
                specialSaleHolder4.bindHolder(mContext, item.getData(), helper);
                break;
            case 15://公众号
                BaseHolder<ProductDetailOfficialWeChatBean, BaseViewHolder> officialWeChatHolder = new ProductDetailOfficialWeChatHolder();
                officialWeChatHolder.setCallBack(this.listener);
                // This is the only case whose wrapper is built from the whole CommodityDetailBean
                // rather than from item.getData().
                ProductDetailOfficialWeChatBean productDetailOfficialWeChatBean = new ProductDetailOfficialWeChatBean.Builder()
                        .setData(item)
                        .build();
                officialWeChatHolder.bindHolder(mContext, productDetailOfficialWeChatBean, helper);
                break;
            case 16://商品部分推荐
                BaseHolder<ProductDetailOfficialRecommendPartBean, BaseViewHolder> officialRecommendHolder = new ProductDetailRecommendPartV2Holder();
                officialRecommendHolder.setCallBack(this.listener);
                ProductDetailOfficialRecommendPartBean productDetailOfficialRecommendBean = new ProductDetailOfficialRecommendPartBean.Builder()
                        .setData(item.getData())
                        .build();
                officialRecommendHolder.bindHolder(mContext, productDetailOfficialRecommendBean, helper);
                break;
            case 17://商品介绍
                BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> pProductPresentationHolder = new ProductDetailProductPresentationV2Holder();
                pProductPresentationHolder.setCallBack(this.listener);
                pProductPresentationHolder.bindHolder(mContext, item.getData(), helper);
                break;
            case 18://设备信息
                BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> pEquipmentInformationHolder = new ProductDetailEquipmentInformationV2Holder();
                pEquipmentInformationHolder.setCallBack(this.listener);
                pEquipmentInformationHolder.bindHolder(mContext, item.getData(), helper);
                break;
            case 19://玩机攻略
                ProductMachineStrategyV2Holder machineStrategyV2Holder = new ProductMachineStrategyV2Holder();
                machineStrategyV2Holder.setCallBack(this.listener);
                machineStrategyV2Holder.bindHolder(mContext, item.getData(), helper);
                break;
            case 22://spu您可能也喜欢
                BaseHolder<ProductDetailProductRecommend2Bean.ProductDataBean, BaseViewHolder> recommendHolder1 = new ProductDetailRecommend2Holder();
                recommendHolder1.setCallBack(this.listener);
                // Cases 22 and 23 bind a sub-bean fetched from the data object: ProductDataBean
                // here and ProductSpuDataBean in case 23. Each holder therefore sees only that
                // part of the product data.
                recommendHolder1.bindHolder(mContext, item.getData().getProductDataBean(), helper);
                break;
            case 23://spu部分推荐
                BaseHolder<ProductDetailProductRecommend2Bean.ProductSpuDataBean, BaseViewHolder> recommendPartHolder1 = new ProductDetailRecommendPart2Holder();
                recommendPartHolder1.setCallBack(this.listener);
                recommendPartHolder1.bindHolder(mContext, item.getData().getProductSpuDataBean(), helper);
                break;
        }
    }

    /**
     * Affects only later binds: rows already on screen keep their holder's old listener until they
     * are rebound, for example after notifyDataSetChanged.
     */
    public void setCallBack(IAdapterCallBackListener listener) {
        this.listener = listener;
    }

    public interface OnNewCommodityEventListener {
    }
}
