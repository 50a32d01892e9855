/*
 * Binds the filter label cells of a RecyclerView and picks the layout work by item type 1, 2, 3, 5
 * or 6. Each bind first rescans the whole data list for the widest icon_name text. It then sets
 * the cell's left margin from its position and type, and fills in the title, image and widths.
 * Types 1 and 5 post a task that stores their laid-out content height in the shared itemHeight
 * field. The next type 2 bind copies that height onto its own content and clears it, so a type 2
 * cell matches its neighbour only if a type 1 or 5 cell finished layout before it was bound.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeFilterInfoBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.ScreenUtils;

public class HomeFilterLabelAdapter extends BaseMultiItemQuickAdapter<HomeFilterInfoBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Pixel sizes for margins and widths; itemHeight holds the last measured type 1 or 5 content
     * height, and 0 means no height is waiting to be applied.
     */
    private int modelLeftMargin, modelWidth, modelWidthWithType, itemHeight = 0;
    private int normalLeftMargin, brandWidth;
    private String logTag;
    /**
     * Widest icon_name among all items, in pixels; it is recomputed on every bind and only the
     * type 6 width rules read it.
     */
    private float maxTextWidth;

    /**
     * Passes a null data list to the base adapter; the constructor is protected, so instances come
     * from subclasses or this package.
     */
    protected HomeFilterLabelAdapter() {
        super(null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, HomeFilterInfoBean.DataBean.ListBean item) {
        bindFilterItem(baseViewHolder, item);
    }

    /**
     * Public, so binding can be driven from outside convert; the width scan reads the adapter's
     * current mData, not just the item passed in.
     */
    public void bindFilterItem(BaseViewHolder holder, HomeFilterInfoBean.DataBean.ListBean item) {

        // Reset before the scan so a width from earlier data doesn't linger; null items and empty
        // names are skipped, and if none remain the value stays 0.
        maxTextWidth = 0f;
        for (HomeFilterInfoBean.DataBean.ListBean mDatum : mData) {
            if (!BeanUtils.isEmpty(mDatum) && !BeanUtils.isEmpty(mDatum.getIcon_name())) {
                // A new TextView is created for each label only to borrow its default paint for
                // measuring, so the width reflects that paint's text size.
                float width = new TextView(mContext).getPaint().measureText(mDatum.getIcon_name());
                maxTextWidth = maxTextWidth < width ? width : maxTextWidth;
            }
        }

        // A null item returns after the scan and leaves the recycled cell's margins and views as
        // they were.
        if (item == null) return;

        // Holders are recycled, so the margin is set on every bind: adapter position 0 gets 0, and
        // other positions get modelLeftMargin for model items or normalLeftMargin otherwise. Types
        // 1, 5 and 6 then overwrite this with their own rule.
        ViewGroup.MarginLayoutParams clParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (clParams != null) {
            if (holder.getAdapterPosition() != 0) {
                if (item.isModel()) {
                    clParams.leftMargin = modelLeftMargin;
                } else {
                    clParams.leftMargin = normalLeftMargin;
                }
            } else {
                clParams.leftMargin = 0;
            }
        }

        TextView tvTitle = holder.getView(R.id.tv_title);

        switch (item.getItemType()) {
            case 1:

                if (clParams != null) {
                    if (holder.getAdapterPosition() != 0) {
                        clParams.leftMargin = normalLeftMargin;
                    } else {
                        clParams.leftMargin = 0;
                    }
                }
                // Type 1 content width is fixed to brandWidth; the params object is changed in
                // place without a call to setLayoutParams.
                View viewBrandContent = holder.getView(R.id.ll_content);
                FrameLayout.LayoutParams brandParams = (FrameLayout.LayoutParams) viewBrandContent.getLayoutParams();
                if (brandParams != null) {
                    brandParams.width = brandWidth;
                }

                tvTitle.setText(item.getIcon_name());
                ImageView ivBrandIcon = holder.getView(R.id.iv_photo);
                ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), ivBrandIcon);

                // Runs after the view is laid out, so getHeight returns the real height rather
                // than 0; the value waits in itemHeight for the next type 2 bind.
                viewBrandContent.post(new Runnable() {
                    @Override
                    public void run() {
                        itemHeight = viewBrandContent.getHeight();
                        Logger2.log(logTag, "brand mItemHeight=>" + itemHeight);
                    }
                });
                break;
            case 3:
                tvTitle.setText(item.getIcon_name());
                break;
            case 2:
                View viewModelIconContent = holder.getView(R.id.ll_content);

                // Uses only a height that a type 1 or 5 cell measured, then resets it so just one
                // type 2 cell takes it; at 0 the recycled cell keeps the height its params already
                // had.
                if (itemHeight != 0 && viewModelIconContent != null) {
                    FrameLayout.LayoutParams modelIconParams = (FrameLayout.LayoutParams) viewModelIconContent.getLayoutParams();
                    if (modelIconParams != null) modelIconParams.height = itemHeight;
                    itemHeight = 0;
                }

                // The caption is one of two fixed two-line strings, chosen by isBrand.
                if (item.isBrand()) {
                    tvTitle.setText("更多\n品牌");
                } else {
                    tvTitle.setText("更多\n机型");
                }
                break;
            case 5:
                if (clParams != null) {
                    if (holder.getAdapterPosition() != 0) {
                        clParams.leftMargin = modelLeftMargin;
                    } else {
                        clParams.leftMargin = 0;
                    }
                }
                // Type 5 width is modelWidth, or modelWidthWithType when getWithType equals "2";
                // the literal is compared first, so a null withType simply doesn't match.
                View viewModelContent = holder.getView(R.id.ll_content);
                FrameLayout.LayoutParams modelParams = (FrameLayout.LayoutParams) viewModelContent.getLayoutParams();
                if (modelParams != null) {
                    modelParams.width = modelWidth;
                    if ("2".equals(item.getWithType()))
                        modelParams.width = modelWidthWithType;
                }


                tvTitle.setText(item.getIcon_name());
                ImageView ivModelIcon = holder.getView(R.id.iv_photo);
                ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), ivModelIcon);

                viewModelContent.post(new Runnable() {
                    @Override
                    public void run() {
                        itemHeight = viewModelContent.getHeight();
                        Logger2.log(logTag, "model ->mItemHeight=>" + itemHeight);
                    }
                });
                break;
            case 6:
                if (clParams != null) {
                    if (holder.getAdapterPosition() != 0) {
                        // A negative margin of 11 dp makes each type 6 cell after the first
                        // overlap its left neighbour.
                        clParams.leftMargin = Dimen2Utils.dpToPx(mContext, -11.0f);
                    } else {
                        clParams.leftMargin = 0;
                    }
                }

                View viewBrandIconContent = holder.getView(R.id.ll_content);
                FrameLayout.LayoutParams brandIconParams = (FrameLayout.LayoutParams) viewBrandIconContent.getLayoutParams();
                LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
                // Width depends on how many items the list holds: one to four items split the
                // screen width, minus 32 dp of padding and 10 dp per gap, and five or more start
                // from a fixed 72 dp. In every case, a label wider than that share less 24 dp
                // widens the cell to the label plus 24 dp. Example at density 3 on a 1080 px
                // screen with two items: (1080 - 126) / 2 = 477 px, so labels up to 405 px get 477
                // px and a 450 px label gets 522 px.
                if (mData.size() == 1) {
                    if (brandIconParams != null) {
                        int maxWidth = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 32.0f);

                        if (maxTextWidth <= maxWidth - Dimen2Utils.dpToPx(mContext, 24.0f)) {
                            brandIconParams.width = maxWidth;
                        } else {
                            brandIconParams.width = (int) maxTextWidth + Dimen2Utils.dpToPx(mContext, 24.0f);
                        }
                    }
                } else if (mData.size() == 2) {
                    if (brandIconParams != null) {
                        int maxWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 32.0f + 10.0f)) / 2;

                        if (maxTextWidth <= maxWidth - Dimen2Utils.dpToPx(mContext, 24.0f)) {
                            brandIconParams.width = maxWidth;
                        } else {
                            brandIconParams.width = (int) maxTextWidth + Dimen2Utils.dpToPx(mContext, 24.0f);
                        }
                    }
                } else if (mData.size() == 3) {
                    if (brandIconParams != null) {
                        int maxWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 32.0f + 10.0f + 10.0f)) / 3;

                        if (maxTextWidth <= maxWidth - Dimen2Utils.dpToPx(mContext, 24.0f)) {
                            brandIconParams.width = maxWidth;
                        } else {
                            brandIconParams.width = (int) maxTextWidth + Dimen2Utils.dpToPx(mContext, 24.0f);
                        }
                    }
                } else if (mData.size() == 4) {
                    if (brandIconParams != null) {
                        int maxWidth = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, 32.0f + 10.0f + 10.0f + 10.0f)) / 4;

                        if (maxTextWidth <= maxWidth - Dimen2Utils.dpToPx(mContext, 24.0f)) {
                            brandIconParams.width = maxWidth;
                        } else {
                            brandIconParams.width = (int) maxTextWidth + Dimen2Utils.dpToPx(mContext, 24.0f);
                        }
                    }
                } else {
                    if (brandIconParams != null) {
                        int maxWidth = Dimen2Utils.dipToPx(mContext, 72);

                        if (maxTextWidth <= maxWidth - Dimen2Utils.dpToPx(mContext, 24.0f)) {
                            brandIconParams.width = maxWidth;
                        } else {
                            brandIconParams.width = (int) maxTextWidth + Dimen2Utils.dpToPx(mContext, 24.0f);
                        }
                    }
                }
                // setLayoutParams pushes the changed width to the view; titleParams is handed back
                // unchanged.
                viewBrandIconContent.setLayoutParams(brandIconParams);
                tvTitle.setLayoutParams(titleParams);

                tvTitle.setText(item.getIcon_name());
                ImageView ivBrandIcon2 = holder.getView(R.id.iv_photo);
                ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon_img(), ivBrandIcon2);
                break;
            default:
                break;
        }
    }

}
