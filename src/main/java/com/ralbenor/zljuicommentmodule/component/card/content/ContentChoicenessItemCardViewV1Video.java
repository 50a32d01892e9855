/*
 * A white card view for a video content item that inflates a video list-item layout into itself
 * and exposes setters that fill the title, picture, author bar, tag, comment count and hot
 * comment. Construction stores the context, inflates the layout and caches child views in fields,
 * then binds the picture click, so the child fields are ready before any setter is called. A
 * picture click is tracked first and then forwarded to the item listener as an image click at
 * index 0. setOnContentItemClickListener stores the listener and shares it with the bottom bar,
 * hot comment and tag views, and the certification, star, time and image setters delegate to
 * ContentCardStyler with this card.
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
import com.ralsavex.autotrack.sdk.AutoTrackClick;

public class ContentChoicenessItemCardViewV1Video extends LinearLayout implements IContentAttentionPropertyEvent {
    private View rootView;

    private NoAttentionBottomView bottomView;
    private HotCommentView hotCommentView;
    private TextView titleText;
    private ImageView picView;

    /**
     * Stored by the constructor and used when setRichTitleText builds the rich title.
     */
    private Context context;
    /**
     * Stays null until setOnContentItemClickListener is called, so earlier picture clicks are
     * tracked only.
     */
    private OnContentItemClickListener itemClickListener;
    /**
     * inflateViews must run before bindClickListener, because the click binding uses picView.
     */
    private void init(Context context){
        setBackgroundColor(Color.WHITE);
        inflateViews(context);
    }

    private void bindClickListener() {
        // Picture clicks that the ViewBindUtil helper delivers are routed to onItemClick.
        ViewBindUtil.setNoFastClickListener(picView,v->{
            onItemClick(v);
        });
    }
    private void inflateViews(Context context){
        // With this card as the attached root, inflate returns this card itself, and the video
        // layout's views become its children.
        rootView = LayoutInflater.from(context).
                inflate(R.layout.ui_layout_content_list_item_card1_video,this);
        titleText = rootView.findViewById(R.id.tv_content_title);
        picView = rootView.findViewById(R.id.iv_item_pic);
        bottomView = rootView.findViewById(R.id.noattention_bottom);
        hotCommentView = rootView.findViewById(R.id.hotCommentView);
        cardTagView = rootView.findViewById(R.id.card_tag);
    }

    private CardTagView cardTagView;

    /**
     * The tracking call comes first, so the click is recorded even when no listener is present.
     */
    private void onItemClick(View v){
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);

        if (itemClickListener != null){
            itemClickListener.onImageClick(v,0);
        }
    }

    public ContentChoicenessItemCardViewV1Video(Context context) {
        // Passes null attributes down the chain, and the next constructor adds a default style of
        // 0.
        this(context,null);
    }

    public ContentChoicenessItemCardViewV1Video(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ContentChoicenessItemCardViewV1Video(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
        bindClickListener();
    }

    @Override
    public void setHighlightTitle(String title,String searchText,String enterTitleFrom) {
        // An empty or null title clears the text, so no earlier title remains visible.
        if (!TextUtils.isEmpty(title)){
            // A keyword switches to highlighted text built by TextRichHelper from the keyword,
            // title and source flag.
            if(!BeanUtils.isEmpty(searchText)){
                // 有关键字
                titleText.setText(TextRichHelper.buildHighlightText(searchText, title, enterTitleFrom));
            }else {
                titleText.setText(title);
            }

        }else {
            titleText.setText("");
        }
    }

    @Override
    public void setHighlightUserName(String userName,String searchText,String enterTitleFrom) {
        // The highlighted user name is turned into a plain string with toString before the bottom
        // view receives it, so span styling does not carry over.
        if (!TextUtils.isEmpty(userName)) {
            if(!BeanUtils.isEmpty(searchText)){
                // 有关键字
                bottomView
                        .setUserName(TextRichHelper.buildHighlightText(searchText,userName, enterTitleFrom).toString());
            }else {
                bottomView.setUserName(userName);
            }
        }else {
            bottomView.setUserName("");
        }
    }

    public void hidePic(){
        picView.setVisibility(GONE);
    }
    public void showPic(String url,String noCacheUrl){
        // The picture is made visible first, and then displayAllTypeImage loads it with the
        // default card background as the placeholder resource.
        picView.setVisibility(VISIBLE);
        ImageLoaderV4.getInstance().displayAllTypeImage(getContext(),url,picView,R.drawable.ui_default_content_card_bg);
    }

    @Override
    public void setIsShowOfficialCertification(boolean isShowOfficialCertification) {
        ContentCardStyler.setIsShowOfficialCertification(this,isShowOfficialCertification);
    }

    @Override
    public void setStarColor(boolean starColor) {
        // Star color, like the other styler calls here, is applied through ContentCardStyler with
        // this card as the target.
        ContentCardStyler.setStarColor(this,starColor);
    }

    @Override
    public void setStarNum(String starNum) {
        ContentCardStyler.setStarNum(this,starNum);
    }

    @Override
    public void setTime(String time) {
        ContentCardStyler.setTime(this,time);
    }

    @Override
    public void setAttention(boolean isAttention) {

    }

    @Override
    public void setAttentionVisible(int visibility) {

    }

    public void setBottomRich(String userName, String time, String replyContent) {
        // Forwards the user name, time and reply text to the bottom view's updateReadText in one
        // call.
        bottomView.updateReadText(userName,time,replyContent);
    }

    public void setRichTitleText(String titleText,String searchContent) {
        // Non-empty text goes to TextRichHelper with the search content and the stored context,
        // and empty text clears the title.
        if (!TextUtils.isEmpty(titleText)) {
            TextRichHelper.setRichTitle(this.titleText, titleText, searchContent,context);
        }else {
            this.titleText.setText("");
        }
    }

    public void setBottomComment(String userName, String comment) {
        bottomView.loadIcons(userName,comment);
    }

    public void setCardTag(String cardTag) {
        // Null hides the tag, but an empty string still makes it visible and is passed to setData.
        if (cardTag != null){
            cardTagView.setVisibility(VISIBLE);
            cardTagView.setData(cardTag);

        }else {
            cardTagView.setVisibility(GONE);
        }
    }

    @Override
    public void setImagePic(String path) {
        ContentCardStyler.setImagePic(this,path);
    }

    @Override
    public void setCommentNum(String commentNum) {
        // Null, empty or "0" hides the count and returns early; for example, "12" passes this
        // check and continues.
        if(TextUtils.isEmpty(commentNum) || TextUtils.equals("0",commentNum)){
            bottomView.setCommentVisible(false);
            return;
        }
        bottomView.setCommentVisible(true);
        // The text is parsed with a fallback of 0 and formatted by MathTools.formatCount, and the
        // comment suffix is then appended; "12" yields formatCount(12) followed by the suffix.
        String commentContent = MathTools.formatCount(StringUtils.toIntOrDefault(commentNum, 0));
        bottomView.setComment(commentContent +"评论");
    }

    /**
     * 设置热门评论
     */
    public void setHotComment(String hotComments) {
        // Non-null JSON is parsed into a HotCommentBean and shown, and null hides the hot comment
        // view.
        if (hotComments != null){
            hotCommentView.setVisibility(VISIBLE);
            HotCommentBean hotCommentBean = JsonUtils.fromJson(hotComments, HotCommentBean.class);
            hotCommentView.setData(hotCommentBean);
        }else {
            hotCommentView.setVisibility(GONE);
        }

    }

    /**
     * The null checks guard each child view; every one that is present receives the same listener.
     */
    public void setOnContentItemClickListener(OnContentItemClickListener onContentItemClickListener) {
        this.itemClickListener = onContentItemClickListener;
        if (bottomView != null){
            bottomView.setOnContentItemClickListener(onContentItemClickListener);
        }

        if (hotCommentView != null){
            hotCommentView.setOnContentItemClickListener(onContentItemClickListener);
        }

        if (cardTagView != null){
            cardTagView.setOnContentItemClickListener(itemClickListener);
        }
    }

    /**
     * 标题样式，加粗或常规
     */
    public void setTitleTextType(String style ){
        // Style "3" means regular weight, with fake bold cleared and the typeface reset; any other
        // value, null included, turns fake bold on and keeps the current typeface.
        if(TextUtils.equals("3",style)){
            titleText.getPaint().setFakeBoldText(false);
            titleText.setTypeface(Typeface.DEFAULT);
        }else {
            titleText.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void setUserName(String userName) {
        // Sets the user name as given, with no keyword highlighting.
        bottomView.setUserName(userName);
    }
}
