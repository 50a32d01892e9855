/*
 * Builds one card of a two-column waterfall feed. onFinishInflate inflates the card layout into
 * this FrameLayout, caches the child views and wires the click container; after that, the public
 * setters fill in the cover, title, user, view count and tags. Several setters pass this view to
 * ContentCardStyler instead of touching the cached fields. Setters that use those fields depend on
 * onFinishInflate having run, because the fields stay null until then. Most methods first call
 * PatchProxy.proxy and return at once, skipping their body, when the result reports isSupported.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.gson.reflect.TypeToken;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.TagList;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.ContentCardStyler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@NBSInstrumented
public class ContentWaterfallItemCardView1 extends FrameLayout implements IContentAttentionPropertyEvent {

    /**
     * Passed as the redirect argument to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout labelLayout;
    private ImageView userIcon;
    private ImageView authorIcon;
    private TextView titleView;
    private TextView userNameView;
    private TextView showNumView;
    private RelativeLayout container;
    private ImageView picImage;
    private ImageView playIcon;
    /**
     * Kept from the constructor; applyTagStyle, setTagList and bindContainer build drawables, text
     * views and dp sizes from it, while other methods use getContext().
     */
    private Context context;

    public ContentWaterfallItemCardView1(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public ContentWaterfallItemCardView1(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        // Returning here also skips super.onFinishInflate and the inflation, so no child view gets
        // cached.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36486, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onFinishInflate();
        // The order matters: the layout must be inflated before findViews can find its children,
        // and bindContainer reads the container field that findViews sets.
        LayoutInflater.from(getContext()).inflate(R.layout.ui_layout_content_waterfall_card1, this);
        findViews();
        bindContainer();
    }

    private void findViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36487, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        picImage = (ImageView) findViewById(R.id.iv_pic);
        playIcon = (ImageView) findViewById(R.id.iv_play);
        userIcon = (ImageView) findViewById(R.id.iv_user_icon);
        titleView = (TextView) findViewById(R.id.tv_title);
        userNameView = (TextView) findViewById(R.id.tv_user_name);
        showNumView = (TextView) findViewById(R.id.tv_show_num);
        container = (RelativeLayout) findViewById(R.id.rl_container);
        labelLayout = (LinearLayout) findViewById(R.id.labelLL);
        authorIcon = (ImageView) findViewById(R.id.iv_user_author);
    }

    private void bindContainer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36488, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clicks are caught on the rl_container child, not on this FrameLayout, and they reach the
        // listener only through onItemClick.
        ViewBindUtil.setNoFastClickListener(findViewById(R.id.rl_container), this::onItemClick);
        container.setBackground(DrawableTools.createSolidCornerDrawable(this.context, -1, 8.0F));
    }

    /**
     * Stays null until setOnContentItemClickListener is called; onItemClick checks for null before
     * calling it.
     */
    private OnContentItemClickListener itemClickListener;

    private void onItemClick(View view) {
        // Every return path must call onClickEventExit to match this enter call, including the
        // early PatchProxy return below.
        NBSActionInstrumentation.onClickEventEnter(view);
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36497, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (itemClickListener != null) itemClickListener.onItemClick(view);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * 设置tag标签样式
     *
     * @param textView 标签view
     * @param style    style
     */
    private void applyTagStyle(TextView textView, TagList.Style style) {
        // The caller must pass a non-null style; setTagList only calls this after checking the
        // style is not empty.
        if (PatchProxy.proxy(new Object[]{textView, style}, this, changeQuickRedirect, false, 36490, new Class[]{TextView.class, TagList.Style.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty style_type gets the same solid background, with 2dp corners, as type "1" and as
        // any unknown type; a missing or unparsable colour falls back to "#ffffff".
        if (BeanUtils.isEmpty(style.getStyle_type())) {
            textView.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColorOrFallback(style.getBg_color(), "#ffffff"), 2.0F));
            return;
        }
        // 渐变样式：1纯色，2横向渐变，3竖直渐变
        if (TextUtils.equals("1", style.getStyle_type())) {
            textView.setBackground(DrawableTools.createSolidCornerDrawable(
                    context, ColorTools.parseColorOrFallback(style.getBg_color(), "#ffffff"), 2.0F));
        } else if (TextUtils.equals("2", style.getStyle_type())) {
            // Type "2" draws a left-to-right gradient from bg_init_color to bg_end_color, and type
            // "3" below does the same top to bottom; both ignore bg_color.
            textView.setBackground(DrawableTools.createHorizontalGradientDrawable(
                    ColorTools.parseColorOrFallback(style.getBg_init_color(), "#ffffff"),
                    ColorTools.parseColorOrFallback(style.getBg_end_color(), "#ffffff"),
                    Dimen2Utils.dpToPx(context, 2.0F)));
        } else if (TextUtils.equals("3", style.getStyle_type())) {
            textView.setBackground(DrawableTools.createVerticalGradientDrawable(
                    ColorTools.parseColorOrFallback(style.getBg_init_color(), "#ffffff"),
                    ColorTools.parseColorOrFallback(style.getBg_end_color(), "#ffffff"),
                    Dimen2Utils.dpToPx(context, 2.0F)));
        } else {
            textView.setBackground(DrawableTools.createSolidCornerDrawable(context, ColorTools.parseColorOrFallback(style.getBg_color(), "#ffffff"), 2.0F));
        }
    }

    public void setAttention(boolean isAttention) {
    }

    public void setIsVideo(boolean isVideo) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36494, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // GONE rather than INVISIBLE, so a non-video card keeps no space for the play icon.
        playIcon.setVisibility(isVideo ? View.VISIBLE : View.GONE);
    }

    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setAttentionVisible(int visibility) {
    }

    public void setCardTag(String tagText) {
        ContentCardStyler.setCardTag(this, tagText);
    }

    @Override
    public void setHighlightTitle(String tagName, String bgStartColor, String bgEndColor) {
        ContentCardStyler.setCardInfo(this, tagName, bgStartColor, bgEndColor);
    }


    public void setTagList(String tagList) {
        if (PatchProxy.proxy(new Object[]{tagList}, this, changeQuickRedirect, false, 36489, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing first means calling this again on the same card replaces the old tags instead
        // of adding to them, and empty input leaves no tags.
        labelLayout.removeAllViews();
        if (BeanUtils.isEmpty(tagList)) return;
        // A JSON array of tag objects; a result that is null or empty adds nothing.
        List<TagList> tagLists = (List<TagList>) JsonUtils.fromJson(tagList, new TypeToken<List<TagList>>() {
        }.getType());
        // Despite its name, this is one column's width: on a 1080px screen at 3x density, (1080 -
        // 90) / 2 = 495px.
        int screenWidth = (int) (1.0F * (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), 30.0F)) / 2F);
        if (!BeanUtils.isEmpty(tagLists)) {
            int viewWidth = 0;
            for (TagList tagList1 : tagLists) {
                // Null entries are skipped without adding width or a view.
                if (tagList1 == null) continue;
                TextView labelView = new TextView(context);
                labelView.setText(tagList1.getName());
                LinearLayout.LayoutParams lpParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lpParams.leftMargin = Dimen2Utils.dpToPx(context, 6.0F);
                labelView.setLayoutParams(lpParams);
                labelView.setGravity(Gravity.CENTER);
                labelView.setTextSize(11);
                TagList.Style style = tagList1.getStyle();
                // Tags without a style keep the TextView's default colour and background and add
                // nothing to viewWidth, so they never trigger the width cut-off.
                if (!BeanUtils.isEmpty(style)) {
                    labelView.setTextColor(ColorTools.parseColorOrFallback(style.getText_color(), "#262626"));
                    labelView.setPadding(Dimen2Utils.dpToPx(context, 2.0F), 0, Dimen2Utils.dpToPx(context, 2.0F), 0);
                    applyTagStyle(labelView, style);
                    TextPaint textPaint = labelView.getPaint();
                    if (!BeanUtils.isEmpty(tagList1.getName())) {
                        // The name's measured width plus 10dp is added, and the float sum is
                        // truncated to int by the compound assignment; the 6dp left margin is not
                        // counted.
                        viewWidth += textPaint.measureText(tagList1.getName()) + Dimen2Utils.dpToPx(context, 10.0F);
                    }
                }
                // The check comes before addView, so the tag whose width crosses the limit is
                // dropped along with all later ones. With a 495px limit and tags of 200px and
                // 320px (each including the 10dp), the running total goes 200, then 520, so only
                // the first tag is shown.
                if (viewWidth >= screenWidth) break;
                labelLayout.addView(labelView);
            }
        }
    }

    @Override
    public void setHighlightUserName(String category, String sign, String data) {
        ContentCardStyler.setCardExtra(this, category, sign, data);
    }

    public void setCommentNum(String commentNum) {
        ContentCardStyler.setCommentNum(this, commentNum);
    }

    public void setHotComment(String content) {
        ContentCardStyler.setHotComment(this, content);
    }

    public void setImagePic(String imagePic) {
        ContentCardStyler.setImagePic(this, imagePic);
    }

    public void setIsShowOfficialCertification(boolean isShow) {
        ContentCardStyler.setIsShowOfficialCertification(this, isShow);
    }

    public void setStarColor(boolean isLight) {
        ContentCardStyler.setStarColor(this, isLight);
    }

    public void setStarNum(String starNum) {
        ContentCardStyler.setStarNum(this, starNum);
    }

    public void setTime(String time) {
        ContentCardStyler.setTime(this, time);
    }

    public void setTitleTextType(String textType) {
        ContentCardStyler.setTitleTextType(this, textType);
    }

    public void setCoverImage(String coverImageList, String imageProportionality) {
        if (PatchProxy.proxy(new Object[]{coverImageList, imageProportionality}, this, changeQuickRedirect, false, 36495, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        picImage.setVisibility(View.VISIBLE);
        // An unparsable, zero or negative ratio becomes 0.67 (width divided by height).
        float picProportionality = StringUtils.toFloatOrDefault(imageProportionality, 0.67F);
        if (picProportionality <= 0f) picProportionality = 0.67F;
        // Same column width as in setTagList. For example, 495px wide at ratio 0.67 gives a height
        // of 495 / 0.67 ≈ 738px after the int cast.
        float coverWidth = 1F * (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), 30.0F)) / 2;
        //设置cover图
        ImageUtils.setViewSize(picImage, (int) coverWidth, (int) (coverWidth / picProportionality));
        // Sizing happens before loading, so the placeholder ui_default_content_card_bg already
        // fills the final box.
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(), coverImageList, picImage, R.drawable.ui_default_content_card_bg);
    }

    public void setShowNumber(String showNumber, String virtualShowNumber, String hasMonitoring) {
        if (PatchProxy.proxy(new Object[]{showNumber, virtualShowNumber, hasMonitoring}, this, changeQuickRedirect, false, 36496, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Drawable drawable;
        //超过监测值则显示真实浏览数
        if (StringUtils.toIntOrDefault(showNumber, 0) > StringUtils.toIntOrDefault(hasMonitoring, 0)) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.findiconcommend);
        } else {
            //否则显示虚拟浏览数，不大于0时显示0
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.new_commend_see);
            // A virtual number that is missing, unparsable or not above 0 (for example "-3") is
            // replaced with "0".
            showNumber = StringUtils.toIntOrDefault(virtualShowNumber, 0) > 0 ? virtualShowNumber : "0";
        }
        // setCompoundDrawables uses the drawable's bounds as set, so without this 16dp square the
        // icon would not be drawn at the intended size.
        drawable.setBounds(0, 0, Dimen2Utils.dpToPx(getContext(), 16.0F),
                Dimen2Utils.dpToPx(getContext(), 16.0F));
        showNumView.setCompoundDrawables(drawable, null, null, null);// 设置图片在文字的左边
        showNumView.setCompoundDrawablePadding(Dimen2Utils.dpToPx(getContext(), 2.0F));//设置icon跟文字间隔
        // The count is parsed again here, so the displayed text is always produced by
        // MathTools.formatCount from an int, never the raw input string.
        showNumView.setText(MathTools.formatCount(StringUtils.toIntOrDefault(showNumber, 0)));
    }

    public void setTitle(String title, String tagBg) {
        if (PatchProxy.proxy(new Object[]{title, tagBg}, this, changeQuickRedirect, false, 36491, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        titleView.setText(title);
    }

    public void setUserIcon(String userIcon, String tag) {
        if (PatchProxy.proxy(new Object[]{userIcon, tag}, this, changeQuickRedirect, false, 36492, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The avatar is cropped with 8dp rounding on its top corners only, and 0 is passed as the
        // placeholder resource.
        ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), userIcon, this.userIcon, 0, Dimen2Utils.dpToPx(getContext(), 8.0F), RoundedCornersTransformation.CornerType.TOP);
        // A null or empty tag hides the author badge; otherwise the tag string is loaded into it
        // as an image.
        if (!TextUtils.isEmpty(tag)) {
            authorIcon.setVisibility(View.VISIBLE);
            ImageLoaderV4.getInstance().displayImage(getContext(), tag, authorIcon);
        } else {
            authorIcon.setVisibility(View.GONE);
        }
    }

    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36493, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the text directly, with no empty check, so null or empty clears the name.
        userNameView.setText(userName);
    }
}
