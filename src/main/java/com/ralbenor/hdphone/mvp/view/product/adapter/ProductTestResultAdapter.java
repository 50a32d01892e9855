/*
 * Renders a product's inspection results as a multi-type list. Type 1 is a term header, type 2
 * shows one image from the term's img_list, and type 3 shows one text group from check_ext through
 * a nested ProductTestResultTextAdapter. Type 2 and type 3 rows choose their element with the
 * item's getChunkPosition(). A header's arrow depends on the row after it in mData: if that row
 * has type 2, 3 or 4, the header shows the up arrow. Image rows read horizontalPadding when they
 * bind, so setHorizontalPadding should run before binding.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.List;

/**
 * 检测结果
 */
public class ProductTestResultAdapter extends BaseMultiItemQuickAdapter<CommodityDetailBean.DataBean.CheckTermInfo, BaseViewHolder> {
    /**
     * Padding in dp that image rows subtract from the screen width. It stays 0, which gives full
     * screen width, until setHorizontalPadding is called.
     */
    private int horizontalPadding;

    /**
     * Maps each item type to its layout. The base adapter picks the layout from each bean's item
     * type.
     */
    public ProductTestResultAdapter(List<CommodityDetailBean.DataBean.CheckTermInfo> data) {
        super(data);
        addItemType(1, R.layout.product_recycler_item_test_result_one_v2);
        addItemType(2, R.layout.product_recycler_item_test_result_two_a);
        addItemType(3, R.layout.product_recycler_item_test_result_text);
    }

    /**
     * 预加载图片
     */
    private void preloadImages(List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> images) {
        // A null or empty list returns at once. Otherwise every URL goes to the loader's cache
        // before the image rows display it.
        if (BeanUtils.isEmpty(images)) {
            return;
        }
        for (CommodityDetailBean.DataBean.CheckTermInfo.ImgBean imgBean : images) {
            ImageLoaderV4.getInstance().preloadDrawableToCache(mContext, imgBean.getImg_url());
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CommodityDetailBean.DataBean.CheckTermInfo item) {
        // All binding goes through the public bindCheckTerm, so other callers can bind a holder
        // the same way.
        bindCheckTerm(helper, item);
    }

    /**
     * Dispatches on the holder's view type. A null item returns early and leaves the recycled row
     * showing its previous content.
     */
    public void bindCheckTerm(BaseViewHolder helper, CommodityDetailBean.DataBean.CheckTermInfo item) {
        if (item == null) {
            return;
        }
        switch (helper.getItemViewType()) {
            case 1:
                // Builds a new rounded background (5dp corners, light blue) on every bind instead
                // of sharing one drawable.
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setCornerRadius(DimenUtil.dip2px(mContext, 5));
                gradientDrawable.setColor(Color.parseColor("#F3F7FE"));
                helper.getView(R.id.ll_content).setBackground(gradientDrawable);
                helper.setText(R.id.tv_model_name, item.getTitle());
                TextView tvProblem = (TextView) helper.getView(R.id.tv_problem);
                TextView tvModelDesc = (TextView) helper.getView(R.id.tv_model_desc);
                List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> img_list = item.getImg_list();
                List<CommodityDetailBean.DataBean.CheckTermInfo.TextBean> check_ext = item.getCheck_ext();
                // A non-empty check_ext_describe takes priority over describe.
                String describe = BeanUtils.isEmpty(item.getCheck_ext_describe())
                        ? item.getDescribe()
                        : item.getCheck_ext_describe();
                Drawable drawableImg;
                // The right arrow is used when the term has nothing to expand: no text groups, no
                // images and no slide_pic_index. Otherwise the down arrow is the default.
                if (BeanUtils.isEmpty(check_ext) && BeanUtils.isEmpty(img_list) && BeanUtils.isEmpty(item.getSlide_pic_index())) {
                    drawableImg = mContext.getResources().getDrawable(R.drawable.icon_prodcut_detail_test_result_right_arrow);
                } else {
                    drawableImg = mContext.getResources().getDrawable(R.drawable.product_detail_test_result_list_bottom_arrow_v2);
                    // containIndex stops the last row from reading past the end of mData. For
                    // example, with the header at position 5 and mData[6] of type 2, the up arrow
                    // is chosen.
                    if (BeanUtils.containIndex(mData, helper.getAdapterPosition() + 1)) {
                        CommodityDetailBean.DataBean.CheckTermInfo checkTermInfo = mData.get(helper.getAdapterPosition() + 1);
                        if (checkTermInfo != null) {
                            switch (checkTermInfo.getItemType()) {
                                case 4:
                                case 2:
                                case 3:
                                    drawableImg = mContext.getResources().getDrawable(R.drawable.product_detail_test_result_list_top_arrow_v2);
                                    break;
                            }
                        }
                    }
                }
                // For packaged terms ("1"), only tvProblem is shown. It carries describe and the
                // arrow, and tvModelDesc is hidden.
                if (TextUtils.equals("1", item.getIs_package())) {
                    if (!BeanUtils.isEmpty(drawableImg)) {
                        // setCompoundDrawables does not size drawables itself, so bounds must be
                        // set first or the icon draws at zero size.
                        drawableImg.setBounds(0, 0, drawableImg.getMinimumWidth(), drawableImg.getIntrinsicHeight());
                    }
                    tvModelDesc.setVisibility(View.GONE);
                    tvProblem.setVisibility(View.VISIBLE);
                    tvProblem.setText(describe);
                    tvProblem.setCompoundDrawables(null, null, drawableImg, null);
                } else {
                    tvModelDesc.setVisibility(View.VISIBLE);

                    Drawable noProblem = mContext.getResources().getDrawable(R.drawable.product_test_result_no_problem_icon_normal);
                    if (noProblem != null) {
                        noProblem.setBounds(0, 0, noProblem.getMinimumWidth(), noProblem.getMinimumHeight());
                    }
                    Drawable problem = ContextCompat.getDrawable(mContext, R.drawable.mistake_phone);
                    if (!BeanUtils.isEmpty(problem)) {
                        problem.setBounds(0, 0, problem.getMinimumWidth(), problem.getIntrinsicHeight());
                    }
                    // With no failure text, the problem line is hidden and the description gets an
                    // 8dp right margin. It shows the no-problem icon on the left and the arrow on
                    // the right, but only if describe is non-empty.
                    if (TextUtils.isEmpty(item.getFail_ext_describe())) {
                        tvProblem.setVisibility(View.GONE);
                        ((LinearLayout.LayoutParams) tvModelDesc.getLayoutParams()).rightMargin = Dimen2Utils.dpToPx(mContext, 8);
                        if (!BeanUtils.isEmpty(describe) && drawableImg != null) {
                            drawableImg.setBounds(0, 0, drawableImg.getMinimumWidth(), drawableImg.getMinimumHeight());
                            tvModelDesc.setCompoundDrawables(noProblem, null, drawableImg, null);
                            tvModelDesc.setCompoundDrawablePadding(DimenUtil.dip2px(mContext, 4));
                        } else {
                            tvModelDesc.setCompoundDrawables(null, null, null, null);
                        }
                    } else {
                        // With failure text, the arrow moves to the problem line next to the
                        // problem icon. The margin becomes 12dp, and the description keeps only
                        // the left no-problem icon.
                        tvProblem.setVisibility(View.VISIBLE);
                        tvProblem.setText(item.getFail_ext_describe());
                        ((LinearLayout.LayoutParams) tvModelDesc.getLayoutParams()).rightMargin = Dimen2Utils.dpToPx(mContext, 12);
                        // The cast above assumes tvModelDesc sits in a LinearLayout. Its margin is
                        // edited in place on the existing params object.
                        if (!BeanUtils.isEmpty(item.getFail_ext_describe()) && drawableImg != null) {
                            drawableImg.setBounds(0, 0, drawableImg.getMinimumWidth(), drawableImg.getMinimumHeight());
                            tvProblem.setCompoundDrawables(problem, null, drawableImg, null);
                            tvProblem.setCompoundDrawablePadding(DimenUtil.dip2px(mContext, 4));
                        } else {
                            tvProblem.setCompoundDrawables(null, null, null, null);
                        }
                        // The arrow's bounds are set here too, even though tvModelDesc gets only
                        // the left icon in this branch.
                        if (!BeanUtils.isEmpty(describe) && drawableImg != null) {
                            drawableImg.setBounds(0, 0, drawableImg.getMinimumWidth(), drawableImg.getMinimumHeight());
                            tvModelDesc.setCompoundDrawables(noProblem, null, null, null);
                            tvModelDesc.setCompoundDrawablePadding(DimenUtil.dip2px(mContext, 4));
                        } else {
                            tvModelDesc.setCompoundDrawables(null, null, null, null);
                        }
                    }
                    // Set in both non-package branches, so a recycled row never keeps an old
                    // description.
                    tvModelDesc.setText(describe);
                }
                // Images are preloaded only for terms that have images but no text groups.
                if (BeanUtils.isEmpty(check_ext) && !BeanUtils.isEmpty(img_list)) {
                    preloadImages(img_list);
                }
                break;
            case 3:
                // getChunkPosition() indexes check_ext. If the index is out of range, the row is
                // left as it was.
                if (BeanUtils.containIndex(item.getCheck_ext(), item.getChunkPosition())) {
                    CommodityDetailBean.DataBean.CheckTermInfo.TextBean textBean = item.getCheck_ext().get(item.getChunkPosition());
                    if (textBean == null) {
                        return;
                    }
                    // Copies the term's is_package onto each result, because the child adapter
                    // uses it to switch to grey text.
                    if (!BeanUtils.isEmpty(textBean.getList())) {
                        for (CommodityDetailBean.DataBean.CheckTermInfo.TextBean.ResultBean resultBean : textBean.getList()) {
                            if (!BeanUtils.isEmpty(resultBean)) {
                                resultBean.setIs_package(item.getIs_package());
                            }
                        }
                    }
                    RecyclerView rvResult = helper.getView(R.id.rv_result);
                    // The nested adapter and layout manager are created once per row view. When
                    // the view is recycled, setNewData only swaps the list.
                    ProductTestResultTextAdapter adapter = (ProductTestResultTextAdapter) rvResult.getAdapter();
                    if (adapter == null) {
                        adapter = new ProductTestResultTextAdapter();
                        rvResult.setAdapter(adapter);
                        rvResult.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                        rvResult.setNestedScrollingEnabled(false);
                    }
                    adapter.setNewData(textBean.getList());
                    // An empty title collapses the title view (GONE) instead of leaving a blank
                    // line.
                    if (BeanUtils.isEmpty(textBean.getTitle())) {
                        helper.setGone(R.id.tv_title, false);
                    } else {
                        helper.setVisible(R.id.tv_title, true).setText(R.id.tv_title, textBean.getTitle());
                    }
                }
                break;
            case 2:
                List<CommodityDetailBean.DataBean.CheckTermInfo.ImgBean> images = item.getImg_list();
                // getChunkPosition() indexes img_list. A null entry returns early.
                if (BeanUtils.containIndex(images, item.getChunkPosition())) {
                    CommodityDetailBean.DataBean.CheckTermInfo.ImgBean imgBean = images.get(item.getChunkPosition());
                    if (imgBean == null) {
                        return;
                    }
                    ImageView ivIcon = helper.getView(R.id.iv_icon);
                    // Width is the screen width minus horizontalPadding in dp. Height is the width
                    // divided by a ratio read from the URL, with 4.16 as the default. For example,
                    // 1080px minus 990px from 30dp at 3x density gives 990, and 990 / 4.16 gives a
                    // height of 237.
                    int width = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(mContext, horizontalPadding);
                    ImageUtils.setViewSize(ivIcon, width, (int) (width / StringUtils.getProportionFromUrl(imgBean.getImg_url(), 4.16f)));
                    ImageLoaderV4.getInstance().displayImage(mContext, imgBean.getImg_url(), ivIcon);
                    // Only the first image of a term gets a 16dp top margin to separate it from
                    // the header. Other positions get back the top margin the layout defines.
                    ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) ivIcon.getLayoutParams();
                    // The layout's top margin is stored in a view tag on the first bind, before
                    // any override. Later binds therefore restore that value rather than a 16dp
                    // margin left from an earlier position.
                    Object defaultTopMargin = ivIcon.getTag(R.id.iv_icon);
                    if (defaultTopMargin == null) {
                        defaultTopMargin = layoutParams.topMargin;
                        ivIcon.setTag(R.id.iv_icon, defaultTopMargin);
                    }
                    layoutParams.topMargin = item.getChunkPosition() == 0 ? DimenUtil.dip2px(mContext, 16) : (Integer) defaultTopMargin;
                    ivIcon.setLayoutParams(layoutParams);
                }
                break;
        }
    }

    /**
     * The value is in dp and is read only when an image row binds. Rows that are already bound
     * keep the old size until they are rebound.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }
}
