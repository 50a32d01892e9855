/*
 * Binds each evaluation card in a list: a header with time, name, avatar and shop button; a
 * content block with text and an optional media grid; and a footer with attribute text and like
 * and comment counts. bindItem drives the binding, calling the count helpers and bindSourceList.
 * The content component then calls back into bindImage and loadCroppedImage for each grid cell.
 * Every tap ends in the single listener's onCallBack with a code, a string tag, a payload and a
 * position. The tags are "shop", "attribute", "commend", "comment", "item", "image" and
 * "video_cover"; likes use code 5 and the rest use code 1.
 */
package com.ralbenor.hdphone.mvp.view.home.adapter;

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

public class HomeRevisionEvaluateListAdapter extends BaseQuickAdapter<HomeRevisionEvaluateContentListBean.EvaluateItemBean, BaseViewHolder> {
    /**
     * Robust patch hook: when a loaded patch reports a call as supported, each method returns at
     * once and skips its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Single receiver for every tap event of this adapter, set through setListener. Each handler
     * skips the call while it is null.
     */
    private IAdapterCallBackListener listener;

    public HomeRevisionEvaluateListAdapter() {
        super(R.layout.home_recycle_item_evaluate_list_item);
    }

    /**
     * The click type is ignored: any header callback is reported as "shop" with the whole item.
     */
    private void handleShopClick(HomeRevisionEvaluateContentListBean.EvaluateItemBean item, BaseViewHolder holder, EvaluateHeaderInfoComp.ClickType type) {
        if (PatchProxy.proxy(new Object[]{item, holder, type}, this, changeQuickRedirect, false, 11792, new Class[]{HomeRevisionEvaluateContentListBean.EvaluateItemBean.class, BaseViewHolder.class, EvaluateHeaderInfoComp.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onCallBack(1, "shop", item, null, holder.getAdapterPosition());
        }
    }

    private void handleFooterClick(HomeRevisionEvaluateContentListBean.EvaluateItemBean item, BaseViewHolder holder, EvaluateFooterInfoCom.ClickType type) {
        if (PatchProxy.proxy(new Object[]{item, holder, type}, this, changeQuickRedirect, false, 11791, new Class[]{HomeRevisionEvaluateContentListBean.EvaluateItemBean.class, BaseViewHolder.class, EvaluateFooterInfoCom.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the three footer types below are forwarded, and any other value does nothing. The
        // like tap sends code 5 where the other two send 1.
        switch (type) {
            case AttributeClick:
                //属性
                if (listener != null) {
                    listener.onCallBack(1, "attribute", item, null, holder.getAdapterPosition());
                }
                break;
            case CommendClick:
                //赞
                if (listener != null) {
                    listener.onCallBack(5, "commend", item, null, holder.getAdapterPosition());
                }
                break;
            case CommentClick:
                //评论
                if (listener != null) {
                    listener.onCallBack(1, "comment", item, null, holder.getAdapterPosition());
                }
                break;
        }

    }

    private void bindUsefulCount(EvaluateFooterInfoCom evs, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{evs, item}, this, changeQuickRedirect, false, 11786, new Class[]{EvaluateFooterInfoCom.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The label shows the count capped at 999. For example, "1500" gives "999+" and "42" gives
        // "42". A count of 0 or below shows the word "赞" instead of a number.
        StringBuilder builder = new StringBuilder();
        int appreciateCount = StringUtils.toInt(item.getUseful_num());
        if (appreciateCount > 999) {
            builder.append("999");
            builder.append("+");
        } else if (appreciateCount > 0) {
            builder.append(appreciateCount);
        } else {
            builder.append("赞");
        }
        evs.setCommendText(builder);
        // is_add_useful "1" gets the highlighted icon with red text; any other value gets the
        // plain icon with dark grey text.
        if ("1".equals(item.getIs_add_useful())) {
            Drawable start_right = ContextCompat.getDrawable(mContext, R.drawable.icon_appreciate_hr);
            // A drawable's bounds start empty, so they are set to its minimum size before the
            // footer receives it.
            start_right.setBounds(0, 0, start_right.getMinimumWidth(), start_right.getMinimumHeight());
            evs.setCommendDrawable(start_right);
            evs.setCommendTextColor(ColorTools.parseColor("#FF191A"));
        } else {
            Drawable start_right = ContextCompat.getDrawable(mContext, R.drawable.icon_appreciate);
            start_right.setBounds(0, 0, start_right.getMinimumWidth(), start_right.getMinimumHeight());
            evs.setCommendDrawable(start_right);
            evs.setCommendTextColor(ColorTools.parseColor("#262626"));
        }
    }

    private void bindCommentCount(EvaluateFooterInfoCom evs, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{evs, item}, this, changeQuickRedirect, false, 11785, new Class[]{EvaluateFooterInfoCom.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder commentText = new StringBuilder();
        // Same capping as the like count: above 999 shows "999+", a positive count shows the
        // number, and anything else shows the word "评论".
        int commentCount = StringUtils.toInt(item.getComment_num());
        if (commentCount > 999) {
            commentText.append("999");
            commentText.append("+");
        } else if (commentCount > 0) {
            commentText.append(commentCount);
        } else {
            commentText.append("评论");
        }
        evs.setCommentText(commentText);
    }

    private void bindSourceList(BaseViewHolder holder, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11787, new Class[]{BaseViewHolder.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluateContentCom evs = holder.getView(R.id.ev_content);
        List<HomeRevisionEvaluateContentListBean.SourceItem> sourceArray = new ArrayList<>();
        // A video takes precedence over images. When video_url is set, the grid gets one built
        // entry of type "1" whose url is the cover image, and source_list is ignored even if it is
        // non-empty.
        if (!TextUtils.isEmpty(item.getVideo_url())) {
            HomeRevisionEvaluateContentListBean.SourceItem video = new HomeRevisionEvaluateContentListBean.SourceItem();
            video.setProportion("1");
            video.setUrl(item.getCover_url());
            video.setType("1");
            video.setVideo_direction(item.getVideo_direction());
            video.setVideo_url(item.getVideo_url());
            sourceArray.add(video);
        } else if (!BeanUtils.isEmpty(item.getSource_list())) {
            sourceArray.addAll(item.getSource_list());
        }

        // The callback is rebuilt on each bind so that it captures this item and holder.
        evs.setCallBack(new EvaluateContentCom.CallBack<HomeRevisionEvaluateContentListBean.SourceItem>() {
            @Override
            public void onItemClick(@Nullable ImageView imageView, @Nullable ImageView image_video, List<? extends HomeRevisionEvaluateContentListBean.SourceItem> date_list, Integer position) {
                if (PatchProxy.proxy(new Object[]{imageView, image_video, date_list, position}, this, changeQuickRedirect, false, 11795, new Class[]{ImageView.class, ImageView.class, List.class, Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Positions outside date_list are dropped before a cell is bound.
                if (BeanUtils.containIndex(date_list, position)) {
                    bindImage(imageView, image_video, date_list, position);
                }
            }

            @Override
            public void onTouchUp() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11796, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Releasing a touch on the content area reports the same "item" event as tapping
                // the card itself.
                if (listener != null) {
                    listener.onCallBack(1, "item", item, null, holder.getAdapterPosition());
                }
            }
        });
        // For an empty list setData is skipped, and the component keeps whatever data it had.
        // bindItem only calls this method when a video or a source list exists.
        if (!BeanUtils.isEmpty(sourceArray)) {
            evs.setData(sourceArray);
        }
    }

    /**
     * Sizes and loads the grid cell at date_list[position], toggles its video badge and wires its
     * tap. It is reached from the content component through onItemClick.
     */
    private void bindImage(ImageView iv_icon, ImageView image_video, List<? extends HomeRevisionEvaluateContentListBean.SourceItem> date_list, int position) {
        if (PatchProxy.proxy(new Object[]{iv_icon, image_video, date_list, new Integer(position)}, this, changeQuickRedirect, false, 11788, new Class[]{ImageView.class, ImageView.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        HomeRevisionEvaluateContentListBean.SourceItem item = date_list.get(position);
        // Each cell is a square with side equal to a third of the screen width minus 52dp. For
        // example, 1080px at density 3 gives (1080 - 156) / 3 = 308px. The cast needs mContext to
        // be an Activity.
        int width = (DisplayUtil.getScreenWidth((Activity) mContext) - Dimen2Utils.dpToPx(mContext, 52)) / 3;
        ViewGroup.LayoutParams mLayoutParams = iv_icon.getLayoutParams();
        mLayoutParams.height = width;
        mLayoutParams.width = width;
        iv_icon.setLayoutParams(mLayoutParams);
        // CENTER_CROP fills the square and trims whichever side of the image is longer.
        iv_icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadCroppedImage(iv_icon, date_list, position);
        if ("1".equals(item.getType())) {
            image_video.setVisibility(View.VISIBLE);
        } else {
            image_video.setVisibility(View.GONE);
        }

        iv_icon.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11797, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // Here position is the index inside date_list, not the adapter position. A
                    // video sends only its entry; an image sends the whole list.
                    listener.onCallBack(1, "1".equals(item.getType()) ? "video_cover" : "image", "1".equals(item.getType()) ? item : date_list, view, position);
                }
            }
        });
    }

    // Rounds only the outer corners of the image grid
    private void loadCroppedImage(ImageView imageView, List<? extends HomeRevisionEvaluateContentListBean.SourceItem> date_list, int position) {
        if (PatchProxy.proxy(new Object[]{imageView, date_list, new Integer(position)}, this, changeQuickRedirect, false, 11789, new Class[]{ImageView.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // cornerType stays null for cells that touch no outer corner, and those cells load without
        // rounding.
        RoundedCornersTransformation.CornerType cornerType = null;
        // Up to three items form one row. One item rounds all corners. Two items round the left of
        // the first and the right of the second. Three items round the two ends and leave the
        // middle square.
        if (date_list.size() <= 3) {
            if (date_list.size() == 1) {
                cornerType = RoundedCornersTransformation.CornerType.ALL;
            } else if (date_list.size() == 2) {
                switch (position) {
                    case 0:
                        cornerType = RoundedCornersTransformation.CornerType.LEFT;
                        break;
                    case 1:
                        cornerType = RoundedCornersTransformation.CornerType.RIGHT;
                        break;
                }
            } else {
                switch (position) {
                    case 0:
                        cornerType = RoundedCornersTransformation.CornerType.LEFT;
                        break;
                    case 1:

                        break;
                    case 2:
                        cornerType = RoundedCornersTransformation.CornerType.RIGHT;
                        break;
                }
            }
        } else {
            // With more than three items, only positions 0 and 2 of the first row get top corners.
            if (position < 3) {
                switch (position) {
                    case 0:
                        cornerType = RoundedCornersTransformation.CornerType.TOP_LEFT;
                        break;
                    case 2:
                        cornerType = RoundedCornersTransformation.CornerType.TOP_RIGHT;
                        break;
                }
            } else if (position >= (Math.ceil(date_list.size() / 3f) - 1) * 3) {
                int i = position % 3;
                switch (i) {
                    case 0:
                        cornerType = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
                        break;
                    case 2:
                        cornerType = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
                        break;
                }
            }
        }
        if (cornerType == null) {
            ImageLoaderV4.getInstance().displayImage(mContext, date_list.get(position).getUrl(), imageView,
                    R.drawable.zlj_default_image);
        } else {
            // Only the chosen corners are cropped round, with an 8dp radius.
            ImageLoaderV4.getInstance().displayCropRoundImage(mContext, date_list.get(position).getUrl(), imageView,
                    R.drawable.zlj_default_image, Dimen2Utils.dpToPx(mContext, 8), cornerType);
        }

    }

    @Override
    public void convert(BaseViewHolder helper, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11790, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // All binding goes through bindItem so that it can also be called directly.
        bindItem(helper, item);
    }

    /**
     * A null item is logged and skipped, which leaves the recycled row showing its previous
     * content.
     */
    public void bindItem(BaseViewHolder holder, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 11784, new Class[]{BaseViewHolder.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        // A new white background with 8dp corners is built on every bind.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 8));
        gradientDrawable.setColor(ColorUtils.getColor(R.color.white));
        holder.itemView.setBackground(gradientDrawable);
        EvaluateHeaderInfoComp evs = holder.getView(R.id.ev_header);
        evs.setTime(item.getCreated_at())
                .setName(item.getUser_name())
                .setHeaderImage(item.getAvatar())
                .setShopButtonVisibility(View.VISIBLE);

        EvaluateFooterInfoCom evs1 = holder.getView(R.id.ev_footer);
        // The attribute line is hidden only when product_type is "3".
        evs1.setAttributeText(item.getTitle()).setAttributeVisible(!"3".equals(item.getProduct_type()));
        bindUsefulCount(evs1, item);
        bindCommentCount(evs1, item);
        EvaluateContentCom evs2 = holder.getView(R.id.ev_content);
        evs2.setText(item.getContent());
        // The media grid shows when there is a video url or a non-empty source list; otherwise it
        // is hidden and no grid binding happens.
        if (!TextUtils.isEmpty(item.getVideo_url()) || !BeanUtils.isEmpty(item.getSource_list())) {
            evs2.setListVisible(true);
            bindSourceList(holder, item);
        } else {
            evs2.setListVisible(false);
        }
        // Header and footer callbacks are reinstalled on each bind, so they capture the current
        // item and holder rather than those of a recycled row.
        evs.setCallBack(clickType -> {
            handleShopClick(item, holder, clickType);
        });
        evs1.setCallBack(clickType -> {
            handleFooterClick(item, holder, clickType);
        });
        holder.itemView.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11794, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // getAdapterPosition is read at tap time, so it follows later inserts and
                    // removals. RecyclerView returns -1 (NO_POSITION) for a row that is no longer
                    // in the adapter.
                    listener.onCallBack(1, "item", item, null, holder.getAdapterPosition());
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null turns all tap reporting off.
     */
    public void setListener(IAdapterCallBackListener listener) {
        this.listener = listener;
    }
}
