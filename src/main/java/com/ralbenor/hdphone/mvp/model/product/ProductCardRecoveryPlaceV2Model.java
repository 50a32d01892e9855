/*
 * Binds a recycle-style card for a product list item, using the same layout as
 * ProductCardRecoveryPlace. convert casts the item and calls bindCard. bindCard styles the card as
 * edge-to-edge or inset from the recovery data's full flag, then either clears and hides the card
 * when the item has no recovery data, or fills it from buildCardParams and sets a click listener.
 * buildCardParams picks the model or default data through loadTransFormInfo, which reads a payload
 * from the recycle module service, and rewrites the recovery data and the product's jump URL as it
 * goes. Clicks report the product and the holder's adapter position to the caller's listener.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.logic.communication.RecycleModuleServices;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductListResBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.logic.core.communication.BaseRecycleModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.zljuicommentmodule.component.card.BaseProductItemCard;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewRecycler;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductItemRecycleCardParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductCardRecoveryPlaceV2Model extends BaseProductCardChain {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_card_recycle;
    }

    @Override
    public int getItemType() {
        // Differs from ProductCardRecoveryPlace's 34 although both inflate
        // product_item_card_recycle.
        return 208;
    }

    /**
     * recoveryDataBean is dereferenced without a check; bindCard only calls this after confirming
     * getRecoveryData() is non-null. Returns null when the chosen model data is missing. As a side
     * effect, at most one of defaultData and modelData is left on recoveryDataBean.
     */
    private ProductItemRecycleCardParams buildCardParams(ProductListResBean.ProductListModuleBean.ProductBean productBean,
                                                         ProductListResBean.ProductListModuleBean.ProductBean.RecoveryDataBean recoveryDataBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productBean, recoveryDataBean}, this, changeQuickRedirect, false, 7338,
                new Class[]{ProductListResBean.ProductListModuleBean.ProductBean.class,
                ProductListResBean.ProductListModuleBean.ProductBean.RecoveryDataBean.class},
                ProductItemRecycleCardParams.class);
        if (proxyResult.isSupported) {
            return (ProductItemRecycleCardParams) proxyResult.result;
        }
        String price = null;
        String imgUrl = null;
        HomePageRecyclePhoneModelBean.TransFormInfo transFormInfo = loadTransFormInfo();
        ProductListResBean.ProductListModuleBean.ProductBean.RecoveryDataBean.ModelDataBean modelData = null;
        String huiXie_all = null;
        String huiXie_replace = null;
        String btnContent = null;

        // With a payload, the model data is used and the default data is dropped. Example: a
        // payload with recPrice "80" and a picture URL gives a card with that picture and price
        // "80", while title, des, banner and huixue come from the model data.
        if (transFormInfo != null) {
            recoveryDataBean.setDefaultData(null);
            modelData = recoveryDataBean.getModelData();
            imgUrl = transFormInfo.getResourcePicUrl();
            price = transFormInfo.getRecPrice();
        } else {
            // Otherwise the default data is used and the model data dropped; the image is the
            // default data's own img, and price stays null.
            modelData = recoveryDataBean.getDefaultData();
            recoveryDataBean.setModelData(null);
            if (modelData != null) {
                imgUrl = modelData.getImg();
            }
        }
        // No data for the chosen branch means no params; bindCard still makes the card visible and
        // passes it this null.
        if (modelData == null) {
            return null;
        }
        // The jump URL is copied onto the product bean, so the bean passed to the click listener
        // carries the URL of the data shown.
        productBean.setJumpUrl(modelData.getJumpUrl());

        if (modelData.getHuixue() != null) {
            huiXie_all = modelData.getHuixue().getAll();
            huiXie_replace = modelData.getHuixue().getReplace();
        }
        if (modelData.getBanner() != null) {
            btnContent = modelData.getBanner().getContent();
        }
        return new ProductItemRecycleCardParams.Builder()
                .imgUrl(imgUrl)
                .title(modelData.getTitle())
                .btnContent(btnContent)
                .des(modelData.getDes())
                .huiXie_all(huiXie_all)
                .huiXie_replace(huiXie_replace)
                .price(price)
                .build();
    }

    /**
     * Returns the recycle module's payload parsed as TransFormInfo, or null when the service is
     * missing, the payload is empty, parsing yields null or recPrice is empty; a non-null result
     * always has a recPrice. It is called on every build, so each bind re-parses the payload.
     */
    private HomePageRecyclePhoneModelBean.TransFormInfo loadTransFormInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7339, new Class[0],
                HomePageRecyclePhoneModelBean.TransFormInfo.class);
        if (proxyResult.isSupported) {
            return (HomePageRecyclePhoneModelBean.TransFormInfo) proxyResult.result;
        }
        RecycleModuleServices mResultSuccessAction = (RecycleModuleServices) ModuleServicesFactory.getInstance()
                .getService2(BaseRecycleModuleServices.TAG);
        if (mResultSuccessAction != null) {
            String payload = mResultSuccessAction.getPayload();
            if (!BeanUtils.isEmpty(payload)) {
                HomePageRecyclePhoneModelBean.TransFormInfo recoveryBean = JsonUtils.fromJson(payload, HomePageRecyclePhoneModelBean.TransFormInfo.class);
                if (recoveryBean != null && !BeanUtils.isEmpty(recoveryBean.getRecPrice())) {
                    return recoveryBean;
                }
            }
        }
        return null;
    }


    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{holder, item, onItemClickListener}, this, changeQuickRedirect, false, 7340,
                new Class[]{BaseViewHolder.class, BaseProductCardChain.OnProductResultType.class,
                BaseProductCardChain.OnItemClickListener.class}, void.class).isSupported) {
            return;
        }
        // item must be a ProductBean, because this cast is unchecked.
        bindCard(holder, (ProductListResBean.ProductListModuleBean.ProductBean) item, onItemClickListener);
    }

    /**
     * Typed entry that convert routes to. A null holder or null data returns before any styling,
     * so the view keeps its previous state.
     */
    public void bindCard(BaseViewHolder holder, ProductListResBean.ProductListModuleBean.ProductBean data, OnItemClickListener<ProductListResBean.ProductListModuleBean.ProductBean> itemClickListener) {
        if (PatchProxy.proxy(new Object[]{holder, data, itemClickListener}, this, changeQuickRedirect, false, 7337,
                new Class[]{BaseViewHolder.class, ProductListResBean.ProductListModuleBean.ProductBean.class,
                BaseProductCardChain.OnItemClickListener.class}, void.class).isSupported) {
            return;
        }
        if (holder == null || data == null) {
            return;
        }

        ProductItemCardViewRecycler cardView = holder.getView(R.id.product_card_recycler);
        // Full recovery cards drop the radius and the side and bottom margins. Example: isFull
        // true gives radius 0 and margins 0/0/0; otherwise radius 8dp, 8dp left, 8dp right and 5dp
        // bottom. Both branches write the same radius and all three margins, so a recycled view
        // switching style never keeps the other style's values; the top margin is never touched.
        if (data.getRecoveryData() != null && data.getRecoveryData().isFull()) {
            cardView.setRadius(0f);
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            // Margins change only when the parent supplied MarginLayoutParams; with other params
            // only the radius changes.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
                mlp.leftMargin = 0;
                mlp.rightMargin = 0;
                mlp.bottomMargin = 0;
                // Setting the params again makes the view apply the new margins.
                cardView.setLayoutParams(mlp);
            }
        } else {
            cardView.setRadius(ZljUtils.getDimenUtil().dp2px(8.0F));
            ViewGroup.LayoutParams layoutParams = cardView.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) layoutParams;
                mlp.leftMargin = ZljUtils.getDimenUtil().dp2px(8.0F);
                mlp.rightMargin = ZljUtils.getDimenUtil().dp2px(8.0F);
                mlp.bottomMargin = ZljUtils.getDimenUtil().dp2px(5.0F);
                cardView.setLayoutParams(mlp);
            }
        }

        // Applied on every bind, including items whose card is hidden below.
        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
        // With no recovery data, the data and the click listener are cleared and the card is
        // hidden, so the recycled view neither shows nor opens the item it last showed.
        if (data.getRecoveryData() == null) {
            cardView.setData(null);
            cardView.setOnItemClickListener(null);
            cardView.setVisibility(View.GONE);
        } else {
            // Visibility is restored because this recycled view may have been hidden by an earlier
            // bind of an item without recovery data.
            cardView.setVisibility(View.VISIBLE);
            cardView.setData(buildCardParams(data, data.getRecoveryData()));
            // A fresh listener is installed each bind and captures the current holder and data.
            cardView.setOnItemClickListener(new BaseProductItemCard.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(View view, @NonNull Object baseParams) {
                    if (PatchProxy.proxy(new Object[]{view, baseParams}, this, changeQuickRedirect, false, 7342,
                            new Class[]{View.class, Object.class}, void.class).isSupported) {
                        return;
                    }
                    onRecycleItemClick(view, (ProductItemRecycleCardParams) baseParams);
                }

                /**
                 * 回收卡片点击事件
                 */
                public void onRecycleItemClick(View view, @NonNull ProductItemRecycleCardParams recycleCardParams) {
                    if (PatchProxy.proxy(new Object[]{view, recycleCardParams}, this, changeQuickRedirect, false, 7341,
                            new Class[]{View.class, ProductItemRecycleCardParams.class}, void.class).isSupported) {
                        return;
                    }
                    if (itemClickListener != null) {
                        // The position is read at click time, so it follows the holder if the item
                        // has moved since binding.
                        itemClickListener.onItemLongClick(holder.getAdapterPosition(), data);
                    }
                }
            });
        }
    }


}
