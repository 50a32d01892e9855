/*
 * Binds user evaluation entries into RecyclerView rows built from
 * R.layout.evaluate_recycle_item_list: a header component with author and time, a footer with like
 * and comment counts, and a content component with text plus either one video cover or an image
 * grid. BaseQuickAdapter calls convert for each row, and convert hands off to bindItem. bindItem
 * runs the footer binders and, when media exists, bindContentImages, whose per-cell callback runs
 * bindSourceImage and then loadSourceImage. Taps go to the one IAdapterCallBackListener set
 * through setCallBackListener, with a numeric code, an action string, the data and a position or
 * index.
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
import androidx.recyclerview.widget.RecyclerView;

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

public class EvaluateMachineFriendListAdapter extends BaseQuickAdapter<HomeRevisionEvaluateContentListBean.EvaluateItemBean, BaseViewHolder> {
    /**
     * Static Robust redirect that every PatchProxy.proxy call in this class is given. The
     * anonymous listeners pass their own instances, so they check their own class's field of this
     * name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void convert(BaseViewHolder helper, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        // When PatchProxy reports the call as supported, the redirected code has handled it and
        // this body is skipped. Every method here opens with the same guard.
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11212, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        bindItem(helper, item);
    }

    /**
     * Stays null until setCallBackListener runs. Every dispatch site checks for null, so taps made
     * before a listener is set are dropped.
     */
    private IAdapterCallBackListener callBackListener;

    public EvaluateMachineFriendListAdapter() {
        // All rows share this single layout, which supplies the ev_header, ev_footer and
        // ev_content views looked up in bindItem.
        super(R.layout.evaluate_recycle_item_list);
    }

    /**
     * Public, so a caller can bind a row directly as well as through convert. A null item is
     * logged and leaves the row as it was.
     */
    public void bindItem(BaseViewHolder helper, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11206, new Class[]{BaseViewHolder.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item == null) {
            Logger2.log(TAG, "item is null");
            return;
        }
        // item背景
        GradientDrawable drawable = new GradientDrawable();
        // A radius of 0dp gives square corners, so only the white fill changes the row's look.
        drawable.setCornerRadius(Dimen2Utils.dpToPx(mContext, 0));
        drawable.setColor(ColorUtils.getColor(R.color.white));
        helper.itemView.setBackground(drawable);
        // item左右间距(Margin)
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Every margin is assigned on every bind, because recycled item views would otherwise keep
        // the 10dp top margin from an earlier position.
        layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 0f);
        layoutParams.rightMargin = Dimen2Utils.dpToPx(mContext, 0f);
        // Only the row at adapter position 1 gets the 10dp top gap; position 0 and all later rows
        // get 0.
        if (helper.getAdapterPosition() == 1) {
            layoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 10f);
        } else {
            layoutParams.topMargin = Dimen2Utils.dpToPx(mContext, 0f);
        }
        helper.itemView.setLayoutParams(layoutParams);

        EvaluateHeaderInfoComp evHeader = helper.getView(R.id.ev_header);
        // 绑定头部
        evHeader.setTime(item.getCreated_at())
                .setName(item.getUser_name())
                .setHeaderImage(item.getAvatar())
                .setShopButtonVisibility(View.GONE);
        // 绑定底部
        EvaluateFooterInfoCom evFooter = helper.getView(R.id.ev_footer);
        // The attribute line is hidden only when product_type is exactly "3". A null type leaves
        // it visible.
        evFooter.setAttributeText(item.getTitle())
                .setAttributeVisible(!"3".equals(item.getProduct_type()));
        bindUsefulView(evFooter, item);
        bindCommentView(evFooter, item);
        // 绑定评论
        EvaluateContentCom evContent = helper.getView(R.id.ev_content);
        evContent.setText(item.getContent());

        // The media list is shown if either a video URL or a non-empty source list exists.
        // bindContentImages is reached only then, so its built list is never empty.
        if (TextUtils.isEmpty(item.getVideo_url()) && BeanUtils.isEmpty(item.getSource_list())) {
            evContent.setListVisible(false);
        } else {
            evContent.setListVisible(true);
            bindContentImages(helper, item);
        }

        // The header callback goes to onHeaderClick, which has an empty body, so header taps
        // produce no listener call.
        evHeader.setCallBack(this::onHeaderClick);
        evFooter.setCallBack((type) -> onFooterClick(item, helper, type));
        // OnFiveMultiClickListener reports taps through onThrottledClick.
        helper.itemView.setOnClickListener(new OnFiveMultiClickListener() {
                                               @Override
                                               public void onThrottledClick(View v) {
                                                   // 点击评论item
                                                   if (PatchProxy.proxy(new Object[]{v},
                                                           this, changeQuickRedirect, false, 11215,
                                                           new Class[]{View.class}, Void.TYPE).isSupported) {
                                                       return;
                                                   }
                                                   // The position is read at tap time rather than at
                                                   // bind time, so it follows the row if items are
                                                   // inserted or removed before it.
                                                   if (callBackListener != null) {
                                                       callBackListener.onCallBack(1, "item", item, null, helper.getAdapterPosition());
                                                   }
                                               }
                                           }

        );
    }

    private void onHeaderClick(EvaluateHeaderInfoComp.ClickType type) {
    }

    /**
     * Maps the footer's click type to listener codes. Attribute and comment taps send code 1, like
     * taps send code 5, and any other type is ignored.
     */
    private void onFooterClick(HomeRevisionEvaluateContentListBean.EvaluateItemBean item, final BaseViewHolder helper, EvaluateFooterInfoCom.ClickType type) {
        if (PatchProxy.proxy(new Object[]{item, helper, type}, this, changeQuickRedirect, false, 11213, new Class[]{HomeRevisionEvaluateContentListBean.EvaluateItemBean.class, BaseViewHolder.class, EvaluateFooterInfoCom.ClickType.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (type) {
            case AttributeClick:
                if (callBackListener != null) {
                    //型号
                    callBackListener.onCallBack(1, "attribute", item, null, helper.getAdapterPosition());
                }
                break;
            case CommendClick:

                if (callBackListener != null) {
                    //点赞
                    callBackListener.onCallBack(5, "commend", item, null, helper.getAdapterPosition());
                }
                break;
            case CommentClick:
                //评论
                if (callBackListener != null) {
                    callBackListener.onCallBack(1, "comment", item, null, helper.getAdapterPosition());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds the like label. Example: a useful_num of "1500" shows "999+", "42" shows "42", and
     * "0" shows the placeholder "赞".
     */
    private void bindUsefulView(EvaluateFooterInfoCom evFooter, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{evFooter, item}, this, changeQuickRedirect, false, 11208, new Class[]{EvaluateFooterInfoCom.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder s1 = new StringBuilder();
        int useful_num = StringUtils.toInt(item.getUseful_num());
        if (useful_num > 999) {
            s1.append("999").append("+");
        } else {
            if (useful_num > 0) {
                s1.append(useful_num);
            } else {
                s1.append("赞");
            }
        }
        evFooter.setCommendText(s1);
        // Only the exact string "1" counts as already liked. It selects the highlighted icon and
        // the red text, and any other value selects the plain icon and dark text.
        if ("1".equals(item.getIs_add_useful())) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_appreciate_hr);
            // Bounds are set to the drawable's minimum size so it has a non-empty drawing area
            // once the footer places it.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            evFooter.setCommendDrawable(drawable);
            evFooter.setCommendTextColor(ColorTools.parseColor("#FF191A"));
        } else {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_appreciate);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            evFooter.setCommendDrawable(drawable);
            evFooter.setCommendTextColor(ColorTools.parseColor("#262626"));
        }
    }

    /**
     * Same capping as bindUsefulView: above 999 becomes "999+", positive counts are shown as-is,
     * and zero or less shows "评论".
     */
    private void bindCommentView(EvaluateFooterInfoCom evFooter, HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{evFooter, item}, this, changeQuickRedirect, false, 11207, new Class[]{EvaluateFooterInfoCom.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuilder s2 = new StringBuilder();
        int comment_num = StringUtils.toInt(item.getComment_num());
        if (comment_num > 999) {
            s2.append("999").append("+");
        } else {
            if (comment_num > 0) {
                s2.append(comment_num);
            } else {
                s2.append("评论");
            }
        }
        evFooter.setCommentText(s2);
    }

    /**
     * Builds the list for the content grid. A video takes precedence, and when video_url is set,
     * source_list is ignored even if it has entries.
     */
    private void bindContentImages(final BaseViewHolder helper, final HomeRevisionEvaluateContentListBean.EvaluateItemBean item) {
        if (PatchProxy.proxy(new Object[]{helper, item}, this, changeQuickRedirect, false, 11209, new Class[]{BaseViewHolder.class, HomeRevisionEvaluateContentListBean.EvaluateItemBean.class}, Void.TYPE).isSupported) {
            return;
        }
        EvaluateContentCom content = helper.getView(R.id.ev_content);
        List<HomeRevisionEvaluateContentListBean.SourceItem> sourceItemList = new ArrayList<>();
        HomeRevisionEvaluateContentListBean.SourceItem topVideo = null;
        // The video is wrapped as one SourceItem with type "1", so bindSourceImage and the click
        // handler treat it as a video cover. Its display URL is the cover image, not the video.
        if (!TextUtils.isEmpty(item.getVideo_url())) {
            topVideo = new HomeRevisionEvaluateContentListBean.SourceItem();
            topVideo.setProportion("1");
            topVideo.setUrl(item.getCover_url());
            topVideo.setType("1");
            topVideo.setVideo_direction(item.getVideo_direction());
            topVideo.setVideo_url(item.getVideo_url());
            sourceItemList.add(topVideo);

        } else {
            if (!BeanUtils.isEmpty(item.getSource_list())) {
                sourceItemList.addAll(item.getSource_list());
            }
        }

        // The callback is set on every bind, so a recycled content view always points at the
        // current item and holder.
        content.setCallBack(new EvaluateContentCom.CallBack<HomeRevisionEvaluateContentListBean.SourceItem>() {
            @Override
            public void onItemClick(@Nullable ImageView imageView, @Nullable ImageView masks, List<? extends HomeRevisionEvaluateContentListBean.SourceItem> list, Integer index) {
                if (PatchProxy.proxy(new Object[]{imageView, masks, list, index}, this, changeQuickRedirect, false, 11216, new Class[]{ImageView.class, ImageView.class, List.class, Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cells are bound only for indexes that BeanUtils.containIndex accepts for the
                // list.
                if (BeanUtils.containIndex(list, index)) {
                    bindSourceImage(imageView, masks, list, index);
                }

            }

            @Override
            public void onTouchUp() {
                // 点击用户评论
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11217, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callBackListener != null) {
                    callBackListener.onCallBack(1, "item", item, null, helper.getAdapterPosition());
                }
            }
        });
        // setData runs after the callback is set, so cells bound during setData can already reach
        // bindSourceImage.
        if (!BeanUtils.isEmpty(sourceItemList)) {
            content.setData(sourceItemList);
        }
    }

    /**
     * Lays out one grid cell as a square, loads its image, shows the video marker for video items,
     * and wires its tap.
     */
    private void bindSourceImage(final ImageView sourceIm, ImageView videoTagsIm, final List<? extends HomeRevisionEvaluateContentListBean.SourceItem> itemList, final int index) {
        if (PatchProxy.proxy(new Object[]{sourceIm, videoTagsIm, itemList, new Integer(index)}, this, changeQuickRedirect, false, 11210, new Class[]{ImageView.class, ImageView.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        final HomeRevisionEvaluateContentListBean.SourceItem item = itemList.get(index);
        // Three cells share the screen width less 30dp. Example: a 1080px screen at density 3
        // gives 30dp = 90px, so (1080 - 90) / 3 = 330px per side. mContext must be an Activity for
        // this cast.
        int imageWidth = (DisplayUtil.getScreenWidth((Activity) mContext) - Dimen2Utils.dpToPx(mContext, 30f)) / 3;
        ViewGroup.LayoutParams layoutParams = sourceIm.getLayoutParams();
        layoutParams.height = imageWidth;
        layoutParams.width = imageWidth;
        sourceIm.setLayoutParams(layoutParams);
        sourceIm.setScaleType(ImageView.ScaleType.CENTER_CROP);
        loadSourceImage(sourceIm, itemList, index);
        // The video marker shows only for type "1". Every other type, including null, hides it so
        // a recycled cell loses an old marker.
        if ("1".equals(item.getType())) {
            videoTagsIm.setVisibility(View.VISIBLE);
        } else {
            videoTagsIm.setVisibility(View.GONE);
        }
        sourceIm.setOnClickListener(new OnFiveMultiClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // 点击评论图片
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11218, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callBackListener != null) {
                    // A video tap sends "video_cover" with the single item. An image tap sends
                    // "image" with the whole list, so the receiver can page through it. Both pass
                    // the tapped view, and the cell index goes in the last argument.
                    callBackListener.onCallBack(1, "1".equals(item.getType()) ? "video_cover" : "image", "1".equals(item.getType()) ? item : itemList, v, index);
                }
            }
        });
    }

    /**
     * Chooses which corners to round from the cell's place in a three-column grid, so that only
     * the grid's outer corners are rounded.
     */
    private void loadSourceImage(final ImageView imageView, final List<? extends HomeRevisionEvaluateContentListBean.SourceItem> itemList, final int index) {
        if (PatchProxy.proxy(new Object[]{imageView, itemList, new Integer(index)}, this, changeQuickRedirect, false, 11211, new Class[]{ImageView.class, List.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        RoundedCornersTransformation.CornerType type = null;
        // A list of three or fewer fits on one row. One item rounds all corners, two round left
        // and right, and three round the outer two and leave the middle square.
        if (itemList.size() <= 3) {
            if (itemList.size() == 1) {
                type = RoundedCornersTransformation.CornerType.ALL;
            } else if (itemList.size() == 2) {
                if (index == 0) {
                    type = RoundedCornersTransformation.CornerType.LEFT;
                } else if (index == 1) {
                    type = RoundedCornersTransformation.CornerType.RIGHT;
                }
            } else {
                if (index == 0) {
                    type = RoundedCornersTransformation.CornerType.LEFT;
                } else if (index == 1) {

                } else if (index == 2) {
                    type = RoundedCornersTransformation.CornerType.RIGHT;
                }
            }
        } else {
            // In the first row of a larger grid, only index 0 and index 2 get their top outer
            // corner rounded.
            if (index < 3) {
                if (index == 0) {
                    type = RoundedCornersTransformation.CornerType.TOP_LEFT;
                } else if (index == 2) {
                    type = RoundedCornersTransformation.CornerType.TOP_RIGHT;
                }
            } else {
                // The last row starts at (ceil(size / 3) - 1) * 3. Example: size 7 gives
                // ceil(2.33) = 3, so the row starts at 6. Index 6 gets BOTTOM_LEFT, and no index 8
                // exists to get BOTTOM_RIGHT.
                if (index >= (Math.ceil(itemList.size() / 3f) - 1) * 3) {
                    if (index % 3 == 0) {
                        type = RoundedCornersTransformation.CornerType.BOTTOM_LEFT;
                    } else if (index % 3 == 2) {
                        type = RoundedCornersTransformation.CornerType.BOTTOM_RIGHT;
                    }
                }
            }
        }
        // Cells with no corner type, such as middle columns and inner rows, load without rounding.
        // The others are cropped with an 8dp radius on the chosen corners.
        if (type == null) {
            ImageLoaderV4.getInstance().displayImage(mContext, itemList.get(index).getUrl(), imageView, R.drawable.zlj_default_image);
        } else {
            ImageLoaderV4.getInstance().displayCropRoundImage(mContext, itemList.get(index).getUrl(), imageView,
                    R.drawable.zlj_default_image, Dimen2Utils.dpToPx(mContext, 8f), type);
        }
    }

    /**
     * Replaces any earlier listener. Callbacks made by rows already bound read the field when they
     * fire, so they reach the new listener.
     */
    public void setCallBackListener(IAdapterCallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
