/*
 * Base adapter for check-result rows with two row kinds: a type-1 header showing title, failure
 * text, description and an arrow, and a type-2 row showing one image chunk of an entry. The header
 * picks its arrow by looking at the next entry in mData, and it preloads the entry's images so the
 * chunk rows that follow can show them. Both row kinds put vertically tiled strip backgrounds on
 * the views iv_left and iv_right. Row layouts are not registered here, so they must be added with
 * addItemType for types 1 and 2 before binding.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class TestResultAdapter extends
        BaseMultiItemQuickAdapter<CommodityDetailBean.DataBean.CheckTermInfo, BaseViewHolder> {
    /**
     * Protected and passes a null list; this class registers no item layouts itself.
     */
    protected TestResultAdapter() {
        super(null);
    }
    /**设置视图尺寸*/
    protected void setViewSize(ImageView view, int width, int height) {
        // Writes into the view's existing layout params, so the view must already have params, as
        // an inflated child does.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }
    /**
     * Decodes both strip bitmaps again on every call. Each strip repeats along Y, so it fills the
     * row's height whatever that height is; X is left unset, and BitmapDrawable then clamps that
     * axis.
     */
    private void applyTileBackgrounds(BaseViewHolder holder) {
        Bitmap inside_bg = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.icon_quality_test_middle_small_left_bg);
        BitmapDrawable bitmapDrawable_inside = new BitmapDrawable(mContext.getResources(), inside_bg);
        bitmapDrawable_inside.setTileModeY(Shader.TileMode.REPEAT);
        bitmapDrawable_inside.setDither(true);//防抖动

        Bitmap outside_bg = NBSBitmapFactoryInstrumentation.decodeResource(mContext.getResources(), R.drawable.icon_quality_test_middle_small_right_bg);
        BitmapDrawable bitmapDrawable_outside = new BitmapDrawable(mContext.getResources(), outside_bg);
        bitmapDrawable_outside.setTileModeY(Shader.TileMode.REPEAT);//y轴需要重复画
        bitmapDrawable_outside.setDither(true);
        // setBackground exists from API 16 (Jelly Bean), so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.getView(R.id.iv_left).setBackground(bitmapDrawable_inside);
            holder.getView(R.id.iv_right).setBackground(bitmapDrawable_outside);
        } else {
            holder.getView(R.id.iv_left).setBackgroundDrawable(bitmapDrawable_inside);
            holder.getView(R.id.iv_right).setBackgroundDrawable(bitmapDrawable_outside);
        }

    }

    /**
     * 预加载列表中的图片
     * @param list 图片列表
     */
    private void preloadImages(List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> list)
    {
        if(BeanUtils.isEmpty(list))return;
        for(CommodityDetailBean.DataBean.CheckTermInfo.ImgBean item : list)
        {
            ImageLoaderV4.getInstance().preloadDrawableToCache(mContext, item.getImg_url());
        }
    }
    @Override
    protected void convert(BaseViewHolder holder, CommodityDetailBean.DataBean.CheckTermInfo item) {
        if (item == null) {
            // A null entry is logged and the row is left unbound.
            Logger2.d(TAG, "item is null");
            return;
        }
        switch (holder.getItemViewType()) {
            case 1:
                GradientDrawable gradientDrawable = new GradientDrawable();
                //圆角背景色
                gradientDrawable.setCornerRadius(DimenUtil.dp2px(mContext, 2));
                gradientDrawable.setColor(Color.parseColor("#F3F4F8"));
                holder.getView(com.lanmetra.module_repair.R.id.ll_content).setBackground(gradientDrawable);
                holder.setText(R.id.tv_model_name, item.getTitle());
                TextView mTvProblem=holder.getView(R.id.tv_problem);
                // The failure text comes from undescribe and its view is hidden when that text is
                // empty.
                if (TextUtils.isEmpty(item.getUndescribe()))
                {
                    mTvProblem.setVisibility(View.GONE);
                }else
                {
                    mTvProblem.setVisibility(View.VISIBLE);
                    mTvProblem.setText(item.getUndescribe());
                }
                List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> imgBeans=item.getImg_list();
                TextView mTvModelDesc=holder.getView(R.id.tv_model_desc);
                // With no images and no jump URL the description gets no icons. With a jump URL
                // but no images it gets a right arrow. With images it gets a bottom arrow, which
                // becomes a top arrow when the next entry is a type-2 image chunk.
                if (BeanUtils.isEmpty(imgBeans)&&TextUtils.isEmpty(item.getJump_url()))
                {
                    mTvModelDesc.setCompoundDrawables(null,null,null,null);
                    mTvModelDesc.setCompoundDrawablePadding(0);
                }else {
                    Drawable tickDrawable = mContext.getResources().getDrawable(R.drawable.icon_tick);
                    tickDrawable.setBounds(0, 0, tickDrawable.getMinimumWidth(), tickDrawable.getMinimumHeight());
                    Drawable drawable;
                    if (!TextUtils.isEmpty(item.getJump_url())&&BeanUtils.isEmpty(imgBeans)) {
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_prodcut_detail_test_result_right_arrow);
                    } else {
                        drawable = mContext.getResources().getDrawable(R.drawable.icon_product_detail_test_result_list_bottom_arrow);
                        if (BeanUtils.containIndex(mData, holder.getAdapterPosition() + 1) && mData.get(holder.getAdapterPosition() + 1).getItemType() == 2) {
                            drawable = mContext.getResources().getDrawable(R.drawable.icon_product_detail_test_result_list_top_arrow);
                        }
                    }
                    // Bounds must be set because setCompoundDrawables draws drawables at their
                    // current bounds.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvModelDesc.setCompoundDrawables(tickDrawable,null,drawable,null);
                    mTvModelDesc.setCompoundDrawablePadding(DimenUtil.dp2px(mContext,4));
                }
                mTvModelDesc.setText(item.getDescribe());
                applyTileBackgrounds(holder);
                // Preloads on every header bind; an empty or null list returns right away.
                preloadImages(imgBeans);
                break;
            case 2:
                List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> imgList = item.getImg_list();
                // A chunk index outside img_list leaves the recycled view unchanged.
                if (!BeanUtils.containIndex(imgList, item.getChunkPosition())) {
                    return;
                }
                CommodityDetailBean.DataBean.CheckTermInfo.ImgBean imgBean = imgList.get(item.getChunkPosition());
                ImageView iv_icon = holder.getView(com.ralbenor.devicecheck.R.id.iv_icon);
                // Casts the context to Activity, so the adapter must be built with an Activity
                // context. Example: 1080px minus 76dp at density 3 (228px) gives 852px wide, and
                // with a ratio of 4.16 the height is 852 / 4.16, truncated to 204px.
                int width = DisplayUtil.getScreenWidth((Activity) mContext) - Dimen2Utils.dpToPx(mContext, 76);
                setViewSize(iv_icon,width,(int)(width/StringUtils.getProportionFromUrl(imgBean.getImg_url(),4.16f)));
                ImageLoaderV4.getInstance().displayImage(mContext, imgBean.getImg_url(), iv_icon);
                applyTileBackgrounds(holder);
                // The cast to FrameLayout params requires iv_icon's parent in the type-2 layout to
                // be a FrameLayout.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_icon.getLayoutParams();
                // Only the first chunk gets a 16dp top gap. Later chunks get 0, so the pieces of
                // one image join without a gap.
                params.topMargin = item.getChunkPosition() == 0 ? DimenUtil.dp2px(mContext, 16) : 0;
                iv_icon.setLayoutParams(params);
                break;
        }
    }
}
