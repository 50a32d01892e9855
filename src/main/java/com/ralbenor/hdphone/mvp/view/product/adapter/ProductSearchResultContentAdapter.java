/*
 * Binds a mixed list of search-result rows into a RecyclerView, choosing each row's layout and
 * binding code from the row's item type. Types registered in initItemTypes each get a layout and a
 * private convert method, which bindItem selects in a switch. Every other type is passed to a
 * ProductCardProcessor chain that is built in the same setup step. Row and child clicks go to one
 * caller-supplied OnItemClickListener, always using the holder's adapter position at click time.
 * Nested horizontal lists for brands and sub-lists keep their own adapters on the row's view and
 * reuse them when the row is bound again.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.NewUnderRecBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBrandBean;
import com.ralbenor.hdphone.mvp.model.product.ProductCardArrivalNoticeModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardChoicenessDoubleAModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardChoicenessModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardChoicenessSingleAModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardChoicenessSingleBModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardFewOrNotResultModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardGuessLikeModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardGuessLikeTitleModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardNewArrivalNoticeModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardNonStandardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardNotMoreModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardRecommendedWordExposureModel;
import com.ralbenor.hdphone.mvp.model.product.ProductCardRecoveryPlace;
import com.ralbenor.hdphone.mvp.model.product.ProductCardStandardModel;
import com.ralbenor.hdphone.mvp.model.product.ProductFooterModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallAccessoryModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallNoVideoModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallProductV5;
import com.ralbenor.hdphone.mvp.model.product.WaterFallProductV6;
import com.ralbenor.hdphone.mvp.model.product.WaterFallScantLingModel;
import com.ralbenor.hdphone.mvp.model.product.WaterFallVideoModel;
import com.ralbenor.hdphone.mvp.view.home.adapter.HorizonAdapt;
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain;
import com.ralbenor.hdphone.mvp.view.product.OnAddItemTypeListener;
import com.ralbenor.hdphone.mvp.view.product.ItemClickNotifiers;
import com.ralbenor.hdphone.mvp.view.product.helper.ProductSearchResultCoreHelper;
import com.ralbenor.hdphone.mvp.view.product.holder.ProductSearchViewHolder;
import com.ralbenor.hdphone.other.HomeUnderDivider;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.AutoScrollCenterLayoutManager;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ComExtKt;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.component.card.AccessoryItemCardView;
import com.ralbenor.zljuicommentmodule.component.card.AccessoryItemFallsCardView;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardView;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV1;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV2;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemCardViewV3;
import com.ralbenor.zljuicommentmodule.component.card.ProductItemFallsCardView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.AccessoryFallsCardTag;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewAction;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewDes;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductCardViewProperty;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductFallsCardParams;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.ProductFallsCardTag;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnProductCardClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果适配器
 */
@NBSInstrumented
public class ProductSearchResultContentAdapter extends BaseMultiItemQuickAdapter implements OnAddItemTypeListener {
    /**
     * Redirect consulted by every PatchProxy.proxy call in this class; whenever that call reports
     * isSupported, the method returns at once, and value-returning methods return the proxy's
     * result in place of their own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single receiver for every click this adapter reports; every use checks it for null
     * first, so leaving it unset just drops the clicks.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Handles every item type that bindItem's switch does not list; it is created in initItemTypes
     * before any chain model is added.
     */
    private ProductCardProcessor cardProcessor;
    /**
     * Time of the last accepted brand click, used by onBrandItemClick to drop repeats within 360
     * ms; it starts at 0, so the first click always passes.
     */
    private long lastClickTime;
    /**
     * Captures the item view of the first holder ever bound and is never reset afterwards.
     */
    private View firstItemView;
    /**
     * Taken from the constructor's hasPadding argument; the one-argument constructor passes false.
     */
    private boolean grid = false;

    public ProductSearchResultContentAdapter(List<ProductSearchResultBean.ProductSearchResult> data) {
        // Delegates with hasPadding false, so item types are still registered through the
        // two-argument constructor.
        this(data, false);
    }

    public ProductSearchResultContentAdapter(List<ProductSearchResultBean.ProductSearchResult> data
            , boolean hasPadding) {
        // The base adapter holds data as mData, which convertAccessoryCard reads to detect the
        // last row; initItemTypes must run after this call so the registrations land on a built
        // adapter.
        super(data);
        grid = hasPadding;
        initItemTypes();
    }

    /**
     * Turns each non-null feature tag into an accessory tag by its name; a null or empty tag list
     * still hands the card an empty list rather than null, clearing tags left by an earlier bind.
     */
    private void setAccessoryFallsTags(AccessoryItemFallsCardView cardView, ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{cardView, productSearchResult}, this, changeQuickRedirect, false, 17348, new Class[]{AccessoryItemFallsCardView.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultBean.FeatureTag> tagList = productSearchResult.getFeature_tag();
        List<AccessoryFallsCardTag> dataList = new ArrayList<>();
        if (tagList != null && !tagList.isEmpty()) {
            for (ProductSearchResultBean.FeatureTag featureTag : tagList) {
                if (featureTag != null) {
                    AccessoryFallsCardTag tag = new AccessoryFallsCardTag(featureTag.getTag_name());
                    dataList.add(tag);
                }
            }
        }
        cardView.setAccessoryActionTag(dataList);
    }

    private void convertAccessoryFalls(BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17347, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        AccessoryItemFallsCardView cardView = holder.getView(R.id.accessoryFallsCardView);
        // Foot label, image, name and price are set on every bind, because the card view may be
        // recycled from another row.
        cardView.setFootVisibale(productSearchResult.isShowReadLabel());
        cardView.setMainImage(productSearchResult.getMain_pic());
        cardView.setProductName(productSearchResult.getProduct_name());
        // Rows already read get a lighter grey name (#999999) than unread ones (#333333).
        cardView.setProductnameColor(ColorTools.parseColor(productSearchResult.isHasRead() ? "#999999" : "#333333"));
        // Whole-number prices lose a one-digit decimal through formatPrice, for example "99.0"
        // becomes "99".
        cardView.setProductPrice(formatPrice(productSearchResult.getPrice(), productSearchResult.getProduct_type()));
        // Runs after name and price are set, so the style is applied to the text just placed.
        cardView.applyProductNameStyle();
        cardView.setOldPrice(productSearchResult.getOri_price_str());
        cardView.setAccessoryParams(productSearchResult.getPretty_str());
        setAccessoryFallsTags(cardView, productSearchResult);
        cardView.setOnAccessoryFallsCardClickListener(new AccessoryItemFallsCardView.OnAccessoryFallsCardClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCardClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17375, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    // The position is read when the click happens, not when the row was bound, so
                    // it stays correct after rows above are inserted or removed.
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    private void convertAccessoryCard(BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17352, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        AccessoryItemCardView cardView = holder.getView(R.id.accessoryCardView);
        cardView.setMainImage(productSearchResult.getMain_pic());
        cardView.setProductName(productSearchResult.getProduct_name());
        // Read rows dim both name and tag to #B2B2B2; unread rows use #333333 for the name and
        // #464646 for the tag.
        cardView.setProductNameColor(productSearchResult.isHasRead() ? ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#333333"));
        cardView.setProductTagColor(productSearchResult.isHasRead() ? ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#464646"));
        cardView.setProductTag(productSearchResult.getPretty_str());
        // The divider line shows on every row except the last in the whole data list; with 5 rows,
        // positions 0 to 3 show it and position 4 hides it.
        cardView.setLineVisibale((holder.getAdapterPosition() < (mData.size() - 1)) ? true : false);
        cardView.setProductPrice(formatPrice(productSearchResult.getPrice(), productSearchResult.getProduct_type()));
        cardView.setProductOriPrice(productSearchResult.getOri_price_str());
        setAccessoryCardTags(cardView, productSearchResult.getFeature_tag());
        cardView.setOnAccessoryCardClickListener(new AccessoryItemCardView.OnAccessoryCardClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCardClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17377, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Builds the tag list for the list-style accessory card from the given tag list, skipping null
     * entries and passing an empty list when there is nothing to show.
     */
    private void setAccessoryCardTags(AccessoryItemCardView cardView, List<ProductSearchResultBean.FeatureTag> tagBeanList) {
        if (PatchProxy.proxy(new Object[]{cardView, tagBeanList}, this, changeQuickRedirect, false, 17353, new Class[]{AccessoryItemCardView.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        List<AccessoryFallsCardTag> dataList = new ArrayList<>();
        if (tagBeanList != null && !tagBeanList.isEmpty()) {
            for (ProductSearchResultBean.FeatureTag tagBean : tagBeanList) {
                if (tagBean == null) {
                    continue;
                }
                dataList.add(new AccessoryFallsCardTag(tagBean.getTag_name()));
            }
        }
        cardView.setAccessoryTag(dataList);
    }

    /**
     * Unlike the falls and accessory builders, this passes null rather than an empty list when the
     * row has no feature tags, and an empty list only when every tag is null.
     */
    private void setProductActions(ProductSearchResultBean.ProductSearchResult productSearchResult, ProductItemCardView cardView) {
        if (PatchProxy.proxy(new Object[]{productSearchResult, cardView}, this, changeQuickRedirect, false, 17356, new Class[]{ProductSearchResultBean.ProductSearchResult.class, ProductItemCardView.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultBean.FeatureTag> tagList = productSearchResult.getFeature_tag();
        List<ProductCardViewAction> dataList = null;
        if (tagList != null && !tagList.isEmpty()) {
            dataList = new ArrayList<>();
            for (ProductSearchResultBean.FeatureTag tag : tagList) {
                if (tag == null) {
                    continue;
                }
                dataList.add(new ProductCardViewAction(tag.getTag_name()));
            }
        }
        cardView.setProductAction(dataList);
    }

    /**
     * Binds the brand strip: background, full-width span, a horizontally scrolling brand list that
     * is reused across binds, and the label banner below it.
     */
    private void convertBrandRecommend(BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17343, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        View parent = holder.getView(R.id.llBrand);
        // A row without its own drawable gets plain white, replacing any background left from a
        // recycled row.
        if (productSearchResult.getBgDrawable() != null) {
            parent.setBackground(productSearchResult.getBgDrawable());
        } else {
            parent.setBackgroundColor(Color.WHITE);
        }
        // Inside a staggered grid the strip spans every column; in other layout managers the
        // params are of another type and this is skipped.
        if (parent.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) parent.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
        final RecyclerView rv_brand = holder.getView(R.id.rv_brand);
        List<ProductSearchResultBrandBean.RecommendBrandInfo> tmp_brands = productSearchResult.getBrandRecommend();
        // A missing brand list is treated as empty, so the nested adapter always receives a
        // non-null list.
        List<ProductSearchResultBrandBean.RecommendBrandInfo> brands = tmp_brands == null ? new ArrayList<>() : tmp_brands;
        RecyclerView.ItemAnimator itemAnimator = rv_brand.getItemAnimator();
        // Change animations are turned off and their duration set to zero so that replacing the
        // brand data redraws items at once instead of cross-fading them.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        if (itemAnimator != null) {
            itemAnimator.setChangeDuration(0L);
        }
        ProductSearchResultBrandAdapter tmp_brand_adapter = (ProductSearchResultBrandAdapter) rv_brand.getAdapter();
        // The first bind of this view creates the layout manager and adapter; later binds of the
        // same recycled view only swap data, so a view never gets a second layout manager or
        // adapter.
        if (tmp_brand_adapter == null) {
            rv_brand.setLayoutManager(new AutoScrollCenterLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
            ProductSearchResultBrandAdapter brand_adapter = new ProductSearchResultBrandAdapter(brands);
            rv_brand.setAdapter(brand_adapter);
            brand_adapter.bindToRecyclerView(rv_brand);
            // Nested scrolling is turned off only when the helper reports the context is the
            // search activity.
            if (ProductSearchResultCoreHelper.isSearchActivity(mContext)) {
                rv_brand.setNestedScrollingEnabled(false);
            }
            // The click listener is attached once, with the nested adapter, and reads data at
            // click time, so it still sees lists set later by setNewData.
            brand_adapter.setOnItemClickListener((adapter, view, position) -> onBrandItemClick(adapter, view, position));
        } else {
            List<ProductSearchResultBrandBean.RecommendBrandInfo> datas_tmp = tmp_brand_adapter.getData();
            // A differing list hash counts as a new brand set: the data is replaced and the strip
            // jumps back to its first brand; an equal hash replaces the data but keeps the scroll
            // position.
            if (brands.hashCode() != datas_tmp.hashCode()) {
                tmp_brand_adapter.setNewData(brands);
                rv_brand.scrollToPosition(0);
            } else {
                tmp_brand_adapter.setNewData(brands);
            }
        }
        // The brand layout also holds the label image, so the banner is bound here as well; the
        // cast holds because createBaseViewHolder builds every holder as ProductSearchViewHolder.
        convertLabelBanner((ProductSearchViewHolder) holder, productSearchResult);
    }

    /**
     * Shows the bonus text only when the row has non-empty text; otherwise tv_coupon is left as it
     * was.
     */
    private void convertCoupon(BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17339, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductSearchResultBean.BonusText bonusText = productSearchResult.getProduct_list_bonus_text();
        if (bonusText != null && !BeanUtils.isEmpty(bonusText.getText())) {
            TextView tv_coupon = holder.getView(R.id.tv_coupon);
            // When the text contains the colour sub-string, that part is drawn in #FF1A1A via
            // setHighlightText; otherwise the whole text is shown plainly.
            if (bonusText.getText().contains(bonusText.getColor_text())) {
                ComExtKt.setHighlightText(tv_coupon, bonusText.getText(), bonusText.getColor_text(), Color.parseColor("#FF1A1A"), true);
            } else {
                tv_coupon.setText(bonusText.getText());
            }
        }
    }

    /**
     * Builds the difference tags with their fill and font colours, only when show_difference_info
     * is exactly "1" and the list is non-empty; otherwise null is passed to the card.
     */
    private void setProductDescs(ProductSearchResultBean.ProductSearchResult productSearchResult, ProductItemCardView cardView) {
        if (PatchProxy.proxy(new Object[]{productSearchResult, cardView}, this, changeQuickRedirect, false, 17355, new Class[]{ProductSearchResultBean.ProductSearchResult.class, ProductItemCardView.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultBean.DifferenceInfoTag> differenceInfoTags = productSearchResult.getDifference_info_tag();
        List<ProductCardViewDes> dataList = null;
        if (TextUtils.equals(productSearchResult.getShow_difference_info(), "1") && differenceInfoTags != null && !differenceInfoTags.isEmpty()) {
            dataList = new ArrayList<>();
            for (ProductSearchResultBean.DifferenceInfoTag tag : differenceInfoTags) {
                if (tag != null)
                    dataList.add(new ProductCardViewDes(tag.getTag_name(), tag.getFill_color(), tag.getFont_color()));
            }
        }
        cardView.setProductDes(dataList);
    }

    /**
     * The empty-state row has no data to bind; only its recommend view is registered for child
     * clicks, which the base adapter reports through its own child-click listener.
     */
    private void bindRecommendClick(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult bean) {
        if (PatchProxy.proxy(new Object[]{holder, bean}, this, changeQuickRedirect, false, 17345, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.addOnClickListener(R.id.tv_recommend);
    }

    /**
     * Shows the row's content as the title, falling back to a fixed default text when the content
     * is null or empty.
     */
    private void convertTitle(ProductSearchViewHolder holder, ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17334, new Class[]{ProductSearchViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView title = holder.getView(R.id.tv_title);
        String content = TextUtils.isEmpty(productSearchResult.getContent()) ? "逛一逛" : productSearchResult.getContent();
        title.setText(content);
        try {
            // The font is read from assets on every bind; if it cannot be loaded, the exception is
            // printed and the title keeps its previous typeface.
            Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "Akrobat-ExtraBold.otf");
            title.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the no-history state: rounded white card, detail text, and a go-around button with a
     * thin grey outline.
     */
    private void convertEmptyState(ProductSearchViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17335, new Class[]{ProductSearchViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ConstraintLayout cl_bg = (ConstraintLayout) holder.getView(R.id.cl_bg);
        ImageView iv_empty = (ImageView) holder.getView(R.id.iv_empty);
        TextView tv_detail = (TextView) holder.getView(R.id.tv_detail);
        TextView tv_go_around = (TextView) holder.getView(R.id.tv_go_around);
        cl_bg.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, Color.WHITE, 8.0f, 0, 0.0f));
        // The detail text falls back to a default message when content is empty; the button uses
        // jump_name only when content is non-empty, so a row with content but no jump_name shows
        // that value as it is.
        String text = TextUtils.isEmpty(productSearchResult.getContent()) ? "你还没有浏览记录哦~" : productSearchResult.getContent();
        tv_detail.setText(text);
        String goText = TextUtils.isEmpty(productSearchResult.getContent()) ? "随便逛逛" : productSearchResult.getJump_name();
        tv_go_around.setText(goText);
        tv_go_around.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, Color.TRANSPARENT, 47f, ZljUtils.getColorHelper().toColorInt("#999999"),
                0.5f));
        // Clicks go through onEmptyButtonClick, which passes this row's data along with the
        // holder's current position.
        tv_go_around.setOnClickListener(v -> onEmptyButtonClick(holder, productSearchResult, v));
    }

    private void convertTime(ProductSearchViewHolder holder, ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17336, new Class[]{ProductSearchViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tv_time = holder.getView(R.id.tv_time);
        // Null or empty content is shown as an empty string, so a recycled view never keeps an old
        // time.
        String time = TextUtils.isEmpty(productSearchResult.getContent()) ? "" : productSearchResult.getContent();
        tv_time.setText(time);
    }

    /**
     * Maps footer_status to the loading footer's look: 1 shows the progress bar and loading text,
     * 2 hides the bar and shows the end-of-list text, 3 hides the bar and shows the retry text.
     */
    private void convertFooter(BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17346, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any other status changes nothing, so the footer keeps whatever state the view was last
        // given.
        int i = productSearchResult.getFooter_status();
        if (i == 1) {
            holder.setGone(R.id.pb_loading, true).setGone(R.id.tv_loading, true).setText(R.id.tv_loading, "正在加载...");
        } else if (i == 2) {
            holder.setGone(R.id.pb_loading, false).setGone(R.id.tv_loading, true).setText(R.id.tv_loading, "没有更多数据~");
        } else if (i == 3) {
            holder.setGone(R.id.pb_loading, false).setGone(R.id.tv_loading, true).setText(R.id.tv_loading, "网络异常,点击重试~");
        }
        // The text is registered for child clicks in every case, so the caller's child-click
        // handler decides what a tap means for each status.
        holder.addOnClickListener(R.id.tv_loading);
    }

    /**
     * Builds the falls card's feature tags from non-null entries by name, always passing a list,
     * which is empty when there are no tags.
     */
    private void setFallsCardTags(ProductItemFallsCardView cardView, ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{cardView, productSearchResult}, this, changeQuickRedirect, false, 17350, new Class[]{ProductItemFallsCardView.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultBean.FeatureTag> tagList = productSearchResult.getFeature_tag();
        List<ProductFallsCardTag> dataList = new ArrayList<>();
        if (tagList != null && !tagList.isEmpty()) {
            for (ProductSearchResultBean.FeatureTag featureTag : tagList) {
                if (featureTag != null) {
                    ProductFallsCardTag tag = new ProductFallsCardTag(featureTag.getTag_name());
                    dataList.add(tag);
                }
            }
        }
        cardView.setProductActionTag(dataList);
    }

    /**
     * Binds a product card for the falls grid; unlike most other types, bindItem does not make
     * this row full width.
     */
    private void convertProductFalls(BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17349, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemFallsCardView cardView = holder.getView(R.id.productFallsCardView);
        cardView.setFootVisibale(productSearchResult.isShowReadLabel());
        String couponString = productSearchResult.getCoupon_tag();
        // The coupon mark shows only when coupon_tag is exactly "1".
        cardView.setCouponVisibale(TextUtils.equals(couponString, "1"));
        cardView.loadMainPic(productSearchResult.getMain_pic());
        cardView.setProductName(productSearchResult.getProduct_name());
        cardView.setProductnameColor(ColorTools.parseColor(productSearchResult.isHasRead() ? "#999999" : "#333333"));
        cardView.setProductPrice(formatPrice(productSearchResult.getPrice(), productSearchResult.getProduct_type()));
        // Shortening the name runs after name and price are set, so it measures the final text.
        cardView.ellipsizeProductName();
        cardView.setOldPrice(productSearchResult.getOri_price_str());
        setFallsCardParams(cardView, productSearchResult);
        setFallsCardTags(cardView, productSearchResult);
        cardView.setOnProductFallsCardClickListener(new ProductItemFallsCardView.OnProductFallsCardClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCardClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17376, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Turns each non-null param into a falls-card param by name, always passing a list, which is
     * empty when the row has none.
     */
    private void setFallsCardParams(ProductItemFallsCardView cardView, ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{cardView, productSearchResult}, this, changeQuickRedirect, false, 17351, new Class[]{ProductItemFallsCardView.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultBean.ParamBean> paramList = productSearchResult.getParam();
        List<ProductFallsCardParams> dataList = new ArrayList<>();
        if (paramList != null && !paramList.isEmpty()) {
            for (ProductSearchResultBean.ParamBean paramBean : paramList) {
                if (paramBean != null) {
                    ProductFallsCardParams params = new ProductFallsCardParams(paramBean.getParam_name());
                    dataList.add(params);
                }
            }
        }
        cardView.setProductParams(dataList);
    }

    /**
     * Binds the fourth product layout, used for item type 10: title with certificate icons,
     * attributes, prices, instalments, actions and optional property tags.
     */
    private void convertProductCardV3(BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult searchResult) {
        if (PatchProxy.proxy(new Object[]{holder, searchResult}, this, changeQuickRedirect, false, 17340, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardViewV3 productItemCardView = holder.getView(R.id.product_card_view);
        // Icon URLs and their proportions are added in pairs, so index i in both lists belongs to
        // the same icon; empty entries add to neither.
        List<String> proportion = new ArrayList<>();
        List<String> arriveticons = new ArrayList<>();
        if (!BeanUtils.isEmpty(searchResult.getCertified_icon_url_arr())) {
            for (ProductSearchResultBean.CertifiedIconURLARR certifiedIconURLARR : searchResult.getCertified_icon_url_arr()) {
                if (BeanUtils.isEmpty(certifiedIconURLARR)) continue;
                arriveticons.add(certifiedIconURLARR.getImg_url());
                proportion.add(certifiedIconURLARR.getProportion());
            }
        }
        //标题区域设置
        productItemCardView.setTitleWithIcons(searchResult.getProduct_name_ab(), arriveticons, proportion);

        //配置项
        List<ProductSearchResultBean.Combination> combination = searchResult.getCombination();
        // The combination names are read without a null check on each entry.
        List<String> paramsname = new ArrayList<>();
        if (!BeanUtils.isEmpty(combination)) {
            for (ProductSearchResultBean.Combination combination1 : combination) {
                paramsname.add(combination1.getParam_name());
            }
        }
        // Products of type "4" show only the model tag as their attribute; other types show degree
        // name, degree description and the combination names.
        if ("4".equals(searchResult.getProduct_type())) {
            productItemCardView.setAttributes(null, searchResult.getModel_tag(), null);
        } else {
            productItemCardView.setAttributes(searchResult.getDegree_name(), searchResult.getDegree_desc(), paramsname);
        }

        //价格区域设置
        productItemCardView.setProductPrice(searchResult.getPrice());

        //省
        productItemCardView.setSavePrice(searchResult.getGap_price());
        //商品图片区域设置
        productItemCardView.setProductImg(searchResult.getMain_pic());

        // With no instalment data, both values are passed as null, clearing anything a recycled
        // card showed.
        if (searchResult.getFenqi_data() != null) {
            //分期区域
            productItemCardView.setInstallment(searchResult.getFenqi_data().getNum(), searchResult.getFenqi_data().getPrice());
        } else {
            productItemCardView.setInstallment(null, null);
        }

        productItemCardView.setActionList(ProductSearchResultCoreHelper.buildActionDesList(searchResult));

        productItemCardView.setComeHead(searchResult.getDs_price());

        //属性标签
        if ("7".equals(searchResult.getList_ab())) {
            productItemCardView.setDividerVisible(false, 1);
            productItemCardView.setPropertyList(ProductSearchResultCoreHelper.buildPropertyList(searchResult), 1);
        } else if ("8".equals(searchResult.getList_ab())) {
            productItemCardView.setDividerVisible(false, 2);
            productItemCardView.setPropertyList(ProductSearchResultCoreHelper.buildPropertyList(searchResult), 2);
        }

        productItemCardView.setProductItemStyleFourOnClick(new OnProductCardClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onProductCardClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17374, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Binds the first product layout, used for item type 1, including the compare toggle and the
     * tag, description and action lists.
     */
    private void convertProductCard(BaseViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17354, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardView cardView = holder.getView(R.id.product_card_view);
        cardView.loadMainImage(productSearchResult.getMain_pic());
        // is_vs of "2" shows the checked compare icon; any other value, including null, shows the
        // unchecked one.
        if (TextUtils.equals(productSearchResult.getIs_vs(), "2")) {
            cardView.setContrastIcon(R.drawable.list_icon_contrast_checked);
        } else {
            cardView.setContrastIcon(R.drawable.list_icon_contrast_unchecked);
        }
        ProductSearchResultBean.NewActionTag newActionTag = productSearchResult.getNew_activity_tag();
        // All three stay null when the row has no activity tag, so the name is shown without a
        // tag.
        String tag = null, startColor = null, endColor = null;
        if (newActionTag != null) {
            tag = newActionTag.getTag_name();
            startColor = newActionTag.getStart_color();
            endColor = newActionTag.getEnd_color();
        }
        // Read rows use #B2B2B2 for the name, unread rows #333333.
        cardView.setProductNameColor(ColorTools.parseColor(productSearchResult.isHasRead() ? "#B2B2B2" : "#333333"));
        cardView.setProductName(productSearchResult.getProduct_name(), tag,
                startColor, endColor);
        cardView.setProductPrice(formatPrice(productSearchResult.getPrice(), productSearchResult.getProduct_type()));
        cardView.setProductOriPrice(productSearchResult.getOri_price_str());
        cardView.setProductGapPrice(productSearchResult.getGap_price());
        setProductProperties(productSearchResult, cardView);
        setProductDescs(productSearchResult, cardView);
        setProductActions(productSearchResult, cardView);
        cardView.setOnProductCardClickListener(v -> onProductCardClick(holder, v));
        // The compare icon is a child click, reported through the base adapter's child-click
        // listener rather than itemClickListener.
        holder.addOnClickListener(R.id.iv_contrast);
    }

    /**
     * Binds the layout for item type 9; its title, network, price, promotion and image are set for
     * every row.
     */
    private void convertProductCardV2(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17341, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardViewV2 cardView = holder.getView(R.id.product_card_view);
        cardView.setTitle(productSearchResult.getDegree_name(), productSearchResult.getProduct_name_ab());
        cardView.setNetworkDesc(ProductSearchResultCoreHelper.joinCombinationNames(productSearchResult));
        cardView.setPrice(productSearchResult.getPrice());
        cardView.setPromotionDesc(ProductSearchResultCoreHelper.buildActionList(productSearchResult), productSearchResult.getGap_price());
        cardView.setImagePic(productSearchResult.getMain_pic());
        // Property and description lists are shown only when list_ab is "6"; otherwise both are
        // cleared with null.
        if (TextUtils.equals(productSearchResult.getList_ab(), "6")) {
            cardView.setProductProperty(ProductSearchResultCoreHelper.buildPropertyList(productSearchResult));
            cardView.setProductDesc(ProductSearchResultCoreHelper.buildDesList(productSearchResult));
        } else {
            cardView.setProductProperty(null);
            cardView.setProductDesc(null);
        }
        cardView.setOnProductCardClickListener(v -> onProductFallsCardClick(holder, v));
    }

    /**
     * Binds the layout for item type 8 with title, network, prices, actions, image and activity
     * icon.
     */
    private void convertProductCardV1(BaseViewHolder holder, ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17342, new Class[]{BaseViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ProductItemCardViewV1 cardView = holder.getView(R.id.product_card_view);
        cardView.setTitleText(productSearchResult.getDegree_name(), productSearchResult.getProduct_name_ab());
        cardView.setNetworkDesc(ProductSearchResultCoreHelper.joinCombinationNames(productSearchResult));
        cardView.setPrice(productSearchResult.getPrice());
        cardView.setProductGapPrice(productSearchResult.getGap_price());
        cardView.setOldPrice(productSearchResult.getOri_price());
        cardView.setProductAction(ProductSearchResultCoreHelper.buildActionList(productSearchResult));
        cardView.setImagePic(productSearchResult.getMain_pic());
        cardView.setActivityIcon(productSearchResult.getActivity_icon_url());
        // list_ab "4" swaps the rank text for the property list; any other value shows the model
        // tag as the rank and clears the properties.
        if (TextUtils.equals(productSearchResult.getList_ab(), "4")) {
            cardView.setRankDesc(null);
            cardView.setProductProperty(ProductSearchResultCoreHelper.buildPropertyList(productSearchResult));
        } else {
            cardView.setRankDesc(productSearchResult.getModel_tag());
            cardView.setProductProperty(null);
        }
        cardView.setOnProductCardClickListener(v -> onProductCardV1Click(holder, v));
    }

    /**
     * Builds the property list for the first product layout, passing null when the row has no
     * params.
     */
    private void setProductProperties(ProductSearchResultBean.ProductSearchResult productSearchResult, ProductItemCardView cardView) {
        if (PatchProxy.proxy(new Object[]{productSearchResult, cardView}, this, changeQuickRedirect, false, 17358, new Class[]{ProductSearchResultBean.ProductSearchResult.class, ProductItemCardView.class}, Void.TYPE).isSupported) {
            return;
        }
        List<ProductSearchResultBean.ParamBean> params = productSearchResult.getParam();
        List<ProductCardViewProperty> datas = null;
        boolean hasRead = productSearchResult.isHasRead();
        // Read rows draw both name and tag in #B2B2B2; unread rows use #464646 for the name and
        // #999999 for the tag.
        int colorName = hasRead ? ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#464646");
        int colorTag = hasRead ? ColorTools.parseColor("#B2B2B2") : ColorTools.parseColor("#999999");
        if (params != null && !params.isEmpty()) {
            datas = new ArrayList<>();
            for (ProductSearchResultBean.ParamBean param : params) {
                if (param != null) {
                    datas.add(new ProductCardViewProperty(param.getParam_name(),
                            param.getTag_name(),
                            colorName, colorTag));
                }
            }
        }
        cardView.setProductProperty(datas);
    }

    /**
     * Binds a horizontally scrolling sub-list row with snapping and its own divider.
     */
    private void convertHorizontalList(ProductSearchViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17337, new Class[]{ProductSearchViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        List<NewUnderRecBean.SubList> title_sublists = productSearchResult.getmSubList();
        // An empty or missing sub-list returns before anything is set, so a recycled view keeps
        // its previous list.
        if (BeanUtils.isEmpty(title_sublists)) return;
        RecyclerView horizontal_recycle = (RecyclerView) holder.getView(R.id.horizontal_recycle);
        horizontal_recycle.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#FFFFFF"), ColorTools.parseColor("#F8F8F8"), 0f));
        HorizonAdapt homeFrgUnderAdapter;
        // Layout manager, snap helper and divider are set up only when the view has no adapter
        // yet; repeating them on every bind would stack another divider each time.
        if (horizontal_recycle.getAdapter() == null) {
            homeFrgUnderAdapter = new HorizonAdapt(title_sublists);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horizontal_recycle.setLayoutManager(layoutManager);
            LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
            linearSnapHelper.attachToRecyclerView(horizontal_recycle);
            horizontal_recycle.addItemDecoration(new HomeUnderDivider());
            horizontal_recycle.setAdapter(homeFrgUnderAdapter);
        } else {
            // A reused adapter is given the current item's sub-list.
            homeFrgUnderAdapter = (HorizonAdapt) horizontal_recycle.getAdapter();
            homeFrgUnderAdapter.setNewData(title_sublists);
        }
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // In a staggered grid the row spans every column; other layout params are left alone.
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams1 = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            layoutParams1.setFullSpan(true);
        }

        // Redraws the nested list after the data is set on either path.
        homeFrgUnderAdapter.notifyDataSetChanged();
        // The listener is set again on every bind, so the latest lambda replaces the earlier one.
        homeFrgUnderAdapter.setOnItemClickListener((adapter, view, position) -> onHorizontalItemClick(adapter, view, position));
    }

    /**
     * Shows the activity banner image when the row has an ad URL, sizing its height from the
     * screen width and the URL's proportion parameter; without a URL the image is hidden.
     */
    private void convertLabelBanner(ProductSearchViewHolder holder, ProductSearchResultBean.ProductSearchResult byProductSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, byProductSearchResult}, this, changeQuickRedirect, false, 17338, new Class[]{ProductSearchViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView labelImageView = holder.getView(R.id.iv_label);
        ViewGroup.LayoutParams layoutParams = labelImageView.getLayoutParams();
        ProductSearchResultBrandBean.ListActivityFilter listActivityFilter = byProductSearchResult.getListActivityFilter();
        if (listActivityFilter == null || TextUtils.isEmpty(listActivityFilter.getAd_url())) {
            labelImageView.setVisibility(View.GONE);
        } else {
            labelImageView.setVisibility(View.VISIBLE);
            String proportion = StringUtils.parseUrlParams(listActivityFilter.getAd_url()).get("proportion");
            // Height is screen width divided by the proportion, with 9.375 used when the parameter
            // does not parse; for a 1080-pixel-wide screen that default gives 1080 / 9.375 =
            // 115.2, cast to 115.
            layoutParams.height = (int) (ScreenUtils.getScreenWidth() / StringUtils.toDoubleOrDefault(proportion, 9.375));
            labelImageView.setLayoutParams(layoutParams);
            ImageLoaderV4.getInstance().displayImage(mContext, listActivityFilter.getAd_url(), labelImageView);
            // The click is attached through setNoFastClickListener and passed on as a banner click
            // with the row's activity filter.
            ViewBindUtil.setNoFastClickListener(labelImageView, v -> onLabelBannerClick(byProductSearchResult, v));
        }
    }

    /**
     * Drops a one-digit decimal part from a price unless type is "3", and leaves two-digit
     * decimals alone; null becomes "".
     */
    private String formatPrice(String price, String type) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price, type}, this, changeQuickRedirect, false, 17359, new Class[]{String.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (price == null) return "";
        // Worked cases: "12.5" with type "1" splits to "12" and "5", and since the decimal part
        // has one digit it returns "12"; "12.50" returns unchanged; any price with type "3"
        // returns unchanged.
        if (price.contains(".") && !"3".equals(type)) {
            String[] parts = price.split("\\.");
            // A price ending in a dot, such as "12.", splits to the single part "12", so this
            // check fails and "12." is returned unchanged.
            if (parts.length > 1) {
                if (parts[1].length() > 1) {
                    return price;
                } else {
                    price = parts[0];
                }
            }
        }
        return price;
    }

    /**
     * Registers the layout for each type bound by bindItem's switch, then builds the card chain
     * that bindItem's default branch dispatches to.
     */
    private void initItemTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17330, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The processor receives this adapter before any chain model is added.
        cardProcessor = new ProductCardProcessor(this);
        // Types 8, 9 and 10 map to the second, third and fourth product list layouts, and are
        // bound in bindItem by the V1, V2 and V3 methods.
        addItemType(1, R.layout.item_product_search_result_product_list);
        addItemType(8, R.layout.item_product_search_result_product_list_two);
        addItemType(9, R.layout.item_product_search_result_product_list_three);
        addItemType(10, R.layout.item_product_search_result_product_list_four);
        addItemType(2, R.layout.item_product_search_result_accessory_list);
        addItemType(3, R.layout.item_product_search_result_product_falls);
        addItemType(4, R.layout.item_product_search_result_accessory_falls);
        addItemType(5, R.layout.item_product_search_result_load_more);
        addItemType(6, R.layout.item_product_search_result_empty);
        addItemType(7, R.layout.item_product_search_result_brand_recommend);
        addItemType(23, R.layout.item_product_search_result_coupon_hint);
        addItemType(24, R.layout.item_product_search_result_banner);
        addItemType(25, R.layout.item_product_search_result_sub_list);

        /*时间*/
        addItemType(30, R.layout.item_footer_times);
        addItemType(31, R.layout.item_footer_no_data);
        addItemType(32, R.layout.mine_title_you_may_like);

        /*其余类型交给卡片处理链*/
        cardProcessor
                .addChain(new WaterFallNoVideoModel())
                .addChain(new WaterFallVideoModel())
                .addChain(new WaterFallScantLingModel())
                .addChain(new WaterFallAccessoryModel())
                .addChain(new ProductCardArrivalNoticeModel())
                .addChain(new ProductCardChoicenessModel())
                .addChain(new ProductCardChoicenessSingleAModel())
                .addChain(new ProductCardChoicenessSingleBModel())
                .addChain(new ProductCardChoicenessDoubleAModel())
                .addChain(new ProductCardFewOrNotResultModel())
                .addChain(new ProductCardGuessLikeModel())
                .addChain(new ProductCardNonStandardModel())
                .addChain(new ProductCardNotMoreModel())
                .addChain(new ProductCardRecommendedWordExposureModel())
                .addChain(new ProductCardStandardModel())
                .addChain(new ProductCardNewArrivalNoticeModel())
                .addChain(new ProductFooterModel())
                .addChain(new ProductCardRecoveryPlace())
                .addChain(new ProductCardGuessLikeTitleModel())
                .addChain(new WaterFallProductV5())
                .addChain(new WaterFallProductV6());

    }

    /**
     * Drops a brand click that arrives within 360 ms of the last accepted one, then reports the
     * brand at that position together with the nested adapter.
     */
    private void onBrandItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 17365, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only accepted clicks update lastClickTime, so a burst of taps 100 ms apart yields one
        // click and the repeats within 360 ms of it are dropped.
        if (System.currentTimeMillis() - lastClickTime <= 360) {
            return;
        }

        lastClickTime = System.currentTimeMillis();
        // Checks the position against the nested list, since it may have changed between the tap
        // and this call.
        if (itemClickListener != null && BeanUtils.containIndex(adapter.getData(), position)) {
            ProductSearchResultBrandBean.RecommendBrandInfo search_products_entity = (ProductSearchResultBrandBean.RecommendBrandInfo) adapter.getData().get(position);
            itemClickListener.onBrandClick(view, position, search_products_entity, adapter);
        }
    }

    /**
     * Click handler of the empty-state button; the instrumentation enter and exit calls wrap the
     * whole body, and the early return also calls exit, so they stay paired.
     */
    private void onEmptyButtonClick(ProductSearchViewHolder holder, ProductSearchResultBean.ProductSearchResult productSearchResult, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult, v}, this, changeQuickRedirect, false, 17370, new Class[]{ProductSearchViewHolder.class, ProductSearchResultBean.ProductSearchResult.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        // The row data itself is passed as the child-click data.
        if (!BeanUtils.isEmpty(itemClickListener))
            itemClickListener.onItemChildClick(v, holder.getAdapterPosition(), productSearchResult);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reached from the first product layout's card click; it reports the holder's position at
     * click time.
     */
    private void onProductCardClick(BaseViewHolder holder, View v) {
        if (PatchProxy.proxy(new Object[]{holder, v}, this, changeQuickRedirect, false, 17364, new Class[]{BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, holder.getAdapterPosition());
        }
    }

    /**
     * Although named for falls cards, it is attached to the type 9 card in convertProductCardV2.
     */
    private void onProductFallsCardClick(BaseViewHolder holder, View v) {
        if (PatchProxy.proxy(new Object[]{holder, v}, this, changeQuickRedirect, false, 17367, new Class[]{BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, holder.getAdapterPosition());
        }
    }

    /**
     * Reached from the type 8 card; reports the holder's position at click time.
     */
    private void onProductCardV1Click(BaseViewHolder holder, View v) {
        if (PatchProxy.proxy(new Object[]{holder, v}, this, changeQuickRedirect, false, 17366, new Class[]{BaseViewHolder.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, holder.getAdapterPosition());
        }
    }

    /**
     * Reports a tap in the horizontal sub-list with the position inside that nested list and the
     * whole sub-list as data, not this adapter's row position.
     */
    private void onHorizontalItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 17369, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<NewUnderRecBean.SubList> sub_lists = adapter.getData();
        if (!BeanUtils.isEmpty(itemClickListener))
            itemClickListener.onItemChildClick(view, position, sub_lists);
    }

    /**
     * Banner click handler; like onEmptyButtonClick it pairs the instrumentation enter and exit on
     * both return paths.
     */
    private void onLabelBannerClick(ProductSearchResultBean.ProductSearchResult productSearchResult, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{productSearchResult, v}, this, changeQuickRedirect, false, 17368, new Class[]{ProductSearchResultBean.ProductSearchResult.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (itemClickListener != null) {
            itemClickListener.onBannerClick(productSearchResult.getListActivityFilter());
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Public so callers outside the base class can register types; it only forwards to the base
     * adapter unless the patch check takes over.
     */
    @Override
    public void addItemType(int type, int layoutResId) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(layoutResId)}, this, changeQuickRedirect, false, 17332, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.addItemType(type, layoutResId);
    }

    /**
     * Every row's holder is a ProductSearchViewHolder, as convert reads it (the adapter's holder
     * type, which the raw base class cannot find by itself).
     */
    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return new ProductSearchViewHolder(view);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 17360, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Casts both arguments without checking, so every row must be a ProductSearchResult and
        // every holder must come from createBaseViewHolder.
        bindItem((ProductSearchViewHolder) holder, (ProductSearchResultBean.ProductSearchResult) item);
    }

    /**
     * Selects the binding for one row by its item type; every listed type except 3 and 4 first
     * passes its item view to setFullSpan2.
     */
    public void bindItem(ProductSearchViewHolder holder, final ProductSearchResultBean.ProductSearchResult productSearchResult) {
        if (PatchProxy.proxy(new Object[]{holder, productSearchResult}, this, changeQuickRedirect, false, 17333, new Class[]{ProductSearchViewHolder.class, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first call with a non-null holder stores a view; later binds never replace it.
        if (firstItemView == null && holder != null)
            firstItemView = holder.itemView;
        int type = productSearchResult.getItemType();
        switch (type) {
            case 1:
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertProductCard(holder, productSearchResult);
                break;
            case 9:
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertProductCardV2(holder, productSearchResult);
                break;
            case 8:
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertProductCardV1(holder, productSearchResult);
                break;
            case 10:
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertProductCardV3(holder, productSearchResult);
                break;
            case 2:
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertAccessoryCard(holder, productSearchResult);
                break;
            case 3:
                convertProductFalls(holder, productSearchResult);
                break;
            case 4:
                convertAccessoryFalls(holder, productSearchResult);
                break;
            case 5:
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertFooter(holder, productSearchResult);
                break;
            case 6:
                //空态
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                bindRecommendClick(holder, productSearchResult);
                break;
            case 7:
                //品牌推荐
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertBrandRecommend(holder, productSearchResult);
                break;
            case 23:
                //红包提示语
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertCoupon(holder, productSearchResult);
                break;
            case 24:
                //活动banner
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertLabelBanner(holder, productSearchResult);
                break;
            case 25:
                //横向商品列表
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertHorizontalList(holder, productSearchResult);
                break;
            case 30:
                //时间
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertTime(holder, productSearchResult);
                break;
            case 31:
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertEmptyState(holder, productSearchResult);
                break;
            case 32:
                ProductSearchResultCoreHelper.setFullSpan2(holder.itemView);
                convertTitle(holder, productSearchResult);
                break;
            // Any type not listed above goes to the card chain with a listener tied to this
            // holder; the processor decides which registered model binds it.
            default: //递进式处理
                cardProcessor.dispatchChain(holder, productSearchResult, new BaseProductCardChain.OnItemClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // These three callbacks pass the anonymous listener itself, not the adapter,
                    // to ItemClickNotifiers.
                    @Override
                    public void onItemClick(int position, Object data) {
                        ItemClickNotifiers.notifyItemSelected(this, position, data);
                    }

                    @Override
                    public void onChildViewClick(View childView, int id, Object data, BaseQuickAdapter adapter) {
                        ItemClickNotifiers.notifyItemClickWithAdapter(this, childView, id, data, adapter);
                    }

                    @Override
                    public void onDataChanged(Object data) {
                        ItemClickNotifiers.notifyItemClick(this, data);
                    }

                    // Reports a child click with the holder's row view and current adapter
                    // position, and the chain's child index and data.
                    @Override
                    public void onChildClick(View v, int index, Object data) {
                        if (PatchProxy.proxy(new Object[]{v, new Integer(index), data}, this, changeQuickRedirect, false, 17372, new Class[]{View.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (itemClickListener != null) {
                            View convertView = holder.getConvertView();
                            int adapterPosition = holder.getAdapterPosition();
                            itemClickListener.onCardChildClick(convertView, adapterPosition, index, data);
                        }
                    }

                    // A long click is reported to the caller as an ordinary item click; the data
                    // must be a ProductSearchResult, since it is cast without a check.
                    @Override
                    public void onItemLongClick(int position, Object data) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position), data}, this, changeQuickRedirect, false, 17373, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        ProductSearchResultBean.ProductSearchResult item =
                                (ProductSearchResultBean.ProductSearchResult) data;
                        onResultClick(position, item);
                    }

                    // Only the row view and the given position reach the caller; the item argument
                    // is not passed on.
                    public void onResultClick(int position, ProductSearchResultBean.ProductSearchResult item) {
                        if (PatchProxy.proxy(new Object[]{new Integer(position), item}, this, changeQuickRedirect, false, 17371, new Class[]{Integer.TYPE, ProductSearchResultBean.ProductSearchResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (itemClickListener != null) {
                            View convertView = holder.getConvertView();
                            itemClickListener.onItemClick(convertView, position);
                        }
                    }
                });
                break;
        }
    }


    /**
     * Both attach overloads route to onViewAttached; the cast holds because every holder is a
     * ProductSearchViewHolder.
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 17362, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        onViewAttached((ProductSearchViewHolder) holder);
    }

    /**
     * Recycling routes through handleViewRecycled so the holder's own cleanup runs after the base
     * adapter's.
     */
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 17363, new Class[]{RecyclerView.ViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        handleViewRecycled((ProductSearchViewHolder) holder);
    }

    /**
     * Replaces any previous listener; passing null silences all clicks, since every caller checks
     * first.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks this adapter uses for brand taps, child taps, chain card child taps, row taps and
     * banner taps.
     */
    public interface OnItemClickListener {

        /**
         * Receives the brand's position inside the nested brand list and that list's adapter.
         */
        void onBrandClick(View view, int position, ProductSearchResultBrandBean.RecommendBrandInfo search_products_entity
                , BaseQuickAdapter adapter);

        /**
         * The data is the row object for the empty-state button and the whole sub-list for
         * horizontal list taps.
         */
        void onItemChildClick(View view, int position, Object data);

        /**
         * Position is this adapter's row position, and childId is the index given by the card
         * chain.
         */
        void onCardChildClick(View view, int position, int childId, Object data);

        /**
         * Position is the holder's adapter position for direct card clicks, or the chain's own
         * position for long clicks.
         */
        void onItemClick(View view, int position);

        void onBannerClick(ProductSearchResultBrandBean.ListActivityFilter listActivityFilter);
    }

    /**
     * Calls the base class's attach handling directly through super, so it does not loop back into
     * this class's overrides.
     */
    public void onViewAttached(ProductSearchViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 17357, new Class[]{ProductSearchViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewAttachedToWindow(holder);
        holder.getLayoutPosition();
    }

    /**
     * The base adapter's recycling runs first, then the holder's own onViewRecycled.
     */
    public void handleViewRecycled(@NonNull ProductSearchViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 17331, new Class[]{ProductSearchViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewRecycled(holder);
        holder.onViewRecycled();
    }

    /**
     * This overload takes the base holder type and is routed to the same handling as the
     * RecyclerView.ViewHolder overload above.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 17361, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        onViewAttached((ProductSearchViewHolder) holder);
    }
}
