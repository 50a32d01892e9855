/*
 * Feeds a RecyclerView with category cards that repeat without end. When the list has items, it
 * reports Integer.MAX_VALUE of them and maps each position back into the list with a modulo. The
 * card width, image size and end margin are scaled once in the constructor from a 375-unit design
 * width to the display width, and then applied to each card at bind time.
 */
package com.ralsavex.uilib.dialog.module;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralsavex.module.coreutils.impl.UtilExport;
import com.ralsavex.uilib.R;
import com.ralsavex.uilib.common.ZZTextView;
import com.ralsavex.uilib.image.ZZSimpleDraweeView;
import com.ralsavex.uilib.util.UIImageUtils;

import java.util.List;

public class FeatureGuideAdapter extends RecyclerView.Adapter {

    private int itemSize;
    private int imgSize;
    private final List<NewFeatureGuideDialog.NewFeatureGuideCateVo> cateVos;
    private int marginEnd;

    FeatureGuideAdapter(List<NewFeatureGuideDialog.NewFeatureGuideCateVo> cateList) {
        this.cateVos = cateList;
        // On a display 1080 wide, this gives 105 * 1080 / 375 = 302.4, truncated to 302. Likewise
        // imgSize becomes 230 and marginEnd becomes 17.
        itemSize = (int) (105 * UtilExport.DEVICE.getDisplayWidth() / 375F);
        imgSize = (int) (80 * UtilExport.DEVICE.getDisplayWidth() / 375F);
        marginEnd = (int) (6 * UtilExport.DEVICE.getDisplayWidth() / 375F);
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0, so onBindViewHolder never reaches the modulo by zero.
        return cateVos == null || cateVos.isEmpty() ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates IdleGoodViewHolder.
        onBindViewHolder((IdleGoodViewHolder) holder, position);
    }

    public void onBindViewHolder(@NonNull IdleGoodViewHolder holder, int position) {
        // The modulo wraps the position into the list; with 3 items, position 7 shows item 1.
        final NewFeatureGuideDialog.NewFeatureGuideCateVo ideaGoodtVo = UtilExport.ARRAY.getItem(cateVos, position % cateVos.size());
        // 设置item宽度
        RecyclerView.LayoutParams llp = (RecyclerView.LayoutParams)holder.itemView.getLayoutParams();
        llp.width = itemSize;
        llp.setMarginEnd(marginEnd);
        ViewGroup.LayoutParams sdvLp = holder.sdvCate.getLayoutParams();
        // The image is made square at the scaled size.
        sdvLp.width = sdvLp.height = imgSize;
        UIImageUtils.setImageUrl(holder.sdvCate, UIImageUtils.convertImageUrl(ideaGoodtVo.cateImgUrl, 0));
        // 设置描述文案
        if (!TextUtils.isEmpty(ideaGoodtVo.cateWantDesc)) {
            // Visibility is set on both branches because recycled holders may still carry the
            // state of an earlier item.
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(ideaGoodtVo.cateWantDesc);
        } else {
            holder.tvDesc.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public FeatureGuideAdapter.IdleGoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IdleGoodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_new_feature_guide_item, parent,false));
    }

    /**
     * Holds the image and description views that are found once per inflated item.
     */
    public static class IdleGoodViewHolder extends RecyclerView.ViewHolder {
        final ZZSimpleDraweeView sdvCate;
        private final ZZTextView tvDesc;

        public IdleGoodViewHolder(@NonNull View itemView) {
            super(itemView);
            sdvCate = itemView.findViewById(R.id.sdv_cate);
            tvDesc = itemView.findViewById(R.id.tv_desc);
        }
    }
}
