/*
 * Binds order-success notice entries to rows with a title, question text and an image, using a
 * default drawable when no image is available. Tapping a row's root passes the entry, the view and
 * the current position to the listener set through setCallback, if one is set.
 */
package com.ralbenor.module_recycle.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_recycle.R;
import com.ralbenor.module_recycle.bean.entity.RecycleOrderSuccessBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;

public class RecycleMattersAttentionAdapter extends BaseQuickAdapter<RecycleOrderSuccessBean.MattersAttentionBean
        , BaseViewHolder> {

    private IAdapterCallBackListener callback;

    public RecycleMattersAttentionAdapter() {
        super(R.layout.recycle_recycle_item_matters_attention_new);
    }

    @Override
    protected void convert(BaseViewHolder holder, final RecycleOrderSuccessBean.MattersAttentionBean bean) {
        // A null entry leaves the row unbound, so a recycled view keeps its earlier content.
        if (bean == null) return;
        holder.setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_sub_title, bean.getQuestion());

        ImageView imageView = holder.getView(R.id.iv_icon);
        ImageLoaderV4.getInstance().displayImage(mContext, bean.getImg_url(), imageView, R.drawable.recycle_default_image);

        holder.getView(R.id.csl_root).setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (callback != null) {
                    // The position is read at click time, so it stays correct if rows have moved
                    // since binding. The 0 and the empty string are the same for every click.
                    callback.onCallBack(0, "", bean, v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Can be set at any time, because rows read the field when clicked, so rows already bound use
     * the new listener.
     */
    public void setCallback(IAdapterCallBackListener callback) {
        this.callback = callback;
    }
}
