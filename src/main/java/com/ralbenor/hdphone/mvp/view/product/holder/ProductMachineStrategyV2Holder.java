/*
 * Binds a product's content recommendation block: a title, a tappable more link, and a horizontal
 * list of content cards drawn by the nested multi-type adapter. Card taps and more-link taps both
 * go out through mCallBack with code 5. The CLICK_STRATEGY_CONTENT and CLICK_MORE tags tell them
 * apart, and each carries either the card item or the whole product data. The adapter picks one of
 * two card layouts from each item's view type and fills avatars, a tag label, author details and
 * cover images. Tag backgrounds come from a style type resolved in setTextViewBg.
 */
package com.ralbenor.hdphone.mvp.view.product.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.bean.ContentRecommend;
import com.ralbenor.hdphone.bean.jsonbean.CommodityDetailBean;
import com.ralbenor.hdphone.mvp.view.product.view.AggregationPersonEnterView;
import com.ralbenor.platformsdk.logic.core.holder.BaseHolder;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ProductMachineStrategyV2Holder extends BaseHolder<CommodityDetailBean.DataBean, BaseViewHolder> {

    /**
     * Tag sent with the product data and the holder's adapter position when the more link is
     * tapped.
     */
    public static final String CLICK_MORE = "clickMore";
    /**
     * Tag sent with the tapped card item and its position in the card list.
     */
    public static final String CLICK_STRATEGY_CONTENT = "click_strategy_content";

    @Override
    public void bindHolder(Context context, final CommodityDetailBean.DataBean data, final BaseViewHolder holder) {
        super.bindHolder(context, data, holder);
        // Nothing is bound when data, holder or the content recommendation is null, so the views
        // keep whatever they showed before.
        if (BeanUtils.isAllNotNull(data, holder) && data.getContent_recommend() != null) {
            holder.setText(R.id.tvTitle, data.getContent_recommend().getTitle());
            RecyclerView ry = holder.getView(R.id.ry);
            // The holder's RecyclerView is reused across binds, so the spacing decoration is added
            // only on the first bind; adding it each time would stack the offsets.
            if (0 == ry.getItemDecorationCount()) {
                ry.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                               @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // Each card except the last gets an 8dp right gap, and the last gets 16dp.
                        // Example: with three cards, positions 0 and 1 get 8dp and position 2 gets
                        // 16dp. Without an adapter, lastPosition stays -1.
                        int position = parent.getChildAdapterPosition(view);
                        int lastPosition = -1;
                        if (parent.getAdapter() != null) {
                            lastPosition = parent.getAdapter().getItemCount() - 1;
                        }
                        if (position != lastPosition) {
                            outRect.right = Dimen2Utils.dipToPx(mContext, 8);
                        } else if (position == lastPosition) {
                            outRect.right = Dimen2Utils.dipToPx(mContext, 16);
                        }
                    }
                });
            }
            // A fresh layout manager and adapter are set on every bind that passes the guard, so
            // the list is rebuilt from the current data.
            ry.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

            List<ContentRecommend.ListBean> list = data.getContent_recommend().getList();
            // showList is created before the check, so the adapter receives a non-null list even
            // when nothing is added; filling a copy keeps adapter changes off the bean's list.
            List<ContentRecommend.ListBean> showList = new ArrayList<>();
            if (BeanUtils.isNotAllEmpty(list)) {
                showList.addAll(list);
            }
            final ProductMachineStrategyAdapter ryAdapter = new ProductMachineStrategyAdapter(showList);
            ry.setAdapter(ryAdapter);
            ryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The item is read from the adapter at the clicked position and sent with that
                    // position; the fourth argument is null here.
                    ContentRecommend.ListBean item = ryAdapter.getItem(position);
                    if (null != mCallBack) {
                        mCallBack.onCallBack(5, CLICK_STRATEGY_CONTENT,
                                item, null, position);
                    }
                }
            });
            // The more link sends the whole product data rather than a single card, and
            // holder.getAdapterPosition() is read at click time, not at bind time.
            setOnClick(holder.getView(R.id.tvMore), new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    if (null != mCallBack) {
                        mCallBack.onCallBack(5, CLICK_MORE,
                                data, null, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    /**
     * The view type of each card comes from the item itself, and only types 1 and 2 are registered
     * with layouts.
     */
    private static class ProductMachineStrategyAdapter extends BaseMultiItemQuickAdapter<ContentRecommend.ListBean,
            BaseViewHolder> {

        public ProductMachineStrategyAdapter(List<ContentRecommend.ListBean> data) {
            super(data);
            // Type 1 uses the plain card layout, filled by setTypeOne; type 2 uses the layout
            // filled by setTypeThree.
            addItemType(1, R.layout.item_product_machine_strategy);
            addItemType(2, R.layout.item_product_machine_strategy3);
        }

        @Override
        protected void convert(BaseViewHolder helper, ContentRecommend.ListBean item) {
            // A null helper or item leaves the card unbound, and any view type other than 1 or 2
            // is filled as type one.
            if (BeanUtils.isAllNotNull(helper, item)) {
                int viewType = helper.getItemViewType();
                switch (viewType) {
                    case 1:
                        setTypeOne(helper, item);
                        break;
                    case 2:
                        setTypeThree(helper, item);
                        break;
                    default:
                        setTypeOne(helper, item);
                        break;
                }
            }
        }

        private void setTypeOne(BaseViewHolder helper, ContentRecommend.ListBean item) {
            helper.setText(R.id.tvContentTitle, item.getContent_prefix())
                    .setText(R.id.tvReadNum, item.getPv());
            // The video badge is shown only when the picture has a non-empty video logo; both
            // other paths hide it, so a recycled card does not keep a badge from an earlier item.
            if (item.getPic() != null) {
                ImageLoaderV4.getInstance().displayImage(mContext, item.getPic().getUrl(), (ImageView) helper.getView(R.id.ivContent));
                if (TextUtils.isEmpty(item.getPic().getVideo_logo())) {
                    helper.setGone(R.id.ivVideo, false);
                } else {
                    helper.setGone(R.id.ivVideo, true);
                    ImageLoaderV4.getInstance().displayImage(mContext, item.getPic().getVideo_logo(), (ImageView) helper.getView(R.id.ivVideo));
                }
            } else {
                helper.setGone(R.id.ivVideo, false);
            }
        }

        private void setTypeTwo(BaseViewHolder helper, ContentRecommend.ListBean item) {
            helper.itemView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, Color.WHITE, 6, Color.parseColor("#E9E9E9"), 0.5f));
            helper.setText(R.id.tv_content, item.getContent_prefix());
            if (item.getPic() != null) {
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getPic().getUrl(),
                        (ImageView) helper.getView(R.id.iv_content), 0,
                        Dimen2Utils.dpToPx(mContext, 6), RoundedCornersTransformation.CornerType.TOP);
            }
        }

        private void setTypeThree(BaseViewHolder helper, ContentRecommend.ListBean item) {
            // The card background is white with a #F5F5F5 stroke, and the bottom area is a solid
            // #F5F5F5 shape; both are given the corner value 6.
            helper.itemView.setBackground(DrawableTools.createSolidStrokedCornerDrawable(mContext, Color.WHITE, 6, Color.parseColor("#F5F5F5"), 0.5f));
            helper.getView(R.id.bottom).setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColor("#F5F5F5"), 6));
            AggregationPersonEnterView avatar_group = helper.getView(R.id.personenter);//头像区
            // Avatar URLs are gathered from the user icons, skipping empty icons, and passed with
            // the useful-number message; the avatar group is updated only when the item has user
            // icons.
            if (!BeanUtils.isEmpty(item.getUser_icon())) {
                List<String> urls = new ArrayList<>();
                for (CommodityDetailBean.DataBean.UserIcon userIcon : item.getUser_icon()) {
                    if (!BeanUtils.isEmpty(userIcon)) {
                        urls.add(userIcon.getImg());
                    }
                }
                avatar_group.setContent(urls, item.getUseful_number_msg());
            }
            if (!BeanUtils.isEmpty(item.getTag_list())) {
                List<ContentRecommend.ListBean.TagList> tagLists = item.getTag_list();
                // Only the first tag is shown, and a null first tag leaves the label as it was.
                ContentRecommend.ListBean.TagList tagList = tagLists.get(0);
                if (tagList != null) {
                    //初始化TextView,标签设置
                    TextView label = helper.getView(R.id.label);
                    label.setText(tagList.getName());
                    label.setGravity(Gravity.CENTER);
                    // The label gets wrap-content size with 6dp left and top margins in its
                    // RelativeLayout parent, and 11 as text size, which setTextSize reads as
                    // scaled pixels.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 6);
                    layoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 6);
                    label.setLayoutParams(layoutParams);
                    label.setGravity(Gravity.CENTER);
                    label.setTextSize(11);
                    ContentRecommend.ListBean.Style style = tagList.getStyle();
                    // Text colour, 2dp side padding and background are applied only when a style
                    // is present; #262626 is the fallback handed to parseColorOrFallback for the
                    // text colour.
                    if (!BeanUtils.isEmpty(style)) {
                        label.setTextColor(ColorTools.parseColorOrFallback(style.getText_color(), "#262626"));
                        label.setPadding(Dimen2Utils.dpToPx(mContext, 2), 0, Dimen2Utils.dpToPx(mContext, 2), 0);
                        setTextViewBg(label, style);
                    }
                }
            }
            helper.setText(R.id.name, item.getAuthor_nickname());
            helper.setText(R.id.content, item.getContent_prefix());
            // The author avatar and author badge are each loaded only when their URL is non-empty,
            // with all corners rounded by 7dp and 4dp.
            if (!BeanUtils.isEmpty(item.getAuthor_icon())) {
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getAuthor_icon(),
                        (ImageView) helper.getView(R.id.avatar), ColorTools.parseColor("#EEEEEE"),
                        Dimen2Utils.dpToPx(mContext, 7), RoundedCornersTransformation.CornerType.ALL);
            }
            if (!BeanUtils.isEmpty(item.getAuthor_icon_img())) {
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getAuthor_icon_img(),
                        (ImageView) helper.getView(R.id.is_author), 0,
                        Dimen2Utils.dpToPx(mContext, 4), RoundedCornersTransformation.CornerType.ALL);
            }
            // The cover gets its top corners rounded by 6dp. The play icon is loaded from the
            // video logo with 12dp rounding whenever a picture exists, without checking the logo
            // for emptiness.
            if (item.getPic() != null) {
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getPic().getUrl(),
                        (ImageView) helper.getView(R.id.im_bg), 0,
                        Dimen2Utils.dpToPx(mContext, 6), RoundedCornersTransformation.CornerType.TOP);
                //显示播放icon
                ImageLoaderV4.getInstance().displayCropRoundImage(mContext, item.getPic().getVideo_logo(),
                        (ImageView) helper.getView(R.id.video_logo), 0,
                        Dimen2Utils.dpToPx(mContext, 12), RoundedCornersTransformation.CornerType.ALL);
            }
        }

        /**
         * Picks the tag background from style_type. "1" gives a solid shape of bg_color, "2" a
         * horizontal gradient from bg_init_color to bg_end_color, and "3" the same colours as a
         * vertical gradient. Any other or empty type falls back to the solid shape, and every
         * colour here falls back to #ffffff.
         */
        private void setTextViewBg(TextView textView, ContentRecommend.ListBean.Style style) {
            if (!BeanUtils.isEmpty(style.getStyle_type())) {
                if (TextUtils.equals("1", style.getStyle_type())) {
                    textView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColorOrFallback(style.getBg_color(), "#ffffff"), 2));
                } else if (TextUtils.equals("2", style.getStyle_type())) {
                    // The gradients take a 2dp value converted to pixels here, while the solid
                    // shapes receive the raw 2 together with the context.
                    textView.setBackground(DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColorOrFallback(style.getBg_init_color(), "#ffffff"),
                            ColorTools.parseColorOrFallback(style.getBg_end_color(), "#ffffff"), Dimen2Utils.dpToPx(mContext, 2)));
                } else if (TextUtils.equals("3", style.getStyle_type())) {
                    textView.setBackground(DrawableTools.createVerticalGradientDrawable(ColorTools.parseColorOrFallback(style.getBg_init_color(), "#ffffff"),
                            ColorTools.parseColorOrFallback(style.getBg_end_color(), "#ffffff"), Dimen2Utils.dpToPx(mContext, 2)));
                } else {
                    textView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColorOrFallback(style.getBg_color(), "#ffffff"), 2));
                }
            } else {
                textView.setBackground(DrawableTools.createSolidCornerDrawable(mContext, ColorTools.parseColorOrFallback(style.getBg_color(), "#ffffff"), 2));
            }
        }
    }

}
