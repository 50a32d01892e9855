/*
 * Binds one search result card, item type 33, whose product_item_footer layout holds a
 * ProductItemFooterView. convert casts the generic item and hands it to bindFooterView. That
 * method first styles the row, then gathers values from the ProductSearchResult through the
 * private helpers. Where parts are missing it falls back to empty strings, empty lists or a grey
 * colour, and it pushes the values into the view. It also wires the recommendation close action,
 * which clears the show flag on the item's RecLikeBean and sends a tracking event, and registers
 * child views for the adapter's click handling.
 */
package com.ralbenor.hdphone.mvp.model.product;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemFooterView;

import java.util.ArrayList;
import java.util.List;

public class ProductFooterModel extends BaseProductCardChain {
    @Override
    public int getLayoutRes() {
        return R.layout.product_item_footer;
    }

    @Override
    public int getItemType() {
        return 33;
    }

    /**
     * Collects the param_name of each combination entry, in list order. A null or empty
     * combination list gives an empty list, never null.
     */
    private List<String> getCombinationParamNames(ProductSearchResultBean.ProductSearchResult data) {
        /*组合参数*/
        List<ProductSearchResultBean.Combination> combination = data.getCombination();

        List<String> titles = new ArrayList<>();
        if (!BeanUtils.isEmpty(combination)) {
            for (ProductSearchResultBean.Combination item : combination) {
                titles.add(item.getParam_name());
            }
        }
        return titles;
    }

    /**
     * Returns the find_similar content, or "" when the item has no FindSimilarBean.
     */
    private String getFindSimilarContent(ProductSearchResultBean.ProductSearchResult data) {
        String findSimilar = "";
        ProductSearchResultBean.FindSimilarBean find_similar = data.getFind_similar();
        if (find_similar != null) {
            findSimilar = find_similar.getContent();
            String jump_url = find_similar.getJump_url();
        }
        return findSimilar;
    }

    /**
     * Only items whose product_type equals the string "3" get a bottom label. Any other type, null
     * included, yields null.
     */
    private ProductSearchResultBean.CardInfoBean getBottomLabelInfo(ProductSearchResultBean.ProductSearchResult
                                                                            data) {
        ProductSearchResultBean.CardInfoBean bottom_label_info =
                "3".equals(data.getProduct_type()) ? data.getBottom_label_info() : null;
        return bottom_label_info;
    }

    /**
     * Product type "3" shows the full product_name. Every other type, null included, shows the
     * abbreviated product_name_ab.
     */
    private String getDisplayProductName(ProductSearchResultBean.ProductSearchResult
                                                 data) {
        String name;
        if ("3".equals(data.getProduct_type())) {
            name = data.getProduct_name();
        } else {
            name = data.getProduct_name_ab();
        }
        return name;
    }

    /**
     * The cast requires the adapter to route only ProductSearchResult items to this card. Any
     * other OnProductResultType throws ClassCastException here.
     */
    @Override
    public void convert(BaseViewHolder helper, OnProductResultType item, OnItemClickListener onItemClickListener) {
        bindFooterView(helper, (ProductSearchResultBean.ProductSearchResult) item, onItemClickListener);
    }

    public void bindFooterView(BaseViewHolder helper, ProductSearchResultBean.ProductSearchResult item, OnItemClickListener<ProductSearchResultBean.ProductSearchResult> listener) {
        // The 8 dp radius and the full-span layout are applied before the null check, so a null
        // item still gets a rounded, full-width but empty card.
        ProductItemFooterView view = helper.getView(R.id.card_non_standard);
        view.setRadius(Dimen2Utils.dpToPx(view.getContext(), 8));
        ProductSearchResultCoreHelper.setFullSpan2(helper.itemView);
        if (item == null) {
            return;
        }
        // urls and ratios are filled together, so index i of each refers to the same certified
        // icon. Entries that BeanUtils reports as empty are skipped in both lists.
        List<String> ratios = new ArrayList<>();
        List<String> urls = new ArrayList<>();
        if (!BeanUtils.isEmpty(item.getCertified_icon_url_arr())) {
            for (ProductSearchResultBean.CertifiedIconURLARR icon : item.getCertified_icon_url_arr()) {
                if (BeanUtils.isEmpty(icon))
                    continue;
                urls.add(icon.getImg_url());
                ratios.add(icon.getProportion());
            }
        }
        // Without a bottom label, the description is blank in colour #666666. With a label, its
        // tag name and font colour replace both.
        String bottomTitle = "", bottomIncolor = "#666666";
        ProductSearchResultBean.CardInfoBean bottomLabelInfo = getBottomLabelInfo(item);
        if (bottomLabelInfo != null) {
            bottomTitle = bottomLabelInfo.getTag_name();
            bottomIncolor = bottomLabelInfo.getFont_color();
        }
        // If the item has no RecLikeBean, show stays false and every recommendation field is an
        // empty string, so the recommendation is passed in hidden.
        ProductSearchResultBean.RecLikeBean recLike = item.getRecLike();
        String product_name = "", main_pic = "", price = "", jump_url = "", title = "";
        boolean show = false;
        if (recLike != null) {
            show = recLike.isShow();
            product_name = recLike.getProduct_name();
            main_pic = recLike.getMain_pic();
            price = recLike.getPrice();
            jump_url = recLike.getJump_url();
            title = recLike.getTitle();
        }
        view.setProductImg(item.getMain_pic());
        view.setComeHead(item.getDs_price());
        view.setProductIcons(getDisplayProductName(item), urls, ratios);

        view.setDesc(bottomTitle, bottomIncolor);
        view.setProductPrice(item.getPrice());
        String degree_name = item.getDegree_name();
        String degree_desc = item.getDegree_desc();
        List<String> attrs = getCombinationParamNames(item);
        view.setAttrs(degree_name, degree_desc, attrs);
        // setContentText receives only the gap price; the first and third arguments are always
        // empty here.
        view.setContentText("", item.getStr_gap_price(), "");
        //对比数据
        view.setContrastImage(item.getShow_diff(), item.getIs_vs());
        String lookLike = getFindSimilarContent(item);
        view.setLookLike(lookLike);
        view.setStatusProduct(item.getProduct_status());
        //设置通用推荐商品数据
        view.setRecLikeData(show, product_name, main_pic, price, jump_url, title);
        // Closing the recommendation sets show to false on the item's bean, so a later bind of
        // this item passes show false to setRecLikeData. It then reports a click_app event with
        // page 10020 and the item's business type, id and name.
        view.setRecLikeViewListener(() -> {
            recLike.setShow(false);
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageIdValue("10020")
                    .withString("operation_area", "10020.1")
                    .withString("operation_module", "关闭推荐商品")
                    .withString("business_type", item.getBusiness_type())
                    .withString("goods_id", item.getProduct_id())
                    .withString("goods_name", item.getProduct_name())
                    .track();
        });
        // The action and params the view reports are ignored. For any action, the listener's
        // onItemLongClick receives the holder's current adapter position and the item. With no
        // listener, nothing happens.
        view.setOnItemClickListener((action, params) -> {
            if (listener != null) {
                listener.onItemLongClick(helper.getAdapterPosition(), item);
            }
        });
        // Passes the look-alike and contrast views to setNestView. iv_item_click gets both click
        // and long-click listeners and iv_reclike_bg gets a click listener, so these taps reach
        // the adapter's child listeners.
        helper.setNestView(R.id.tv_look_like);
        helper.setNestView(R.id.iv_contrast);
        helper.addOnClickListener(R.id.iv_item_click);
        helper.addOnLongClickListener(R.id.iv_item_click);
        helper.addOnClickListener(R.id.iv_reclike_bg);
    }
}
