/*
 * Binds category beans into a grid of four items per row, showing an icon, a name and an optional
 * percentage label. bindClassify fills the views, then posts relayoutItem so it runs after layout.
 * relayoutItem calls layoutPercentage, which computes each item's right margin from the screen
 * width. The margin shrinks for the row's last percentage label, for this item's percentage label
 * and, through computeRightMargin, for names wider than 52dp. Clicks are forwarded to the optional
 * callback listener with code 0.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsHomeRecycleInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class HomeRecycleProductClassifyAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until setCallbackListener is called; clicks are ignored while it is null.
     */
    private IAdapterCallBackListener callbackListener;

    public HomeRecycleProductClassifyAdapter() {
        super(R.layout.home_recycle_item_product_classify);
    }

    private void relayoutItem(BaseViewHolder holder, JsHomeRecycleInfo.CategoryInfoBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11776, new Class[]{BaseViewHolder.class, JsHomeRecycleInfo.CategoryInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        layoutPercentage(holder, item);
    }

    /**
     * Reduces a non-zero margin by however far the measured name width exceeds 52dp. A zero
     * margin, used for the fourth column, is returned unchanged. For example, at density 3 (52dp =
     * 156px), a 186px name turns a 60px margin into 30px.
     */
    private int computeRightMargin(BaseViewHolder holder, String category_name, int rightMargin) {
        Object[] objArr = {holder, category_name, new Integer(rightMargin)};
        ChangeQuickRedirect changeQuickRedirect = HomeRecycleProductClassifyAdapter.changeQuickRedirect;
        Class[] clsArr = {BaseViewHolder.class, String.class, Integer.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 11774, clsArr, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        TextView tvClassifyName = holder.getView(R.id.tv_classify_name);
        float textWidth = tvClassifyName.getPaint().measureText(category_name);
        if (rightMargin != 0 && textWidth > Dimen2Utils.dpToPx(mContext, 52.0F)) {
            rightMargin = (int) (((float) rightMargin) - (textWidth - Dimen2Utils.dpToPx(mContext, 52.0F)));
        }
        return rightMargin;
    }

    private void layoutPercentage(BaseViewHolder holder, JsHomeRecycleInfo.CategoryInfoBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11773, new Class[]{BaseViewHolder.class, JsHomeRecycleInfo.CategoryInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView tvPercent = holder.getView(R.id.tv_percentage);
        // Starts from the screen width minus 250dp. For example, 1080 - 750 = 330px at density 3.
        int maxWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 250.0F);
        // Integer division counts only complete rows of four. With fewer than four items, no
        // margins are changed at all. Items in a trailing partial row skip the row reduction
        // below.
        int totalRowCount = mData.size() / 4;
        if (totalRowCount <= 0) {
            return;
        }
        // the percentage label of a row's last item takes width from the whole row
        for (int rowIndex = 1; rowIndex <= totalRowCount; rowIndex++) {
            if (BeanUtils.containIndex(mData, (rowIndex * 4) - 1)) {
                JsHomeRecycleInfo.CategoryInfoBean lastItem = (JsHomeRecycleInfo.CategoryInfoBean) mData.get((rowIndex * 4) - 1);
                int currentPosition = holder.getAdapterPosition();
                // Only the row that holds this holder's position is adjusted.
                if (currentPosition >= (rowIndex - 1) * 4 && currentPosition < rowIndex * 4) {
                    if (lastItem != null) {
                        if (!BeanUtils.isEmpty(lastItem.getAdd_price_per())) {
                            float textWidth = tvPercent.getPaint().measureText(lastItem.getAdd_price_per());
                            // Shrinks the width by the last label's text width beyond 16dp, plus
                            // 9dp. For example, at density 3 a 90px label gives 90 - 48 + 27 = 69,
                            // so 330 becomes 261.
                            maxWidth = (int) (((float) maxWidth) - ((textWidth - ((float) Dimen2Utils.dpToPx(mContext, 16.0F))) + ((float) Dimen2Utils.dpToPx(mContext, 9.0F))));
                        }
                    }
                }
            }
        }
        // The width is split across the three gaps between four items. For example, 261 / 3 gives
        // 87px.
        int dividerWidth = maxWidth / 3;
        int position = holder.getAdapterPosition();
        int computedRightMargin = 0;
        // Position % 4 == 3 is the fourth column, which keeps a zero margin.
        if (position % 4 != 3) {
            // A visible percentage label eats into the gap by its measured width beyond 16dp. For
            // example, 87 - (60 - 48) = 75. A hidden label leaves the full gap.
            computedRightMargin = tvPercent.getVisibility() == View.VISIBLE ? (int) (((float) dividerWidth) - (((float) tvPercent.getMeasuredWidth()) - ((float) Dimen2Utils.dpToPx(mContext, 16.0F)))) : dividerWidth;
        }
        int computedRightMargin2 = computeRightMargin(holder, item.getCategory_name(), computedRightMargin);
        // A zero margin is still applied when the current layout params carry a margin from an
        // earlier position.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (computedRightMargin2 != 0 || lp.rightMargin != 0) {
            lp.rightMargin = computedRightMargin2;
            // The left margin is always reset, so only right margins space the row.
            lp.leftMargin = 0;//all item layout margin 0
            holder.itemView.setLayoutParams(lp);
        }
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11775, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindClassify(helper, (JsHomeRecycleInfo.CategoryInfoBean) item);
    }

    public void bindClassify(BaseViewHolder holder, final JsHomeRecycleInfo.CategoryInfoBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11772, new Class[]{BaseViewHolder.class, JsHomeRecycleInfo.CategoryInfoBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null item is skipped, leaving the recycled cell as it was.
        if (item == null) return;
        // The placeholder drawable shows while the icon loads.
        ImageLoaderV4.getInstance().displayImage(mContext, item.getResource_pic_url(), (ImageView) holder.getView(R.id.iv_icon),R.drawable.zlj_default_image);
        holder.setText(R.id.tv_classify_name, item.getCategory_name());
        TextView tvPercentage = holder.getView(R.id.tv_percentage);
        // Visibility is set on both branches, so a recycled cell drops a stale percentage label.
        if (BeanUtils.isEmpty(item.getAdd_price_per())) {
            tvPercentage.setVisibility(View.GONE);
        } else {
            tvPercentage.setVisibility(View.VISIBLE);
            tvPercentage.setText(item.getAdd_price_per());
        }
        // The margin work is posted so it runs after layout, when getMeasuredWidth in
        // layoutPercentage reflects the newly bound label.
        tvPercentage.post(() -> relayoutItem(holder, item));
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11777, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mContext == null) {
                    return;
                }
                if (callbackListener != null) {
                    // The position is read at click time, not captured at bind time.
                    callbackListener.onCallBack(0, "", item, v, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns off click forwarding.
     */
    public void setCallbackListener(IAdapterCallBackListener callbackListener) {
        this.callbackListener = callbackListener;
    }
}
