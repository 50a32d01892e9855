/*
 * Binds the rows of a multi-type list of MineRecyclerBean items to one of four product card views.
 * Each item may carry a commodity. convert casts each item, and bindItem then picks a binder by
 * item type: 5, 6 and 7 map to the V1, V2 and V3 cards, 1 only logs, and every other type uses the
 * default card. Each binder hides the row when there is no commodity. Otherwise it sets the
 * background, the optional title and title tag, then fills its card from the commodity with help
 * from ProductSearchResultCoreHelper. Card clicks all return through one OnItemClickLister, which
 * receives the commodity, the current adapter position and the operation module.
 */
package com.ralbenor.hdphone.mvp.view.personal.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.personal.MineRecyclerBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardView;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV1;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV2;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV3;

import java.util.ArrayList;
import java.util.List;

/**
 * Besides what the base adapter keeps, its only state is the click listener, which all four card
 * styles share.
 */
public class MineAdapter extends BaseMultiItemQuickAdapter {


    /**
     * May stay null until setItemClickListener is called; every click handler checks it and drops
     * the click while it is null.
     */
    private OnItemClickLister itemClickListener;

    public void setItemClickListener(OnItemClickLister itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Passes null as the initial data, so rows come only from data given to the adapter later;
     * being protected, it can be called only from this package or from subclasses.
     */
    protected MineAdapter() {
        super(null);
    }

    /**
     * Forwards a V3 card click to the listener. The position is read when the click happens, not
     * at bind time, so it follows later inserts or moves; RecyclerView reports NO_POSITION (-1)
     * for a row that is pending removal.
     */
    private void onProductCardV3Click(MineRecyclerBean data, BaseViewHolder helper, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(
                    view,
                    data.getCommodity(),
                    helper.getAdapterPosition(),
                    data.getOperationModule());
        }
    }

    /**
     * Same forwarding as the V3 handler, for the default card style.
     */
    private void onProductCardClick(MineRecyclerBean data, BaseViewHolder helper, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(
                    view,
                    data.getCommodity(),
                    helper.getAdapterPosition(),
                    data.getOperationModule());
        }
    }

    /**
     * Same forwarding as the V3 handler, for the V2 card style.
     */
    private void onProductCardV2Click(MineRecyclerBean data, BaseViewHolder helper, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(
                    view,
                    data.getCommodity(),
                    helper.getAdapterPosition(),
                    data.getOperationModule());
        }
    }

    /**
     * Same forwarding as the V3 handler, for the V1 card style.
     */
    private void onProductCardV1Click(MineRecyclerBean data, BaseViewHolder helper, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(
                    view,
                    data.getCommodity(),
                    helper.getAdapterPosition(),
                    data.getOperationModule());
        }
    }

    /**
     * Callback for a tap on any of the four card styles; moduleTag is the item's operation module
     * string, passed through unchanged.
     */
    public interface OnItemClickLister {
        void onItemClick(View view,
                         ProductSearchResultBean.ProductSearchResult mData,
                         int adapterPosition,
                         String moduleTag);
    }

    /*
     * 商品卡片V3样式
     * if(itemType == 7)
     * */
    private void bindProductCardV3(BaseViewHolder helper, MineRecyclerBean item) {
        // A card can't be drawn without its commodity, so the row is hidden until an item with
        // one is bound.
        if (item.getCommodity() == null) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        // Holders are recycled, so a row hidden for an earlier item without a commodity must be
        // made visible again here.
        helper.itemView.setVisibility(View.VISIBLE);
        // A drawableBg of 0 means none was set, so the home_mine_white_shape resource is used
        // instead; any nonzero value is taken as a drawable id.
        helper.itemView.setBackground(ContextCompat.getDrawable(mContext, item.getDrawableBg() == 0 ? R.drawable.home_mine_white_shape : item.getDrawableBg()));
        LinearLayout llTitle = helper.getView(R.id.ll_title);
        helper.setText(R.id.tv_title, item.getTitle());
        // Both branches set visibility, because a recycled row may still carry the title state of
        // the item it showed before.
        if (TextUtils.isEmpty(item.getTitle())) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
            // Only the bottom padding changes while left, top and right keep the layout's values:
            // 0 here, against 4dp for the default card, 5dp for V2 and 15dp for V1.
            llTitle.setPadding(llTitle.getPaddingLeft(), llTitle.getPaddingTop(), llTitle.getPaddingRight(), 0);
        }

        LinearLayout llTitleTag = helper.getView(R.id.ll_title_tag);
        TextView tvTitleTag = helper.getView(R.id.tv_title_tag);

        // The tag row is hidden when the tag is null or empty, and its text is only set when the
        // row is shown.
        if (TextUtils.isEmpty(item.getTitleTag())) {
            llTitleTag.setVisibility(View.GONE);
        } else {
            llTitleTag.setVisibility(View.VISIBLE);
            tvTitleTag.setText(item.getTitleTag());
        }

        ProductItemCardViewV3 productItemCardViewV3 = helper.getView(R.id.product_card_view);

        // Both lists are filled in the same loop, one entry each per kept icon, so index i of both
        // describes the same icon. Example: icons [A, empty, B] give urls [A, B] and proportions
        // [A, B].
        List<String> urlList = new ArrayList<>();
        List<String> proportionList = new ArrayList<>();
        if (!BeanUtils.isEmpty(item.getCommodity().getCertified_icon_url_arr())) {
            for (ProductSearchResultBean.CertifiedIconURLARR certifiedIconURLARR : item.getCommodity().getCertified_icon_url_arr()) {
                if (BeanUtils.isEmpty(certifiedIconURLARR)) {
                    continue;
                }
                urlList.add(certifiedIconURLARR.getImg_url());
                proportionList.add(certifiedIconURLARR.getProportion());
            }
        }
        productItemCardViewV3.setTitleWithIcons(
                item.getCommodity().getProduct_name_ab(),
                urlList,
                proportionList
        );

        List<ProductSearchResultBean.Combination> combinationList = item.getCommodity().getCombination();
        List<String> combinationListDesc = new ArrayList<>();
        // A null or empty combination list leaves combinationListDesc empty rather than null, so
        // setAttributes always gets a list.
        if (!BeanUtils.isEmpty(combinationList)) {
            for (ProductSearchResultBean.Combination combination : combinationList) {
                combinationListDesc.add(combination.getParam_name());
            }
        }
        productItemCardViewV3.setAttributes(
                item.getCommodity().getDegree_name(),
                item.getCommodity().getDegree_desc(),
                combinationListDesc
        );

        productItemCardViewV3.setProductPrice(item.getCommodity().getPrice());
        productItemCardViewV3.setSavePrice(item.getCommodity().getGap_price());

        /* 商品图片 */
        productItemCardViewV3.setProductImg(item.getCommodity().getMain_pic());

        // Passing nulls when there is no installment data clears any installment that a recycled
        // card was still showing.
        if (item.getCommodity().getFenqi_data() != null) {
            productItemCardViewV3.setInstallment(item.getCommodity().getFenqi_data().getNum(), item.getCommodity().getFenqi_data().getPrice());
        } else {
            productItemCardViewV3.setInstallment(null, null);
        }

        /* 优惠信息 */
        productItemCardViewV3.setActionList(ProductSearchResultCoreHelper.buildActionDesList(item.getCommodity()));

        /* 到手价 */
        productItemCardViewV3.setComeHead(item.getCommodity().getDs_price());

        /* 按list_ab设置属性标签样式 */
        if ("7".equals(item.getCommodity().getList_ab())) {
            // list_ab "7" uses property style 1 and "8" uses style 2, each with the divider
            // hidden; for any other value, null included, this bind does not set the property list
            // or the divider.
            productItemCardViewV3.setPropertyList(ProductSearchResultCoreHelper.buildPropertyList(item.getCommodity()), 1);
            productItemCardViewV3.setDividerVisible(false, 1);
        } else if ("8".equals(item.getCommodity().getList_ab())) {
            productItemCardViewV3.setPropertyList(ProductSearchResultCoreHelper.buildPropertyList(item.getCommodity()), 2);
            productItemCardViewV3.setDividerVisible(false, 2);
        }

        // The lambda captures this item and holder, so a click reports the data most recently
        // bound to this card.
        productItemCardViewV3.setProductItemStyleFourOnClick(view -> onProductCardV3Click(item, helper, view));
    }

    /*
    * 商品卡片默认样式
    * 其余itemType
    * */
    private void bindProductCard(BaseViewHolder helper, MineRecyclerBean item) {
        // Same commodity guard as the V3 card; item types other than 1, 5, 6 and 7 are bound here.
        if (item.getCommodity() == null) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        helper.itemView.setVisibility(View.VISIBLE);
        helper.itemView.setBackground(ContextCompat.getDrawable(mContext, item.getDrawableBg() == 0 ? R.drawable.home_mine_white_shape : item.getDrawableBg()));
        LinearLayout llTitle = helper.getView(R.id.ll_title);
        helper.setText(R.id.tv_title, item.getTitle());
        if (TextUtils.isEmpty(item.getTitle())) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
            // Bottom padding of 4dp for the default card style.
            llTitle.setPadding(llTitle.getPaddingLeft(), llTitle.getPaddingTop(), llTitle.getPaddingRight(), Dimen2Utils.dipToPx(mContext, 4));
        }

        LinearLayout llTitleTag = helper.getView(R.id.ll_title_tag);
        TextView tvTitleTag = helper.getView(R.id.tv_title_tag);

        if (TextUtils.isEmpty(item.getTitleTag())) {
            llTitleTag.setVisibility(View.GONE);
        } else {
            llTitleTag.setVisibility(View.VISIBLE);
            tvTitleTag.setText(item.getTitleTag());
        }

        ProductItemCardView productItemCard = helper.getView(R.id.product_card_view);
        String newIconText = null;
        String newActivityTagStartColor = null;
        String newActivityTagEndColor = null;

        // The new-activity tag is optional; without it the name is set with null tag text and null
        // start and end colors.
        ProductSearchResultBean.NewActionTag newActionTag = item.getCommodity().getNew_activity_tag();
        if (newActionTag != null) {
            newIconText = newActionTag.getTag_name();
            newActivityTagStartColor = newActionTag.getStart_color();
            newActivityTagEndColor = newActionTag.getEnd_color();
        }

        productItemCard.setProductName(item.getCommodity().getProduct_name(), newIconText, newActivityTagStartColor, newActivityTagEndColor);

        // Registers iv_contrast as a child click, so taps on it go to the base adapter's
        // item-child click listener rather than to OnItemClickLister.
        helper.addOnClickListener(R.id.iv_contrast);

        productItemCard.setProductProperty(ProductSearchResultCoreHelper.buildPropertyList(item.getCommodity()));

        productItemCard.setProductDes(ProductSearchResultCoreHelper.buildDesList(item.getCommodity()));

        productItemCard.setProductPrice(item.getCommodity().getPrice());

        productItemCard.setProductOriPrice(item.getCommodity().getOri_price_str());

        productItemCard.setProductGapPrice(item.getCommodity().getGap_price());

        productItemCard.setProductAction(ProductSearchResultCoreHelper.buildActionList(item.getCommodity()));

        productItemCard.loadMainImage(item.getCommodity().getMain_pic());

        int adapterPosition = helper.getAdapterPosition();
        // Is_vs must equal "1" exactly for the checked icon; null or any other value gives the
        // unchecked one, since TextUtils.equals accepts null.
        if (TextUtils.equals(item.getCommodity().getIs_vs(), "1")) {
            productItemCard.setContrastIcon(R.drawable.list_icon_contrast_checked);
        } else {
            productItemCard.setContrastIcon(R.drawable.list_icon_contrast_unchecked);
        }

        productItemCard.setOnProductCardClickListener(view -> onProductCardClick(item, helper, view));

    }

    /*
    * 商品卡片V2样式
    * if(itemType == 6)
    * */
    private void bindProductCardV2(BaseViewHolder helper, MineRecyclerBean item) {
        if (item.getCommodity() == null) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        helper.itemView.setVisibility(View.VISIBLE);
        helper.itemView.setBackground(ContextCompat.getDrawable(mContext, item.getDrawableBg() == 0 ? R.drawable.home_mine_white_shape : item.getDrawableBg()));
        LinearLayout llTitle = helper.getView(R.id.ll_title);
        helper.setText(R.id.tv_title, item.getTitle());
        if (TextUtils.isEmpty(item.getTitle())) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
            llTitle.setPadding(llTitle.getPaddingLeft(), llTitle.getPaddingTop(), llTitle.getPaddingRight(), Dimen2Utils.dipToPx(mContext, 5));
        }

        LinearLayout llTitleTag = helper.getView(R.id.ll_title_tag);
        TextView tvTitleTag = helper.getView(R.id.tv_title_tag);

        if (TextUtils.isEmpty(item.getTitleTag())) {
            llTitleTag.setVisibility(View.GONE);
        } else {
            llTitleTag.setVisibility(View.VISIBLE);
            tvTitleTag.setText(item.getTitleTag());
        }

        ProductItemCardViewV2 productItemCard = helper.getView(R.id.product_card_view);

        // The title pairs the degree name with the short product name; the network line below
        // joins the combination names through ProductSearchResultCoreHelper.
        productItemCard.setTitle(item.getCommodity().getDegree_name(),
                item.getCommodity().getProduct_name_ab());

        String combinationString = ProductSearchResultCoreHelper.joinCombinationNames(item.getCommodity());
        productItemCard.setNetworkDesc(combinationString);

        productItemCard.setPrice(item.getCommodity().getPrice());

        // The promotion text is built from the action list together with the gap price.
        productItemCard.setPromotionDesc(
                ProductSearchResultCoreHelper.buildActionList(item.getCommodity()), item.getCommodity().getGap_price());

        productItemCard.setImagePic(item.getCommodity().getMain_pic());

        /* list_ab == 6 时显示属性和描述 */
        if (TextUtils.equals(item.getCommodity().getList_ab(), "6")) {
            // Only list_ab "6" shows properties and descriptions; any other value, null included,
            // passes null to both, so a recycled card drops them.
            productItemCard.setProductProperty(ProductSearchResultCoreHelper.buildPropertyList(item.getCommodity()));
            productItemCard.setProductDesc(ProductSearchResultCoreHelper.buildDesList(item.getCommodity()));

        } else {
            productItemCard.setProductProperty(null);
            productItemCard.setProductDesc(null);
        }
        productItemCard.setOnProductCardClickListener(view -> onProductCardV2Click(item, helper, view));

    }

    /*
   * 商品卡片V1样式
   * if(itemType == 5)
   * */
    private void bindProductCardV1(BaseViewHolder helper, MineRecyclerBean item) {
        if (item.getCommodity() == null) {
            helper.itemView.setVisibility(View.GONE);
            return;
        }
        helper.itemView.setVisibility(View.VISIBLE);
        helper.itemView.setBackground(ContextCompat.getDrawable(mContext, item.getDrawableBg() == 0 ? R.drawable.home_mine_white_shape : item.getDrawableBg()));
        LinearLayout llTitle = helper.getView(R.id.ll_title);
        helper.setText(R.id.tv_title, item.getTitle());
        if (TextUtils.isEmpty(item.getTitle())) {
            llTitle.setVisibility(View.GONE);
        } else {
            llTitle.setVisibility(View.VISIBLE);
            llTitle.setPadding(llTitle.getPaddingLeft(), llTitle.getPaddingTop(), llTitle.getPaddingRight(), Dimen2Utils.dipToPx(mContext, 15));
        }

        LinearLayout llTitleTag = helper.getView(R.id.ll_title_tag);
        TextView tvTitleTag = helper.getView(R.id.tv_title_tag);

        if (TextUtils.isEmpty(item.getTitleTag())) {
            llTitleTag.setVisibility(View.GONE);
        } else {
            llTitleTag.setVisibility(View.VISIBLE);
            tvTitleTag.setText(item.getTitleTag());
        }

        ProductItemCardViewV1 productItemCard = helper.getView(R.id.product_card_view);

        productItemCard.setTitleText(item.getCommodity().getDegree_name(),
                item.getCommodity().getProduct_name_ab());

        String combinationString = ProductSearchResultCoreHelper.joinCombinationNames(item.getCommodity());
        productItemCard.setNetworkDesc(combinationString);

        productItemCard.setPrice(item.getCommodity().getPrice());

        /* 优惠金额描述 */
        productItemCard.setProductGapPrice(item.getCommodity().getGap_price());

        /* 旧价格 */
        productItemCard.setOldPrice(item.getCommodity().getOri_price());

        /* 活动提示信息 */
        productItemCard.setProductAction(ProductSearchResultCoreHelper.buildActionList(item.getCommodity()));

        /* 商品图片 */
        productItemCard.setImagePic(item.getCommodity().getMain_pic());

        /* 活动图标 */
        productItemCard.setActivityIcon(item.getCommodity().getActivity_icon_url());

        /* list_ab == 4 时显示属性，否则显示排行描述 */
        if (TextUtils.equals(item.getCommodity().getList_ab(), "4")) {
            // list_ab "4" shows properties and clears the rank text; any other value shows the
            // model tag as rank text and clears properties, so each bind sets exactly one of the
            // two.
            productItemCard.setRankDesc(null);
            productItemCard.setProductProperty(ProductSearchResultCoreHelper.buildPropertyList(item.getCommodity()));

        } else {
            productItemCard.setRankDesc(item.getCommodity().getModel_tag());
            productItemCard.setProductProperty(null);
        }
        productItemCard.setOnProductCardClickListener(view -> onProductCardV1Click(item, helper, view));

    }


    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The cast throws ClassCastException if the list holds anything other than
        // MineRecyclerBean.
        bindItem(helper, (MineRecyclerBean) item);
    }

    /**
     * Public so callers can bind a MineRecyclerBean directly; a null item returns without touching
     * the row.
     */
    public void bindItem(BaseViewHolder helper, MineRecyclerBean item) {
        if (item == null) {
            return;
        }
        // Type 1 only logs and leaves the row as its layout built it; 5, 6 and 7 pick V1, V2 and
        // V3; every other value, 0 included, uses the default card.
        switch (item.getItemType()) {
            case 1:
                Logger2.log(BaseQuickAdapter.TAG, "you may like title");
                break;
            case 5:
                bindProductCardV1(helper, item);
                break;
            case 6:
                bindProductCardV2(helper, item);
                break;
            case 7:
                bindProductCardV3(helper, item);
                break;
            default:
                bindProductCard(helper, item);
                break;
        }
    }

}
