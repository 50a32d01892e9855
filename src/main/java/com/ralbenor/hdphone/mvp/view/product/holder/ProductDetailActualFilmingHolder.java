/*
 * Binds the product detail section that shows the real-device description, a vertical list of
 * product images and a horizontal list of recommended categories from a CommodityDetailBean.
 * bindHolder checks its inputs, then setData fills the views through setArgument, and then
 * setEvent attaches the button click. Each RecyclerView gets its adapter and item-click listener
 * on the first bind only; later binds reuse that adapter and swap in new data. Image and category
 * clicks are passed to the callback set through setCallBack under CLICK_IMAGE_ITEM or
 * CLICK_PAT_ITEM. With no callback, an image click opens ShowImageActivity instead.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.adapter.CommodityImageAdapter;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.view.product.adapter.PatListAdapter;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductDetailActualFilmingHolder extends BaseHolder {

    public static final String CLICK_PAT_ITEM = "click_pat_item";
    public static final String CLICK_IMAGE_ITEM = "click_image_item";

    private IAdapterCallBackListener mCallBack;
    private static final String TAG = "ProductDetailActualFilmingHolder";

    private void setArgument(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean item) {
        // A null item hides the image list (passing false to setGone hides the view) and returns
        // without touching the text or the category section.
        if (item == null) {
            holder.setGone(R.id.rv_content, false);
            Logger2.d(TAG, "CommodityDetailBean.PropertyBean is null");
            return;
        }else{
            holder.setGone(R.id.rv_content, true);
        }
        holder.setText(R.id.tv_model_desc, item.getReal_machine_cw());
        List<CommodityDetailBean.DataBean.ImgsBean> imgsBeanList = item.getImgs();
        // When there are no images the list is cleared, so a reused view does not keep showing the
        // previous product's images.
        if (!BeanUtils.isEmpty(imgsBeanList)) {
            ArrayList<String> urls = new ArrayList<>();
            for (CommodityDetailBean.DataBean.ImgsBean imgsBean : imgsBeanList) {
                // Null entries are skipped, so a list holding only nulls binds an empty image
                // list.
                if (imgsBean == null) continue;
                urls.add(imgsBean.getUrl());
            }
            setImageList(context, holder, urls);
        } else {
            setImageList(context, holder, new ArrayList<>());
        }

        CommodityDetailBean.DataBean.RecommendPatBean patBean = item.getRecommend_pat_data();
        // The category section is shown only when both the bean and its category list are
        // non-empty; otherwise it is hidden, so a reused view never shows stale categories.
        if (!BeanUtils.isEmpty(patBean) && !BeanUtils.isEmpty(patBean.getRecommend_pat_category_list())) {
            holder.setGone(R.id.ll_pat,true);
            setPatList(context, holder, patBean);
        } else {
            holder.setGone(R.id.ll_pat,false);
        }
    }

    private void setData(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean item) {
        setArgument(context, holder, item);
    }

    private void setEvent(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean item) {
        // The listener is registered again on every bind and captures that bind's item, so a click
        // always reports the current product's bean, with the TextView as the view argument and
        // position 0.
        setOnClick(holder.getView(R.id.tv_pat_check), v -> {
            if (item.getRecommend_pat_data() != null) {
                TextView textView = holder.getView(R.id.tv_pat_check);
                if (mCallBack != null) {
                    mCallBack.onCallBack(1, CLICK_PAT_ITEM, item.getRecommend_pat_data(), textView, 0);
                }
            }
        });
    }

    private void setImageList(Context context, BaseViewHolder holder, final ArrayList<String> url) {
        RecyclerView recyclerView = holder.getView(R.id.rv_content);
        // The cast assumes rv_content holds either no adapter or a CommodityImageAdapter set here.
        CommodityImageAdapter imageAdapter = (CommodityImageAdapter) recyclerView.getAdapter();
        // Layout, scrolling and the click listener are configured only when the RecyclerView has
        // no adapter yet, so a rebind does not stack extra listeners.
        if (imageAdapter == null) {
            imageAdapter = new CommodityImageAdapter();
            recyclerView.setAdapter(imageAdapter);
            recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            // This listener captures the first bind's context; the map is built from the adapter's
            // current data, which setNewData replaces on rebind.
            imageAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (context == null) return;
                HashMap<String, String> map = new HashMap<>();
                List<?> data = adapter.getData();
                // Each URL is keyed by its index, so three images give img0, img1 and img2; the
                // clicked position is sent alongside as the starting index.
                for (int pos = 0; pos < data.size(); pos++) {
                    map.put("img" + pos, (String) data.get(pos));
                }
                // A registered callback takes precedence; the activity is started only when no
                // callback is set.
                if (mCallBack != null) {
                    mCallBack.onCallBack(1, CLICK_IMAGE_ITEM, map, null, position);
                } else {
                    Intent intent = new Intent(context, ShowImageActivity.class);
                    intent.putExtra("map", map);
                    intent.putExtra("index", position);
                    // The activity is started only if something resolves the intent, so
                    // startActivity cannot fail with ActivityNotFoundException.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        context.startActivity(intent);
                    }
                }
            });
        }
        // This runs on every bind, including the first, and replaces the adapter's list with this
        // bind's URLs.
        imageAdapter.setNewData(url);

    }

    private void setPatList(Context context, BaseViewHolder holder, CommodityDetailBean.DataBean.RecommendPatBean patBean) {
        if (!BeanUtils.isEmpty(patBean.getRecommend_pat_category_list())) {
            RecyclerView recyclerView = holder.getView(R.id.rv_pat_list);
            PatListAdapter patListAdapter = (PatListAdapter) recyclerView.getAdapter();
            // The tag is written before the adapter check so that it is refreshed on every bind,
            // not only the first.
            recyclerView.setTag(R.id.rv_pat_list, patBean);
            if (patListAdapter == null) {
                // On the first bind the list goes to the constructor; on later binds the else
                // branch hands it over through setNewData.
                patListAdapter = new PatListAdapter(patBean.getRecommend_pat_category_list());
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(patListAdapter);
                // The listener reads the patBean stored on the view, so later binds report the
                // current bean and position.
                patListAdapter.setOnItemClickListener((adapter, view, position) -> {
                    if (adapter == null) return;
                    // A click is reported only for a position that BeanUtils.containIndex accepts
                    // for the adapter's current data.
                    if (BeanUtils.containIndex(adapter.getData(), position)) {
                        if (mCallBack != null) {
                            mCallBack.onCallBack(1, CLICK_PAT_ITEM, recyclerView.getTag(R.id.rv_pat_list), null, position);
                        }
                    }
                });
            }else{
                patListAdapter.setNewData(patBean.getRecommend_pat_category_list());
            }

        }
    }

    @Override
    public void bindHolder(Context context, BaseViewHolder holder, Object item) {
        // The item is cast without a check, so any object that is not a CommodityDetailBean throws
        // ClassCastException.
        bindHolder(context, holder, (CommodityDetailBean) item);
    }

    public void setCallBack(IAdapterCallBackListener callBack) {
        mCallBack = callBack;
    }

    public <B extends BaseViewHolder> void bindHolder(Context context, B holder, CommodityDetailBean item) {
        // The base class binds first; a null context, holder, item or inner data then stops here
        // with only a log line, before any view is filled or any listener is set.
        super.bindHolder(context, holder, item);
        if (context == null || holder == null || item == null || item.getData() == null) {
            Logger2.d(TAG, "holder or item is null");
            return;
        }
        setData(context, holder, item.getData());
        setEvent(context, holder, item.getData());
    }
}
