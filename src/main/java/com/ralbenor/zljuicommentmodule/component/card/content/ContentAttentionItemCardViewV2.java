/*
 * Renders one content card: a title, an optional picture whose height comes from a width/height
 * ratio, author avatar and name, a follow button, a tag, a hot comment and a bottom bar with
 * comment and star counts. The constructor inflates the layout into the view itself and lets a
 * CardCommonHelper find the author-row and follow-button views. It then wires click handlers, so
 * the layout must exist before any listener is set. Setters then fill the card, and most of them
 * overwrite or clear what an earlier fill left behind. Clicks are recorded by AutoTrackClick and
 * forwarded to an OnContentItemClickListener, which setOnContentItemClickListener also passes down
 * to the bottom bar, hot comment view, tag view and helper.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.AttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.CardTagView;
import com.ralbenor.zljuicommentmodule.component.card.HotCommentView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
import com.ralbenor.zljuicommentmodule.component.card.helper.CardCommonHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.OnCardHelper;
import com.ralbenor.zljuicommentmodule.component.card.helper.TextRichHelper;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.ContentCardStyler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ContentAttentionItemCardViewV2 extends LinearLayout implements
        OnCardHelper , IContentAttentionPropertyEvent{
    /**
     * Redirect read by the PatchProxy guards of this class's methods. When a guard reports the
     * call as supported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the card view itself: inflating with a non-null root attaches the layout to that
     * root and returns the root. The root click listener therefore covers the whole card.
     */
    private View rootView;
    private TextView titleView;
    private ImageView picView;
    private AttentionBottomView bottomView;
    private HotCommentView hotCommentView;
    private CardTagView cardTagView;

    /**
     * Read when a click happens rather than captured in the handlers, so a listener set after
     * construction still gets clicks. While it is null, clicks are only tracked.
     */
    private OnContentItemClickListener itemClickListener;
    /**
     * After bindViews, this gives access to the avatar, name, time, add-icon and follow-button
     * views. It is public and is also returned by getHelper.
     */
    public CardCommonHelper helper = new CardCommonHelper();
    /**
     * Kept for TextRichHelper in setTitle.
     */
    private Context context;

    public ContentAttentionItemCardViewV2(@NonNull Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentAttentionItemCardViewV2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 36136, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;
        setBackgroundColor(Color.WHITE);
        // The order is required: the views must be inflated and bound to the helper first, because
        // bindClickListeners attaches listeners to picView and to views the helper returns.
        inflateViews(ctx);
        bindClickListeners();
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36137, new Class[0], Void.TYPE).isSupported)
            return;


        // The follow callback is registered with the helper. In this class it is the only path
        // that calls onAttentionClick.
        helper.setAttentionClick(new CardCommonHelper.AttentionClick() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // Both the early-return path and the normal path call onClickEventExit, so every
                // onClickEventEnter is closed.
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36159, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (itemClickListener != null)
                    itemClickListener.onAttentionClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Each handler below is wrapped by setNoFastClickListener and runs its work between the
        // instrumentation enter and exit calls.
        ViewBindUtil.setNoFastClickListener(helper.getAttentionLayout(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                onAttentionLayoutClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ViewBindUtil.setNoFastClickListener(picView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                onPicClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The avatar and the user name lead to the same listener callback.
        ViewBindUtil.setNoFastClickListener(helper.getUserIcon(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                onAvatarClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ViewBindUtil.setNoFastClickListener(helper.getUserNameText(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                onUserNameClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Taps that no child consumes land on the root and become onItemClick.
        ViewBindUtil.setNoFastClickListener(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                onRootClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * This handler is static and only records the click for tracking. It forwards nothing to
     * itemClickListener; the follow callback comes through the AttentionClick set on the helper.
     */
    private static void onAttentionLayoutClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 36158, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
    }

    private void inflateViews(Context ctx) {
        if (PatchProxy.proxy(new Object[]{ctx}, this, changeQuickRedirect, false, 36138, new Class[]{Context.class}, Void.TYPE).isSupported)
            return;

        rootView = LayoutInflater.from(ctx).inflate(R.layout.ui_layout_content_list_item_card2, this);
        titleView = rootView.findViewById(R.id.tv_content_title);
        picView = rootView.findViewById(R.id.iv_item_pic);
        bottomView = rootView.findViewById(R.id.attention_bottom);
        hotCommentView = rootView.findViewById(R.id.hotCommentView);
        cardTagView = rootView.findViewById(R.id.card_tag);
        // Must run before any helper getter is used, including those in bindClickListeners.
        helper.bindViews(rootView);
    }

    private void onPicClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36157, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (itemClickListener != null) {
            // Index 0 is passed because the card holds a single picture.
            itemClickListener.onImageClick(view, 0);
        }
    }

    private void onAvatarClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36156, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (itemClickListener != null) {
            itemClickListener.onUserIconClick(view);
        }
    }

    private void onUserNameClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36155, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (itemClickListener != null) {
            // Reported through the same callback as an avatar click, so the listener cannot tell
            // the two apart by method.
            itemClickListener.onUserIconClick(view);
        }
    }

    private void onRootClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 36154, new Class[]{View.class}, Void.TYPE).isSupported)
            return;
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (itemClickListener != null) {
            itemClickListener.onItemClick(view);
        }
    }

    @Override
    public CardCommonHelper getHelper() {
        return helper;
    }

    public void hidePic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36148, new Class[0], Void.TYPE).isSupported)
            return;
        // GONE also removes the picture's space from the layout. setPic makes it visible again.
        picView.setVisibility(GONE);
    }

    public void setPic(String pictureUrl, String ratio) {
        if (PatchProxy.proxy(new Object[]{pictureUrl, ratio}, this, changeQuickRedirect, false, 36147, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Made visible first, so a card earlier hidden by hidePic shows its picture when filled
        // again.
        picView.setVisibility(VISIBLE);
        // Width is the screen width minus 32dp, and height is that width divided by the ratio. For
        // example, a 1080px screen at density 3 gives 1080 - 96 = 984, and ratio "1.5" gives a
        // height of 656. A ratio that cannot be parsed falls back to 1, which makes the picture
        // square. An empty ratio leaves the view's current size unchanged.
        if (!TextUtils.isEmpty(ratio)) {
            float fl = StringUtils.toFloatOrDefault(ratio, 1);
            int max = ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), 32);
            int scanWidth = max;
            int scanHeight = (int) ((float) max / fl);
            ImageUtils.setViewSize(picView, scanWidth, scanHeight);
        }
        // The default card background drawable is the placeholder while the image loads.
        ImageLoaderV4.getInstance().displayImage(getContext(), pictureUrl, picView, R.drawable.ui_default_content_card_bg);
    }

    @Override
    public void setHighlightTitle(String text, String tag, String maxLine) {
        ContentCardStyler.bindTextProperty(this, text, tag, maxLine);
    }

    @Override
    public void setHighlightUserName(String text, String tag, String maxLine) {
        ContentCardStyler.bindExtraTextProperty(this, text, tag, maxLine);
    }

    public void setTitle(String text, String tag) {
        if (PatchProxy.proxy(new Object[]{text, tag}, this, changeQuickRedirect, false, 36146, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        // Empty or null text clears the title, so no earlier title stays on the card. Otherwise
        // TextRichHelper builds the styled title using the tag.
        if (!TextUtils.isEmpty(text)) {
            TextRichHelper.setRichTitle(titleView, text, tag, context);
        } else {
            titleView.setText("");
        }
    }

    public void setAvatar(String avatar, String authorIcon) {
        if (PatchProxy.proxy(new Object[]{avatar, authorIcon}, this, changeQuickRedirect, false, 36149, new Class[]{String.class, String.class}, Void.TYPE).isSupported)
            return;
        // The content default icon is shown until the avatar loads. The author badge icon is
        // loaded separately by the helper.
        ImageLoaderV4.getInstance().displayImage(getContext(), avatar, helper.getUserIcon(), R.drawable.content_defaut_icon);
        helper.loadAuthorIcon(getContext(), authorIcon);
    }

    @Override
    public void setAttention(boolean hasAttention) {
        if (PatchProxy.proxy(new Object[]{hasAttention ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 36143, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // Both branches set the text, the add-icon visibility, the text colour and the background,
        // so switching state fully replaces the old look. Followed shows grey text on the grey
        // shape with the add icon hidden. Not followed shows red text on the red shape with the
        // add icon shown.
        if (hasAttention) {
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

    public void setStarColor(boolean hasAttention) {
        ContentCardStyler.setStarColor(this, hasAttention);
    }

    @Override
    public void setAttentionVisible(int visible) {
        if (PatchProxy.proxy(new Object[]{visible}, this, changeQuickRedirect, false, 36152, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // Expects a View visibility constant. It affects only the follow button layout.
        helper.getAttentionLayout().setVisibility(visible);
    }

    @Override
    public void setCardTag(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 36140, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Only null hides the tag. An empty string still shows the tag view and passes the empty
        // text to it.
        if (text != null) {
            cardTagView.setVisibility(VISIBLE);
            cardTagView.setData(text);
        } else {
            cardTagView.setVisibility(GONE);
        }

    }

    @Override
    public void setCommentNum(@NonNull String count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 36145, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        bottomView.setCommentNum(count);
    }

    @Override
    public void setHotComment(String hotComment) {
        if (PatchProxy.proxy(new Object[]{hotComment}, this, changeQuickRedirect, false, 36142, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // A null comment hides the view and skips parsing. Otherwise the JSON is parsed into a
        // HotCommentBean on every call.
        if (hotComment != null) {
            hotCommentView.setVisibility(VISIBLE);
            HotCommentBean bean = JsonUtils.fromJson(hotComment, HotCommentBean.class);
            hotCommentView.setData(bean);
        } else {
            hotCommentView.setVisibility(GONE);
        }


    }

    @Override
    public void setIsShowOfficialCertification(boolean isShowOfficialCertification) {
        if (PatchProxy.proxy(new Object[]{isShowOfficialCertification ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 36139, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // The flag is passed straight to the helper's setV2Style.
        helper.setV2Style(isShowOfficialCertification);
    }


    @Override
    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 36153, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported)
            return;
        // The listener is stored for this view's own handlers, then given to each child that
        // reports its own clicks. Passing null clears it everywhere.
        this.itemClickListener = listener;
        if (bottomView != null)
            bottomView.setOnContentItemClickListener(itemClickListener);
        if (hotCommentView != null)
            hotCommentView.setOnContentItemClickListener(itemClickListener);
        if (helper != null)
            helper.setOnContentItemClickListener(itemClickListener);
        if (cardTagView != null)
            cardTagView.setOnContentItemClickListener(itemClickListener);
    }

    @Override
    public void setImagePic(String pictureUrl) {
        ContentCardStyler.setImagePic(this, pictureUrl);
    }

    @Override
    public void setStarNum(@NonNull String count) {
        if (PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 36144, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // The count string is shown by the bottom bar as the star count.
        bottomView.setStar(count);
    }

    @Override
    public void setTime(String timeText) {
        if (PatchProxy.proxy(new Object[]{timeText}, this, changeQuickRedirect, false, 36151, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Null or empty time text becomes "", so a stale time is cleared.
        if (!TextUtils.isEmpty(timeText)) {
            helper.setTimeText(timeText);
        } else {
            helper.setTimeText("");
        }
    }

    @Override
    public void setTitleTextType(String textType) {
        if (PatchProxy.proxy(new Object[]{textType}, this, changeQuickRedirect, false, 36141, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Type "3" restores the default typeface. Any other value turns on fake bold on the paint.
        // The "3" branch also clears fake bold, so a recycled title that was bolded earlier
        // returns to the default style.
        if (TextUtils.equals("3", textType)) {
            titleView.getPaint().setFakeBoldText(false);
            titleView.setTypeface(Typeface.DEFAULT);
        } else {
            titleView.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36150, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Null or empty names are set as "", so an earlier name does not remain.
        if (!TextUtils.isEmpty(userName)) {
            helper.getUserNameText().setText(userName);
        } else {
            helper.getUserNameText().setText("");
        }
    }

}
