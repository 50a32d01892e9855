/*
 * Binds evaluation rows in a RecyclerView list: convert casts each item and passes it to bindItem,
 * which fills the header, footer and content components and wires their clicks. Like and comment
 * counts are capped at "999+" and fall back to a text label at zero. A video URL is wrapped into a
 * one-item media list; otherwise the item's own source list is shown. Each media cell is a square
 * a third of the screen width less margins, with rounded corners chosen by its place in a
 * three-column grid. Every user action goes out through the single callBackListener with a string
 * tag, and is dropped while that listener is null.
 */
package com.ralbenor.hdphone.mvp.view.evaluate.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.home.HomeRevisionEvaluateContentListBean;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.ColorUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DisplayUtil;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.OnFiveMultiClickListener;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljui.component.evaluate.EvaluateHeaderInfoComp;
import com.ralbenor.zljuicommentmodule.component.evaluate.EvaluateContentCom;
import com.ralbenor.zljuicommentmodule.component.evaluate.EvaluateFooterInfoCom;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.jetbrains.annotations.Nullable;

/**
 * 该界面可以展示图片列表和单视频的显示
 */
public class EvaluateRelevantListAdapter extends BaseQuickAdapter {
    /**
     * Static hook passed to every PatchProxy guard in this class; the guards only divert a method
     * when the proxy reports the call as supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every click event from rows, media cells and footers; it stays null until
     * setCallBackListener is called, and each dispatch checks for null first.
     */
    private IAdapterCallBackListener callBackListener;

    /**
     * All rows share the single evaluate_recycle_item_list layout, which must contain ev_header,
     * ev_footer and ev_content.
     */
    public EvaluateRelevantListAdapter() {
        super(R.layout.evaluate_recycle_item_list);
    }

    /**
     * Binds one row. A new holder and item pair is bound on each call, so every listener set here
     * captures that pair and replaces the one from any earlier binding of the same view.
     */
    public void bindItem(BaseViewHolder holder, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        // When the proxy reports the call as supported, the body is skipped entirely; the same
        // guard opens every method below.
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11270, new Class[]{BaseViewHolder.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null item returns before any view is touched, so a recycled row keeps whatever its
        // previous binding set.
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        // A fresh white background with 8dp rounded corners is built on every bind rather than
        // shared between rows.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 8));
        gradientDrawable.setColor(ColorUtils.getColor(R.color.white));
        holder.itemView.setBackground(gradientDrawable);

        EvaluateHeaderInfoComp evHead = holder.getView(R.id.ev_header);
        evHead.setTime(item.getCreated_at())
                .setName(item.getUser_name())
                .setHeaderImage(item.getAvatar())
                .setShopButtonVisibility(View.GONE);

        EvaluateFooterInfoCom evFooter = holder.getView(R.id.ev_footer);
        evFooter.setAttributeText(item.getTitle())
                // product_type为3时不显示相关属性
                .setAttributeVisible(!"3".equals(item.getProduct_type()));
        // 设置有用数量 和点赞图标
        bindUsefulCount(evFooter, item);
        bindCommentCount(evFooter, item);
        EvaluateContentCom evContent = holder.getView(R.id.ev_content);
        evContent.setText(item.getContent());
        // The media list is hidden only when both the video URL and the source list are empty; if
        // either is present, bindContent builds the list.
        if (TextUtils.isEmpty(item.getVideo_url()) && BeanUtils.isEmpty(item.getSource_list())) {
            evContent.setListVisible(false);
        } else {
            evContent.setListVisible(true);
            bindContent(holder, item);
        }

        evHead.setCallBack(this::onHeaderClick);
        // The lambda captures this bind's item and holder, so footer clicks report the item
        // currently shown in the row.
        evFooter.setCallBack(clickType -> onFooterClick(item, holder, clickType));
        // 整个点击事件交给item处理
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11279, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                if (callBackListener != null) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows later moves in the adapter.
                    callBackListener.onCallBack(1, "item", item, null, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Produces the comment label: over 999 gives "999+", for example 1500 becomes "999+", 42 stays
     * "42", and zero or below shows the "评论" text.
     */
    private void bindCommentCount(EvaluateFooterInfoCom evFooter, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{evFooter, item}, this, changeQuickRedirect, false, 11271, new Class[]{EvaluateFooterInfoCom.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        int count = StringUtils.parseInt(item.getComment_num());
        if (count > 999) {
            builder.append("999").append("+");
        } else if (count > 0) {
            builder.append(count);
        } else {
            builder.append("评论");
        }
        evFooter.setCommentText(builder);
    }

    /**
     * Produces the like label with the same 999+ cap as comments, then picks the icon and text
     * colour from is_add_useful.
     */
    private void bindUsefulCount(EvaluateFooterInfoCom evFooter, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{evFooter, item}, this, changeQuickRedirect, false, 11272, new Class[]{EvaluateFooterInfoCom.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        int count = StringUtils.parseInt(item.getUseful_num());
        if (count > 999) {
            builder.append("999").append("+");
        } else if (count > 0) {
            builder.append(count);
        } else {
            builder.append("赞");
        }
        evFooter.setCommendText(builder);
        // Only the exact string "1" selects the highlighted icon and red text; any other value,
        // including null, takes the grey branch.
        if ("1".equals(item.getIs_add_useful())) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_appreciate_hr);
            int minWidth = drawable.getMinimumWidth();
            int minHeight = drawable.getMinimumHeight();
            // Bounds are set to the drawable's minimum size because a Drawable with empty bounds
            // draws nothing.
            drawable.setBounds(0, 0, minWidth, minHeight);
            evFooter.setCommendDrawable(drawable);
            evFooter.setCommendTextColor(ColorTools.parseColor("#FF191A"));
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_appreciate);
            int minWidth = drawable.getMinimumWidth();
            int minHeight = drawable.getMinimumHeight();
            drawable.setBounds(0, 0, minWidth, minHeight);
            evFooter.setCommendDrawable(drawable);
            evFooter.setCommendTextColor(ColorTools.parseColor("#262626"));
        }
    }

    /**
     * Builds the media list for the content component and installs its item and touch callbacks.
     */
    private void bindContent(BaseViewHolder holder, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11273, new Class[]{BaseViewHolder.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }

        EvaluateContentCom evContent = holder.getView(R.id.ev_content);
        List<HomeRevisionEvaluateContentListBean.SourceItem> data = new ArrayList<>();

        // 当video_url不为空时，说明是纯视频，将其封装为一个列表项
        if (!TextUtils.isEmpty(item.getVideo_url())) {
            // The video is turned into a SourceItem of type "1" whose url is the cover image, so
            // the shared cell code shows the cover and the play icon.
            HomeRevisionEvaluateContentListBean.SourceItem videoItem = new HomeRevisionEvaluateContentListBean.SourceItem();
            videoItem.setProportion("1");
            videoItem.setUrl(item.getCover_url());
            videoItem.setType("1");
            videoItem.setVideo_direction(item.getVideo_direction());
            videoItem.setVideo_url(item.getVideo_url());
            data.add(videoItem);
        } else if (!BeanUtils.isEmpty(item.getSource_list())) {
            data.addAll(item.getSource_list());
        }
        evContent.setCallBack(new EvaluateContentCom.CallBack<HomeRevisionEvaluateContentListBean.SourceItem>() {

            @Override
            public void onItemClick(@Nullable ImageView view, @Nullable ImageView icon, List<? extends HomeRevisionEvaluateContentListBean.SourceItem> imageList, Integer position) {
                if (PatchProxy.proxy(new Object[]{view, icon, imageList, position}, this, changeQuickRedirect, false, 11280, new Class[]{ImageView.class, ImageView.class, List.class, Integer.class}, Void.TYPE).isSupported) {
                    return;
                }

                // containIndex guards the get in bindMediaItem against a position outside the
                // list.
                if (BeanUtils.containIndex(imageList, position)) {
                    bindMediaItem(view, icon, imageList, position);
                }
            }

            @Override
            public void onTouchUp() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11281, new Class[0], Void.TYPE).isSupported) {
                    return;
                }

                // A touch-up inside the content area reports the same "item" event as a tap on the
                // whole row.
                if (callBackListener != null) {
                    callBackListener.onCallBack(1, "item", item, null, holder.getAdapterPosition());
                }
            }
        });
        // setData is skipped for an empty list, leaving whatever the component already held.
        if (!BeanUtils.isEmpty(data)) {
            evContent.setData(data);
        }
    }

    /**
     * Sizes, loads and wires one media cell; index is its position in the list that the content
     * component passed in.
     */
    private void bindMediaItem(ImageView ivView, ImageView ivIcon, List<? extends HomeRevisionEvaluateContentListBean.SourceItem> list, int index) {
        if (PatchProxy.proxy(new Object[]{ivView, ivIcon, list, index}, this, changeQuickRedirect, false, 11274, new Class[]{ImageView.class, ImageView.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        HomeRevisionEvaluateContentListBean.SourceItem sourceItem = list.get(index);
        // 计算图片大小
        int width = DisplayUtil.getScreenWidth((Activity) mContext);
        width -= Dimen2Utils.dpToPx(mContext, 52.0F);
        width /= 3;
        ViewGroup.LayoutParams layoutParams = ivView.getLayoutParams();
        layoutParams.height = width;
        layoutParams.width = width;
        ivView.setLayoutParams(layoutParams);
        ivView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadImage(ivView, list, index);
        // Type "1" marks a video cell, which shows the play icon overlay.
        if ("1".equals(sourceItem.getType())) {
            ivIcon.setVisibility(View.VISIBLE);
        } else {
            ivIcon.setVisibility(View.GONE);
        }

        ivView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11282, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A video sends only its own SourceItem tagged "video_cover"; an image sends the
                // whole list tagged "image", with index telling which one was tapped.
                if (callBackListener != null)
                    // 视频传单个条目，图片传整个列表
                    callBackListener.onCallBack(1, "1".equals(sourceItem.getType()) ? "video_cover" : "image", "1".equals(sourceItem.getType()) ? sourceItem : list, v, index);
            }
        });
    }

    /**
     * Chooses which corners to round so the cells read as one rounded block in a three-column
     * grid, then loads the URL with or without rounding.
     */
    private void loadImage(ImageView ivView, List<? extends HomeRevisionEvaluateContentListBean.SourceItem> list, int index) {
        if (PatchProxy.proxy(new Object[]{ivView, list, index}, this, changeQuickRedirect, false, 11275, new Class[]{ImageView.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        RoundedCornersTransformation.CornerType cornerType = null;
        // 三种类型
        // 只有一行有图片的时候
        if (list.size() <= 3) {
            if (list.size() == 1) {
                cornerType = RoundedCornersTransformation.CornerType.ALL;
            } else if (list.size() == 2) {
                if (index == 0) {
                    cornerType = RoundedCornersTransformation.CornerType.LEFT;
                } else if (index == 1) {
                    cornerType = RoundedCornersTransformation.CornerType.RIGHT;
                }
            } else {
                if (index == 0) {
                    cornerType = RoundedCornersTransformation.CornerType.LEFT;
                } else if (index == 1) {

                } else if (index == 2) {
                    cornerType = RoundedCornersTransformation.CornerType.RIGHT;
                }
            }
        } else if (index < 3) {
            // 首行
            if (index == 0) {
                cornerType = RoundedCornersTransformation.CornerType.TOP_LEFT;
            } else if (index == 2) {
                cornerType = RoundedCornersTransformation.CornerType.TOP_RIGHT;
            }
        } else if (index >= (Math.ceil(list.size() / 3F) - 1) * 3) {
            // 末行
            if (index % 3 == 0) {
                cornerType = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
            } else if (index % 3 == 2) {
                cornerType = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
            }
        }

        // 根据位置类型判断需要设置的图片圆角
        if (cornerType == null) {
            ImageLoaderV4.getInstance()
                    .displayImage(mContext,
                            list.get(index).getUrl(),
                            ivView,
                            R.drawable.zlj_default_image);
        } else {
            ImageLoaderV4.getInstance()
                    .displayCropRoundImage(mContext,
                            list.get(index).getUrl(),
                            ivView,
                            R.drawable.zlj_default_image,
                            Dimen2Utils.dpToPx(mContext, 8.0F),
                            cornerType);
        }
    }

    private void onHeaderClick(EvaluateHeaderInfoComp.ClickType clickType) {

    }

    /**
     * Maps each footer click type to a callback tag: "attribute", "commend" or "comment". Each
     * event carries the row's item and current adapter position.
     */
    private void onFooterClick(HomeRevisionEvaluateContentListBean.EvaluateItemBean item, BaseViewHolder holder, EvaluateFooterInfoCom.ClickType clickType) {
        if (PatchProxy.proxy(new Object[]{item, holder, clickType}, this, changeQuickRedirect, false, 11277, new Class[]{HomeRevisionEvaluateContentListBean.EvaluateItemBean.class, BaseViewHolder.class, EvaluateFooterInfoCom.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }

        switch (clickType) {
            case AttributeClick:
                if (callBackListener != null)
                    callBackListener.onCallBack(1, "attribute", item, null, holder.getAdapterPosition());
                break;
            case CommendClick:
                // Like clicks use code 5 while the other footer events use 1, so the listener can
                // tell them apart by code as well as by tag.
                if (callBackListener != null)
                    callBackListener.onCallBack(5, "commend", item, null, holder.getAdapterPosition());
                break;
            case CommentClick:
                if (callBackListener != null)
                    callBackListener.onCallBack(1, "comment", item, null, holder.getAdapterPosition());
                break;
            default:
                break;
        }
    }

    /**
     * Every item in the list must be an EvaluateItemBean or the cast throws; a null item passes
     * the cast and bindItem returns after logging.
     */
    @Override
    public void convert(BaseViewHolder helper, Object item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11276, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }

        bindItem(helper, (HomeRevisionEvaluateContentListBean.EvaluateItemBean) item);
    }


    /**
     * Replaces any earlier listener; passing null turns off all event delivery.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
