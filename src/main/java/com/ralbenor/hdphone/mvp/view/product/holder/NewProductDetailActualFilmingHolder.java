/*
 * Binds the commodity detail's real-machine section into a list item: a WeChat contact card, a
 * description text, a vertical list of image URLs and a horizontal list of recommended products.
 * bindHolder checks its inputs, fills the views in setData and then wires clicks in setEvent. Both
 * inner lists reuse the adapter already attached to their RecyclerView, building it and its layout
 * only on first bind. Clicks go to the listener given by setCallBack, which is read at click time,
 * so it may be set after binding.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.NewCommodityImageAdapter;
import com.ralbenor.hdphone.mvp.view.product.adapter.NewPatListAdapter;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewProductDetailActualFilmingHolder extends BaseHolder<CommodityDetailBean> {

    /* 拍机大图选择  */
    public static final String CLICK_IMAGE_ITEM = "click_image_item";
    private static final String TAG = "ProductDetailActualFilmingHolder";
    /**
     * Stays null until setCallBack is called; every click handler that reports to it checks it
     * first, so clicks before then are dropped.
     */
    private IAdapterCallBackListener mCallBack;
    public static final String CLICK_PAT_ITEM = "click_pat_item";
    public static final String CLICK_PAT_MORE = "click_pat_more";

    @Override
    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, CommodityDetailBean item) {
        super.bindHolder(context, holder, item);
        // When any of these is missing nothing is rebound, and the views keep whatever an earlier
        // bind showed.
        if (context != null && holder != null && item != null && item.getData() != null) {
            setData(context, holder, item.getData());
            setEvent(context, holder, item.getData());
        } else {
            Logger2.log(TAG, "holder or item is null");
        }
    }

    private void setData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean propertyBean) {
        setWechat(context, holder, propertyBean);
        setArgument(context, holder, propertyBean);
    }

    /*具体参数*/
    private void setArgument(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean propertyBean) {
        if (propertyBean == null) {
            //隐藏
            holder.setGone(R.id.rv_content, false);
            Logger2.log(TAG, "CommodityDetailBean.PropertyBean is null");
            return;
        }
        // The recycler list is made visible again here because an earlier bind may have hidden it.
        holder.setGone(R.id.rv_content, true);
        holder.setText(R.id.tv_model_desc, propertyBean.getReal_machine_cw());


        //设置大图
        List<CommodityDetailBean.DataBean.ImgsBean> imgsBeans = propertyBean.getImgs();
        // With no images the image list is cleared so no earlier data stays shown.
        if (!BeanUtils.isEmpty(imgsBeans)) {
            // Only the URLs are kept, in list order, so an image's index here is its position in
            // the image adapter.
            ArrayList<String> imgs = new ArrayList<>();
            for (CommodityDetailBean.DataBean.ImgsBean imgsBean : imgsBeans) {
                imgs.add(imgsBean.getUrl());
            }
            setImageList(context, holder, imgs);
        } else {
            setImageList(context, holder, new ArrayList<>());
        }
        CommodityDetailBean.DataBean.RecommendPatBean patData = propertyBean.getRecommend_pat_data();
        // The recommended section shows only when the bean and its product list are both
        // non-empty; otherwise ll_pat is hidden and any earlier pat adapter data is left in place.
        if (!BeanUtils.isEmpty(patData) && !BeanUtils.isEmpty(patData.getProduct_list())) {
            //显示这个拍机视图
            holder.setGone(R.id.ll_pat, true);
            setPatList(context, holder, patData);
        } else {
            holder.setGone(R.id.ll_pat, false);
        }


    }

    private void setPatList(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean.RecommendPatBean recommendPatBean) {
        if (!BeanUtils.isEmpty(recommendPatBean.getProduct_list())) {
            RecyclerView recyclerView = holder.getView(R.id.rv_pat_list);
            // An adapter already on this RecyclerView comes from an earlier bind of the same view,
            // so only its data is replaced; the horizontal layout and the click listener are set
            // once.
            NewPatListAdapter urlAdapter = (NewPatListAdapter) recyclerView.getAdapter();
            if (urlAdapter == null) {
                urlAdapter = new NewPatListAdapter(recommendPatBean.getProduct_list());
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(urlAdapter);
                urlAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // The position is checked against the adapter's current data, which setNewData
                    // may have replaced since the listener was set; the clicked product goes out
                    // with action code 1 and its index.
                    if (BeanUtils.containIndex(adapter.getData(), position) && mCallBack != null) {
                        mCallBack.onCallBack(1, CLICK_PAT_ITEM, adapter.getData().get(position), null, position);
                    }

                });
            } else {
                urlAdapter.setNewData(recommendPatBean.getProduct_list());
            }
        }
    }


    private void setImageList(Context context, BaseViewHolder holder, ArrayList<String> imageUrl) {
        RecyclerView recyclerView = holder.getView(R.id.rv_content);
        NewCommodityImageAdapter urlAdapter = (NewCommodityImageAdapter) recyclerView.getAdapter();
        // The click listener is set on first bind and reads the adapter's current data at click
        // time, so later binds through setNewData are reflected.
        if (urlAdapter == null) {
            // Created empty; the setNewData call below fills it on first and later binds alike.
            urlAdapter = new NewCommodityImageAdapter();
            recyclerView.setAdapter(urlAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            urlAdapter.setOnItemClickListener((adapter, view, position) -> {

                HashMap<String, String> hashMap = new HashMap<>();
                List<?> urls = adapter.getData();
                // Keys come from the index, so null entries leave a gap instead of shifting later
                // keys: for URLs [a, null, c] the map is {img0=a, img2=c}, and the clicked
                // position is passed alongside as the last argument.
                for (int i = 0; i < urls.size(); i++) {
                    if (urls.get(i) != null) {
                        hashMap.put("img" + i, String.valueOf(urls.get(i)));
                    }
                }
                if (mCallBack != null) {
                    mCallBack.onCallBack(1, CLICK_IMAGE_ITEM, hashMap, null, position);
                }
            });
        }
        urlAdapter.setNewData(imageUrl);
    }


    private void setWechat(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean propertyBean) {
        // An empty or null WeChat name hides the whole card, and setEvent then skips the copy
        // button; the card details are filled only when the info object is present, so a missing
        // one leaves the previous image and texts.
        if (TextUtils.isEmpty(propertyBean.getWeixin_name())) {
            holder.setGone(R.id.cl_wechat, false);
            return;
        }
        holder.setGone(R.id.cl_wechat, true);
        if (propertyBean.getWeixin_cw_info_new() != null) {
            ImageLoaderV4.getInstance().displayImage(context, propertyBean.getWeixin_cw_info_new().getImage(), holder.getView(R.id.iv_wechat));
            holder.setText(R.id.tv_wachat_title, propertyBean.getWeixin_cw_info_new().getBolder());
            holder.setText(R.id.tv_wachat_desc, propertyBean.getWeixin_cw_info_new().getNormal());
        }
    }

    private void setEvent(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean dataBean) {
        if (dataBean.getRecommend_pat_data() != null) {
            // Registered whenever recommend data exists, even if its product list is empty and
            // ll_pat is hidden; the more link comes from the bean captured at this bind and is
            // sent with action code 4 and the button view.
            setOnClick(holder.getView(R.id.tv_pat_check), o -> {
                TextView textView = holder.getView(R.id.tv_pat_check);
                if (mCallBack != null) {
                    mCallBack.onCallBack(4, CLICK_PAT_MORE, dataBean.getRecommend_pat_data().getMore_link(), textView, 0);
                }
            });
        }
        if (!TextUtils.isEmpty(dataBean.getWeixin_name())) {
            // Copies the WeChat name captured at bind time and shows the given toast text.
            setOnClick(holder.getView(R.id.tv_copy), o ->
                    ClipboardUtils.copyTextWithToast(context, dataBean.getWeixin_name(), "已拷贝至粘贴版"));
        }
    }

    public void setCallBack(IAdapterCallBackListener listener) {
        mCallBack = listener;
    }
}
