/*
 * Builds a white list-item card with a title, three equal-width pictures, a tag, a hot-comment
 * block and a bottom bar, and lets a list adapter fill each part through setters. The constructor
 * runs initView (background, findViews, adjustImageWidth) before bindClickListeners, because the
 * click wiring needs the view fields that findViews assigns. Taps on the three pictures report
 * positions 0, 1 and 2, and a tap elsewhere on the card reports an item click. All of these go
 * through one listener field, which setOnContentItemClickListener fills and also passes down to
 * the child views. Several interface setters hand their work to ContentCardStyler with this card,
 * while most other methods open with a PatchProxy guard.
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
import com.ralbenor.platformsdk.util.MathTools;
import com.ralbenor.platformsdk.util.ScreenUtils;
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
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ContentChoicenessItemCardViewV2 extends LinearLayout implements IContentAttentionPropertyEvent {
    /**
     * Static hook passed to every PatchProxy.proxy guard below; when a guard's result reports
     * isSupported, the guarded method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleView;
    private ImageView firstPicView;
    private ImageView secondPicView;
    private ImageView thirdPicView;
    private View rootView;
    private NoAttentionBottomView noAttentionBottomView;
    private CardTagView cardTagView;
    private HotCommentView hotCommentView;

    /**
     * Stays null until setOnContentItemClickListener is called; every handler checks it first, so
     * earlier taps are only tracked and then dropped.
     */
    private OnContentItemClickListener onContentItemClickListener;
    /**
     * Kept for setTitleRich, which hands it to TextRichHelper.
     */
    private Context context;


    public ContentChoicenessItemCardViewV2(Context context) {
        this(context, null);
    }

    public ContentChoicenessItemCardViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Order matters: initView must assign the view fields before bindClickListeners attaches
     * handlers to them. If initView's guard returns early, those fields stay null.
     */
    public ContentChoicenessItemCardViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
        bindClickListeners();
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36443, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        setBackgroundColor(Color.WHITE);
        findViews(context);
        // Runs after findViews because it edits the layout params of the inflated picture views.
        adjustImageWidth();
    }

    private void bindClickListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each picture handler passes its own fixed position (0, 1 or 2) to onImageClick, so one
        // listener can tell which picture was tapped.
        ViewBindUtil.setNoFastClickListener(firstPicView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // Inside the anonymous listener, this is the OnClickListener, not the card.
                // onClickEventExit is called before the early return so that every
                // onClickEventEnter stays paired.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36458, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != onContentItemClickListener) {
                    onContentItemClickListener.onImageClick(v,0);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ViewBindUtil.setNoFastClickListener(secondPicView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36459, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != onContentItemClickListener) {
                    onContentItemClickListener.onImageClick(v,1);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        ViewBindUtil.setNoFastClickListener(thirdPicView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36460, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != onContentItemClickListener) {
                    onContentItemClickListener.onImageClick(v,2);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // rootView is the card itself (see findViews), so this handler gets taps on the card that
        // no picture handler takes, and it reports them as an item click.
        ViewBindUtil.setNoFastClickListener(rootView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36461, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                if (null != onContentItemClickListener) {
                    onContentItemClickListener.onItemClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }

    private void findViews(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 36444, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this card as the parent attaches the layout's views to the card and
        // returns the card, so rootView refers to this same view.
        rootView = LayoutInflater.from(context).inflate(R.layout.ui_layout_content_list_item_card6, this);
        titleView = rootView.findViewById(R.id.tv_content_title);
        firstPicView = rootView.findViewById(R.id.iv_item_pic1);
        secondPicView = rootView.findViewById(R.id.iv_item_pic2);
        thirdPicView = rootView.findViewById(R.id.iv_item_pic3);
        cardTagView = rootView.findViewById(R.id.card_tag);
        noAttentionBottomView = rootView.findViewById(R.id.noattention_bottom);
        hotCommentView = rootView.findViewById(R.id.hotCommentView);
    }

    /**
     * 设置标题，有认证图标时拼成富文本
     */
    @Override
    public void setHighlightTitle(String richInfo, String OfficialCertificationUrl, String nickNameRichInfoType) {
        if (PatchProxy.proxy(new Object[]{richInfo, OfficialCertificationUrl, nickNameRichInfoType}, this, changeQuickRedirect, false, 36451, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty richInfo clears the title. Otherwise a non-empty certification URL makes
        // TextRichHelper build the title with the highlight, and an empty URL sets richInfo as
        // plain text.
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
        if (PatchProxy.proxy(new Object[]{richInfo, OfficialCertificationUrl, nickNameRichInfoType}, this, changeQuickRedirect, false, 36452, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(richInfo)) {
            if (!BeanUtils.isEmpty(OfficialCertificationUrl)) {
                // The built text is turned into a String with toString before it reaches the
                // bottom bar, so any span styling on it is not carried over.
                noAttentionBottomView.setUserName(TextRichHelper.buildHighlightText(OfficialCertificationUrl, richInfo, nickNameRichInfoType).toString());
            } else {
                noAttentionBottomView.setUserName(richInfo);
            }
        } else {
            noAttentionBottomView.setUserName("");
        }
    }

    /**
     * The styling work happens in ContentCardStyler, which receives this card.
     */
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
     * This card has no follow control, so both attention setters do nothing.
     */
    @Override
    public void setAttentionVisible(int visible) {

    }

    @Override
    public void setAttention(boolean isAttention) {

    }

    public void adjustImageWidth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36449, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Width is the screen width minus 16dp padding on each side and two 5dp gaps, split three
        // ways with integer division. For example, on a 1080px screen at density 3: 1080 − 96 − 30
        // = 954, and 954 / 3 = 318px per picture.
        int i = (ScreenUtils.getScreenWidth() - Dimen2Utils.dpToPx(getContext(), 16) * 2 - Dimen2Utils.dpToPx(getContext(), 5) * 2) / 3;
        ViewGroup.LayoutParams fp = firstPicView.getLayoutParams();
        ViewGroup.LayoutParams sp = secondPicView.getLayoutParams();
        ViewGroup.LayoutParams tp = thirdPicView.getLayoutParams();
        // The params are edited in place without a layout request. This works because the method
        // runs during construction, before the first layout pass.
        fp.width = i;
        sp.width = i;
        tp.width = i;
    }

    public void loadPic(String url, int index) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(index)}, this, changeQuickRedirect, false, 36448, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any index outside 0–2 matches no case, so nothing loads. Every case crops the picture
        // into its view and rounds all four corners by 8dp.
        switch (index) {
            case 0:
                ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), url, firstPicView, 0, Dimen2Utils.dpToPx(getContext(), 8.0f), RoundedCornersTransformation.CornerType.ALL);
                break;
            case 1:
                ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), url, secondPicView, 0, Dimen2Utils.dpToPx(getContext(), 8.0f), RoundedCornersTransformation.CornerType.ALL);
                break;
            case 2:
                ImageLoaderV4.getInstance().displayCropRoundImage(getContext(), url, thirdPicView, 0, Dimen2Utils.dpToPx(getContext(), 8.0f), RoundedCornersTransformation.CornerType.ALL);
                break;
        }
    }

    public void setBottomInfo(String bottom, String richInfoTypeID, String jumpUrl) {
        if (PatchProxy.proxy(new Object[]{bottom, richInfoTypeID, jumpUrl}, this, changeQuickRedirect, false, 36456, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read text, its rich-type id and its jump target all go unchanged to the bottom bar.
        noAttentionBottomView.updateReadText(bottom, richInfoTypeID, jumpUrl);
    }

    public void setTitleRich(String title, String titleTextType) {
        if (PatchProxy.proxy(new Object[]{title, titleTextType}, this, changeQuickRedirect, false, 36450, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty title clears the text. Otherwise TextRichHelper styles the title
        // according to titleTextType.
        if (!TextUtils.isEmpty(title)) {
            TextRichHelper.setRichTitle(titleView, title, titleTextType, context);
        } else {
            titleView.setText("");
        }
    }

    public void setBottomText(String bottom, String imageUrl) {
        if (PatchProxy.proxy(new Object[]{bottom, imageUrl}, this, changeQuickRedirect, false, 36453, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        noAttentionBottomView.loadIcons(bottom, imageUrl);
    }

    @Override
    public void setImagePic(String imageUrl) {
        ContentCardStyler.setImagePic(this, imageUrl);
    }

    /**
     * 设置title字体样式
     * @param titleTextType 为3时使用默认字体，否则加粗
     */
    public void setTitleTextType(String titleTextType) {
        if (PatchProxy.proxy(new Object[]{titleTextType}, this, changeQuickRedirect, false, 36442, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the exact string "3" resets the title to the default typeface without fake bold.
        // Any other value, including null, turns fake bold on and leaves any earlier typeface in
        // place. invalidate is needed because changing a Paint flag does not redraw the view by
        // itself.
        if(TextUtils.equals("3", titleTextType)) {
            titleView.getPaint().setFakeBoldText(false);
            titleView.setTypeface(Typeface.DEFAULT);
            titleView.invalidate();
        } else {
            titleView.getPaint().setFakeBoldText(true);
        }
    }

    public void setCardTag(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 36445, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only null hides the tag; an empty string still makes it visible and is passed to
        // setData.
        if (content != null) {
            cardTagView.setVisibility(VISIBLE);
            cardTagView.setData(content);
        } else {
            cardTagView.setVisibility(GONE);
        }
    }

    @Override
    public void setCommentNum(String s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 36455, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The count is hidden for null, empty or "0". Any other string is parsed with a fallback
        // of 0, so "abc" still shows a formatted 0. For example, "1234" becomes formatCount(1234)
        // followed by "评论".
        if (!TextUtils.isEmpty(s) && !TextUtils.equals("0", s)) {
            noAttentionBottomView.setCommentVisible(true);
            String s1 = MathTools.formatCount(StringUtils.toIntOrDefault(s, 0));
            noAttentionBottomView.setComment(s1 + "评论");
        } else {
            noAttentionBottomView.setCommentVisible(false);
        }
    }

    public void setHotComment(String content) {
        if (PatchProxy.proxy(new Object[]{content}, this, changeQuickRedirect, false, 36446, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any non-null string, even an empty one, makes the block visible and is parsed as JSON
        // into a HotCommentBean before being passed to the view.
        if (content != null) {
            hotCommentView.setVisibility(VISIBLE);
            HotCommentBean hotCommentBean = JsonUtils.fromJson(content, HotCommentBean.class);
            hotCommentView.setData(hotCommentBean);
        } else {
            hotCommentView.setVisibility(GONE);
        }
    }

    public void setOnContentItemClickListener(OnContentItemClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 36457, new Class[]{OnContentItemClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Besides the card's own handlers, the same listener is pushed into the bottom bar, the
        // hot-comment view and the tag, so their taps reach it too. The null checks skip any child
        // that findViews did not assign.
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
        if (PatchProxy.proxy(new Object[]{userName}, this, changeQuickRedirect, false, 36454, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sets the name as given, with none of the certification handling done by
        // setHighlightUserName.
        noAttentionBottomView.setUserName(userName);
    }
}
