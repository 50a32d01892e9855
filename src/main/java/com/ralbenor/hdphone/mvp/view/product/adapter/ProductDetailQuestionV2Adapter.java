package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailQuestionAdapterBean;

import java.util.List;

/**
 * 问题列表
 *
 */
public class ProductDetailQuestionV2Adapter extends BaseQuickAdapter<ProductDetailQuestionAdapterBean.Data, BaseViewHolder> {

    public ProductDetailQuestionV2Adapter(@Nullable List<ProductDetailQuestionAdapterBean.Data> data) {
        super(R.layout.adapter_product_detail_question, data);
    }

    /**
     * Toggles the answer: a non-null tag other than "1" expands it and returns "1". "1" or null
     * collapses it and returns "0". The caller must store the returned tag.
     */
    private String setHit(BaseViewHolder helper, String hitTag) {
        Drawable dw;
        if (hitTag != null && !"1".equals(hitTag)) {
            hitTag = "1";
            dw = mContext.getResources().getDrawable(R.drawable.icon_product_detail_question_show);
            helper.setVisible(R.id.tvAnswer, true);

        } else {
            dw = mContext.getResources().getDrawable(R.drawable.icon_product_detail_question_high);
            helper.setGone(R.id.tvAnswer, false);
            hitTag = "0";
        }
        ImageView ivColor = helper.getView(R.id.iv_direction_for_use);
        ivColor.setImageDrawable(dw);
        return hitTag;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailQuestionAdapterBean.Data item) {

        //问题
        helper.setText(R.id.tv_question, item.question);

        //answer
        helper.setText(R.id.tvAnswer, item.answer);
        // A bind only shows the stored tag (any tag but null or "1" shows the answer, as the
        // first row's "0" does), so a rebind keeps the user's choice.
        setHit(helper, item.hintTag);
        helper.getView(R.id.v_touch_show).setOnClickListener(v -> {
            // setHit returns the tag of the other state, which is stored and then shown.
            item.hintTag = setHit(helper, item.hintTag);
            setHit(helper, item.hintTag);
        });
        //最后一个不画分割线
        helper.setVisible(R.id.v_line, (mData.size() != helper.getAdapterPosition() + 1));
    }
}
