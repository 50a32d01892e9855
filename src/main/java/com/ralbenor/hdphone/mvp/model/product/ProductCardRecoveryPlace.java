/*
 * Binds a recycle-style product card inside a product search result list. convert casts the list
 * item and passes it to bindCard, which finds the card view, sets its radius and span, fills it
 * from buildCardParams and installs a click listener. buildCardParams asks loadTransFormInfo for a
 * payload from the recycle module service and uses it to choose between the bean's model data and
 * default data. That choice also rewrites the bean: the unused data is cleared and the chosen jump
 * URL is copied onto it. Clicks go back to the caller's listener with the bean and the holder's
 * adapter position.
 */
package com.ralbenor.hdphone.mvp.model.product;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.common.logic.communication.RecycleModuleServices;
import com.ralbenor.hdphone.mvp.entity.home.HomePageRecyclePhoneModelBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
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

public class ProductCardRecoveryPlace extends BaseProductCardChain {
    // Robust hot-patch redirect
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getLayoutRes() {
        return R.layout.product_item_card_recycle;
    }

    @Override
    public int getItemType() {
        // Constant type this chain reports; ProductCardRecoveryPlaceV2Model inflates the same
        // layout but reports 208.
        return 34;
    }

    /**
     * Builds the card parameters from one search result, or returns null when the chosen recovery
     * data is missing. The bean is changed as a side effect: at most one of default_data and
     * model_data is left on it, and jump_url is overwritten.
     */
    private ProductItemRecycleCardParams buildCardParams(ProductSearchResultBean.ProductSearchResult productBean) {
        // When the patch proxy reports the call as supported, its result is returned and the body
        // below is skipped; the same guard opens every method below that starts with
        // PatchProxy.proxy.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{productBean}, this, changeQuickRedirect, false, 7332,
                new Class[]{ProductSearchResultBean.ProductSearchResult.class}, ProductItemRecycleCardParams.class);
        if (proxyResult.isSupported) {
            return (ProductItemRecycleCardParams) proxyResult.result;
        }
        String price = null;
        String imgUrl = null;
        HomePageRecyclePhoneModelBean.TransFormInfo transFormInfo = loadTransFormInfo();
        ProductSearchResultBean.RecycleModelData recoveryDataBean = null;
        String huiXie_all = null;
        String huiXie_replace = null;
        String btnContent = null;

        // A valid payload selects the model data, with the picture and price taken from the
        // payload. Example: a payload with recPrice "120" gives price "120" and the payload's
        // picture, while the title, des, banner and huiXue come from model_data.
        if (transFormInfo != null) {
            productBean.setDefault_data(null);
            recoveryDataBean = productBean.getModel_data();
            imgUrl = transFormInfo.getResourcePicUrl();
            price = transFormInfo.getRecPrice();
        } else {
            recoveryDataBean = productBean.getDefault_data();
            productBean.setModel_data(null);
            if (recoveryDataBean != null) {
                imgUrl = recoveryDataBean.getDefault_img();
            }
        }
        // If the chosen branch has no data, nothing is built, and bindCard passes this null
        // straight to setData.
        if (recoveryDataBean == null) {
            return null;
        }
        // The chosen data's jump URL is copied onto the bean, so the bean later handed to the
        // click listener carries the URL that matches the card shown.
        productBean.setJump_url(recoveryDataBean.getJump_url());
        // huiXue and banner are optional; when either is absent, its fields go to the builder as
        // null.
        if (recoveryDataBean.getHuiXue() != null) {
            huiXie_all = recoveryDataBean.getHuiXue().getAll();
            huiXie_replace = recoveryDataBean.getHuiXue().getReplace();
        }
        if (recoveryDataBean.getBanner() != null) {
            btnContent = recoveryDataBean.getBanner().getContent();
        }
        return new ProductItemRecycleCardParams.Builder()
                .imgUrl(imgUrl)
                .title(recoveryDataBean.getTitle())
                .btnContent(btnContent)
                .des(recoveryDataBean.getDes())
                .huiXie_all(huiXie_all)
                .huiXie_replace(huiXie_replace)
                .price(price)
                .build();
    }

    /**
     * Reads the recycle module's payload and parses it as TransFormInfo. Returns null when the
     * service is absent, the payload is empty, parsing yields null or recPrice is empty, so a
     * non-null result always has a recPrice. It runs on each buildCardParams call, so every bind
     * re-reads and re-parses the payload.
     */
    private HomePageRecyclePhoneModelBean.TransFormInfo loadTransFormInfo() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7333, new Class[0],
                HomePageRecyclePhoneModelBean.TransFormInfo.class);
        if (proxyResult.isSupported) {
            return (HomePageRecyclePhoneModelBean.TransFormInfo) proxyResult.result;
        }
        // The service is looked up by BaseRecycleModuleServices.TAG and cast to this module's
        // RecycleModuleServices.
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


    /**
     * item must be a ProductSearchResult, because the cast below has no type check.
     */
    @Override
    public void convert(BaseViewHolder holder, OnProductResultType item, OnItemClickListener onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{holder, item, onItemClickListener}, this, changeQuickRedirect, false, 7334,
                new Class[]{BaseViewHolder.class, BaseProductCardChain.OnProductResultType.class,
                BaseProductCardChain.OnItemClickListener.class}, void.class).isSupported) {
            return;
        }
        bindCard(holder, (ProductSearchResultBean.ProductSearchResult) item, onItemClickListener);
    }

    /**
     * Takes the typed bean directly; convert routes here. A null holder or null data returns early
     * and leaves the view as it was last bound.
     */
    public void bindCard(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult data, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> onItemClickListener) {
        if (PatchProxy.proxy(new Object[]{holder, data, onItemClickListener}, this, changeQuickRedirect, false, 7331,
                new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class,
                BaseProductCardChain.OnItemClickListener.class}, void.class).isSupported) {
            return;
        }
        if (holder == null || data == null) {
            return;
        }

        ProductItemCardViewRecycler cardView = holder.getView(R.id.product_card_recycler);


        // The 8dp radius is set again on every bind, whatever the data holds.
        cardView.setRadius(ZljUtils.getDimenUtil().dp2px(8.0F));

        ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
        cardView.setData(buildCardParams(data));
        // A new listener is set on each bind and captures this holder and data, so a recycled view
        // does not keep the previous item's listener.
        cardView.setOnItemClickListener(new BaseProductItemCard.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(View view, @NonNull Object baseParams) {
                if (PatchProxy.proxy(new Object[]{view, baseParams}, this, changeQuickRedirect, false, 7336,
                        new Class[]{View.class, Object.class}, void.class).isSupported) {
                    return;
                }
                onRecycleItemClick(view, (ProductItemRecycleCardParams) baseParams);
            }

            /**
             * 回收卡片点击事件
             */
            public void onRecycleItemClick(View view, @NonNull ProductItemRecycleCardParams recycleCardParams) {
                if (PatchProxy.proxy(new Object[]{view, recycleCardParams}, this, changeQuickRedirect, false, 7335,
                        new Class[]{View.class, ProductItemRecycleCardParams.class}, void.class).isSupported) {
                    return;
                }
                if (onItemClickListener != null) {
                    // The adapter position is read at click time rather than at bind time, so
                    // moves made after binding are reflected.
                    onItemClickListener.onItemLongClick(holder.getAdapterPosition(), data);
                }
            }
        });
    }


}
