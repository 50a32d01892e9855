/*
 * Builds a white single-picture list-item card from its own layout, with a title, one picture, a
 * tag, a hot-comment block and a bottom bar, all filled by setters. The constructor runs initView
 * before bindClickListeners, because only then are the view fields assigned. Only the picture gets
 * a click handler; it reports position 0 through the listener field, which
 * setOnContentItemClickListener also passes down to the child views. setImagePic loads the picture
 * directly, while the certification, star and time setters hand off to ContentCardStyler.
 * setTitleTextType and both attention setters do nothing.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.CardTagView;
import com.ralbenor.zljuicommentmodule.component.card.HotCommentView;
import com.ralbenor.zljuicommentmodule.component.card.NoAttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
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
public class ContentChoicenessItemCardViewV3 extends LinearLayout implements IContentAttentionPropertyEvent {
    /**
     * Static hook read by every PatchProxy guard in this class; when a guard's result reports
     * isSupported, that method returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private ImageView picView;
    private View rootView;
    private NoAttentionBottomView noAttentionBottomView;
    private CardTagView cardTagView;
    private HotCommentView hotCommentView;
    /**
     * Null until setOnContentItemClickListener is called; onItemClick checks it, so earlier taps
     * are only tracked.
     */
    private OnContentItemClickListener onContentItemClickListener;
    /**
     * Kept for setTitleRich, which hands it to TextRichHelper.
     */
    private Context context;


    public ContentChoicenessItemCardViewV3(Context context) {
        this(context, null);
    }

    public ContentChoicenessItemCardViewV3(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must assign the view fields before bindClickListeners wires the picture. If its
     * guard returns early, the fields stay null.
     */
    public ContentChoicenessItemCardViewV3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        bindClickListeners();
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36462, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setBackgroundColor(Color.WHITE);
        findViews(context);
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36463, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the picture is wired here; taps on other parts of the card do not reach this
        // class's listener field.
        ViewBindUtil.setNoFastClickListener(picView, v -> onItemClick(v));
    }

    private void findViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36464, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this card as the parent attaches the layout's views to it and returns the
        // card, so rootView is this same view.
        rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_content_list_item_card7, this);
        titleView = rootView.findViewById(R.id.tv_content_title);
        picView = rootView.findViewById(R.id.iv_item_pic);
        cardTagView = rootView.findViewById(R.id.card_tag);
        noAttentionBottomView = rootView.findViewById(R.id.noattention_bottom);
        hotCommentView = rootView.findViewById(R.id.hotCommentView);
    }

    /**
     * A private method rather than an anonymous class, so this in the guard refers to the card. It
     * always reports onImageClick with position 0, since there is one picture. onClickEventExit is
     * also called on the early-return path to keep enter and exit paired.
     */
    private void onItemClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36476, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (null != onContentItemClickListener) {
            onContentItemClickListener.onImageClick(v,0);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void setIsShowOfficialCertification(boolean isShow) {
        ContentCardStyler.setIsShowOfficialCertification(this, isShow);
    }

    @Override
    public void setStarColor(boolean isRed) {
        ContentCardStyler.setStarColor(this, isRed);
    }

    @Override
    public void setStarNum(String starNum) {
        ContentCardStyler.setStarNum(this, starNum);
    }

    @Override
    public void setTime(String time) {
        ContentCardStyler.setTime(this, time);
    }

    /**
     * There is no follow control on this card, so calls to either attention setter have no effect.
     */
    @Override
    public void setAttentionVisible(int visible) {

    }

    @Override
    public void setAttention(boolean isAttention) {

    }

    /**
     * 设置标题，有认证图标时拼成富文本
     */
    @Override
    public void setHighlightTitle(String richInfo, String OfficialCertificationUrl, String nickNameRichInfoType) {
        if (PatchProxy.proxy(new Object[]{richInfo, OfficialCertificationUrl, nickNameRichInfoType}, this, changeQuickRedirect, false, 36467, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty richInfo clears the title. A non-empty certification URL builds
        // highlighted text; otherwise richInfo is shown as plain text.
        if (!TextUtils.isEmpty(richInfo)) {
            if (!BeanUtils.isEmpty(OfficialCertificationUrl)) {
                titleView.setText(TextRichHelper.buildHighlightText(OfficialCertificationUrl, richInfo, nickNameRichInfoType));
            } else {
                titleView.setText(richInfo);
            }
        } else {
            titleView.setText("");
        }
    }

    /**
     * 设置用户名称，有认证图标时拼成富文本
     */
    @Override
    public void setHighlightUserName(String richInfo, String OfficialCertificationUrl, String nickNameRichInfoType) {
        if (PatchProxy.proxy(new Object[]{richInfo, OfficialCertificationUrl, nickNameRichInfoType}, this, changeQuickRedirect, false, 36468, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(richInfo)) {
            if (!BeanUtils.isEmpty(OfficialCertificationUrl)) {
                // toString hands the bottom bar only the characters of the built text, without any
                // span styling.
                noAttentionBottomView.setUserName(TextRichHelper.buildHighlightText(OfficialCertificationUrl, richInfo, nickNameRichInfoType).toString());
            } else {
                noAttentionBottomView.setUserName(richInfo);
            }
        } else {
            noAttentionBottomView.setUserName("");
        }
    }

    public void setBottomInfo(String bottom, String richInfoTypeID, String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{bottom, richInfoTypeID, jumpUrl}, this, changeQuickRedirect, false, 36473, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // All three values go unchanged to the bottom bar's read text.
        noAttentionBottomView.updateReadText(bottom, richInfoTypeID, jumpUrl);
    }

    public void setTitleRich(String title, String titleTextType) {
        if (PatchProxy.proxy(new Object[]{title, titleTextType}, this, changeQuickRedirect, false, 36466, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Empty or null clears the title; otherwise TextRichHelper applies the style chosen by
        // titleTextType.
        if (!TextUtils.isEmpty(title)) {
            TextRichHelper.setRichTitle(titleView, title, titleTextType, context);
        } else {
            titleView.setText("");
        }
    }

    public void setBottomText(String bottom, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{bottom, imageUrl}, this, changeQuickRedirect, false, 36470, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Text and icon URL are passed on to the bottom bar.
        noAttentionBottomView.loadIcons(bottom, imageUrl);
    }

    /**
     * Empty: the title keeps whatever weight the layout and setTitleRich give it.
     */
    @Override
    public void setTitleTextType(String titleTextType) {
    }

    public void setCardTag(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 36465, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null hides the tag; an empty string still shows it.
        if (content != null) {
            cardTagView.setVisibility(VISIBLE);
            cardTagView.setData(content);
        } else {
            cardTagView.setVisibility(GONE);
        }
    }

    @Override
    public void setCommentNum(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 36472, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Hidden for null, empty or "0". Other strings are parsed with a fallback of 0 and
        // formatted, so "1234" becomes formatCount(1234) followed by "评论".
        if (!TextUtils.isEmpty(s) && !TextUtils.equals("0", s)) {
            noAttentionBottomView.setCommentVisible(true);
            String s1 = MathTools.formatCount(StringUtils.toIntOrDefault(s, 0));
            noAttentionBottomView.setComment(s1 + "评论");
        } else {
            noAttentionBottomView.setCommentVisible(false);
        }
    }

    public void setHotComment(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 36474, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any non-null string, including an empty one, shows the block and is parsed as JSON into
        // a HotCommentBean.
        if (content != null) {
            hotCommentView.setVisibility(VISIBLE);
            HotCommentBean hotCommentBean = JsonUtils.fromJson(content, HotCommentBean.class);
            hotCommentView.setData(hotCommentBean);
        } else {
            hotCommentView.setVisibility(GONE);
        }
    }

    @Override
    public void setImagePic(String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 36469, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Loads the URL straight into the single picture view, passing the default card background
        // drawable to the loader.
        ImageLoaderV4.getInstance().displayImage(getContext(), imageUrl, picView, R.drawable.ui_default_content_card_bg);
    }


    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 36475, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The listener is stored for picture taps and pushed into the bottom bar, hot-comment view
        // and tag; the null checks skip any child that findViews did not assign.
        this.onContentItemClickListener = listener;
        if (null != noAttentionBottomView) {
            noAttentionBottomView.setOnContentItemClickListener(listener);
        }

        if (null != hotCommentView) {
            hotCommentView.setOnContentItemClickListener(listener);
        }

        if (null != cardTagView) {
            cardTagView.setOnContentItemClickListener(onContentItemClickListener);
        }
    }

    @Override
    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36471, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the name as given, without the certification handling in setHighlightUserName.
        noAttentionBottomView.setUserName(userName);
    }
}
