/*
 * Shows an official WeChat account card with an icon, title, hint and a copy button, but only when
 * the bean has a WeChat name. handleData fills or hides the card. handleEvent attaches the copy
 * action only under the same non-empty-name condition. Tapping copy puts the account name on the
 * clipboard with a toast, then reports the tap through the callback along with the holder's
 * adapter position.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.ProductDetailOfficialWeChatBean;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;

/**
 * 官方公众号
 */
public class ProductDetailOfficialWeChatHolder extends BaseHolder<ProductDetailOfficialWeChatBean, BaseViewHolder> {
    public static final String CLICK_ITEM_WE_CHAT = "click_item_wechat";
    private static final String TAG = "ProductDetailActualFilmingHolder";
    private int oldLayout = R.layout.product_recycle_item_detail_actual_filming_new;
    private NewProductDetailActualFilmingHolder oldHolder;
    private int layout = R.layout.product_recycle_item_detail_official_wechat;


    @Override
    public void handleData() {
        super.handleData();
        // An empty or null name hides the whole card, so no other field is read.
        if (TextUtils.isEmpty(mData.getWeChatName())) {
            mHolder.setGone(R.id.cl_wechat, false);
        } else {
            mHolder.setGone(R.id.cl_wechat, true);
            ImageLoaderV4.getInstance().displayImage(mContext, mData.getWeChatIcon(),
                    (ImageView) mHolder.getView(R.id.iv_wechat));
            mHolder.setText(R.id.tv_wechat_title, mData.getWeChatTitle());
            mHolder.setText(R.id.tv_wechat_desc, mData.getWeChatHint());
            // The gradient uses the same colour at both ends, which gives a solid red pill. The
            // 25dp corner radius is converted to pixels.
            mHolder.getView(R.id.tv_copy).setBackground(DrawableTools.createHorizontalGradientDrawable(Color.parseColor("#FF1B1A"), Color.parseColor("#FF1B1A"), Dimen2Utils.dipToPx(mContext, 25)));
        }
    }

    @Override
    public void handleEvent() {
        super.handleEvent();
        // With no name, no listener is attached, matching the hidden card.
        if (!TextUtils.isEmpty(mData.getWeChatName())) {
            mHolder.getView(R.id.tv_copy).setOnClickListener(v -> {
                // Copies the name shown on the card, not the title or hint.
                ClipboardUtils.copyTextWithToast(mContext, mData.getWeChatName(),
                        "已拷贝至粘贴版");
                if (mCallBack != null) {
                    // Sends an empty string as the payload; the listener receives the key and
                    // position only.
                    mCallBack.onCallBack(5,
                            CLICK_ITEM_WE_CHAT, "", null, mHolder.getAdapterPosition());
                }
            });
        }
    }
}
