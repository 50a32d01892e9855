package com.ralbenor.zljuicommentmodule.component.card.listener;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.StarBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.TextRichHelper;
import com.ralbenor.zljuicommentmodule.view.expandabletextview.ExpandableTextView;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Where a content card hands the properties of {@link IContentAttentionPropertyEvent} (and of the
 * card family's extra setters) that it does not bind itself. A list sets every property on every
 * card it binds; the value is shown in the view the card's layout holds for it (looked up by the
 * ids the card family uses: picture, title, author name, time, like count and icon), the way the
 * cards that bind the property themselves show it. A card whose layout has no view for a property
 * shows nothing of it.
 */
public final class ContentCardStyler {

    private ContentCardStyler() {
    }

    /** The card's picture: the single picture view, or the first of a row of three. */
    public static void setImagePic(View card, String imageUrl) {
        ImageView picView = find(card, ImageView.class, R.id.iv_item_pic, R.id.iv_pic, R.id.iv_item_pic1);
        if (picView == null) return;
        picView.setVisibility(View.VISIBLE);
        ImageLoaderV4.getInstance().displayCropRoundImage(card.getContext(), imageUrl, picView, R.drawable.ui_default_content_card_bg,
                Dimen2Utils.dpToPx(card.getContext(), 6f), RoundedCornersTransformation.CornerType.ALL);
    }

    /** Liked or not: the like icon and the colour of the like count, as the attention bottom bar draws them. */
    public static void setStarColor(View card, boolean isLight) {
        ImageView likeIcon = find(card, ImageView.class, R.id.like_iv);
        if (likeIcon != null) {
            likeIcon.setImageDrawable(ContextCompat.getDrawable(card.getContext(), isLight ? R.drawable.has_like : R.drawable.is_like));
        }
        TextView likeText = find(card, TextView.class, R.id.like_tv, R.id.tv_show_num);
        if (likeText != null) {
            likeText.setTextColor(ColorTools.parseColor(isLight ? "#FF3333" : "#666666"));
        }
    }

    /**
     * The like count. Lists pass either the count or the whole item as JSON (like_num, read_num,
     * star), as they do to the cards that bind it themselves; the count shows beside the like icon.
     */
    public static void setStarNum(View card, String starNum) {
        TextView likeText = find(card, TextView.class, R.id.like_tv, R.id.tv_show_num);
        if (likeText == null) return;
        String count = starNum;
        if (starNum != null && starNum.trim().startsWith("{")) {
            StarBean starBean = JsonUtils.fromJson(starNum, StarBean.class);
            count = BeanUtils.isEmpty(starBean) ? null : starBean.getLike_num();
        }
        Drawable drawable = ContextCompat.getDrawable(card.getContext(), R.drawable.findiconcommend);
        int size = Dimen2Utils.dpToPx(card.getContext(), 16.0F);
        drawable.setBounds(0, 0, size, size);
        likeText.setCompoundDrawables(drawable, null, null, null);
        likeText.setText(MathTools.formatCount(StringUtils.toIntOrDefault(count, 0)));
    }

    public static void setTime(View card, String time) {
        TextView timeText = find(card, TextView.class, R.id.tv_time);
        if (timeText != null) timeText.setText(TextUtils.isEmpty(time) ? "" : time);
    }

    /** No card that hands this here holds the author row's official badge views. */
    public static void setIsShowOfficialCertification(View card, boolean isShow) {
    }

    /** Title type "3" is the plain weight; any other type is bold. */
    public static void setTitleTextType(View card, String textType) {
        TextView titleView = findTitle(card);
        if (titleView == null) return;
        if (TextUtils.equals("3", textType)) {
            titleView.setTypeface(Typeface.DEFAULT);
        } else {
            titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        }
    }

    /** The cards that hand the tag, comment count and hot comment here hold no view for them. */
    public static void setCardTag(View card, String cardTag) {
    }

    public static void setCommentNum(View card, String commentNum) {
    }

    public static void setHotComment(View card, String hotComment) {
    }

    /** The title with the searched words highlighted (title, keyword, colour). */
    public static void setNameInfo(View card, String userName, String groupName, String groupId) {
        highlight(findTitle(card), userName, groupName, groupId);
    }

    /** Focus and author blocks of the rebound card, whose layout is not built. */
    public static void setFocusInfo(View card, String focusImage, String focusTag, String focusContent) {
    }

    public static void setAuthorInfo(View card, String icon, String content, String url) {
    }

    public static void setCardInfo(View card, String tagName, String bgStartColor, String bgEndColor) {
        highlight(findTitle(card), tagName, bgStartColor, bgEndColor);
    }

    /** The author's name with the searched words highlighted (name, keyword, colour). */
    public static void setCardExtra(View card, String category, String sign, String data) {
        highlight(findUserName(card), category, sign, data);
    }

    public static void bindExtraData(View card, String s, String s1, String s2) {
        highlight(findTitle(card), s, s1, s2);
    }

    public static void bindExtraStatus(View card, String s, String s1, String s2) {
        highlight(findUserName(card), s, s1, s2);
    }

    public static void bindTextProperty(View card, String text, String tag, String maxLine) {
        highlight(findTitle(card), text, tag, maxLine);
    }

    public static void bindExtraTextProperty(View card, String text, String tag, String maxLine) {
        highlight(findUserName(card), text, tag, maxLine);
    }

    /** As the cards that highlight themselves: empty text clears, no keyword shows it plain. */
    private static void highlight(TextView view, String text, String keyword, String color) {
        if (view == null) return;
        CharSequence shown;
        if (TextUtils.isEmpty(text)) {
            shown = "";
        } else if (BeanUtils.isEmpty(keyword)) {
            shown = text;
        } else {
            shown = TextRichHelper.buildHighlightText(keyword, text, color);
        }
        if (view instanceof ExpandableTextView) {
            ((ExpandableTextView) view).setContent(shown);
        } else {
            view.setText(shown);
        }
    }

    private static TextView findTitle(View card) {
        return find(card, TextView.class, R.id.tv_content_title, R.id.tv_title, R.id.title, R.id.tv_content);
    }

    private static TextView findUserName(View card) {
        return find(card, TextView.class, R.id.tv_userName, R.id.tv_user_name, R.id.user_name);
    }

    private static <T extends View> T find(View card, Class<T> type, int... ids) {
        for (int id : ids) {
            View view = card.findViewById(id);
            if (type.isInstance(view)) return type.cast(view);
        }
        return null;
    }
}
