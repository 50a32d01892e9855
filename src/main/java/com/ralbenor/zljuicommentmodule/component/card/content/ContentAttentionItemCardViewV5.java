/*
 * Renders one white, vertically stacked content card with a tag strip, an expandable text body, a
 * hot-comment block and a bottom bar of counts and user name. The constructor sets layout params,
 * top padding and background, inflates the child views and then wires listeners, so the setters
 * only work after construction. A tap anywhere on the card goes through onItemClick to the
 * OnContentItemClickListener. setOnContentItemClickListener also hands that listener to the bottom
 * bar, hot comment and tag. The stored content string is pushed back into the text view whenever
 * the body switches to expanded.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.R;
import com.ralbenor.zljuicommentmodule.component.card.CardTagView;
import com.ralbenor.zljuicommentmodule.component.card.HotCommentView;
import com.ralbenor.zljuicommentmodule.component.card.NoAttentionBottomView;
import com.ralbenor.zljuicommentmodule.component.card.bean.params.HotCommentBean;
import com.ralbenor.zljuicommentmodule.component.card.listener.IContentAttentionPropertyEvent;
import com.ralbenor.zljuicommentmodule.component.card.listener.OnContentItemClickListener;
import com.ralbenor.zljuicommentmodule.component.card.listener.ContentCardStyler;
import com.ralbenor.zljuicommentmodule.view.expandabletextview.ExpandableTextView;
import com.ralbenor.zljuicommentmodule.view.expandabletextview.app.StatusType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class ContentAttentionItemCardViewV5 extends LinearLayout implements IContentAttentionPropertyEvent {
    /**
     * Every PatchProxy.proxy guard in this class passes this static field; when a guard reports
     * isSupported, the method returns at once without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ExpandableTextView expandableText;
    private CardTagView cardTag;
    /**
     * Holds the last text given to setContentText, with null turned into an empty string;
     * onExpandStatusChange reads it so the body can be set again on expanding.
     */
    private String content; 
    private OnContentItemClickListener itemClickListener;
    private View rootView;
    private NoAttentionBottomView bottomView;
    private HotCommentView hotComment;

    public ContentAttentionItemCardViewV5(Context context) {
        this(context, null);
    }

    public ContentAttentionItemCardViewV5(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initListeners uses rootView and expandableText, which stay null until
     * initView has inflated the layout, so the two calls cannot be swapped. The top padding is
     * 14dp converted to pixels for the current screen.
     */
    public ContentAttentionItemCardViewV5(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setPadding(0, ZljUtils.dimen().dp2px(14.0F), 0, 0);
        setBackgroundColor(Color.WHITE);
        initView(context);
        initListeners();
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36379, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the layout's children to this LinearLayout and
        // returns this view, so rootView is the card itself and the lookups search its own
        // children.
        rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_content_list_item_card5, this);
        cardTag = rootView.findViewById(R.id.card_tag);
        expandableText = rootView.findViewById(R.id.tv_content);
        bottomView = rootView.findViewById(R.id.noattention_bottom);
        hotComment = rootView.findViewById(R.id.hotCommentView);
    }

    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36380, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The root click listener covers the whole card surface and routes every tap to
        // onItemClick.
        ViewBindUtil.setNoFastClickListener(rootView, (View v) -> {
            onItemClick(v);
        });
        // The text view reports the status it is in when its expand/contract control is tapped,
        // and onExpandStatusChange turns that into the opposite state.
        expandableText.setExpandOrContractClickListener(type -> {
            onExpandStatusChange(type);
        }, false);
    }

    /**
     * Each exit path, including the early return, calls onClickEventExit to pair with
     * onClickEventEnter, and any new return must do the same. The tap is tracked before the
     * listener is told, so with no listener set a tap is only tracked.
     */
    private void onItemClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36389, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (null != itemClickListener) {
            itemClickListener.onItemClick(v);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The incoming status is the current one, so STATUS_EXPAND becomes STATUS_CONTRACT and any
     * other value becomes STATUS_EXPAND. Only the expand path passes the stored content to
     * setContent again, and the null check skips that before setContentText has ever run.
     */
    private void onExpandStatusChange(StatusType statusType) {
        if (PatchProxy.proxy(new Object[]{statusType}, this, changeQuickRedirect, false, 36388, new Class[]{StatusType.class}, Void.TYPE).isSupported) {
            return;
        }
        if (statusType == StatusType.STATUS_EXPAND) {
            expandableText.setCurrStatus(StatusType.STATUS_CONTRACT);
        } else {
            expandableText.setCurrStatus(StatusType.STATUS_EXPAND);
            if(content != null) expandableText.setContent(content);
        }
    }

    public void updateBottomStatus(String browseNum, String commentNum, String starNum) {
        if (PatchProxy.proxy(new Object[]{browseNum, commentNum, starNum}, this, changeQuickRedirect, false, 36387, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        bottomView.updateReadText(browseNum, commentNum, starNum);
    }

    /**
     * A null content is stored as an empty string, so later reads never meet null. realContent
     * reaches setImgList only when the text is non-empty; for null or empty content just
     * setContent("") is called.
     */
    public void setContentText(String content, String realContent) {
        if (PatchProxy.proxy(new Object[]{content, realContent}, this, changeQuickRedirect, false, 36382, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (content == null) {
            content = "";
        }
        this.content = content;
        if (!TextUtils.isEmpty(content)) {
            expandableText.setImgList(realContent);
            expandableText.setContent(content);
        } else {
            expandableText.setContent(content);
        }
    }

    /**
     * Both counts go straight to the bottom bar's loadIcons, without the empty or "0" check that
     * setCommentNum makes.
     */
    public void setBottomStatus(String commentNum, String starNum) {
        if (PatchProxy.proxy(new Object[]{commentNum, starNum}, this, changeQuickRedirect, false, 36383, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        bottomView.loadIcons(commentNum, starNum);
    }

    /**
     * Null hides the tag; any non-null string, even an empty one, shows it and is passed to
     * setData.
     */
    public void setCardTag(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 36381, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tag != null) {
            cardTag.setVisibility(VISIBLE);
            cardTag.setData(tag);
        } else {
            cardTag.setVisibility(GONE);
        }
    }

    /**
     * Null, empty or exactly "0" hides the comment count. Any other string is parsed to an int
     * with 0 as the fallback, formatted by MathTools.formatNumber and given the 评论 suffix. For
     * example, "00" passes the check, parses to 0 and is shown as the formatted 0 rather than
     * being hidden.
     */
    public void setCommentNum(String commentNum) {
        if (PatchProxy.proxy(new Object[]{commentNum}, this, changeQuickRedirect, false, 36386, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(commentNum) || TextUtils.equals("0",commentNum)) {
            bottomView.setCommentVisible(false);
        } else {
            bottomView.setCommentVisible(true);
            commentNum = MathTools.formatNumber(StringUtils.toIntOrDefault(commentNum, 0));
            bottomView.setComment(commentNum + "评论");
        }
    }

    /**
     * Despite its name, the parameter is a JSON string that is parsed into a HotCommentBean. Null
     * hides the block, and any non-null string makes it visible before parsing.
     */
    public void setHotComment(String readNum) {
        if (PatchProxy.proxy(new Object[]{readNum}, this, changeQuickRedirect, false, 36378, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (readNum != null) {
            hotComment.setVisibility(VISIBLE);
            HotCommentBean comment = JsonUtils.fromJson(readNum, HotCommentBean.class);
            hotComment.setData(comment);
        } else {
            hotComment.setVisibility(GONE);
        }
    }

    /**
     * The listener is kept for onItemClick and also passed to each child view that raises its own
     * clicks. The null checks skip any child that findViewById did not find.
     */
    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        if (PatchProxy.proxy(new Object[]{onContentItemClickListener}, this, changeQuickRedirect, false, 36377, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.itemClickListener = onContentItemClickListener;
        if (bottomView != null) {
            bottomView.setOnContentItemClickListener(itemClickListener);
        }
        if (hotComment != null) {
            hotComment.setOnContentItemClickListener(itemClickListener);
        }
        if (cardTag != null) {
            cardTag.setOnContentItemClickListener(itemClickListener);
        }
    }

    public void setUserName(String userName) {
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36384, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        bottomView.setUserName(userName);
    }

    /**
     * Both highlight setters forward their three strings unchanged to ContentCardStyler, with this
     * card as the target.
     */
    @Override
    public void setHighlightTitle(String s, String s1, String s2) {
        ContentCardStyler.bindExtraData(this, s, s1, s2);
    }

    @Override
    public void setHighlightUserName(String s, String s1, String s2) {
        ContentCardStyler.bindExtraStatus(this, s, s1, s2);
    }

    /**
     * setAttention, setAttentionVisible, setStarColor and setTitleTextType have empty bodies here,
     * so calling them changes nothing on this card.
     */
    public void setAttention(boolean attention) {}

    public void setAttentionVisible(int visible) {}

    /**
     * Image, certification, star count and time are not applied by this class's own fields;
     * ContentCardStyler receives the card and the value.
     */
    public void setImagePic(String imagePic) {
        ContentCardStyler.setImagePic(this, imagePic);
    }

    public void setIsShowOfficialCertification(boolean isShowOfficialCertification) {
        ContentCardStyler.setIsShowOfficialCertification(this, isShowOfficialCertification);
    }

    public void setStarColor(boolean starColor) {}

    public void setStarNum(String starNum) {
        ContentCardStyler.setStarNum(this, starNum);
    }

    public void setTime(String releaseTime) {
        ContentCardStyler.setTime(this, releaseTime);
    }

    public void setTitleTextType(String titleTextType) {}
}
