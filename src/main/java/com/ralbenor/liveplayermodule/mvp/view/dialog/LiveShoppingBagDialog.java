/*
 * Shows a cancelable dialog anchored to the bottom that lists the products held by a
 * LiveShoppingBagBean, using two row layouts keyed by item type 0 and 1. initView copies the bag's
 * products into the adapter list, flags the product whose id equals explain_product_id and scrolls
 * to it. Row and child clicks go to the ICallBack, to a LiveSkuChoseDialog for cart adds, or to
 * the product detail route. The index of the last cart tap is kept so that bus events can later
 * mark that row as in or out of the cart, and dismissing this dialog also dismisses the SKU
 * dialog.
 */
package com.ralbenor.liveplayermodule.mvp.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.autoflowlayout.AutoFlowLayout;
import com.ralbenor.autoflowlayout.FlowAdapter;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.RouterHelper;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.dialog.BaseDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.WidgetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播商品列表
 */
@Deprecated
public class LiveShoppingBagDialog extends BaseDialog<String> {

    private int width;

    private int height;

    private RecyclerView recyclerView;

    /**
     * Receiver for every user action in the list; each use is null-checked, so without it clicks
     * still navigate or dismiss but report nothing.
     */
    private ICallBack callBack;

    private ShoppingBagAdapter adapter;

    /**
     * Backing list handed to the adapter in initView; it holds the same bean objects as
     * shoppingBag's product list, so flags set on one are seen through the other.
     */
    private List<LiveShoppingBagBean.DataBean.ProductsBean> products = new ArrayList<>();
    private TextView productCountView;
    /**
     * Id of the product being explained; bindItem compares each row's product_id with it to show
     * the explaining label.
     */
    private String explainProductId;
    /**
     * Only the most recent SKU dialog is kept, so updateCartState and dismiss reach that one
     * alone.
     */
    private LiveSkuChoseDialog skuDialog;
    /**
     * Row whose cart button was tapped last; onReceivedEvent applies cart results to this index,
     * not to a position carried by the event.
     */
    private int clickedIndex;
    /**
     * Source data read by initView; when it or its data is null the list stays empty and no count
     * text is set.
     */
    private LiveShoppingBagBean shoppingBag;

    private String videoId;
    /**
     * Must be true for any row to show the playback entry; bindItem also requires a time_shift
     * with a video id.
     */
    private boolean playBackEnabled;

    protected LiveShoppingBagDialog() {
        super(null, null);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public int getMarginX() {
        return 0;
    }

    @Override
    public int getMarginY() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_shopping_bag;
    }

    @Override
    public int getBackgroundColor() {
        return com.ralbenor.platformsdk.R.color.transparent;
    }

    @Override
    public int getAnimStyle() {
        return com.ralbenor.platformsdk.R.style.AnimBomToTop;
    }

    @Override
    public boolean isCancelable() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public void onPreInit() {

    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findView(R.id.rv_data);
        productCountView = (TextView) findView(R.id.tv_all_products);
        // products is created with the dialog and is cleared and refilled here each time the
        // view is built.
        products.clear();
        // Stays 0 when no product matches, so the list then scrolls to the top.
        int explainIndex = 0;
        if (shoppingBag != null && shoppingBag.getData() != null) {
            if (!BeanUtils.isEmpty(shoppingBag.getData().getProducts())) {
                products.addAll(shoppingBag.getData().getProducts());
                productCountView.setText(String.format("全部宝贝%s", shoppingBag.getData().getProducts().size()));
                explainProductId = shoppingBag.getData().getExplain_product_id();
                videoId = shoppingBag.getData().getVideoId();
                Logger2.log(TAG, "mVideoId = " + videoId);
                // Only rows whose sp_type is not "1" can be flagged; the last match wins. Example:
                // ids A, B, C with explain id B and all sp_type "0" marks B only, and explainIndex
                // becomes 1.
                for (int index = 0, size = shoppingBag.getData().getProducts().size(); index < size; index++) {
                    if (!"1".equals(shoppingBag.getData().getProducts().get(index).getSp_type()) && TextUtils.equals(explainProductId, shoppingBag.getData().getProducts().get(index).getProduct_id())) {
                        shoppingBag.getData().getProducts().get(index).setbInExplained(true);
                        explainIndex = index;
                    } else {
                        shoppingBag.getData().getProducts().get(index).setbInExplained(false);
                    }
                }
            }
        }
        // The adapter wraps products directly, so later edits to products plus a notify call
        // change what is shown.
        adapter = new ShoppingBagAdapter(products);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(explainIndex);
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            onItemChildClick(adapter, view, position);
        });
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onItemClick(adapter, view, position);
        });
    }

    /**
     * Dispatches on the tapped child view id; each branch first checks that position is inside
     * products.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (R.id.iv_add_to_shopping_cart == view.getId() && BeanUtils.containIndex(products, position)) {
            // A new SKU dialog is built on each cart tap, replacing the reference to any earlier
            // one.
            skuDialog = new LiveSkuChoseDialog(getContext());
            clickedIndex = position;
            skuDialog.setCallBack(new LiveSkuChoseDialog.ICallBack() {
                @Override
                public boolean canOpenDetail(LiveShoppingBagBean.DataBean.ProductsBean item) {
                    if (callBack != null) {
                        return callBack.onDetailClick(item, "查看详情");
                    }
                    return true;
                }

                @Override
                public void onAddToCart(LiveShoppingBagBean.DataBean.ProductsBean product) {
                    if (callBack != null) {
                        callBack.onAddToCart(product,position);
                    }
                }

                @Override
                public void onDetailOpened(LiveShoppingBagBean.DataBean.ProductsBean product) {
                    if (callBack != null) {
                        // Reports the product at the tapped position in shoppingBag's list rather
                        // than the product passed in; both lists share order since initView fills
                        // products from it.
                        callBack.onProductClick(shoppingBag.getData().getProducts().get(position), "查看详情");
                    }
                }
            });
            // The stream id is stamped on the product before it reaches the SKU dialog.
            products.get(position).setVideoId(videoId);
            skuDialog.setProduct(products.get(position));
            skuDialog.show();
        } else if (R.id.llLivePlayBack == view.getId() && BeanUtils.containIndex(products, position)) {
            LiveShoppingBagBean.DataBean.ProductsBean product = products.get(position);
            if (callBack != null && product != null && product.getTime_shift() != null) {
                callBack.onPlayBackClick(product);
            }
            // The dialog closes after a playback tap even when no callback ran or the product has
            // no time_shift.
            dismiss();
        } else if (R.id.trRecharge == view.getId() && BeanUtils.containIndex(products, position)) {
            LiveShoppingBagBean.DataBean.ProductsBean product = products.get(position);
            if (callBack != null && product != null && !TextUtils.isEmpty(product.getJump_url())) {
                callBack.onSelectExplain(product.getJump_url());
            }
        }
    }

    /**
     * Handles taps on the whole row by sp_type: "0" opens product detail and "1" forwards
     * jump_url; a null item or empty sp_type does nothing.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (this.adapter.getItem(position) != null && !TextUtils.isEmpty(this.adapter.getItem(position).getSp_type())) {
            if ("0".equals(this.adapter.getItem(position).getSp_type())) {
                // Skips repeated taps on the same view that come too fast.
                if (!WidgetUtils.isViewFastClick(view)) {
                    if (shoppingBag != null && shoppingBag.getData() != null && BeanUtils.containIndex(shoppingBag.getData().getProducts(), position)) {

                        if (callBack != null) {
                            shoppingBag.getData().getProducts().get(position).setVideoId(videoId);
                            // A false return from onDetailClick stops here, so neither navigation
                            // nor onProductClick happens.
                            if (!callBack.onDetailClick(shoppingBag.getData().getProducts().get(position), "购物袋")) {
                                return;
                            }
                        }

                        Logger2.log(TAG, " sk = 17-" + videoId);
                        // When the interceptor reports that it handled jump_url, the router is
                        // skipped but onProductClick below still fires. Otherwise the detail route
                        // gets the id, main picture and "sk" built from the stream id, e.g.
                        // videoId "abc" gives "17-abc".
                        if (!ActivityUrlInterceptUtils.interceptActivityUrl(shoppingBag.getData().getProducts().get(position).getJump_url(), context)) {
                            ZLJRouter.getInstance().build(RouterHelper.getProductDetailPath())
                                    .withString("id", shoppingBag.getData().getProducts().get(position).getProduct_id())
                                    .withString("product_pic", shoppingBag.getData().getProducts().get(position).getMain_pic())
                                    .withString("sk", "17-" + videoId)
                                    .navigate();
                        }
                        if (callBack != null) {
                            callBack.onProductClick(shoppingBag.getData().getProducts().get(position), "购物袋");
                        }
                    }
                }
            } else if ("1".equals(this.adapter.getItem(position).getSp_type())) {
                LiveShoppingBagBean.DataBean.ProductsBean product = products.get(position);
                if (callBack != null && product != null && !TextUtils.isEmpty(product.getJump_url())) {
                    callBack.onSelectExplain(product.getJump_url());
                }
            }
        }
    }

    /**
     * The first code marks the last cart-tapped row as in the cart and the second as not; other
     * codes only reach the base class.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        switch (event.code) {
            case 24577:
                updateCartState(clickedIndex, true);
                break;
            case 24578:
                updateCartState(clickedIndex, false);
                break;
            default:
                break;
        }
    }

    /**
     * Writes in_cart as "1" or "0" and redraws the row, where bindItem hides the cart button for
     * "1"; the open SKU dialog is told too. Ignored before initView has created the adapter or
     * when position is out of range.
     */
    public void updateCartState(int position, boolean added) {
        if (adapter != null && BeanUtils.containIndex(products, position)) {
            products.get(position).setIn_cart(added ? "1" : "0");
            adapter.notifyItemChanged(position);
            if (skuDialog != null)
                skuDialog.setAddedToCart(added);
        }
    }

    /**
     * Closes the child SKU dialog along with this one so it is not left on screen.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (skuDialog != null) {
            skuDialog.dismiss();
        }
    }

    /**
     * Maps item type 0 to the product row layout and type 1 to the second row layout; any other
     * type gets no binding in bindItem.
     */
    public class ShoppingBagAdapter extends BaseMultiItemQuickAdapter<LiveShoppingBagBean.DataBean.ProductsBean, BaseViewHolder> {

        public ShoppingBagAdapter(@Nullable List<LiveShoppingBagBean.DataBean.ProductsBean> data) {
            super(data);
            addItemType(0, R.layout.adapter_shopping_bag_list_item);
            addItemType(1, R.layout.adapter_shopping_bag_list_recycle_item);
        }

        @Override
        protected void convert(BaseViewHolder helper, LiveShoppingBagBean.DataBean.ProductsBean item) {
            bindItem(helper, item);
        }

        /**
         * Rebinds every view of a row on each call, since rows are reused and a field left unset
         * would keep an older row's state.
         */
        public void bindItem(BaseViewHolder helper, LiveShoppingBagBean.DataBean.ProductsBean item) {
            if (helper != null && helper.getItemViewType() == 0) {
                ImageView productImage = helper.getView(R.id.iv_product_photo);
                AutoFlowLayout autoFlowTags = helper.getView(R.id.afl_tags);
                ImageView addToCard = helper.getView(R.id.iv_add_to_shopping_cart);
                // Registers these children so their taps reach onItemChildClick.
                helper.addOnClickListener(R.id.iv_add_to_shopping_cart);
                helper.addOnClickListener(R.id.llLivePlayBack);
                TextView productNameView = helper.getView(R.id.tv_product_name);
                TextView priceView = helper.getView(R.id.tv_price);
                RTextView imei4view = helper.getView(R.id.rtv_number);
                RTextView statusView = helper.getView(R.id.rtv_status);
                TextView indexView = helper.getView(R.id.tv_index);
                // Shown only while in_cart is not "1"; the sold branch below may hide it further.
                addToCard.setVisibility(TextUtils.equals("1", item.getIn_cart()) ? View.GONE : View.VISIBLE);
                indexView.setText(String.valueOf(item.getNo()));
                ImageLoaderV4.getInstance().displayImage(mContext, item.getMain_pic(), productImage);
                productNameView.setText(item.getProduct_name());
                String imei = item.getImei();
                // Only the last four characters are shown, e.g. "123456789" shows "6789"; shorter
                // or empty imei clears the view text.
                if (!TextUtils.isEmpty(imei) && imei.length() >= 4)
                    imei4view.setText(imei.substring(imei.length() - 4, imei.length()));
                else
                    imei4view.setText("");
                // setGone here shows the view when the condition holds and hides it with GONE
                // otherwise.
                helper.setGone(R.id.llLivePlayBack, playBackEnabled && item.getTime_shift() != null && item.getTime_shift().getVideo_id() != null);
                priceView.setText(item.getPrice());

                ViewGroup bottomLayout = helper.getView(R.id.llBottom);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Rows without tags get a 20dp gap above the bottom block, rows with tags 10dp.
                if (BeanUtils.isEmpty(item.getParam())) {
                    autoFlowTags.setVisibility(View.GONE);
                    lp.topMargin = Dimen2Utils.dpToPx(LiveShoppingBagDialog.this.getContext(), 20.0F);
                } else {
                    autoFlowTags.setVisibility(View.VISIBLE);
                    // Old tag views are cleared before the new adapter is set, so reused rows
                    // don't stack tags.
                    autoFlowTags.clearViews();
                    autoFlowTags.setAdapter(new ShoppingBagTagsAdapter(LiveShoppingBagDialog.this.getContext(), item.getParam()));
                    lp.topMargin = Dimen2Utils.dpToPx(LiveShoppingBagDialog.this.getContext(), 10.0F);
                }
                bottomLayout.setLayoutParams(lp);
                // Colors are reset to the in-stock values first so that a reused, previously sold
                // row does not keep grey text.
                productNameView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                priceView.setTextColor(ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
                helper.setTextColor(R.id.tvUnit, ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));

                // The explained product wins over sale status and keeps the in-stock text colors
                // set above; only a sold row turns them grey.
                if (TextUtils.equals(explainProductId, item.getProduct_id())) {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setTextColor(Color.WHITE);
                    statusView.setBackgroundColorNormal(Color.parseColor("#CC98DC4E"));
                    statusView.setText("讲解中");
                } else if (TextUtils.equals("1", item.getStatus())) {
                    statusView.setVisibility(View.GONE);
                    productNameView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                    priceView.setTextColor(ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
                    helper.setTextColor(R.id.tvUnit, ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setTextColor(Color.WHITE);
                    statusView.setBackgroundColorNormal(Color.parseColor("#80000000"));
                    statusView.setText("已售出");
                    // INVISIBLE rather than GONE keeps the row's layout width unchanged.
                    addToCard.setVisibility(View.INVISIBLE);
                    productNameView.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
                    priceView.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
                    helper.setTextColor(R.id.tvUnit, ContextCompat.getColor(mContext, R.color.text_colot_n));
                }
            } else if (helper != null && helper.getItemViewType() == 1) {
                LinearLayout linearLayout = helper.getView(R.id.llRecycle);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Only the first adapter position gets a 12dp top margin; the margin is set on
                // every bind so reused rows lose it.
                if (helper.getAdapterPosition() == 0) {
                    lp.topMargin = Dimen2Utils.dpToPx(LiveShoppingBagDialog.this.getContext(), 12.0F);
                } else {
                    lp.topMargin = 0;
                }
                linearLayout.setLayoutParams(lp);

                ImageView img = helper.getView(R.id.ivRecyclePic);
                ImageLoaderV4.getInstance().displayImage(LiveShoppingBagDialog.this.getContext(), item.getImg_url(), img);
                // Each optional text is hidden when empty and shown with its value otherwise.
                if (TextUtils.isEmpty(item.getTab())) {
                    helper.setGone(R.id.rtOwnPhone, false);
                } else {
                    helper.setGone(R.id.rtOwnPhone, true);
                    helper.setText(R.id.rtOwnPhone, item.getTab());
                }
                helper.setText(R.id.tvName, TextUtils.isEmpty(item.getModel_name()) ? "" : item.getModel_name());

                if (TextUtils.isEmpty(item.getAdd_price_tab())) {
                    helper.setGone(R.id.tvAddPrice, false);
                } else {
                    helper.setGone(R.id.tvAddPrice, true);
                    helper.setText(R.id.tvAddPrice, item.getAdd_price_tab());
                }
                if (TextUtils.isEmpty(item.getPrice_text())) {
                    helper.setGone(R.id.tvRecyclePriceName, false);
                } else {
                    helper.setGone(R.id.tvRecyclePriceName, true);
                    helper.setText(R.id.tvRecyclePriceName, item.getPrice_text());
                }
                // The price and its unit are shown or hidden together.
                if (TextUtils.isEmpty(item.getPrice())) {
                    helper.setGone(R.id.tvRecyclePrice, false);
                    helper.setGone(R.id.tvUnit, false);
                } else {
                    helper.setGone(R.id.tvRecyclePrice, true);
                    helper.setGone(R.id.tvUnit, true);
                    helper.setText(R.id.tvRecyclePrice, item.getPrice());
                }
                if (TextUtils.isEmpty(item.getBtn_text())) {
                    helper.setGone(R.id.trRecharge, false);
                } else {
                    helper.setGone(R.id.trRecharge, true);
                    helper.setText(R.id.trRecharge, item.getBtn_text());
                    // Makes taps on this button reach the trRecharge branch of onItemChildClick.
                    helper.setNestView(R.id.trRecharge);
                }
            }
        }
    }

    /**
     * Actions reported by the dialog. callFrom receives a fixed label that tells the caller which
     * entry point was used. onDetailClick's return decides whether detail navigation goes on.
     */
    public interface ICallBack {
        boolean onDetailClick(LiveShoppingBagBean.DataBean.ProductsBean item, String callFrom);

        void onProductClick(LiveShoppingBagBean.DataBean.ProductsBean item, String callFrom);

        void onAddToCart(LiveShoppingBagBean.DataBean.ProductsBean product, int currentPosition);

        void onPlayBackClick(LiveShoppingBagBean.DataBean.ProductsBean product);

        void onSelectExplain(String s);
    }

    /**
     * Builds one tag view per param entry for the AutoFlowLayout in product rows.
     */
    public class ShoppingBagTagsAdapter extends FlowAdapter<LiveShoppingBagBean.DataBean.ProductsBean.ParamInfoBean> {

        int tagBgColor = Color.parseColor("#F2F2F2");


        public ShoppingBagTagsAdapter(Context context, List<LiveShoppingBagBean.DataBean.ProductsBean.ParamInfoBean> list) {
            super(context, list);
        }

        /**
         * Returns an empty FrameLayout for a position outside the list, so the flow layout always
         * gets a view.
         */
        @Override
        public View getView(int position) {
            FrameLayout frameLayout = new FrameLayout(mContext);
            if (BeanUtils.containIndex(mList, position)) {
                RTextView rTextView = new RTextView(mContext);
                rTextView.setBackgroundColorNormal(tagBgColor);
                rTextView.setTextColorNormal(ContextCompat.getColor(mContext, R.color.text_colot_n));
                rTextView.setGravity(Gravity.CENTER);
                rTextView.setTextSize(9);
                rTextView.setCornerRadius(Dimen2Utils.dipToPx(mContext, 1));
                rTextView.setText(mList.get(position).getParam_name());
                // The text gets 2dp on left and right; the frame adds 4dp on the left and 3dp on
                // top, spacing each tag from its neighbors.
                int paddingR = Dimen2Utils.dipToPx(mContext, 2);
                int paddingT = Dimen2Utils.dipToPx(mContext, 3);
                rTextView.setPadding(paddingR, 0, paddingR, 0);
                frameLayout.addView(rTextView);
                frameLayout.setPadding(Dimen2Utils.dipToPx(mContext, 4), paddingT, 0, 0);
            }
            return frameLayout;
        }
    }
}
