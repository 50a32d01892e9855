/*
 * Renders the lease home screen as a multi-type list: each LeaseHomeResponse row has a view type
 * from 1 to 7 that the constructor maps to a layout, and convert sends the row to a binder for
 * that type. Banner, single-image and hot-ranking rows fill their views directly. Intro, nav,
 * four-tile and product rows host nested RecyclerViews whose adapters are created on the first
 * bind and then refreshed through setNewData. Clicks are reported to the one shared
 * IAdapterCallBackListener as a code, an event name, a payload, a view and a position. Nested
 * adapters receive that listener only when they are created, so setCallbackListener must be called
 * before the first bind.
 */
package com.ralbenor.module_lease.mvp.view.adapter;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ralbenor.module_lease.R;
import com.ralbenor.module_lease.entity.LeaseHomeResponse;
import com.ralbenor.module_lease.widget.RoundImageView;
import com.ralbenor.platformsdk.library.zljbanner.BGABanner;
import com.ralbenor.platformsdk.library.zljbanner.transformer.TransitionEffect;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class LeaseHomeAdapter extends BaseMultiItemQuickAdapter<LeaseHomeResponse, BaseViewHolder> {

    /**
     * Shared click sink for every section; it may be null, and each handler checks it before
     * calling.
     */
    private IAdapterCallBackListener callbackListener;

    /**
     * Each type number registered here must match a case in convert, or rows of that type get a
     * layout but no binding.
     */
    public LeaseHomeAdapter(List<LeaseHomeResponse> data) {
        super(data);
        addItemType(1, R.layout.lease_item_home_banner);
        addItemType(2, R.layout.lease_item_home_intro);
        addItemType(3, R.layout.lease_item_home_nav_button);
        addItemType(5, R.layout.lease_item_home_single_image);
        addItemType(4, R.layout.lease_item_home_four_tile);
        addItemType(6, R.layout.lease_item_home_hot_ranking);
        addItemType(7, R.layout.lease_item_component_product);
    }

    /**
     * Fills one ranking slot and shows it. A null goods returns before setVisibility, so the slot
     * stays in the GONE state convertHotRanking gave it.
     */
    private void bindRentGoods(LeaseHomeResponse.RentRanking.Goods goods,
                               View itemView, ImageView iv_image,
                               TextView tv_price, TextView tv_origin_price,
                               TextView tv_name, int size) {
        if (null == goods) {
            return;
        }

        // The image is sized to a square whose side is the width computed by convertHotRanking.
        ImageUtils.setViewSize(iv_image, size, size);
        ImageLoaderV4.getInstance().displayImage(mContext, goods.getImg_url(), iv_image);
        // For price "99" the text is "¥99/月" (length 5): the "¥" at [0,1) gets 12sp, "99" at [1,3)
        // gets 18sp, and "/月" at [3,5) gets 10sp. An empty price leaves tv_price unchanged.
        if (!TextUtils.isEmpty(goods.getDefault_month_price())) {
            String text = "¥" + goods.getDefault_month_price() + "/月";
            SpannableString ss = new SpannableString(text);
            ss.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(18, true), 1, goods.getDefault_month_price().length() + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ss.setSpan(new AbsoluteSizeSpan(10, true), text.length() - 2, text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_price.setText(ss);
        }
        // The original price is always written as ¥<value>/月, and the strike-through comes from
        // the flags set in convertHotRanking.
        tv_origin_price.setText(String.format("%s%s/月", "¥", StringUtils.nullToEmpty(goods.getOri_default_month_price())));
        tv_name.setText(goods.getProduct_name());
        itemView.setVisibility(View.VISIBLE);

        // The click carries the goods object itself; onHotRankingItemClick reports position 0 for
        // every slot.
        itemView.setOnClickListener(v -> onHotRankingItemClick(goods, v));
    }

    /**
     * The null check on the row and its data lets every binder below dereference item.getData()
     * directly; types without a case bind nothing.
     */
    @Override
    protected void convert(BaseViewHolder helper, LeaseHomeResponse item) {
        if (null == item || null == item.getData()) return;
        switch (helper.getItemViewType()) {
            case 1:
                convertBanner(helper, item);
                break;
            case 2:
                convertIntro(helper, item);
                break;
            case 3:
                convertNav(helper, item);
                break;
            case 4:
                convertFourTile(helper, item);
                break;
            case 5:
                convertSingleImage(helper, item);
                break;
            case 6:
                convertHotRanking(helper, item);
                break;
            case 7:
                convertProductList(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Collects one image URL per banner entry, in list order, so pager positions line up with
     * indexes into getBanner().
     */
    private void convertBanner(BaseViewHolder helper, LeaseHomeResponse item) {
        List<String> images = new ArrayList<>();
        for (LeaseHomeResponse.Banner banner : item.getData().getBanner()) {
            images.add(banner.getImg_url());
        }
        BGABanner bannerView = helper.getView(R.id.banner);
        if (images.size() != 0) {
            bannerView.setVisibility(View.VISIBLE);
            // Each page is a RoundImageView from the round item layout passed to setData, and it
            // is filled by loadBannerImage.
            bannerView.setAdapter((BGABanner.Adapter<RoundImageView, String>) (banner, itemView, url, position)->{
                loadBannerImage(banner, itemView, url, position);
            });
            bannerView.setBannerContainerBackground(ContextCompat.getColor(mContext, R.color.transparent));
            bannerView.setBannerPointDrawable(R.drawable.lease_home_banner_indicator);
            bannerView.setBannerPointTopBottomMargin(18f);
            // The value 3000 is passed as the page-change duration.
            bannerView.setPageChangeDuration(3000);
            // Auto-play stays off for a single image.
            bannerView.setAutoPlayAble(images.size() != 1);
            bannerView.setBannerTransitionEffect(TransitionEffect.Alpha);
            bannerView.setData(R.layout.lease_bga_banner_item_image_round, images, null);
            bannerView.setIsNeedShowIndicatorOnOnlyOnePage(false);
        } else {
            bannerView.setVisibility(View.GONE);
        }
        // the aspect ratio comes from the first banner, so only when there is one
        if (!images.isEmpty()) {
            String proportion = item.getData().getBanner().get(0).getProportion();
            // For a proportion such as "2.5" the banner gets aspect ratio 2.5. A value that parses
            // to zero or less leaves the current ratio alone.
            double proportionNum = StringUtils.parseDouble(proportion);
            if (proportionNum > 0) {
                bannerView.setAspectRatio((float) proportionNum);
            }
        }
        // The delegate is set even when the banner is hidden, and it reads the banner list again
        // on each click.
        bannerView.setDelegate((banner, itemView, model, position)->{
            onBannerItemClick(item, banner, itemView, model, position);
        });
    }

    /**
     * The corner radius is 8dp turned into pixels for the current density, for example 24px at
     * density 3.
     */
    private void loadBannerImage(BGABanner banner, RoundImageView itemView, String url, int position){
        itemView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int radius = Dimen2Utils.dpToPx(mContext, 8f);
        itemView.setRectAdius(radius);
        ImageLoaderV4.getInstance().displayImage(mContext, url, itemView);
    }

    /**
     * The click is forwarded only when a listener exists and BeanUtils.containIndex accepts the
     * position for the banner list; the payload is the Banner at that position.
     */
    private void onBannerItemClick(LeaseHomeResponse item, BGABanner banner, View itemView, Object model, int position){
        if (null != callbackListener && BeanUtils.containIndex(item.getData().getBanner(), position)) {
            callbackListener.onCallBack(2,
                    "click_banner", item.getData().getBanner().get(position), itemView, position);
        }
    }

    /**
     * The inner adapter is created only once per view; rebinding replaces its product list.
     */
    private void convertProductList(BaseViewHolder helper, LeaseHomeResponse item) {
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // Turning off nested scrolling keeps this inner list from taking part in the outer list's
        // scroll.
        recyclerView.setNestedScrollingEnabled(false);
        LeaseComponentProductCardAdapter adapter = (LeaseComponentProductCardAdapter) recyclerView.getAdapter();
        if (null == adapter) {
            // The callback listener is copied in only here, so a listener set later does not reach
            // an adapter that already exists.
            adapter = new LeaseComponentProductCardAdapter(item.getData().getProduct());
            adapter.setCallBackListener(callbackListener);
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        } else {
            adapter.setNewData(item.getData().getProduct());
        }

        // On the first bind this attaches the new adapter to the RecyclerView, which is how
        // getAdapter() finds it on the next bind.
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * The tile adapter is created once per view; rebinding replaces its list and the title.
     */
    private void convertFourTile(BaseViewHolder holder, LeaseHomeResponse item) {
        TextView tv_title = holder.getView(R.id.tv_title);
        // An empty main title hides the header; otherwise it is shown and set on the next line.
        tv_title.setVisibility(TextUtils.isEmpty(item.getData().getClover().getMain_title()) ? View.GONE : View.VISIBLE);
        tv_title.setText(item.getData().getClover().getMain_title());
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        LeaseHomeFourTileAdapter adapter = (LeaseHomeFourTileAdapter) recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new LeaseHomeFourTileAdapter(item.getData().getClover().getList());
            adapter.setCallbackListener(callbackListener);
            // Two columns, which matches the half-screen tile width computed in
            // LeaseHomeFourTileAdapter.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        } else {
            adapter.setNewData(item.getData().getClover().getList());
        }

        adapter.bindToRecyclerView(recyclerView);
    }

    private void convertSingleImage(BaseViewHolder helper, LeaseHomeResponse item) {
        ImageView itemView = (ImageView) helper.itemView;
        // Full screen width; the height follows from the row's proportion, with 4.166 passed as
        // the default. With width 1080 and proportion 4.166, height = (int)(1080 / 4.166) = 259.
        int width = ScreenUtils.getScreenWidth();
        float proportion = StringUtils.parseFloat(item.getData().getAcrco().getProportion(), 4.166f);
        int height = (int) (width / proportion);
        ImageUtils.setViewSize(itemView, width, height);
        // FIT_XY stretches the image to exactly the computed width and height.
        itemView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getData().getAcrco().getImg_url(), itemView);
        itemView.setOnClickListener(v -> onSingleImageClick(item, helper, v));
    }

    @SensorsDataInstrumented
    private void onSingleImageClick(LeaseHomeResponse item, BaseViewHolder helper, View v) {
        if (null != callbackListener) {
            callbackListener.onCallBack(4,
                    "click_single_image", item.getData().getAcrco(), v, helper.getAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Binds up to three ranking slots. Goods beyond three are ignored, and unused slots are hidden.
     */
    private void convertHotRanking(BaseViewHolder helper, LeaseHomeResponse item) {
        TextView tv_title = helper.getView(R.id.tv_title);
        TextView tv_subtitle = helper.getView(R.id.tv_subtitle);
        LinearLayout ll_hot_ranking_more = helper.getView(R.id.ll_hot_ranking_more);
        LinearLayout ll_product1 = helper.getView(R.id.ll_product1);
        ImageView iv_image1 = helper.getView(R.id.iv_image1);
        TextView tv_price1 = helper.getView(R.id.tv_price1);
        TextView tv_origin_price1 = helper.getView(R.id.tv_origin_price1);
        // Strike-through is added to the paint flags, so anti-aliasing is kept.
        tv_origin_price1.getPaint().setFlags(tv_origin_price1.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_name1 = helper.getView(R.id.tv_name1);

        LinearLayout ll_product2 = helper.getView(R.id.ll_product2);
        ImageView iv_image2 = helper.getView(R.id.iv_image2);
        TextView tv_price2 = helper.getView(R.id.tv_price2);
        TextView tv_origin_price2 = helper.getView(R.id.tv_origin_price2);
        tv_origin_price2.getPaint().setFlags(tv_origin_price2.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_name2 = helper.getView(R.id.tv_name2);

        LinearLayout ll_product3 = helper.getView(R.id.ll_product3);
        ImageView iv_image3 = helper.getView(R.id.iv_image3);
        TextView tv_price3 = helper.getView(R.id.tv_price3);
        TextView tv_origin_price3 = helper.getView(R.id.tv_origin_price3);
        tv_origin_price3.getPaint().setFlags(tv_origin_price3.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView tv_name3 = helper.getView(R.id.tv_name3);
        tv_title.setText(item.getData().getRent().getIndex_main_title());
        tv_subtitle.setText(item.getData().getRent().getIndex_sub_title());
        ll_hot_ranking_more.setOnClickListener(v -> onHotRankingMoreClick(helper, v));
        // The row is made visible on every bind, whatever the list holds.
        helper.itemView.setVisibility(View.VISIBLE);

        // Three columns share the screen width minus 72dp. For example, at 1080px and density 3:
        // (1080 − 216) / 3 = 288px per image side.
        int itemWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 72f)) / 3;
        // All slots are hidden first so a recycled row does not keep showing goods from an
        // earlier, longer list.
        ll_product1.setVisibility(View.GONE);
        ll_product2.setVisibility(View.GONE);
        ll_product3.setVisibility(View.GONE);
        if (item.getData().getRent().getList().size() >= 1) {
            bindRentGoods(item.getData().getRent().getList().get(0), ll_product1, iv_image1, tv_price1, tv_origin_price1, tv_name1, itemWidth);
        }
        if (item.getData().getRent().getList().size() >= 2) {
            bindRentGoods(item.getData().getRent().getList().get(1), ll_product2, iv_image2, tv_price2, tv_origin_price2, tv_name2, itemWidth);
        }
        if (item.getData().getRent().getList().size() >= 3) {
            bindRentGoods(item.getData().getRent().getList().get(2), ll_product3, iv_image3, tv_price3, tv_origin_price3, tv_name3, itemWidth);
        }
    }

    @SensorsDataInstrumented
    private void onHotRankingItemClick(LeaseHomeResponse.RentRanking.Goods item, View v) {
        if (callbackListener != null) {
            callbackListener.onCallBack(4,
                    "click_hot_ranking_item", item, v, 0);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onHotRankingMoreClick(BaseViewHolder helper, View v) {
        if (callbackListener != null) {
            callbackListener.onCallBack(1,
                    "click_hot_ranking_more", null, v, helper.getAdapterPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The column count depends on the current icon count: three or fewer icons use 4, more
     * use 3.
     */
    private void convertNav(BaseViewHolder helper, LeaseHomeResponse item) {
        // The justify-content value is set at creation and again on every rebind, so it follows
        // the icon count: 3 icons give 4, and 5 icons give 3.
        RecyclerView recyclerView = helper.getView(R.id.rv_category);
        LeaseHomeNavAdapter adapter = (LeaseHomeNavAdapter) recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new LeaseHomeNavAdapter(item.getData().getIcon());
            adapter.setCallbackListener(callbackListener);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setJustifyContent(item.getData().getIcon().size() <= 3 ? 4 : 3);
            // Items wrap onto new rows instead of squeezing onto one line.
            flexboxLayoutManager.setFlexWrap(1);
            recyclerView.setLayoutManager(flexboxLayoutManager);
        } else {
            adapter.setNewData(item.getData().getIcon());
            ((FlexboxLayoutManager) recyclerView.getLayoutManager()).setJustifyContent(item.getData().getIcon().size() <= 3 ? 4 : 3);
        }

        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * The row's root view is itself the RecyclerView of tags. This inner adapter gets no callback
     * listener, so tags report no clicks.
     */
    private void convertIntro(BaseViewHolder helper, LeaseHomeResponse item) {
        RecyclerView recyclerView = (RecyclerView) helper.itemView;
        LeaseHomeIntroAdapter adapter = (LeaseHomeIntroAdapter) recyclerView.getAdapter();
        if (null == adapter) {
            adapter = new LeaseHomeIntroAdapter(item.getData().getTag());
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(mContext);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(0);
            flexboxLayoutManager.setFlexWrap(1);
            flexboxLayoutManager.setJustifyContent(3);
            recyclerView.setLayoutManager(flexboxLayoutManager);
        } else {
            adapter.setNewData(item.getData().getTag());
        }

        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Inner adapters that already exist keep the listener they received when they were created.
     */
    public void setCallbackListener(IAdapterCallBackListener callbackListener) {
        this.callbackListener = callbackListener;
    }

}
