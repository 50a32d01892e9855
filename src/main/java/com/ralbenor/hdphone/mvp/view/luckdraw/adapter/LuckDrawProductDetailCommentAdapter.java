/*
 * Binds product comment rows: avatar, name, date, text, and up to three image slots. The third
 * slot also shows the total image count. Taps on the image slots or the count label call
 * showImages, which packs the comment's image URLs into a map and opens ShowImageActivity with
 * that map and a start index. Clicks use OnFiveMultiClickListener, so taps are handled through its
 * onThrottledClick.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description：一元抽奖 详情评论列表适配器
 */
public class LuckDrawProductDetailCommentAdapter extends BaseQuickAdapter<LuckDrawProductDetailBean.DataBean.CommentBean, BaseViewHolder> {

    public LuckDrawProductDetailCommentAdapter(@Nullable List<LuckDrawProductDetailBean.DataBean.CommentBean> data) {
        super(R.layout.luckdraw_layout_product_detail_comment_item, data);
    }

    /**
     * Logs the URL at debug level and then loads it into the given view.
     */
    private void loadImage(Context context, String url, ImageView imageView) {
        Logger2.debug("CommodityFiveAdapter", "url -->" + url);
        ImageLoaderV4.getInstance().displayImage(context, url, imageView);
    }

    /**
     * Does nothing for a null or empty list, so tapping a slot on a comment without images opens
     * nothing.
     */
    private void showImages(int index, List<LuckDrawProductDetailBean.DataBean.CommentBean.SourceBean> sourceBeanList) {
        if (!BeanUtils.isEmpty(sourceBeanList)) {
            // Keys run from "img0" to "img" + (size - 1) in list order. For example, three images
            // give img0, img1 and img2.
            Map<String, String> mMapParam = new HashMap<>(sourceBeanList.size());
            for (int i = 0; i < sourceBeanList.size(); i++) {
                mMapParam.put("img" + i, sourceBeanList.get(i).getUrl());
            }
            Intent intent = new Intent(mContext, ShowImageActivity.class);
            // The map is passed as a HashMap, which is Serializable, so it can travel as an intent
            // extra.
            intent.putExtra("map", (HashMap<String, String>) mMapParam)
                    .putExtra("index", index);
            mContext.startActivity(intent);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, LuckDrawProductDetailBean.DataBean.CommentBean bean) {
        ImageLoaderV4.getInstance().displayImage(mContext, bean.getAvatar(), (ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_name, bean.getUser_name());
        helper.setText(R.id.tv_time, bean.getDate());
        helper.setText(R.id.tv_desc, bean.getContent());
        final List<LuckDrawProductDetailBean.DataBean.CommentBean.SourceBean> sourceBeanList = bean.getSource_list();

        // With no images the whole image strip is hidden. Otherwise it is shown, and the second
        // and third slots are hidden first, so a recycled row keeps no images of an earlier comment.
        if(BeanUtils.isEmpty(sourceBeanList)){
            helper.setVisible(R.id.ll_three_evaluate_icon,false);
        }else{
            helper.setVisible(R.id.ll_three_evaluate_icon,true);
            helper.setGone(R.id.iv_evaluate_two,false);
            helper.setGone(R.id.iv_evaluate_three,false);
            helper.setGone(R.id.tv_three_size,false);
            // Index 0 and 1 fill the first two slots. The first index of 2 or more fills the third
            // slot, shows the count label and breaks, so later images are not loaded. For example,
            // 5 images load the first three and the label reads "共5张".
            for(int i = 0;i<sourceBeanList.size();i++){
                if (i == 0) {
                    loadImage(mContext, sourceBeanList.get(i).getUrl(), helper.getView(R.id.iv_evaluate_one));
                    helper.getView(R.id.iv_evaluate_one).setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    loadImage(mContext, sourceBeanList.get(i).getUrl(), helper.getView(R.id.iv_evaluate_two));
                    helper.getView(R.id.iv_evaluate_two).setVisibility(View.VISIBLE);
                }else{
                    loadImage(mContext, sourceBeanList.get(i).getUrl(), helper.getView(R.id.iv_evaluate_three));
                    helper.getView(R.id.iv_evaluate_three).setVisibility(View.VISIBLE);

                    helper.setText(R.id.tv_three_size , "共"+sourceBeanList.size()+"张");
                    helper.getView(R.id.tv_three_size).setVisibility(View.VISIBLE);

                    // The count label opens the viewer at the first image, the same as the slot
                    // listeners below.
                    helper.getView(R.id.tv_three_size).setOnClickListener(new OnFiveMultiClickListener() {
                        @Override
                        public void onThrottledClick(View view) {
                            showImages(0,sourceBeanList);
                        }
                    });
                    break;
                }
            }
        }

        // These listeners are set on every bind, even when the image strip is hidden. Each opens
        // the viewer at index 0, and showImages does nothing when the list is empty.
        helper.getView(R.id.iv_evaluate_one).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                showImages(0,sourceBeanList);
            }
        });
        helper.getView(R.id.iv_evaluate_two).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                showImages(0,sourceBeanList);
            }
        });
        helper.getView(R.id.iv_evaluate_three).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                showImages(0,sourceBeanList);
            }
        });
    }
}
