/*
 * A list-item card that shows a content title, three equal-width pictures, an author row with a
 * follow button, a tag, a hot comment and bottom counters, and sends every tap to one
 * OnContentItemClickListener. Each constructor ends in init, which inflates the layout into this
 * view, lets CardCommonHelper bind the author-row views, wires the click handlers and sizes the
 * pictures. After that, callers use the setters to fill each part. Most methods first ask
 * PatchProxy about the call and run their own body only when the result's isSupported is false.
 * Picture taps report indexes 0 to 2, the same indexes that loadPicture accepts.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.AttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.CardTagView;
import com.ralbenor.zljuicommentmodule.component.card.HotCommentView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.CardCommonHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.OnCardHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.TextRichHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.ContentCardStyler;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

@NBSInstrumented
public class ContentAttentionItemCardViewV4 extends LinearLayout implements IContentAttentionPropertyEvent, OnCardHelper {
    /**
     * Shared by all instances and passed to every PatchProxy.proxy call in this class, including
     * the one in the anonymous attention-click class, which declares its own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private Context context;
    /**
     * Created in the field initializer, which runs after super() and before the constructor body,
     * so init can already call helper.bindViews.
     */
    public CardCommonHelper helper = new CardCommonHelper();
    private ImageView picView1;
    private ImageView picView2;
    private ImageView picView3;
    private HotCommentView hotCommentView;
    private AttentionBottomView bottomView;
    /**
     * Holds the return of inflate with this as root, which is the card itself, so the root click
     * handler fires for taps anywhere on the card not consumed by a child.
     */
    private View rootView;
    /**
     * Read at click time by every handler, so a listener set after construction still receives
     * taps; while it is null, taps are tracked but not forwarded.
     */
    private OnContentItemClickListener clickListener;
    private CardTagView cardTagView;

    public ContentAttentionItemCardViewV4(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV4(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so every instance runs init exactly once.
     */
    public ContentAttentionItemCardViewV4(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // If PatchProxy reports the call as supported, none of the setup below runs and the view
        // stays empty.
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36350, new Class[]{Context.class}, Void.TYPE).isSupported) {
            setBackgroundColor(Color.WHITE);
            // Must come first: bindClickListeners and adjustImageWidth dereference the views and
            // helper getters that inflation fills in.
            inflateViews(context);
            bindClickListeners();
            adjustImageWidth();
        }
    }

    private void bindClickListeners() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36353, new Class[0], Void.TYPE).isSupported) {
            // The attention button's view is owned by the helper, so its click is registered
            // through the helper rather than directly; it forwards to onAttentionClick without the
            // AutoTrackClick call used by the other handlers.
            helper.setAttentionClick(new CardCommonHelper.AttentionClick() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    // Enter and exit bracket the handler body, and exit still runs when PatchProxy
                    // takes over the call.
                    NBSActionInstrumentation.onClickEventEnter(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36376, new Class[]{View.class}, Void.TYPE).isSupported) {
                        if (clickListener != null) clickListener.onAttentionClick(v);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            // Each picture gets its own handler so the listener learns which slot was tapped:
            // picView1 reports 0, picView2 reports 1 and picView3 reports 2.
            ViewBindUtil.setNoFastClickListener(picView1, this::onPic1Click);
            ViewBindUtil.setNoFastClickListener(picView2, this::onPic2Click);
            ViewBindUtil.setNoFastClickListener(picView3, this::onPic3Click);
            // The avatar and user-name views come from the helper, which has bound them in
            // inflateViews, so this must run after inflation.
            ViewBindUtil.setNoFastClickListener(helper.getUserIcon(), this::onAvatarClick);
            ViewBindUtil.setNoFastClickListener(helper.getUserNameText(), this::onUserNameClick);
            ViewBindUtil.setNoFastClickListener(rootView, this::onRootClick);

        }
    }

    private void inflateViews(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36354, new Class[]{Context.class}, Void.TYPE).isSupported) {
            // With a non-null root, inflate attaches the layout's views to this LinearLayout and
            // returns this, so the lookups below search the card's own children.
            rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_content_list_item_card4, this);
            titleView = rootView.findViewById(R.id.tv_content_title);
            picView1 = rootView.findViewById(R.id.iv_item_pic1);
            picView2 = rootView.findViewById(R.id.iv_item_pic2);
            picView3 = rootView.findViewById(R.id.iv_item_pic3);
            bottomView = rootView.findViewById(R.id.attention_bottom);
            hotCommentView = rootView.findViewById(R.id.hotCommentView);
            cardTagView = rootView.findViewById(R.id.card_tag);
            // Lets the helper find the author-row views (avatar, name, time, follow button) in the
            // same tree; its getters depend on this call.
            helper.bindViews(rootView);
        }
    }

    /**
     * Records the tap with AutoTrackClick before forwarding it as an item click.
     */
    private void onRootClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36370, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (clickListener != null) clickListener.onItemClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The user name and the avatar both report onUserIconClick, so the listener cannot tell which
     * one was tapped.
     */
    private void onUserNameClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36371, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (clickListener != null) clickListener.onUserIconClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onAvatarClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36372, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (clickListener != null) clickListener.onUserIconClick(view);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Index 2 matches the third slot used by loadPicture.
     */
    private void onPic3Click(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36373, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (clickListener != null) clickListener.onImageClick(view, 2);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPic2Click(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36374, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (clickListener != null) clickListener.onImageClick(view, 1);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onPic1Click(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36375, new Class[]{View.class}, Void.TYPE).isSupported) {
            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
            if (clickListener != null) clickListener.onImageClick(view, 0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setHighlightTitle(String title, String iconUrl, String iconDesc) {
        if (!PatchProxy.proxy(new Object[]{title, iconUrl, iconDesc}, this, changeQuickRedirect, false, 36358, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Each else binds to the nearest if: a non-empty title with an icon URL gets highlight
            // text built by TextRichHelper, a non-empty title without an icon URL is shown plain,
            // and an empty or null title clears the view to "".
            if (!TextUtils.isEmpty(title)) if (!BeanUtils.isEmpty(iconUrl))
                titleView.setText(TextRichHelper.buildHighlightText(iconUrl, title, iconDesc));
            else titleView.setText(title);
            else titleView.setText("");
        }
    }

    @Override
    public void setHighlightUserName(String name, String decsUrl, String iconDesc) {
        if (!PatchProxy.proxy(new Object[]{name, decsUrl, iconDesc}, this, changeQuickRedirect, false, 36359, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            // Uses the same nested else rule as setHighlightTitle, but writes to the helper's
            // user-name view, with decsUrl as the icon source.
            if (!TextUtils.isEmpty(name)) if (!BeanUtils.isEmpty(decsUrl))
                helper.getUserNameText().setText(TextRichHelper.buildHighlightText(decsUrl, name, iconDesc));
            else helper.getUserNameText().setText(name);
            else helper.getUserNameText().setText("");
        }
    }

    @Override
    public CardCommonHelper getHelper() {
        return helper;
    }

    public void adjustImageWidth() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36362, new Class[0], Void.TYPE).isSupported) {
            // three pictures share the screen width minus the side margins and the two gaps
            int margin = Dimen2Utils.dipToPx(getContext(), 16);
            int space = Dimen2Utils.dipToPx(getContext(), 5);
            // Integer division truncates. For example, on a 1080 px screen at 3x density, margin
            // is 48 and space is 15, so (1080 - 96 - 30) / 3 = 318 px per picture. The screen
            // width is used, not this view's own width.
            int cal = (ScreenUtils.getScreenWidth() - (margin * 2) - (space * 2)) / 3;
            ViewGroup.LayoutParams params1 = picView1.getLayoutParams();
            ViewGroup.LayoutParams params2 = picView2.getLayoutParams();
            ViewGroup.LayoutParams params3 = picView3.getLayoutParams();
            // The existing LayoutParams objects are changed in place. Because init calls this
            // before the first layout pass, the first measure already sees the new widths.
            params1.width = cal;
            params2.width = cal;
            params3.width = cal;
        }
    }

    public void setAttention(boolean attention) {
        if (!PatchProxy.proxy(new Object[]{new Byte(attention ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36356, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            // Switches between the followed state (label text, add icon hidden, grey text and grey
            // background) and the unfollowed state (label text, add icon visible, red text and red
            // background). All four properties are set in both branches, so a reused card shows no
            // leftover state.
            if (attention) {
                helper.getAttentionText().setText("已关注");
                helper.getAddIcon().setVisibility(GONE);
                helper.getAttentionText().setTextColor(Color.parseColor("#FF999999"));
                helper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_gray);
            } else {
                helper.getAddIcon().setVisibility(VISIBLE);
                helper.getAttentionText().setText("关注");
                helper.getAttentionText().setTextColor(Color.parseColor("#FFFF1B1A"));
                helper.getAttentionLayout().setBackgroundResource(R.drawable.ui_shape_attention_red);
            }
        }
    }

    public void setAttentionVisible(int visible) {
        if (!PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect, false, 36368, new Class[]{int.class}, Void.TYPE).isSupported) {
            // Expects one of View's visibility constants and applies it to the whole follow
            // button.
            helper.getAttentionLayout().setVisibility(visible);
        }
    }

    public void setCardTag(String tag) {
        if (!PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 36357, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Only null hides the tag; an empty string still shows the tag view and passes the
            // empty value to setData.
            if (tag != null) {
                cardTagView.setVisibility(VISIBLE);
                cardTagView.setData(tag);
            } else {
                cardTagView.setVisibility(GONE);
            }
        }
    }

    public void setCommentNum(String likeNum) {
        if (!PatchProxy.proxy(new Object[]{likeNum}, this, changeQuickRedirect, false, 36364, new Class[]{String.class}, Void.TYPE).isSupported) {
            bottomView.setCommentNum(likeNum);
        }
    }

    public void setHotComment(String hotComment) {
        if (!PatchProxy.proxy(new Object[]{hotComment}, this, changeQuickRedirect, false, 36352, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Only null hides the comment. Any other string is parsed as JSON into HotCommentBean
            // and the result is passed to the view.
            if (hotComment != null) {
                hotCommentView.setVisibility(VISIBLE);

                HotCommentBean model = JsonUtils.fromJson(hotComment, HotCommentBean.class);
                hotCommentView.setData(model);
            } else {
                hotCommentView.setVisibility(GONE);
            }
        }
    }

    public void setIsShowOfficialCertification(boolean show) {
        if (!PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36355, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            // Forwards the flag to the helper, which applies its V2 style to the author row.
            helper.setV2Style(show);
        }
    }

    public void setOnContentItemClickListener(OnContentItemClickListener clickListener) {
        if (!PatchProxy.proxy(new Object[]{clickListener}, this, changeQuickRedirect, false, 36369, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            // Stores the listener for this card's own handlers and passes the same instance to the
            // four sub-views that handle their own taps; each is null-checked before use.
            this.clickListener = clickListener;
            if (bottomView != null) bottomView.setOnContentItemClickListener(clickListener);
            if (hotCommentView != null) hotCommentView.setOnContentItemClickListener(clickListener);
            if (helper != null) helper.setOnContentItemClickListener(clickListener);
            if (cardTagView != null) cardTagView.setOnContentItemClickListener(clickListener);
        }
    }

    public void setStarColor(boolean starColor) {
        // Styling is delegated to ContentCardStyler, and unlike most setters here there is no
        // PatchProxy check.
        ContentCardStyler.setStarColor(this, starColor);
    }

    public void setImagePic(String imagePic) {
        ContentCardStyler.setImagePic(this, imagePic);
    }

    public void setStarNum(String likeNum) {
        if (!PatchProxy.proxy(new Object[]{likeNum}, this, changeQuickRedirect, false, 36363, new Class[]{String.class}, Void.TYPE).isSupported) {
            bottomView.setStar(likeNum);
        }
    }

    public void setTime(String time) {
        if (!PatchProxy.proxy(new Object[]{time}, this, changeQuickRedirect, false, 36367, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Null or empty input clears the time text rather than leaving the previous value.
            if (!TextUtils.isEmpty(time)) helper.setTimeText(time);
            else helper.setTimeText("");
        }
    }

    public void setTitleTextType(String type) {
        if (!PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 36351, new Class[]{String.class}, Void.TYPE).isSupported) {
            // Type "3" resets the typeface to default and turns off fake bold. Any other value
            // only turns on fake bold and leaves the current typeface as it is.
            if (TextUtils.equals("3", type)) {
                titleView.setTypeface(Typeface.DEFAULT);
                titleView.getPaint().setFakeBoldText(false);
            } else titleView.getPaint().setFakeBoldText(true);
        }
    }

    public void setUserName(String userName) {
        if (!PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36366, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (!TextUtils.isEmpty(userName)) helper.getUserNameText().setText(userName);
            else helper.getUserNameText().setText("");
        }
    }

    public void loadPicture(String url, int index) {
        if (!PatchProxy.proxy(new Object[]{url, index}, this, changeQuickRedirect, false, 36361, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
            // Each case loads into one slot with a 6 dp corner radius on all corners and the
            // default card drawable as placeholder. An index outside 0 to 2 matches no case and
            // loads nothing.
            switch (index) {
                case 0:
                    ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), url, picView1, R.drawable.ui_default_content_card_bg,
                            Dimen2Utils.dpToPx(getContext(), 6.0f), RoundedCornersTransformation.CornerType.ALL);
                    break;
                case 1:
                    ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), url, picView2, R.drawable.ui_default_content_card_bg,
                            Dimen2Utils.dpToPx(getContext(), 6.0f), RoundedCornersTransformation.CornerType.ALL);
                    break;
                case 2:
                    ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), url, picView3, R.drawable.ui_default_content_card_bg,
                            Dimen2Utils.dpToPx(getContext(), 6.0f), RoundedCornersTransformation.CornerType.ALL);
            }
        }
    }

    public void setRichTitle(String title, String goodsName) {
        if (!PatchProxy.proxy(new Object[]{title, goodsName}, this, changeQuickRedirect, false, 36360, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // A non-empty title is styled by TextRichHelper together with goodsName; a null or
            // empty title clears the view.
            if (!TextUtils.isEmpty(title)) TextRichHelper.setRichTitle(titleView, title, goodsName, getContext());
            else titleView.setText("");
        }
    }

    public void setAvatar(String avatar, String authLabelUrl) {
        if (!PatchProxy.proxy(new Object[]{avatar, authLabelUrl}, this, changeQuickRedirect, false, 36365, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            // Loads the avatar into the helper's icon view with a default icon as placeholder,
            // then lets the helper load the author label image from authLabelUrl.
            ImageLoaderV4.getInstance().displayImage(getContext(), avatar, helper.getUserIcon(), R.drawable.content_defaut_icon);
            helper.loadAuthorIcon(getContext(), authLabelUrl);
        }
    }
}
