/*
 * Renders a live room's transcode quality options as rows, each showing the option's name in
 * tv_name. A selected option is drawn in the highlight colour and every other option in the normal
 * text colour. BaseQuickAdapter calls convert for each row, which casts the untyped item and hands
 * it to bindQualityItem.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.mvp.entity.LiveRoomDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LiveQualityAdapter extends BaseQuickAdapter {
    /**
     * Static, so it is shared by every instance. When PatchProxy reports a call as supported, its
     * result replaces the method body, which is why each method begins with that check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected LiveQualityAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object transcodeUrlBean) {
        if (PatchProxy.proxy(new Object[]{baseViewHolder, transcodeUrlBean}, this, changeQuickRedirect, false, 21661, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Throws ClassCastException if the adapter's data holds anything other than
        // TranscodeUrlBean items.
        bindQualityItem(baseViewHolder, (LiveRoomDetailBean.DataBean.RoomDetailInfoBean.TranscodeUrlBean) transcodeUrlBean);
    }


    public void bindQualityItem(BaseViewHolder helper, LiveRoomDetailBean.DataBean.RoomDetailInfoBean.TranscodeUrlBean bean) {
        if (PatchProxy.proxy(new Object[]{helper, bean}, this, changeQuickRedirect, false, 21660, new Class[]{BaseViewHolder.class, LiveRoomDetailBean.DataBean.RoomDetailInfoBean.TranscodeUrlBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView textView = helper.getView(R.id.tv_name);
        textView.setText(bean.getName());
        // Both branches set a colour because a recycled holder keeps the colour of its previous
        // item; without the else branch, a stale highlight would remain on unselected rows.
        if (bean.isSelect()) {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.product_product_detail_FF2600_bg_color));
        } else {
            textView.setTextColor(ContextCompat.getColor(mContext,R.color.text_color));
        }
    }
}
