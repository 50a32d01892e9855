/*
 * Shows each genuine-guarantee prompt entry as a row with an icon loaded through ImageLoaderV4, a
 * title and a body text, using one fixed item layout. Null entries return early, so a reused row
 * keeps whatever it showed before.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;

import java.util.List;

public class AccessoryDetailGenuineDialogAdapter extends BaseQuickAdapter<AccessoryDetailBean.Zpbz.PromptContentBean.ContentBean, BaseViewHolder> {

    /**
     * The item layout is fixed here, so callers only supply the entry list, which is handed
     * straight to the base adapter.
     */
    public AccessoryDetailGenuineDialogAdapter(@Nullable List<AccessoryDetailBean.Zpbz.PromptContentBean.ContentBean> dataBeans) {
        super(R.layout.product_recycler_item_genuine_guarantee_dialog, dataBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessoryDetailBean.Zpbz.PromptContentBean.ContentBean item) {
        if (item == null) return;
        ImageView imageView = (ImageView) helper.getView(R.id.iv_icon);
        ImageLoaderV4.getInstance().displayImage(mContext, item.getImg(), imageView);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getText());
    }
}
