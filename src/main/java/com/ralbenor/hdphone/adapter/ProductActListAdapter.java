/*
 * Binds activity banners from a list of ProductActBean.ActivityBean into RecyclerView rows.
 * convert hands each row to bindActivityItem, which sizes the banner from the item's window width
 * and banner proportion, loads it with rounded corners, and shows or hides the title, advert label
 * and icon. When a row attaches to the window, onViewAttachedToWindow starts a TimeTextView
 * countdown from the item's remaining time minus the time since its creation. The row is removed
 * from the adapter when that countdown finishes. Each adapter method other than the constructor
 * first offers PatchProxy a replacement and returns early when it is supported.
 */
package com.ralbenor.hdphone.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.act.ProductActBean;
import com.ralbenor.hdphone.view.TimeTextView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ProductActListAdapter
        extends BaseQuickAdapter<ProductActBean.ActivityBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ProductActListAdapter(int layoutResId, List<ProductActBean.ActivityBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 825, new Class[]{BaseViewHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        // The item is looked up by the holder's current adapter position at attach time, not by
        // the position it was bound with.
        ProductActBean.ActivityBean beanX = mData.get(holder.getAdapterPosition());
        TimeTextView tt_time = holder.getView(R.id.tv_time);
        // Time elapsed between the item's create time and now, on the System.currentTimeMillis
        // scale.
        long time = System.currentTimeMillis() - beanX.getCreateTime();
        //remaining_time
        long endTime = beanX.getRemaining_time() * 1000L - time;
        // Only remaining_time decides whether the timer shows. Zero or less makes it INVISIBLE, so
        // it still keeps its space in the layout.
        if (beanX.getRemaining_time() > 0) {
            tt_time.setVisibility(View.VISIBLE);
            tt_time.setTimer(endTime);
        } else {
            tt_time.setVisibility(View.INVISIBLE);
        }

        // The listener is attached on every attach, even when the timer is hidden.
        tt_time.setOnChangeTimeListener(new TimeTextView.OnChangeTimeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCountdownStart(long ms) {
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 828, new Class[0], Void.TYPE)
                        .isSupported) {
                    return;
                }
                // The position is read again when the countdown ends and checked against mData
                // with BeanUtils.containIndex, because earlier rows may have been removed in the
                // meantime.
                if (BeanUtils.containIndex(mData, holder.getAdapterPosition())) {
                    ProductActListAdapter.this.remove(holder.getAdapterPosition());
                }
            }
        });
    }

    public void bindActivityItem(BaseViewHolder helper, ProductActBean.ActivityBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 823, new Class[]{BaseViewHolder.class, ProductActBean.ActivityBean.class}, Void.TYPE).isSupported) {
            return;
        }
        String imageUrl = item.getBanner_url();
        ImageView imageView = helper.getView(R.id.iv_activity);
        TextView tvLabel = helper.getView(R.id.tv_label);
        ImageView ivSite = helper.getView(R.id.iv_adv_icon);

        // A zero proportion falls back to 2.08. For example, a window width of 1040 then gives a
        // height of 1040 / 2.08 = 500.
        float ratio = item.getBanner_proportion();
        if (ratio == 0)
            ratio = 2.08f;
        // The cast drops any fraction: width 1000 at ratio 2.08 gives 480.77, which becomes 480.
        int itemHeight = (int) (item.getWindowWidth() / ratio);
        resizeImage(imageView, item.getWindowWidth(), itemHeight);
        String title = item.getTitle();
        // The corner radius is 3 dp, converted to pixels for the current screen density.
        ImageLoaderV4.getInstance().displayRoundImage(mContext, imageUrl,
                imageView, 0, Dimen2Utils.dpToPx(mContext, 3));
        //有标题显示为白底，背景显示为透明
        if (TextUtils.isEmpty(title)) {
            // setGone with false hides the title. The time badge then uses a transparent
            // background and white text. With a title, the badge gets a white background and
            // text_colot_n text instead.
            helper.setGone(R.id.tv_title, false)
                    .setBackgroundColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.transparent_background))
                    .setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.white));
        } else {
            helper.setGone(R.id.tv_title, true)
                    .setText(R.id.tv_title, title)
                    .setBackgroundColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.white))
                    .setTextColor(R.id.tv_time, ContextCompat.getColor(mContext, R.color.text_colot_n));
        }

        // The label and its icon are shown or hidden together, and only a non-empty adv_string
        // shows them.
        if (!TextUtils.isEmpty(item.getAdv_string())) {
            tvLabel.setVisibility(View.VISIBLE);
            ivSite.setVisibility(View.VISIBLE);
            tvLabel.setText(item.getAdv_string());
            ImageLoaderV4.getInstance().displayImage(mContext, item.getAdv_icon(), ivSite);
        } else {
            tvLabel.setVisibility(View.GONE);
            ivSite.setVisibility(View.GONE);
        }

    }

    /**
     * Writes the new size into the view's existing layout params and assigns them back so the view
     * is laid out again. The ImageView must already have layout params.
     */
    private void resizeImage(ImageView imageIv, int width, int height) {
        if (PatchProxy.proxy(new Object[]{imageIv, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 824, new Class[]{ImageView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams params = imageIv.getLayoutParams();
        params.width = width;
        params.height = height;
        imageIv.setLayoutParams(params);
    }

    @Override
    public void convert(BaseViewHolder helper, ProductActBean.ActivityBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 826, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindActivityItem(helper, item);
    }
}
