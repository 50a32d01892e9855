/*
 * Fills the graphic-detail section of the lucky-draw product page with its detail images in a
 * vertical, non-nested RecyclerView. Tapping an image opens ShowImageActivity on it. Nothing is
 * bound when the bean, its data or the image list is missing or empty.
 */
package com.ralbenor.hdphone.mvp.view.luckdraw.holder;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lanmetra.module_repair.R;
import com.ralbenor.hdphone.activity.ShowImageActivity;
import com.ralbenor.hdphone.holder.BaseHolder;
import com.ralbenor.hdphone.mvp.entity.luckdraw.LuckDrawProductDetailBean;
import com.ralbenor.hdphone.mvp.view.luckdraw.adapter.LuckDrawProductDetailGraphicAdapter;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LuckDrawProductGraphicDetail extends BaseHolder<LuckDrawProductDetailBean> {

    @Override
    public void bindHolder(Context context, BaseViewHolder helper, LuckDrawProductDetailBean item) {
        super.bindHolder(context, helper, item);
        if(null != item && null != item.getData()){
            bindGraphicData(context, helper, item.getData());
        }
    }

    private void bindGraphicData(Context context, BaseViewHolder helper, LuckDrawProductDetailBean.DataBean item) {
        List<LuckDrawProductDetailBean.DataBean.DetailImgBean> imgList = item.getDetail_img();
        if (!BeanUtils.isEmpty(imgList)) {
            setImageList(context, helper, imgList);
        }
    }

    private void setImageList(Context context, BaseViewHolder helper, List<LuckDrawProductDetailBean.DataBean.DetailImgBean> item) {
        // A new adapter is created on each bind, replacing any adapter from an earlier bind.
        LuckDrawProductDetailGraphicAdapter adapter = new LuckDrawProductDetailGraphicAdapter(item);
        RecyclerView recyclerView = helper.getView(R.id.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(adapter);

        // On a tap, every detail image URL is put in a map under the keys img0, img1 and so on, in
        // list order, and sent along with the tapped position. For three images and a tap on the
        // second, the keys are img0 to img2 and index is 1.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            Map<String, String> map = new HashMap<>();
            for (int index = 0; index < item.size(); index++) {
                map.put("img" + index, item.get(index).getUrl());
            }

            Intent intent = new Intent(context, ShowImageActivity.class);
            // HashMap is Serializable, so the map can travel as the intent extra named map, next
            // to the int extra named index.
            intent.putExtra("map", (Serializable) map).putExtra("index", position);
            context.startActivity(intent);
        });
    }
}
