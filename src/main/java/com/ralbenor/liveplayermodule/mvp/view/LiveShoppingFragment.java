/*
 * Shows a live stream's shopping bag as a scrollable list and passes taps on its rows to an
 * IShoppingBagListener. newInstance keeps the product list on the instance and puts the video id,
 * explained product id, playback flag and last index in the arguments. bindData reads those
 * arguments; when a list is present, setupRecyclerView builds ShoppingBagAdapter, scrolls to the
 * product being explained and wires the click handlers. The adapter draws three row layouts chosen
 * by item type, and ShoppingBagTagsAdapter fills each product row's tag flow. Tapping the cart
 * icon opens a LiveSkuChoseDialog and records selectedPosition, which later bus events use to flip
 * that row's in-cart state.
 */
package com.ralbenor.liveplayermodule.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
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
import com.ralbenor.liveplayermodule.listener.IShoppingBagListener;
import com.ralbenor.liveplayermodule.mvp.contract.LiveShoppingContract;
import com.ralbenor.liveplayermodule.mvp.entity.LiveShoppingBagBean;
import com.ralbenor.liveplayermodule.mvp.view.dialog.LiveSkuChoseDialog;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment2;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class LiveShoppingFragment extends BaseMvpFragment2<LiveShoppingContract.ILiveShoppintPresenter> implements LiveShoppingContract.ILiveShoppingView {
    /**
     * The same list is handed to ShoppingBagAdapter, so updateInCartState edits these beans and
     * then notifies the adapter.
     */
    private ArrayList<LiveShoppingBagBean.DataBean.ProductsBean> productList;
    private RecyclerView recyclerView;
    private ShoppingBagAdapter shoppingBagAdapter;
    private IShoppingBagListener shoppingBagListener;
    /**
     * Compared with each product id, both to badge the row being explained and to choose the first
     * scroll position.
     */
    private String inExplainId;
    private String videoId;
    private int lastGoodsIndex;
    /**
     * When false, the playback button is hidden on every product row, whatever its time_shift
     * holds.
     */
    private boolean isShowPlayBack;
    /**
     * Holds the dialog from the latest cart tap, so updateInCartState can push the new cart state
     * into it.
     */
    private LiveSkuChoseDialog skuChoseDialog;
    /**
     * Row of the latest cart-icon tap; the cart bus events act on this row, and it stays 0 until a
     * tap sets it.
     */
    private int selectedPosition;

    /**
     * The list is not stored in the arguments bundle, so bindData builds the list only if this was
     * called first, as newInstance does.
     */
    public void setProductList(ArrayList<LiveShoppingBagBean.DataBean.ProductsBean> productList) {
        this.productList = productList;
    }

    public void setShoppingBagListener(IShoppingBagListener shoppingBagListener) {
        this.shoppingBagListener = shoppingBagListener;
    }

    @Override
    public void initView3(View convertView) {
        super.initView3(convertView);
        // setupRecyclerView and getFirstVisiblePosition both use this view.
        recyclerView = (RecyclerView) findViewById2(R.id.ry);
    }

    @Override
    public void initView4() {

    }

    /**
     * Binds ProductsBean rows and picks the layout by getItemType: 0 is a product row, 1 a recycle
     * row with its own button, 2 a full-width image.
     */
    public class ShoppingBagAdapter extends BaseMultiItemQuickAdapter<LiveShoppingBagBean.DataBean.ProductsBean, BaseViewHolder> {


        ShoppingBagAdapter(@Nullable List<LiveShoppingBagBean.DataBean.ProductsBean> data) {
            super(data);
            // These type numbers must match the values ProductsBean.getItemType returns; a type
            // not registered here has no layout.
            addItemType(0, R.layout.adapter_shopping_bag_list_item);
            addItemType(1, R.layout.adapter_shopping_bag_list_recycle_item);
            addItemType(2, R.layout.adapter_shopping_bag_list_image_item);
        }

        @Override
        public void convert(BaseViewHolder helper, LiveShoppingBagBean.DataBean.ProductsBean item) {
            bindProductItem(helper, item);
        }

        public void bindProductItem(BaseViewHolder helper, LiveShoppingBagBean.DataBean.ProductsBean item) {
            if (null == helper)
                return;
            if (item.getItemType() == 0) {
                ImageView productPhoto = helper.getView(R.id.iv_product_photo);
                AutoFlowLayout autoFlowLayout = helper.getView(R.id.afl_tags);
                ImageView addToCart = helper.getView(R.id.iv_add_to_shopping_cart);
                // Registering these ids sends their taps to onProductChildClick; type 1 rows
                // register trRecharge through setNestView instead.
                helper.addOnClickListener(R.id.iv_add_to_shopping_cart);
                helper.addOnClickListener(R.id.llLivePlayBack);
                TextView productName = helper.getView(R.id.tv_product_name);
                TextView tvPrice = helper.getView(R.id.tv_price);
                TextView tvOriPrice = helper.getView(R.id.tv_ori_price);
                RTextView tvNumber = helper.getView(R.id.rtv_number);
                RTextView explaining = helper.getView(R.id.rtv_status);
                TextView tv = helper.getView(R.id.tv_index);

                // The cart icon hides for items already in the cart ("1") or with sp_type "3". The
                // sold branch further down may still switch it to INVISIBLE.
                addToCart.setVisibility("1".equals(item.getIn_cart()) || "3".equals(item.getSp_type()) ? View.GONE : View.VISIBLE);

                tv.setText(String.valueOf(item.getNo()));
                String productPhotoUrl = item.getMain_pic();
                ImageLoaderV4.getInstance().displayImage(mContext, productPhotoUrl, productPhoto);
                String imei = item.getImei();
                productName.setText(item.getProduct_name());
                // Shows the last four characters of the imei, so "356789012345678" gives "5678". A
                // shorter or empty value clears the text so a reused row keeps no old number.
                if (!TextUtils.isEmpty(imei) && imei.length() >= 4) {
                    tvNumber.setText(imei.substring(imei.length() - 4));
                } else {
                    tvNumber.setText("");
                }

                // setGone shows the view when its flag is true, so the playback button appears
                // only if isShowPlayBack is on and time_shift exists and passes check().
                helper.setGone(R.id.llLivePlayBack, isShowPlayBack && (null != item.getTime_shift() && item.getTime_shift().check()));

                Logger2.log(TAG, "sp_type====" + item.getSp_type() + "    origin price=========" + item.getOri_price() + "   product name===" + item.getProduct_name());
                // Only sp_type "3" items with a non-empty original price show it struck through;
                // for example "5999" shows as "¥5999".
                if ("3".equals(item.getSp_type()) && !TextUtils.isEmpty(item.getOri_price())) {
                    tvOriPrice.setVisibility(View.VISIBLE);
                    tvOriPrice.setText(String.format("%s%s", "¥", item.getOri_price()));
                    // setFlags replaces all paint flags, so anti-aliasing is switched back on
                    // right after.
                    tvOriPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvOriPrice.getPaint().setAntiAlias(true);

                } else {
                    tvOriPrice.setVisibility(View.GONE);
                }
                tvPrice.setText(item.getPrice());

                ViewGroup llBottom = helper.getView(R.id.llBottom);
                // A fresh LayoutParams is built on every bind, so llBottom's margins other than
                // the top one go back to zero.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The gap above llBottom is 20dp when there are no tags and 10dp when the tag flow
                // is shown.
                if (BeanUtils.isEmpty(item.getParam())) {
                    autoFlowLayout.setVisibility(View.GONE);
                    layoutParams.topMargin = Dimen2Utils.dpToPx(getContext(), 20);
                } else {
                    autoFlowLayout.setVisibility(View.VISIBLE);
                    // The row may be reused for another product, so old tag views are cleared
                    // before the new adapter is set.
                    autoFlowLayout.clearViews();
                    autoFlowLayout.setAdapter(new ShoppingBagTagsAdapter(getContext(), item.getParam()));
                    layoutParams.topMargin = Dimen2Utils.dpToPx(getContext(), 10);
                }
                llBottom.setLayoutParams(layoutParams);
                // Colours go back to normal on every bind, because the sold branch greys them and
                // a recycled row would keep the grey.
                productName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
                helper.setTextColor(R.id.tvUnit, ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));

                // Badge order: the explained product always gets the explaining badge, even if it
                // is sp_type "3" or sold. Then sp_type "3" gets no badge, status "1" gets none,
                // and any other status counts as sold.
                if (TextUtils.equals(inExplainId, item.getProduct_id())) {
                    explaining.setVisibility(View.VISIBLE);
                    explaining.setTextColor(Color.WHITE);
                    explaining.setBackgroundColorNormal(Color.parseColor("#CC98DC4E"));
                    explaining.setText("讲解中");
                } else if ("3".equals(item.getSp_type())) {
                    explaining.setVisibility(View.GONE);
                } else if (TextUtils.equals("1", item.getStatus())) {
                    explaining.setVisibility(View.GONE);
                    productName.setTextColor(ContextCompat.getColor(mContext, R.color.text_color));
                    tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
                    helper.setTextColor(R.id.tvUnit, ContextCompat.getColor(mContext, R.color.product_product_detail_FF2600_bg_color));
                } else {
                    explaining.setVisibility(View.VISIBLE);
                    explaining.setTextColor(Color.parseColor("#262626"));
                    explaining.setBackgroundColorNormal(Color.parseColor("#CCFFFFFF"));
                    explaining.setText("已售出");

                    // INVISIBLE rather than GONE keeps the icon's space, so sold rows line up with
                    // the others.
                    addToCart.setVisibility(View.INVISIBLE);
                    productName.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
                    tvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_colot_n));
                    helper.setTextColor(R.id.tvUnit, ContextCompat.getColor(mContext, R.color.text_colot_n));
                }

            } else if (helper != null && item.getItemType() == 1) {
                ImageView mIvRecyclePic = helper.getView(R.id.ivRecyclePic);
                ImageLoaderV4.getInstance().displayImage(getContext(), item.getImg_url(), mIvRecyclePic);
                // Each optional text in a recycle row hides its view when the value is empty and
                // shows it with the text otherwise.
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
                // The unit label goes with the price and hides with it.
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
                    // Makes the button's taps reach the trRecharge branch of onProductChildClick.
                    helper.setNestView(R.id.trRecharge);
                }


            } else if (helper != null && item.getItemType() == 2) {
                // The root of the image row layout is itself the ImageView.
                ImageView ivGuide = (ImageView) helper.itemView;
                // Height is width divided by the proportion. With a 1080px screen at density 3,
                // 40dp is 120px, so width is 960; a proportion of 2.0 gives 480, and the fallback
                // 4.7857 gives 200 after the int cast.
                int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 40);
                float parseProportion = parseProportion(item.getImg_url());
                ImageUtils.setViewSize(ivGuide, width, (int) (width / parseProportion));
                // The image is cropped with 8dp rounded corners on all four sides.
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getImg_url(), ivGuide, 0, Dimen2Utils.dpToPx(mContext, 8), RoundedCornersTransformation.CornerType.ALL);
            }


        }
    }

    /**
     * Builds each tag as an RTextView inside a FrameLayout wrapper; a position outside the list
     * returns an empty wrapper.
     */
    public class ShoppingBagTagsAdapter extends FlowAdapter<LiveShoppingBagBean.DataBean.ProductsBean.ParamInfoBean> {
        /**
         * One light grey shared by every tag this adapter builds.
         */
        int tagBackgroundColor = Color.parseColor("#F2F2F2");

        public ShoppingBagTagsAdapter(Context context, List<LiveShoppingBagBean.DataBean.ProductsBean.ParamInfoBean> list) {
            super(context, list);
        }

        @Override
        public View getView(int position) {
            FrameLayout itemView = new FrameLayout(context);
            if (BeanUtils.containIndex(mList, position)) {

                RTextView rTextView = new RTextView(context);
                rTextView.setBackgroundColorNormal(tagBackgroundColor);
                rTextView.setTextColorNormal(ContextCompat.getColor(context, R.color.text_colot_n));
                rTextView.setGravity(Gravity.CENTER);
                rTextView.setTextSize(9);
                rTextView.setCornerRadius(Dimen2Utils.dipToPx(context, 1));
                rTextView.setText(mList.get(position).getParam_name());

                int padding = Dimen2Utils.dipToPx(context, 2);
                int topMargin = Dimen2Utils.dipToPx(context, 3);
                rTextView.setPadding(padding, 0, padding, 0);

                itemView.addView(rTextView);
                // The wrapper's 4dp left and 3dp top padding space the tags apart in the flow,
                // while the text itself gets 2dp side padding.
                itemView.setPadding(Dimen2Utils.dipToPx(context, 4), topMargin, 0, 0);
            }
            return itemView;
        }
    }


    @Override
    public void onReceivedEvent(RxBusEvent event) {
        super.onReceivedEvent(event);
        // Both codes act on selectedPosition, the row whose cart icon was tapped last.
        switch (event.code) {
            case 24577: // 标记为已加入购物车
                updateInCartState(selectedPosition,true);
                break;

            case 24578: // 标记为未加入购物车
                updateInCartState(selectedPosition,false);
                break;
        }
    }

    @Override
    public void bindData() {
        super.bindData();
        Bundle arguments = getArguments();
        // With no arguments nothing is read and no adapter is built; a null productList also skips
        // setup.
        if (null != arguments) {
            videoId = arguments.getString("videoId");
            inExplainId = arguments.getString("inExplainId");
            isShowPlayBack = arguments.getBoolean("isShowPlayBack");
            lastGoodsIndex = arguments.getInt("lastGoodsIndex");
            if (null != productList) {
                setupRecyclerView();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_live_shopping;
    }

    /**
     * Only the list goes through setProductList; the other four values travel in the bundle that
     * bindData reads.
     */
    public static LiveShoppingFragment newInstance(ArrayList<LiveShoppingBagBean.DataBean.ProductsBean> productList, String videoId, String inExplainId, boolean isShowPlayBack, int lastGoodsIndex) {
        Bundle bundle = new Bundle();
        bundle.putString("videoId", videoId);
        bundle.putString("inExplainId", inExplainId);
        bundle.putBoolean("isShowPlayBack", isShowPlayBack);
        bundle.putInt("lastGoodsIndex", lastGoodsIndex);
        LiveShoppingFragment liveShoppingFragment = new LiveShoppingFragment();
        liveShoppingFragment.setProductList(productList);
        liveShoppingFragment.setArguments(bundle);
        return liveShoppingFragment;
    }

    /**
     * 计算出讲解中的商品 index
     */
    private int findExplainedPosition() {
        // Marks each bean's bInExplained flag and returns the last matching index, or 0 if none
        // matches or the list is empty. Rows with sp_type "1" never match. For ids [a, b, c] with
        // inExplainId "b" it returns 1 and sets flags false, true, false.
        int explainedPosition = 0;
        if (!BeanUtils.isEmpty(productList)) {
            int size = productList.size();

            for (int i = 0; i < size; i++) {
                LiveShoppingBagBean.DataBean.ProductsBean productsBean = productList.get(i);
                boolean b = !"1".equals(productsBean.getSp_type()) && TextUtils.equals(inExplainId, productsBean.getProduct_id());
                if (b) {
                    productsBean.setbInExplained(true);
                    explainedPosition = i;
                } else {
                    productsBean.setbInExplained(false);
                }
            }
        }

        return explainedPosition;
    }

    /**
     * 第一个可见的item的位置
     */
    public int getFirstVisiblePosition() {
        // Returns 0 before setupRecyclerView has run or when the layout manager is not linear;
        // findFirstVisibleItemPosition itself gives RecyclerView.NO_POSITION (-1) when no item is
        // visible.
        if (shoppingBagAdapter != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (null != layoutManager && layoutManager instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();

            }
        }
        return 0;
    }

    /**
     * 从图片地址的 proportion 参数读取宽高比
     */
    private float parseProportion(String url) {
        // Reads the proportion query parameter, so an image url ending in "?proportion=2.5" gives
        // 2.5; going by its name, toFloatOrDefault returns 4.7857 when the value is absent or not
        // a number.
        String proportion = StringUtils.parseUrlParams(url).get("proportion");
        return StringUtils.toFloatOrDefault(proportion, 4.7857f);
    }

    private void setupRecyclerView() {
        // Without an explained product id, the list starts at the top.
        int index = 0;
        if (!TextUtils.isEmpty(inExplainId)) {
            index = findExplainedPosition();
        }
        // The layout manager and adapter are set before scrollToPosition, so the scroll has items
        // to move to.
        shoppingBagAdapter = new ShoppingBagAdapter(productList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(shoppingBagAdapter);
        shoppingBagAdapter.setOnItemChildClickListener((adapter, view, position) -> onProductChildClick(adapter, view, position));
        shoppingBagAdapter.setOnItemClickListener((adapter, view, position2) -> onProductItemClick(adapter, view, position2));
        recyclerView.scrollToPosition(index);
    }

    /**
     * 商品子控件点击事件
     */
    private void onProductChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches by the tapped view's id; taps on ids not checked here do nothing.
        if (R.id.iv_add_to_shopping_cart == view.getId()) { // 添加到购物车
            if (BeanUtils.containIndex(productList, position)) {
                // A new dialog is built for each tap, and the field keeps only the latest one.
                skuChoseDialog = new LiveSkuChoseDialog(getContext());
                // Saved so a later in-cart bus event updates this row and not whatever row is
                // tapped next.
                selectedPosition = position;
                skuChoseDialog.setCallBack(new LiveSkuChoseDialog.ICallBack() {
                    @Override
                    public void onAddToCart(LiveShoppingBagBean.DataBean.ProductsBean productsBean) {
                        if (null == shoppingBagListener) return;
                        shoppingBagListener.onProductClick(productsBean, position);
                    }

                    @Override
                    public boolean canOpenDetail(LiveShoppingBagBean.DataBean.ProductsBean productsBean) {
                        // With no listener, opening details is allowed by default.
                        if (null == shoppingBagListener) return true;
                        return shoppingBagListener.onProductCheck(productsBean, "查看详情");
                    }

                    @Override
                    public void onDetailOpened(LiveShoppingBagBean.DataBean.ProductsBean productsBean) {
                        if (null == shoppingBagListener) return;
                        shoppingBagListener.onProductAction(productsBean, "查看详情");
                    }
                });
                LiveShoppingBagBean.DataBean.ProductsBean productsBean = productList.get(position);
                // The video id is stamped onto the bean before the dialog receives it.
                productsBean.setVideoId(videoId);
                skuChoseDialog.setProduct(productsBean);
                skuChoseDialog.show();
            }

        } else if (R.id.llLivePlayBack == view.getId()) { // 时移

            if (BeanUtils.containIndex(productList, position)) {
                LiveShoppingBagBean.DataBean.ProductsBean product = productList.get(position);
                // Forwards to onProductRemoved only when a listener, the product and its
                // time_shift are all present.
                if (null == shoppingBagListener || null == product || null == product.getTime_shift())
                    return;
                shoppingBagListener.onProductRemoved(product);
            }

        } else if (R.id.trRecharge == view.getId()) {

            if (BeanUtils.containIndex(productList, position)) {
                LiveShoppingBagBean.DataBean.ProductsBean product = productList.get(position);
                if (null == shoppingBagListener || null == product || TextUtils.isEmpty(product.getJump_url()))
                    return;
                // Uses the same rule as a whole-row tap: it needs a listener and a non-empty
                // jump_url.
                shoppingBagListener.onProductBuy(product, product.getJump_url(), position);
            }

        }
    }

    private void onProductItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A whole-row tap of any item type forwards to onProductBuy, but only when a listener is
        // set and jump_url is non-empty.
        LiveShoppingBagBean.DataBean.ProductsBean product = productList.get(position);
        if (null == shoppingBagListener || null == product || TextUtils.isEmpty(product.getJump_url()))
            return;
        shoppingBagListener.onProductBuy(product, product.getJump_url(), position);

    }

    /**
     * 更新加入购物车状态
     */
    private void updateInCartState(int position,boolean addToCart) {
        // Does nothing before the adapter exists or for a position outside the list.
        if (null == shoppingBagAdapter) return;
        if (BeanUtils.containIndex(productList, position)) {
            // notifyItemChanged rebinds the row, so the cart icon's visibility is worked out again
            // from the new "1" or "0"; the open dialog is told too.
            productList.get(position).setIn_cart(addToCart ? "1" : "0");
            shoppingBagAdapter.notifyItemChanged(position);
            if (null != skuChoseDialog) skuChoseDialog.setAddedToCart(addToCart);
        }
    }



    /** The product list comes from its arguments: the fragment sends no request. */
    @Override
    public void onRequestStart(int reqTag) {
    }

    @Override
    public void onResponseError(RespInfo resp, int reqTag) {
    }

    @Override
    public void onResponseSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onMergedSuccess(RespInfo resp, int reqTag) {
    }

    @Override
    public void onCancelled(int reqTag) {
    }

    @Override
    public void onRequestEnd(int reqTag) {
    }

    @Override
    public boolean needEventBus() {
        return true;
    }
}
