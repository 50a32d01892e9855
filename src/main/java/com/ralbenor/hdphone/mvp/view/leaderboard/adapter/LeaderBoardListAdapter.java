/*
 * Binds leaderboard rows for a BaseQuickAdapter. convert forwards each item to bindBoardItem,
 * which loads the main picture and then picks a binder by the item's board type string: "22", "23"
 * or "24". All three share one item layout and switch its sections with setGone(id, visible),
 * where true shows a view and false sets it GONE. Because holders are recycled across types, each
 * binder sets the visibility of the views it relies on. Every binder marks adapter positions 0 to
 * 2 with a medal image and later rows with a 1-based number.
 */
package com.ralbenor.hdphone.mvp.view.leaderboard.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.leaderboard.LeaderBoardListBean;
import com.ralbenor.hdphone.utils.DimenUtil;
import com.ralbenor.hdphone.view.TagTextView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LeaderBoardListAdapter extends BaseQuickAdapter<LeaderBoardListBean.RankBean, BaseViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * A single layout id serves every board type; the binders differ only in which parts of that
     * layout they show.
     */
    public LeaderBoardListAdapter(int layoutResId) {
        super(layoutResId);
    }

    private void bindRankItem(BaseViewHolder helper, LeaderBoardListBean.RankBean rankBean) {
        if(PatchProxy.proxy(new Object[]{helper, rankBean}, this,  changeQuickRedirect, false, 13463, new Class[]{BaseViewHolder.class, LeaderBoardListBean.RankBean.class}, Void.TYPE).isSupported)return ;
        // Positions 0, 1 and 2 show iv_top with the first, second and third medal drawable and
        // hide the number. From position 3 on, the image is hidden and the number is position plus
        // one, so position 3 reads 4.
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.iv_top, true)
                    .setGone(R.id.tv_num, false)
            ;
            helper.setImageResource(R.id.iv_top, R.drawable.board_top_one);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setGone(R.id.iv_top, true)
                    .setGone(R.id.tv_num, false)
            ;
            helper.setImageResource(R.id.iv_top, R.drawable.board_top_two);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setGone(R.id.iv_top, true)
                    .setGone(R.id.tv_num, false)
            ;
            helper.setImageResource(R.id.iv_top, R.drawable.board_top_three);
        } else {
            helper.setGone(R.id.iv_top, false)
                    .setGone(R.id.tv_num, true)
            ;
            helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1));
        }
        // Shows the content block with title, price and struck-through original price, and hides
        // the banner, the second price and the alternate original-price view, which another binder
        // may have shown on this recycled holder.
        helper.setText(R.id.tv_product_name, rankBean.getTitle())
                .setText(R.id.tv_product_price, mContext.getString(R.string.get_money, rankBean.getPrice()))
                .setText(R.id.tv_product_old_price, rankBean.getOri_price_str())
                .setTextColor(R.id.tv_product_old_price, ContextCompat.getColor(mContext, R.color.text_colot_r))
                .setGone(R.id.rl_reduce, false)
                .setGone(R.id.rl_content, true)
                .setGone(R.id.tv_product_old_price, true)
                .setGone(R.id.tv_deff_product_price, false)
                .setGone(R.id.tv_product_old_price_volume, false)
                .addOnClickListener(R.id.rl_content);
        TextViewTools.setStrikeThrough((TextView) helper.getView(R.id.tv_product_old_price));
        // tv_action is reused here as a price-difference label; its size and colour are set on
        // each bind because the "23" binder gives the same view different values.
        TextView tv = ((TextView) helper.getView(R.id.tv_action));
        tv.setTextSize(11f);
        // The difference is formatted through the get_money string resource and prefixed with a
        // fixed label.
        tv.setText(String.format("差价: %s", mContext.getString(R.string.get_money, rankBean.getDiff_price())));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.dialog_sure_color));
    }

    private void bindReduceItem(BaseViewHolder helper, LeaderBoardListBean.RankBean rankBean) {
        if(PatchProxy.proxy(new Object[]{helper, rankBean}, this,  changeQuickRedirect, false, 13462, new Class[]{BaseViewHolder.class, LeaderBoardListBean.RankBean.class}, Void.TYPE).isSupported)return ;
        RelativeLayout layout = ((RelativeLayout) helper.getView(R.id.rl_reduce));
        // proportion is a width-to-height ratio, and a parsed value of -1 is taken as absent and
        // replaced with 2.86. For a window width of 1080 and proportion "2.0" the height is 540;
        // with the fallback it is 1080 / 2.86 = 377.6, truncated to 377.
        float pro = StringUtils.parseFloat(rankBean.getProportion()) == -1 ? 2.86f : StringUtils.parseFloat(rankBean.getProportion());
        int pictureHeight = (int) (rankBean.getWindow_width() / pro);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.width = rankBean.getWindow_width();
        layoutParams.height = pictureHeight;
        // Setting the params back is what makes the container apply the new size.
        layout.setLayoutParams(layoutParams);

        //按位置加排名
        if (helper.getAdapterPosition() == 0) {
            // Same rank marking as the other binders, but on the banner's own iv_top_reduce and
            // tv_num_reduce views.
            helper.setGone(R.id.iv_top_reduce, true)
                    .setGone(R.id.tv_num_reduce, false)
            ;
            helper.setImageResource(R.id.iv_top_reduce, R.drawable.board_top_one);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setGone(R.id.iv_top_reduce, true)
                    .setGone(R.id.tv_num_reduce, false)
            ;
            helper.setImageResource(R.id.iv_top_reduce, R.drawable.board_top_two);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setGone(R.id.iv_top_reduce, true)
                    .setGone(R.id.tv_num_reduce, false)
            ;
            helper.setImageResource(R.id.iv_top_reduce, R.drawable.board_top_three);
        } else {
            helper.setGone(R.id.iv_top_reduce, false)
                    .setGone(R.id.tv_num_reduce, true)
            ;
            helper.setText(R.id.tv_num_reduce, String.valueOf(helper.getAdapterPosition() + 1));
        }
        // Both the banner and its second image are clickable. The banner is shown and the content
        // block hidden, the reverse of the other two types.
        helper.addOnClickListener(R.id.rl_reduce)
                .addOnClickListener(R.id.iv_see_reduce)
                .setGone(R.id.rl_reduce, true)
                .setGone(R.id.tv_product_old_price_volume, false)
                .setGone(R.id.rl_content, false);

        //图片加载
        ImageLoaderV4.getInstance().displayImage(mContext, rankBean.getMain_pic(), (ImageView) helper.getView(R.id.iv_reduce));
        // main_pic goes into the banner and his_pic into iv_see_reduce; bindBoardItem has already
        // put main_pic into iv_main_pic as well.
        ImageLoaderV4.getInstance().displayImage(mContext, rankBean.getHis_pic(), (ImageView) helper.getView(R.id.iv_see_reduce));

    }

    private void bindActivityItem(BaseViewHolder helper, LeaderBoardListBean.RankBean rankBean) {
        if(PatchProxy.proxy(new Object[]{helper, rankBean}, this,  changeQuickRedirect, false, 13464, new Class[]{BaseViewHolder.class, LeaderBoardListBean.RankBean.class}, Void.TYPE).isSupported)return ;
        if (helper.getAdapterPosition() == 0) {
            helper.setGone(R.id.iv_top, true)
                    .setGone(R.id.tv_num, false)
            ;
            helper.setImageResource(R.id.iv_top, R.drawable.board_top_one);
        } else if (helper.getAdapterPosition() == 1) {
            helper.setGone(R.id.iv_top, true)
                    .setGone(R.id.tv_num, false)
            ;
            helper.setImageResource(R.id.iv_top, R.drawable.board_top_two);
        } else if (helper.getAdapterPosition() == 2) {
            helper.setGone(R.id.iv_top, true)
                    .setGone(R.id.tv_num, false)
            ;
            helper.setImageResource(R.id.iv_top, R.drawable.board_top_three);
        } else {
            helper.setGone(R.id.iv_top, false)
                    .setGone(R.id.tv_num, true)
            ;
            helper.setText(R.id.tv_num, String.valueOf(helper.getAdapterPosition() + 1));
        }
        // Both price views get the same price, and the alternate original-price view gets the
        // original price. tv_action shows the activity title only when jump_url is non-empty, and
        // both it and the content block are clickable. The price-view visibility set here is
        // overridden by the new_price check at the end.
        helper
                .setText(R.id.tv_action, rankBean.getList_activity_title())
                .setText(R.id.tv_product_name, rankBean.getTitle())
                .setText(R.id.tv_product_price, mContext.getString(R.string.get_money, rankBean.getPrice()))
                .setText(R.id.tv_deff_product_price, mContext.getString(R.string.get_money, rankBean.getPrice()))
                .setText(R.id.tv_product_old_price_volume, rankBean.getOri_price_str())
                .setGone(R.id.tv_action, !TextUtils.isEmpty(rankBean.getJump_url()))
                .setGone(R.id.rl_reduce, false)
                .setGone(R.id.rl_content, true)
                .setGone(R.id.tv_product_old_price_volume, true)
                .setGone(R.id.tv_product_old_price, false)
                .setGone(R.id.tv_product_price, true)
                .setGone(R.id.tv_deff_product_price, true)
                .addOnClickListener(R.id.tv_action)
                .addOnClickListener(R.id.rl_content);
        // The strike-through goes on the alternate original-price view, the one this type shows.
        TextViewTools.setStrikeThrough((TextView) helper.getView(R.id.tv_product_old_price_volume));
        // tv_action is styled as a link: red text, 10sp, a right arrow with a 5dp gap, and an
        // underline.
        TextView tv = ((TextView) helper.getView(R.id.tv_action));
        tv.setTextColor(ContextCompat.getColor(mContext, R.color.time_countdown_ff3b42));
        tv.setTextSize(10f);
        tv.setCompoundDrawablePadding(Dimen2Utils.dpToPx(mContext, 5));

        TextViewTools.setEndDrawable(mContext, tv, R.drawable.board_arrow_to_right_ff3b42_icon);
        TextViewTools.setUnderline(tv);

        //add tag
        LinearLayout addTagLayout = helper.getView(R.id.ll_add_tag);
        // Tags are rebuilt on every bind; without clearing, a recycled row would keep the previous
        // item's tags.
        addTagLayout.removeAllViews();
        List<LeaderBoardListBean.TagBean> tagBeanList = rankBean.getTags();
        // Only one to three tags are drawn; a null list, an empty list or four or more tags hide
        // the whole row.
        if (tagBeanList == null || tagBeanList.size() <= 0 || tagBeanList.size() >= 4) {
            addTagLayout.setVisibility(View.GONE);
        } else {
            addTagLayout.setVisibility(View.VISIBLE);
            for (LeaderBoardListBean.TagBean bean : tagBeanList) {
                // Null entries are skipped, so three entries with one null draw two tags.
                if (null == bean) {
                    continue;
                }
                // tag_id selects the tag style; text that does not parse falls back to style 1.
                int tagType = StringUtils.toIntOrDefault(bean.getTag_id(), 1);
                TagTextView tagTextView = new TagTextView(mContext);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, DimenUtil.dpToPx(mContext, 5f), 0);
                tagTextView.setLayoutParams(layoutParams);
                tagTextView.setPaintType(tagType);

                String paintColor = bean.getColor();
                // Only the length is checked: six or eight characters are prefixed with # for
                // Color.parseColor as RRGGBB or AARRGGBB, and anything else uses the fallback
                // colour.
                if (TextUtils.isEmpty(paintColor) || (paintColor.length() != 6 && paintColor.length() != 8)) {
                    paintColor = "ff2600";
                }
                tagTextView.setPaintColor(Color.parseColor("#" + paintColor));

                tagTextView.setPainTextSize(Dimen2Utils.dpToPx(mContext, 9));
                tagTextView.setDownDistance(Dimen2Utils.dpToPx(mContext, 12));
                tagTextView.setPaintLeftWidth(DimenUtil.dpToPx(mContext, 10));
                // Style 1 gets an 11dp left inset and 6px on the other sides, style 2 a uniform
                // 6px, and style 3 the same plus a background drawable. Other style numbers keep
                // the view's default padding.
                if (tagType == 1) {
                    tagTextView.setPadding(DimenUtil.dpToPx(mContext, 11f), 6, 6, 6);
                } else if (tagType == 2) {
                    tagTextView.setPadding(6, 6, 6, 6);
                } else if (tagType == 3) {
                    tagTextView.setPadding(6, 6, 6, 6);
                    tagTextView.setBackgroundResource(R.drawable.tips_activity_bg);
                }

                tagTextView.setText(bean.getTag_name());
                tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);

                String textColor = bean.getFont_color();
                // The text colour follows the same length rule as the fill colour, with its own
                // fallback.
                if (TextUtils.isEmpty(textColor) || (textColor.length() != 6 && textColor.length() != 8)) {
                    textColor = "333333";
                }

                tagTextView.setTextColor(Color.parseColor("#" + textColor));

                addTagLayout.addView(tagTextView);
            }
        }

        // A new_price that parses to zero shows only tv_deff_product_price and hides both original
        // prices, the main price and the tag row, even when tags were added. Any other value shows
        // the struck original price, the main price and the tag row, setting ll_add_tag visible
        // regardless of the tag-count check above.
        if (StringUtils.parseDouble(rankBean.getNew_price()) == 0) {
            helper
                    .setGone(R.id.tv_product_old_price_volume, false)
                    .setGone(R.id.tv_product_old_price, false)
                    .setGone(R.id.tv_deff_product_price, true)
                    .setGone(R.id.tv_product_price, false)
                    .setGone(R.id.ll_add_tag, false)
            ;
        } else {
            helper
                    .setGone(R.id.tv_product_old_price_volume, true)
                    .setGone(R.id.tv_product_old_price, false)
                    .setGone(R.id.tv_deff_product_price, false)
                    .setGone(R.id.tv_product_price, true)
                    .setGone(R.id.ll_add_tag, true)
            ;
        }

    }

    @Override
    public void convert(BaseViewHolder helper, LeaderBoardListBean.RankBean item) {
        // Every item the adapter binds goes through bindBoardItem.
        if(PatchProxy.proxy(new Object[]{helper, item}, this,  changeQuickRedirect, false, 13465, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported)return ;
        bindBoardItem(helper, item);
    }

    public void bindBoardItem(BaseViewHolder helper, LeaderBoardListBean.RankBean rankBean) {
        if(PatchProxy.proxy(new Object[]{helper, rankBean}, this,  changeQuickRedirect, false, 13461, new Class[]{BaseViewHolder.class, LeaderBoardListBean.RankBean.class}, Void.TYPE).isSupported)return ;
        // A null item is skipped entirely, so the holder keeps what its previous binding set.
        if (null == rankBean) {
            return;
        }
        ImageLoaderV4.getInstance().displayImage(mContext, rankBean.getMain_pic(), (ImageView) helper.getView(R.id.iv_main_pic));
        final String boardType = rankBean.getBoardType();
        // An empty type, or a value other than "22", "23" or "24", updates only this picture; the
        // other views keep their earlier state.
        if (!TextUtils.isEmpty(boardType)) {
            switch (boardType) {
                case "22":
                    bindRankItem(helper, rankBean);
                    break;
                case "23":
                    bindActivityItem(helper, rankBean);
                    break;
                case "24":
                    bindReduceItem(helper, rankBean);
                    break;
            }
        }
    }
}
