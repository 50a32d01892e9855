/*
 * Binds one live room's data to a reused list item and drives its overlay layers: a two-page swipe
 * panel with the main controls, a closed-room screen, a timeout screen, a cover image, and a
 * container that the player view is moved into. Callers supply room data through bindData,
 * playback events through onPlayStart, onFirstFrame, onPlayStop and onPlayError, and call release
 * to stop animations and timers. User actions go out through the one LiveControlListener set by
 * setControlListener. A main-thread Handler shared by several methods runs the automatic heart
 * loop, the more-tip fade and the delayed hiding of the product card, and each call that clears it
 * stops all three. The chat list keeps an order that bindData and updateNotice both depend on: an
 * optional welcome message first, then the public notice, then an ask message.
 */
package com.ralbenor.liveplayermodule.mvp.adapter;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralbenor.liveplayermodule.R;
import com.ralbenor.liveplayermodule.listener.LiveControlListener;
import com.ralbenor.liveplayermodule.mvp.entity.HttpLivePlayDataBean;
import com.ralbenor.liveplayermodule.mvp.entity.LiveAnchor;
import com.ralbenor.liveplayermodule.mvp.entity.LivePlayData;
import com.ralbenor.liveplayermodule.mvp.entity.VideoDecorative;
import com.ralbenor.liveplayermodule.utils.AnimHelper;
import com.ralbenor.liveplayermodule.view.LiveNoticeView;
import com.ralbenor.liveplayermodule.view.LiveReportView;
import com.ralbenor.liveplayermodule.view.ThumbsLayout;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.image.listener.IImageLoaderListener;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.CircleImageView;
import com.ralbenor.platformsdk.ui.base.view.ThumbPressView;
import com.ralbenor.platformsdk.ui.base.view.commentView.CommentChatListView;
import com.ralbenor.platformsdk.ui.base.view.commentView.adapter.BaseChatListRecyclerViewAdapter;
import com.ralbenor.platformsdk.ui.base.view.commentView.adapter.CommentChatListRecyclerViewAdapter;
import com.ralbenor.platformsdk.ui.base.view.commentView.bean.data.CommentMessage;
import com.ralbenor.platformsdk.ui.base.view.giftView.GiftViewGroup;
import com.ralbenor.platformsdk.ui.base.view.giftView.data.GiftItemData;
import com.ralbenor.platformsdk.util.ClipboardUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ImageUtils;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.ZLJDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.blurry.Blurry;

@PageInfo(id = 10130, name = "pageId仅用于结束界面")
@NBSInstrumented
public class LiveAdapterViewHolder extends RecyclerView.ViewHolder implements
        RadioGroup.OnCheckedChangeListener, View.OnClickListener, ThumbPressView.ICallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String debugTag = "LiveAdapterViewHolder_debug";
    /**
     * Shop-card enter and exit animations, loaded in init and played by setShopVisible;
     * coverOutAnim is loaded in the constructor after init and is the only way setCoverVisible
     * hides the cover.
     */
    private Animation shopInAnim;
    private Animation shopOutAnim;
    private Animation coverOutAnim;

    /**
     * 视频的容器
     */
    private ViewGroup videoContainer;
    /**
     * 直播的主要控制
     */
    private RelativeLayout liveControlLayout;
    /**
     * 封面图片信息
     */
    private ImageView coverImage;
    /**
     * 评论的消息
     */
    private CommentChatListView commentChatListView;
    /**
     * 主播的头像
     */
    private ImageView userHeadImage;
    /**
     * 主播的名字
     */
    private TextView hostNameText;
    /**
     * 在线观看直播人数
     */
    private TextView liveNumText;
    /**
     * 返回主页的入口
     */
    private ImageView homeImage;
    /**
     * 点赞动画的实现
     */
    ThumbsLayout thumbsLayout;
    /**
     * 点击放大效果实现
     */
    private ImageView pressBgImage;
    /**
     * 直播控制布局
     */
    private LinearLayout controlLayout;
    /**
     * 关注的按钮
     */
    private LinearLayout forcusLayout;
    /**
     * 正在讲解的商品
     */
    private RelativeLayout shopLayout;
    /**
     * 商品图片
     */
    private ImageView shopImage;
    /**
     * Shows the product imei string passed to setShopInfo, and keeps its old text when that string
     * is empty.
     */
    private TextView shopNumsText;
    /**
     * 商品名称
     */
    private TextView shopNameText;
    /**
     * 商品价格
     */
    private TextView shopMoneyText;
    /**
     * 超时布局
     */
    private RelativeLayout timeOutLayout;
    /**
     * 画质选择布局
     */
    private RelativeLayout qualityLayout;
    /**
     * 直播关闭布局
     */
    private LinearLayout closeRoomLayout;
    /**
     * 主播的头像
     */
    private CircleImageView anchorAvatar;
    /**
     * 主播的名字
     */
    private TextView anchorNameText;
    /**
     * 关注主播布局
     */
    private LinearLayout closeForcusLayout;
    /**
     * 观看总人数
     */
    private TextView lookNumText;
    /**
     * 客服头像
     */
    private CircleImageView customerServiceHead;
    /**
     * 收到新信息
     */
    private TextView unreadMsgText;
    /**
     * 点赞按钮
     */
    private ThumbPressView thumbPressView;
    /**
     * 提醒的布局
     */
    private LiveNoticeView noticeView;
    /**
     * 画质选项
     */
    private RadioButton qualityRadio1;
    /**
     * Radio buttons 1 to 4 map to transcode levels 0 to 3 in onCheckedChanged, by position in the
     * transcode list.
     */
    private RadioButton qualityRadio2;
    private RadioButton qualityRadio3;
    private RadioButton qualityRadio4;
    /**
     * 记录当前的播放链接
     * 画质的时候使用
     */
    private String currentPlayUrl;
    /**
     * Set by every setShopInfo call, even when the product id is empty, and read when the shop
     * card is tapped; an empty id blocks the onGoodsClick callback.
     */
    private String shopJumpUrl;
    private String shopProductId;
    private String shopImageUrl;
    /**
     * Only cancelled and cleared, in release.
     */
    private CountDownTimer countDownTimer;
    /**
     * 左右滑动的面板
     */
    private ViewPager viewPager;
    /**
     * Must be set before init runs, because panel inflation and every dp conversion read it.
     */
    private Context context;
    /**
     * 显示数据
     */
    private LivePlayData livePlayData;
    /**
     * 预约数量控制
     */
    private LinearLayout noticeNumsLayout;
    private TextView noticeNumsText;
    /**
     * 控制优惠券背景显示
     */
    private LinearLayout countDownCouponLayout;
    /**
     * 优惠券的前景
     */
    private ImageView countDownCouponIcon;
    /**
     * 优惠券剩余时间
     */
    TextView countDownCouponText;
    /**
     * 显示更多的提示
     */
    LinearLayout moreTipLayout;
    /**
     * 自动点赞和更多提示的定时消息
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 is the self-rescheduling automatic heart, 2 fades the more-tip layout in
            // and queues 3 five seconds later, and 3 fades it out;
            // removeCallbacksAndMessages(null) removes all of them.
            switch (msg.what) {
                case 1:
                    //自动发送一次的点赞
                    thumbsLayout.addFloatingHeart();
                    // Re-posting from inside the handler keeps the loop going, with a new 500 to
                    // 899 ms gap each time, until the queue is cleared.
                    handler.sendEmptyMessageDelayed(1
                            , randomDuration());
                    break;
                case 3:
                    AnimHelper.startAlphaAnim(moreTipLayout, 200, 1f, 0f);
                    break;
                case 2:
                    AnimHelper.startAlphaAnim(moreTipLayout, 200, 0f, 1f);
                    handler.sendEmptyMessageDelayed(3, 5000L);
                    break;
            }
        }
    };
    /**
     * 模拟随机点赞的间隔
     */
    private Random random = new Random(2000);
    /**
     * nextInt(400) yields 0 to 399, so the gap is 500 to 899 ms; with the fixed seed 2000, each
     * holder draws the same sequence of gaps.
     */
    final int randomDuration() {
        return random.nextInt(400) + 500;
    }
    private LiveReportView liveReportView;
    private LiveControlListener controlListener;
    /**
     * 礼物效果
     */
    private GiftViewGroup giftViewGroup;
    /**
     * 红包图标
     */
    private ConstraintLayout bottomRedPagLayout;
    private TextView redPagCountText;
    private ImageView bottomDecorativeImage;
    private ImageView rightDecorativeImage;
    private ImageView topDecorativeImage;
    private ImageView leftDecorativeImage;
    /**
     * Main panel inflated without a parent in initPanelViews and put first in the pager's page
     * list.
     */
    private View panelView;

    public void onRecycle() {

    }

    /**
     * Looks up the direct overlay views from the item view, inflates the main and right panels as
     * the two ViewPager pages, and binds each main-panel widget and click target to this holder.
     * The right and bottom decorative images come from the item view, while the top and left ones
     * live inside the inflated main panel.
     */
    private void initPanelViews(View view) {
        liveControlLayout = view.findViewById(R.id.rl_live_control);
        rightDecorativeImage = view.findViewById(R.id.iv_decorative_right);
        bottomDecorativeImage = view.findViewById(R.id.iv_decorative_bottom);
        viewPager = view.findViewById(R.id.vp_panel);
        // Inflated with a null parent, so every main-panel widget below must be looked up through
        // panelView, not through the item view.
        panelView = LayoutInflater.from(context).inflate(R.layout.layout_live_player_main_panel, null);
        //角标和状态栏有重叠
        topDecorativeImage = panelView.findViewById(R.id.iv_decorative_top);
        // Puts the top decoration just under a 22 dp row centred in the 80 dp header below the
        // status bar. With 3 px per dp and a 72 px status bar: header 240, row 66, gap (240 - 72 -
        // 66) / 2 = 51, so topMargin = 72 + 51 + 66 = 189 px.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(context);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topDecorativeImage.getLayoutParams();
        int headHeight = Dimen2Utils.dpToPx(context, 80);
        int rightMarginTop = (headHeight - statusBarHeight - Dimen2Utils.dpToPx(context, 22)) / 2;
        int topMargin = statusBarHeight + rightMarginTop + Dimen2Utils.dpToPx(context, 22);
        params.topMargin = topMargin;
        //右侧的间距
        params = (RelativeLayout.LayoutParams) rightDecorativeImage.getLayoutParams();
        // The right decoration starts 92 dp below the top one: 189 + 276 = 465 px in the example
        // above.
        params.topMargin = topMargin + Dimen2Utils.dpToPx(context, 92);
        leftDecorativeImage = panelView.findViewById(R.id.iv_decorative_left);
        countDownCouponLayout = panelView.findViewById(R.id.ll_countDown_coupon);
        countDownCouponIcon = panelView.findViewById(R.id.iv_countDown_coupon);
        countDownCouponText = panelView.findViewById(R.id.tv_countDown_coupon);
        homeImage = panelView.findViewById(R.id.iv_live_home);
        homeImage.setOnClickListener(this);
        View headLayout = panelView.findViewById(R.id.ll_head);
        // Top padding equal to the status bar height keeps the header row out from under the
        // status bar.
        headLayout.setPadding(Dimen2Utils.dpToPx(context, 16), statusBarHeight, 0, 0);

        //右侧面板
        View rightPanel = LayoutInflater.from(context).inflate(R.layout.layout_live_player_right_panel, null);
        // The main panel is added first and the right panel second; none of the right panel's own
        // widgets are looked up here.
        List<View> views = new ArrayList<>();
        views.add(panelView);
        views.add(rightPanel);
        viewPager.setAdapter(new PanelPagerAdapter(views));
        //点赞的页面
        thumbPressView = panelView.findViewById(R.id.tv_thumb_up);
        thumbPressView.setOnClickListener(this);
        pressBgImage = panelView.findViewById(R.id.iv_press_bg);
        // Quality changes go to onCheckedChanged; the quality layout itself is a click target that
        // closes the picker.
        RadioGroup radioGroup = panelView.findViewById(R.id.rg_video_quality);
        radioGroup.setOnCheckedChangeListener(this);
        qualityLayout = panelView.findViewById(R.id.ll_video_quality);
        qualityLayout.setOnClickListener(this);
        controlLayout = panelView.findViewById(R.id.ll_control);
        bottomRedPagLayout = panelView.findViewById(R.id.cl_bottom_redPag);
        bottomRedPagLayout.setOnClickListener(this);
        redPagCountText = panelView.findViewById(R.id.tv_redPag_count);
        //礼物效果
        giftViewGroup = panelView.findViewById(R.id.giftViewGroup);
        userHeadImage = panelView.findViewById(R.id.ivUserHead);
        userHeadImage.setOnClickListener(this);
        hostNameText = panelView.findViewById(R.id.tvHostName);
        liveNumText = panelView.findViewById(R.id.tvLiveNum);
        forcusLayout = panelView.findViewById(R.id.ll_forcus);//关注的地方
        forcusLayout.setOnClickListener(this);
        shopLayout = panelView.findViewById(R.id.ll_shop);
        shopLayout.setOnClickListener(this);
        panelView.findViewById(R.id.tv_commint_live_player).setOnClickListener(this);
        //直播间聊天信息的页面展示
        commentChatListView = panelView.findViewById(R.id.commentListView);
        //商品数量入口
        panelView.findViewById(R.id.fl_shop_nums).setOnClickListener(this);
        //点赞动画效果展示
        thumbsLayout = panelView.findViewById(R.id.pLayout);
        //客服入口
        panelView.findViewById(R.id.rl_custom_service).setOnClickListener(this);
        noticeView = panelView.findViewById(R.id.lNoticeView);
        //画质设置
        qualityRadio1 = panelView.findViewById(R.id.rb_qulity1);
        qualityRadio2 = panelView.findViewById(R.id.rb_qulity2);
        qualityRadio3 = panelView.findViewById(R.id.rb_qulity3);
        qualityRadio4 = panelView.findViewById(R.id.rb_qulity4);
        unreadMsgText = panelView.findViewById(R.id.rtv_unread_msg_count);//新消息的展示
        customerServiceHead = panelView.findViewById(R.id.civServiceHead);//客服头像
        shopImage = panelView.findViewById(R.id.ivShop);
        shopNumsText = panelView.findViewById(R.id.rtv_number);
        shopNameText = panelView.findViewById(R.id.tvShopName);
        shopMoneyText = panelView.findViewById(R.id.tvShopMoney);
        noticeNumsLayout = panelView.findViewById(R.id.llNoticeNums);
        noticeNumsLayout.setOnClickListener(this);
        noticeNumsText = panelView.findViewById(R.id.tvNoticeNums);
        moreTipLayout = panelView.findViewById(R.id.ll_more_tip);
        liveReportView = panelView.findViewById(R.id.lrv);
        // The listener is read at click time, so a listener set after init still receives report
        // clicks.
        liveReportView.setLiveReportListener(new LiveReportView.OnLiveReportListener() {
            @Override
            public void onReportClick() {
                if (null != controlListener){
                    controlListener.onReportClick();
                }
            }
        });
        // Must run after commentChatListView is found above.
        setChatClickListener(commentChatListView);
    }

    /**
     * Fills the live header and the closed-room screen with the same anchor avatar and nickname.
     */
    private void showAnchor(LiveAnchor anchor) {
        ImageLoaderV4.getInstance().displayImage(context, anchor.getAvatar(), userHeadImage);
        hostNameText.setText(anchor.getNickname());
        anchorNameText.setText(TextUtils.isEmpty(anchor.getNickname()) ? "" : anchor.getNickname());
        ImageLoaderV4.getInstance().displayImage(context, anchor.getAvatar(), anchorAvatar);
    }

    /**
     * Attaches a long-press handler only when the list's adapter is
     * CommentChatListRecyclerViewAdapter; with any other adapter, long presses are left untouched.
     */
    private void setChatClickListener(CommentChatListView chatListView){
        if (chatListView.getAdapter() instanceof CommentChatListRecyclerViewAdapter){
            ((CommentChatListRecyclerViewAdapter) chatListView.getAdapter()).setOnChatClickListener(new CommentChatListRecyclerViewAdapter.OnChatClickListener() {
                @Override
                public void onMessageClick(CommentMessage message) {
                }

                //评论信息的显示，设置扩展地址点击事件
                @Override
                public boolean onMessageLongClick(CommentMessage message) {
                    // Both handled types copy the message text to the clipboard and post an RxBus
                    // event: a COMMENT posts code 20489 with its text, an ASK posts code 20488
                    // with its extra. For ask messages built in bindData, that extra is the
                    // enquiry info as JSON. Other types do nothing, and the method returns false
                    // in every case.
                    switch (message.getMessageType()){//根据消息类型进来判断
                        case COMMENT:
                            if (!TextUtils.isEmpty(message.getContent())){//进行赋值粘贴
                                ClipData clipData = ClipData.newPlainText("live", message.getContent());
                                ClipboardUtils.copyClipWithToast(context, clipData, "复制成功");
                                RxBusEvent rxBusEvent = new RxBusEvent();
                                rxBusEvent.code = 20489;
                                rxBusEvent.data = message.getContent();
                                RxBus.post(rxBusEvent);
                            }
                            break;
                        case ASK:
                            String questionId = message.getExtra();
                            // An ask with an empty extra is neither copied nor posted, even when
                            // its text is not empty.
                            if (!TextUtils.isEmpty(questionId)){
                                ClipData clipData = ClipData.newPlainText("live", message.getContent());
                                ClipboardUtils.copyClipWithToast(context, clipData, "复制成功");
                                RxBusEvent rxBusEvent = new RxBusEvent();
                                rxBusEvent.code = 20488;
                                rxBusEvent.data = questionId;//将问题的数据传出去
                                RxBus.post(rxBusEvent);
                            }
                            break;
                    }
                    return false;
                }
            });
        }
    }

    /**
     * Binds the closed-room screen: anchor avatar, name, follow button, total-views text and the
     * two exit buttons, all routed to onClick.
     */
    private void initCloseRoomViews(View rootView) {
        closeRoomLayout = rootView.findViewById(R.id.ll_close_room);
        anchorAvatar = rootView.findViewById(R.id.iv_close_ivHead);
        anchorAvatar.setOnClickListener(this);
        anchorNameText = rootView.findViewById(R.id.tv_close_name);
        closeForcusLayout = rootView.findViewById(R.id.ll_close_forcus);
        closeForcusLayout.setOnClickListener(this);
        lookNumText = rootView.findViewById(R.id.tvLookNum);
        rootView.findViewById(R.id.rtvLookHome).setOnClickListener(this);
        rootView.findViewById(R.id.rtv_more_live).setOnClickListener(this);
    }

    private void initTimeOutViews(View rootView) {
        timeOutLayout = rootView.findViewById(R.id.live_timeOut);
        rootView.findViewById(R.id.rtv_reload).setOnClickListener(this);
    }

    /**
     * isRefreshData equal to 1 starts the item with the closed-room screen shown.
     */
    public LiveAdapterViewHolder(@NonNull View itemView, Context context, int isRefreshData) {
        super(itemView);
        this.context = context;
        init(itemView, isRefreshData);
        coverOutAnim = android.view.animation.AnimationUtils.loadAnimation(context, R.anim.anim_cover_out);
    }

    /**
     * The click is tracked even when no listener is set; the jump URL and the slot label go to
     * onSubscribe.
     */
    private void onDecorativeClick(String jumpUrl, String name, View view) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(view);
        if (this.controlListener == null) {
            return;
        }
        this.controlListener.onSubscribe(jumpUrl, name);
    }

    /**
     * Shows the slot before the image loads and hides it again if loading fails. Because holders
     * are reused, the click listener is always either replaced or cleared, so a slot without a
     * jump URL never keeps the previous room's target.
     */
    private void loadDecorativeImage(ImageView decorativeImage, String imgUrl, String jumpUrl, String name) {
        decorativeImage.setVisibility(View.VISIBLE);
        ImageLoaderV4.getInstance().displayAllTypeImage(context, imgUrl, decorativeImage, new IImageLoaderListener() {
            @Override
            public void onLoadingComplete(String s, ImageView imageView) {

            }

            @Override
            public void onLoadingFailed(String s, ImageView imageView, Exception e) {
                decorativeImage.setVisibility(View.GONE);
            }
        });
        if (!TextUtils.isEmpty(jumpUrl)) {
            ViewBindUtil.setNoFastClickListener(decorativeImage, new View.OnClickListener() {
                @Override
                public void onClick(@NonNull View view) {
                    onDecorativeClick(jumpUrl, name, view);
                }
            });
        } else {
            decorativeImage.setOnClickListener(null);
        }
    }

    /**
     * The live and closed-room follow buttons hide together once the anchor is followed.
     */
    private void setFollowedVisible(boolean followed) {
        if (followed) {
            closeForcusLayout.setVisibility(View.GONE);
            forcusLayout.setVisibility(View.GONE);
        } else {
            closeForcusLayout.setVisibility(View.VISIBLE);
            forcusLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A count that parses to 0 or less hides the reservation badge; the text is set either way.
     */
    private void setNoticeNums(String noticeNums) {
        int nums = StringUtils.toIntOrDefault(noticeNums, 0);
        noticeNumsLayout.setVisibility(nums <= 0 ? View.GONE : View.VISIBLE);
        noticeNumsText.setText(String.valueOf(nums));
    }

    /**
     * Single digits get a 16 by 16 dp shape with 8 dp corners, which draws as a red circle. Counts
     * of 10 and above get a 22 by 15.5 dp shape with the same corners, a pill wide enough for two
     * digits. Both have a 0.5 dp white border, and each call builds a new drawable.
     */
    private void setRedPagCount(int count) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.parseColor("#ffff2600"));
        if (count <= 9) {
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setSize(Dimen2Utils.dpToPx(context, 16), Dimen2Utils.dpToPx(context, 16));
            drawable.setCornerRadius(Dimen2Utils.dpToPx(context, 8));
        } else {
            //采用矩形显示
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setSize(Dimen2Utils.dpToPx(context, 22), Dimen2Utils.dpToPx(context, 15.5f));
            drawable.setCornerRadius(Dimen2Utils.dpToPx(context, 8));
        }
        drawable.setStroke(Dimen2Utils.dpToPx(context, 0.5f), Color.WHITE);
        drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        redPagCountText.setBackground(drawable);

        redPagCountText.setText(String.valueOf(count));
    }

    /**
     * The quality picker and the control bar are never shown together; the control bar goes
     * INVISIBLE rather than GONE, so it keeps its space while the picker is open.
     */
    private void setQualityVisible(boolean visiable) {
        qualityLayout.setVisibility(visiable ? View.VISIBLE : View.GONE);
        controlLayout.setVisibility(visiable ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Flashes the press background by scaling it to twice its size around its centre while fading
     * it out over 100 ms. Only when that ends does the thumb button start its own animation, a
     * floating heart appear, and this holder become the button's callback, so onProgressComplete
     * is wired up by the first tap.
     */
    private void playThumbAnimation() {
        pressBgImage.setImageResource(R.drawable.icon_thumb_no_press);
        pressBgImage.setVisibility(View.VISIBLE);
        // 放大动画
        ScaleAnimation thumbAnimation = new ScaleAnimation(1, 2, 1, 2,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(thumbAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setDuration(100);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                pressBgImage.setVisibility(View.GONE);
                thumbPressView.startAnimation();
                thumbsLayout.addFloatingHeart();
                thumbPressView.setCallback(LiveAdapterViewHolder.this);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        pressBgImage.startAnimation(animationSet);
    }

    /**
     * Showing plays the enter animation and posts a runnable that plays the exit animation and
     * hides the card after 5 s. Hiding clears everything queued on the shared handler, so it also
     * stops the automatic hearts, any pending more-tip fade and the pending card hide.
     */
    private void setShopVisible(boolean visible) {
        if (visible) {
            shopLayout.setVisibility(View.VISIBLE);
            shopLayout.startAnimation(shopInAnim);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    shopLayout.startAnimation(shopOutAnim);
                    shopLayout.setVisibility(View.GONE);
                }
            }, 5000L);
        } else {
            if (shopLayout != null) {
                shopLayout.clearAnimation();
                shopLayout.setVisibility(View.GONE);
                if (handler != null) {
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    /**
     * The location type inside the image data picks the slot, not which of the four getters it
     * came from; any other or unparsed value changes nothing. Top and bottom fix the height (92
     * dp, 80 dp) and take width as height times the proportion. Left and right fix the width (60
     * dp, 150 dp) and take height as width divided by it. An empty proportion falls back to the
     * slot's default.
     */
    private void applyDecorative(VideoDecorative.DecorativeImg decorativeImg) {
        String imgUrl = decorativeImg.getMain_pic();
        String jumpUrl = decorativeImg.getJumpUrl();
        try {
            String proportion = decorativeImg.getProportion();
            int postion = StringUtils.toIntOrDefault(decorativeImg.getLocation_type(), 0);
            switch (postion) {
                case 1: {//显示在上面
                    float scale = 1.84f;
                    if (!TextUtils.isEmpty(proportion)) {
                        scale = StringUtils.toFloatOrDefault(proportion, 1.84f);
                    }
                    // For example, 92 dp at 3 px per dp is 276 px, and the default 1.84 gives a
                    // width of 507 px after truncation.
                    int height = Dimen2Utils.dpToPx(context, 92);
                    int width = (int) (height * scale);
                    ImageUtils.setViewSize(topDecorativeImage, width, height);
                    loadDecorativeImage(topDecorativeImage, imgUrl, jumpUrl, "上背景");
                }
                break;
                case 2: {//显示在左面
                    float scale = 1f;
                    if (!TextUtils.isEmpty(proportion)) {
                        scale = StringUtils.toFloatOrDefault(proportion, 1f);
                    }
                    int width = Dimen2Utils.dpToPx(context, 60);
                    int height = (int) (width / scale);
                    ImageUtils.setViewSize(leftDecorativeImage, width, height);
                    loadDecorativeImage(leftDecorativeImage, imgUrl, jumpUrl, "左背景");
                }
                break;
                case 3: {
                    float scale = 0.33f;
                    if (!TextUtils.isEmpty(proportion)) {
                        scale = StringUtils.toFloatOrDefault(proportion, 0.33f);
                    }
                    // At 3 px per dp the width is 450 px, and the default 0.33 gives a height of
                    // 1363 px, a tall strip.
                    int width = Dimen2Utils.dpToPx(context, 150);
                    int height = (int) (width / scale);
                    ImageUtils.setViewSize(rightDecorativeImage, width, height);
                    loadDecorativeImage(rightDecorativeImage, imgUrl, jumpUrl, "右背景");
                }
                break;
                case 4: {
                    float scale = 1.87f;
                    if (!TextUtils.isEmpty(proportion)) {
                        scale = StringUtils.toFloatOrDefault(proportion, 1.87f);
                    }
                    int height = Dimen2Utils.dipToPx(context, 80);
                    int width = (int) (height * scale);
                    ImageUtils.setViewSize(bottomDecorativeImage, width, height);
                    loadDecorativeImage(bottomDecorativeImage, imgUrl, jumpUrl, "下背景");
                }
                break;
            }
        } catch (Exception e) {
            // Exceptions are only logged, so a bad entry leaves its slot as it was while bindData
            // goes on to the next slot.
            e.printStackTrace();
        }
    }

    public LivePlayData getLivePlayData() {
        return livePlayData;
    }

    /**
     * Called by the constructor; it finds every view this holder uses, so no other method may run
     * before it. The shop animations are loaded with the application instance rather than the
     * holder's context.
     */
    public void init(View rootView, int isRefreshData) {
        videoContainer = rootView.findViewById(R.id.video_container);
        shopInAnim = AnimationUtils.loadAnimation(BaseApplication.getInstance(), R.anim.anim_shop_in);
        shopOutAnim = AnimationUtils.loadAnimation(BaseApplication.getInstance(), R.anim.anim_shop_out);
        coverImage = rootView.findViewById(R.id.cover);
        View closeImv = rootView.findViewById(R.id.iv_liveClose);
        closeImv.setOnClickListener(this);
        initPanelViews(rootView);
        initCloseRoomViews(rootView);
        initTimeOutViews(rootView);

        // Only the value 1 shows the closed-room screen at creation; any other value hides it.
        closeRoomLayout.setVisibility(isRefreshData == 1 ? View.VISIBLE : View.GONE);

    }

    /**
     * Returns the item to an empty state: picker closed, gifts and notices cleared, chat emptied
     * and shop card hidden. Hiding the card also removes every message on the shared handler.
     */
    public void reset() {
        Logger2.debug(debugTag, "--------------------------------------初始化数据--------------------------------------------");
        setQualityVisible(false);
        giftViewGroup.clearGifts();
        noticeView.reset();
        commentChatListView.clearMessages();
        setShopVisible(false);
        if (commentChatListView != null) {
            commentChatListView.clearMessages();
        }

    }

    /**
     * Needs exactly "1"; null or any other value counts as not followed. bindData's follow buttons
     * instead treat anything except "0" as followed, so a null value hides the buttons while this
     * still returns false.
     */
    public boolean isFollowed() {
        if (livePlayData != null) {
            return "1".equals(livePlayData.getIs_followed());
        }
        return false;
    }

    /**
     * Nothing changes when play is false. On the first real frame the cover fades out, and the
     * error and closed-room screens are hidden.
     */
    public void onFirstFrame(boolean play) {
        if (play) {
            Logger2.info(debugTag, "onFirstFrame");
            setCoverVisible(false);
            setErrorVisible(false);
            closeRoomLayout.setVisibility(View.GONE);
        }

    }

    /**
     * The cover stays up until onFirstFrame(true) fades it; the chat is emptied for the new
     * stream.
     */
    public void onPlayStart() {
        setCoverVisible(true);
        if (commentChatListView != null) {
            commentChatListView.clearMessages();
        }
    }

    /**
     * Besides the reset steps, this hides the more-tip layout and clears the shared handler, which
     * stops the automatic hearts and any queued more-tip fades.
     */
    public void onPlayStop() {
        setCoverVisible(true);
        setQualityVisible(false);
        giftViewGroup.clearGifts();
        noticeView.reset();
        commentChatListView.clearMessages();
        setShopVisible(false);
        moreTipLayout.setVisibility(View.GONE);
        if (commentChatListView != null) {
            commentChatListView.clearMessages();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Only shows the timeout screen; its reload button later hides it and asks the listener to
     * reload.
     */
    public void onPlayError(int errorCode, String errorMsg) {
        Logger2.info(debugTag, "onPlayError " + errorCode + "-- " + errorMsg);
        setErrorVisible(true);
    }

    /**
     * Stops everything the holder can keep running: gift animations, the thumb animator, the chat
     * list, all handler messages and the countdown timer. The timer is nulled, so a second call
     * skips it.
     */
    public void release() {
        if (this.giftViewGroup != null) {
            this.giftViewGroup.release();
        }

        if (this.thumbPressView != null) {
            this.thumbPressView.stopAnimator();
        }
        if (commentChatListView != null) {
            commentChatListView.release();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void setControlListener(LiveControlListener l) {
        controlListener = l;
    }

    /**
     * Hides the closed-room screen and fills the cover with a blurred copy of the bitmap loaded
     * for url, passing live_bg to the loader. Blurry downsamples by 10 and blurs off the main
     * thread, so the cover changes only after that finishes.
     */
    public void showBlurredCover(String url) {
        closeRoomLayout.setVisibility(View.GONE);
        ImageLoaderV4.getInstance().downBitmapFromCache(context, url, R.mipmap.live_bg, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                Blurry.with(context).radius(2).sampling(10).async().from(resource).into(coverImage);
            }
        });
    }

    /**
     * Binds one room. A null data hides the control layer and stops there, leaving livePlayData
     * null, so the quality picker and the data-dependent clicks then do nothing. isRefreshData
     * hides the error, closed-room and cover layers at once instead of waiting for the first
     * frame. roomStatus 4 suppresses the entry gift; roomStatus 3 hides the home button, and any
     * other value shows it and schedules the more-tip fade 10 s later.
     */
    public void bindData(LivePlayData data, String scene, String name, boolean isRefreshData, HttpLivePlayDataBean.EnquireInfo enquireInfo, int roomStatus, boolean showReport) {
        livePlayData = data;

        // The chat is emptied first, so the notice, welcome and ask messages below are placed from
        // position 0.
        commentChatListView.clearMessages();

        liveReportView.setVisibility(showReport ? View.VISIBLE : View.GONE);
        liveReportView.resetState();

        if (data == null) {
            setControlVisible(false);
            return;
        }
        if (isRefreshData) {
            setErrorVisible(false);
            closeRoomLayout.setVisibility(View.GONE);
            setCoverVisible(false);
        }
        setControlVisible(true);
        LivePlayData.VideoData videoData = data.getVideo_data();
        LiveAnchor anchor = data.getAnchor();
        setWatcherNum(data.getWatcher_num());
        // Any value except "0", including null, hides the follow buttons here.
        setFollowedVisible(!"0".equals(data.getIs_followed()));
        unreadMsgText.setVisibility(View.GONE);
        ImageLoaderV4.getInstance().displayImage(context, data.getCs_avatar(), customerServiceHead, R.mipmap.live_icon_customer_services_default);
        if (anchor != null) {
            showAnchor(anchor);
        }

        if (videoData != null) {
            setTopicInfo(videoData.getSelling_total(), videoData.getProduct_total());
            // With a scene set and roomStatus other than 4, an entry gift shows scene as the
            // nickname with "来了", carries name as extra, and reflects the current follow state.
            if (roomStatus != 4) {
                if (!TextUtils.isEmpty(scene)) {
                    GiftItemData giftItemData = new GiftItemData.Builder()
                            .content("来了")
                            .nickname(scene)
                            .extra(name)
                            .followed(isFollowed() ? "1" : "0")
                            .build();
                    showGift(giftItemData);
                }
            }
            //进入直播间评论消息的数量
            int messageCount = 0;
            String publicNotice = videoData.getNotice_publish();
            if (!TextUtils.isEmpty(publicNotice)) {
                CommentMessage message = new CommentMessage.Builder()
                        .content(publicNotice)
                        .msg_id("123457")
                        .name("[公告]")
                        .badge("0").type(CommentMessage.CommentMessageType.PUBLICNOTICE).build();
                insertMessage(message, 0);
                messageCount = 1;
            }
            //如果有发言欢迎回话
            if (!TextUtils.isEmpty(videoData.getWelcome_word())) {
                String welcomeWord = videoData.getWelcome_word();
                if (!TextUtils.isEmpty(welcomeWord)) {
                    CommentMessage commentMessage = new CommentMessage.Builder()
                            .content(welcomeWord)
                            .msg_id("123456")
                            .badge("0")
                            .type(CommentMessage.CommentMessageType.WELCOME)
                            .build();
                    insertMessage(commentMessage, 0);
                    messageCount++;
                }
            }
            //有提问的消息
            if (null != enquireInfo){
                if (!TextUtils.isEmpty(scene)) {
                    CommentMessage message = new CommentMessage.Builder()
                            .content(enquireInfo.getMsg())
                            .msg_id("123458")
                            .name(scene)
                            .extra(JsonUtils.toJson(enquireInfo))
                            .badge(isFollowed() ? "1" : "0")
                            .type(CommentMessage.CommentMessageType.ASK)
                            .build();
                    insertMessage(message, messageCount);
                }
            }

            setShopInfo(videoData.getExplain_jump_url(),
                    videoData.getExplain_product_id(),
                    videoData.getExplain_product_name(),
                    videoData.getExplain_product_price(),
                    videoData.getExplain_product_pic(),
                    videoData.getExplain_product_imei());
            // Each bind restarts the single automatic-heart chain. Only the handler clearing in
            // setShopVisible(false), onPlayStop and release removes it.
            if (handler != null) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1,
                        randomDuration());
            }


            // The automatic bonus is reported only on the first entry, and only when a listener is
            // set.
            if (controlListener != null) {
                LivePlayData.VideoData.AutoSendBounds bounds = videoData.getAuto_send_bonus();
                if (bounds != null && bounds.getData() != null && data.isIs_first_enter()) {
                    String bonusMark = bounds.getData().getBonus_mark();
                    String bonusAmount = bounds.getData().getBonus_amount();
                    String bonusInfo = bounds.getData().getBonus_info();
                    String mjLimitTxt = bounds.getData().getMj_limit_txt();
                    String bonusCodes = bounds.getData().getBonus_code();
                    controlListener.onPayResult(bonusMark, bonusAmount, mjLimitTxt, bonusCodes);
                }
            }
            setNoticeNums(videoData.getNotice_num());

            VideoDecorative videoDecorative = videoData.getVideo_fit();
            // When the whole decoration object is null, all four slots are hidden.
            if (videoDecorative != null) {
                VideoDecorative.DecorativeImg leftImg = videoDecorative.getLeft();
                VideoDecorative.DecorativeImg topImg = videoDecorative.getTop();
                VideoDecorative.DecorativeImg rightImg = videoDecorative.getRight();
                VideoDecorative.DecorativeImg bottomImg = videoDecorative.getBottom();
                if (leftImg != null) {
                    applyDecorative(leftImg);
                } else {
                    leftDecorativeImage.setVisibility(View.GONE);
                }
                if (topImg != null) {
                    applyDecorative(topImg);
                } else {
                    topDecorativeImage.setVisibility(View.GONE);
                }
                if (rightImg != null) {
                    applyDecorative(rightImg);
                } else {
                    rightDecorativeImage.setVisibility(View.GONE);
                }
                if (bottomImg != null) {
                    applyDecorative(bottomImg);
                } else {
                    bottomDecorativeImage.setVisibility(View.GONE);
                }
            } else {
                leftDecorativeImage.setVisibility(View.GONE);
                topDecorativeImage.setVisibility(View.GONE);
                rightDecorativeImage.setVisibility(View.GONE);
                bottomDecorativeImage.setVisibility(View.GONE);
            }

            // An empty or "0" count hides the red-packet entry. Any other string shows it, and the
            // number badge appears only when is_bonus_icon_show is "1"; a string that does not
            // parse still shows the entry, with the badge getting the default 0.
            String redPagCount = videoData.getBonus_count();
            if (TextUtils.isEmpty(redPagCount) || TextUtils.equals("0", redPagCount)) {
                bottomRedPagLayout.setVisibility(View.GONE);
            } else {
                try {
                    bottomRedPagLayout.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("1", videoData.getIs_bonus_icon_show())) {
                        redPagCountText.setVisibility(View.VISIBLE);
                        setRedPagCount(StringUtils.toIntOrDefault(redPagCount, 0));
                    } else {
                        redPagCountText.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    //强转异常
                }
            }

        }
        // Runs even when video data is null. Message 2 fades the more-tip layout in after 10 s,
        // and the handler fades it out 5 s after that.
        if (roomStatus == 3) {
            homeImage.setVisibility(View.GONE);
        } else {
            homeImage.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(2, 10000L);
        }
    }

    /**
     * Acts only on a change: showing sets VISIBLE, while hiding starts coverOutAnim and leaves the
     * visibility flag as it is, so the hidden look comes from that animation.
     */
    public void setCoverVisible(boolean visible) {
        Logger2.debug(debugTag, "setImgCoverVisiabale  " + visible);
        if (visible && coverImage.getVisibility() != View.VISIBLE) {
            coverImage.setVisibility(View.VISIBLE);
        } else if (!visible && coverImage.getVisibility() == View.VISIBLE) {
            coverImage.startAnimation(coverOutAnim);
        }
    }

    public void setControlVisible(boolean visible) {
        liveControlLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Switches to the closed-room screen. The follow buttons here use the strict "1" check, and
     * the total text is set only while room data is bound.
     */
    public void setLookNum(String num) {
        closeRoomLayout.setVisibility(View.VISIBLE);
        if (livePlayData != null) {
            setFollowedVisible("1".equals(livePlayData.getIs_followed()));
            lookNumText.setText(String.format("%s 人看过", num));
        }
    }

    public void setErrorVisible(boolean visible) {
        timeOutLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Updates the reservation count, then the chat notice. The notice slot follows bindData's
     * order: position 0, or 1 when position 0 holds the welcome. An existing notice in that slot
     * gets the new text; otherwise a new notice is inserted there. Nothing is inserted when
     * getItem(0) gives null.
     */
    public void updateNotice(String publicContent, String noticeNums) {
        setNoticeNums(noticeNums);
        if (!TextUtils.isEmpty(publicContent) && commentChatListView != null) {
            BaseChatListRecyclerViewAdapter adapter = commentChatListView.getAdapter();
            CommentMessage item = (CommentMessage) adapter.getItem(0);
            //判断插入位置
            if (item != null) {
                int position = 0;
                if (item.getMessageType() == CommentMessage.CommentMessageType.WELCOME) {
                    position++;
                }
                CommentMessage noticeItem = (CommentMessage) adapter.getItem(position);
                if (noticeItem != null && noticeItem.getMessageType() == CommentMessage.CommentMessageType.PUBLICNOTICE) {
                    noticeItem.setContent(publicContent);
                    adapter.replaceItem(noticeItem, position);
                } else {
                    CommentMessage message = new CommentMessage.Builder()
                            .content(publicContent).msg_id("123457")
                            .name("[公告]")
                            .badge("0")
                            .type(CommentMessage.CommentMessageType.PUBLICNOTICE)
                            .build();
                    Logger2.debug(debugTag, "重新插入一条公告 " + message.toString());
                    adapter.insertItem(message, position);
                }

            }
        }
    }


    /**
     * Maps the four radio buttons to transcode levels 0 to 3 and asks the listener to switch to
     * that URL. Unbound data, an unknown button or a level past the end of the list returns early
     * with the picker still open. Picking the URL already playing also returns early and keeps the
     * picker open. Otherwise the picker closes, even when no listener is set or the URL is empty.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (livePlayData == null) return;
        int level = -1;
        List<LivePlayData.UrlData.Transcode> lists = getLivePlayData().getUrl_data().getTranscode_play_url();
        if (checkedId == qualityRadio1.getId()) {
            level = 0;
        } else if (checkedId == qualityRadio2.getId()) {
            level = 1;
        } else if (checkedId == qualityRadio3.getId()) {
            level = 2;
        } else if (checkedId == qualityRadio4.getId()) {
            level = 3;
        }
        if (level < 0 || level >= lists.size()) return;
        LivePlayData.UrlData.Transcode transcode = lists.get(level);
        if (transcode != null) {
            if (!TextUtils.isEmpty(transcode.getName())) {
            }
            if (controlListener != null && !TextUtils.isEmpty(transcode.getUrl())) {
                if (transcode.getUrl().equals(currentPlayUrl)) {
                    Logger2.debug(debugTag, "直播质量UI-----播放地址一样不用切换");
                    return;
                }
                // Recorded before the callback, so picking the same quality again is skipped next
                // time.
                currentPlayUrl = transcode.getUrl();
                controlListener.onReport(transcode.getUrl(), transcode.getName());
            }
        }
        setQualityVisible(false);//选择切换清晰度的时候。
    }

    /**
     * Routes each click in the item to the listener; listener calls are skipped when no listener
     * is set. The thumb button is handled before the fast-click guard, so every tap animates. All
     * other views are dropped when WidgetUtils reports a fast repeat.
     */
    @Override
    public void onClick(View v) {
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (v.getId() == R.id.tv_thumb_up) {
            //启动点赞效果
            playThumbAnimation();
            return;
        }
        //防止快速点击
        if (WidgetUtils.isViewFastClick(v))
            return;
        if (v.getId() == R.id.tv_commint_live_player) {
            if (controlListener != null) {
                this.controlListener.onFullScreen();
            }
        } else if (v.getId() == R.id.ll_video_quality) {//关闭视图清晰度的页面
            setQualityVisible(false);
        } else if (v.getId() == R.id.ivUserHead) {
            if (this.controlListener == null)
                return;
            if (livePlayData != null) {
                if (livePlayData.getAnchor() != null) {
                    this.controlListener.onCouponClick(livePlayData.getAnchor().getId(), livePlayData.getAnchor().getNickname());
                }
            }
        } else if (v.getId() == R.id.ll_forcus) {//底部进行关注的点击事件
            if (this.controlListener == null)
                return;
            if (livePlayData != null) {
                if (livePlayData.getAnchor() != null) {
                    this.controlListener.onAnchorChanged(3, true, livePlayData.getAnchor(), false);
                }
            }
        } else if (v.getId() == R.id.fl_shop_nums) {
            if (this.controlListener != null) {
                this.controlListener.onEnterRoom();
            }
        } else if (v.getId() == R.id.ll_shop) {
            if (this.controlListener != null) {
                if (!TextUtils.isEmpty(shopProductId))
                    this.controlListener.onGoodsClick(shopJumpUrl, shopProductId, shopImageUrl);
            }
        } else if (v.getId() == R.id.iv_liveClose) {
            Logger2.debug(debugTag, "controlListener=> " + controlListener);
            if (this.controlListener != null) {
                this.controlListener.onClose();
            }

        } else if (v.getId() == R.id.iv_live_home) {
            if (this.controlListener != null)
                this.controlListener.onExit();
        } else if (v.getId() == R.id.rl_custom_service) {
            if (this.controlListener != null)
                this.controlListener.onMute();
        } else if (v.getId() == R.id.ll_close_forcus) {
            if (this.controlListener == null)
                return;
            if (livePlayData != null) {
                if (getLivePlayData().getAnchor() != null) {
                    // The flag passed is true when the anchor is not yet followed. The live follow
                    // button passes true unconditionally and false as the last argument, while
                    // this one passes true.
                    this.controlListener.onAnchorChanged(3, "0".equals(livePlayData.getIs_followed()),
                            getLivePlayData().getAnchor(), true);
                }
            }
        } else if (v.getId() == R.id.rtvLookHome) {//点击查看主页
            if (this.controlListener != null && livePlayData != null) {
                if (livePlayData.getAnchor() != null)
                    this.controlListener.onShare(livePlayData.getAnchor().getId(), livePlayData.getAnchor().getNickname());
            }
            // Both trackers record the click even without a listener or room data.
            SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getClass()).withString("operation_module", "查看主页").track();
            ZLJDataTracker.getInstance().newDataProperty(context,"click_app").putPageClass("page_id",getClass()).putString("operation_module","查看主页").send();
        } else if (v.getId() == R.id.rtv_more_live) {//查看更多的直播
            if (controlListener != null) {
                controlListener.onFollow();
            }
            SensorDataTracker.getInstance().newSensorData("click_app").withClassId("page_id", getClass()).withString("operation_module", "查看更多直播").track();
            ZLJDataTracker.getInstance().newDataProperty(context,"click_app").putPageClass("page_id",getClass()).putString("operation_module","查看更多直播").send();
        } else if (v.getId() == R.id.iv_close_ivHead) {//对闭房间里的点击事件的监听
            if (this.controlListener == null)
                return;
            if (livePlayData != null) {
                if (livePlayData.getAnchor() != null)
                    this.controlListener.onShare(livePlayData.getAnchor().getId(), livePlayData.getAnchor().getNickname());
            }
        } else if (v.getId() == R.id.rtv_reload) {//重加载视频
            if (this.controlListener != null) {
                setErrorVisible(false);
                this.controlListener.onReload();
            }
        } else if (v.getId() == R.id.llNoticeNums) {
            if (this.controlListener == null)
                return;
            if (livePlayData != null) {
                LivePlayData.VideoData videoData = livePlayData.getVideo_data();
                if (videoData == null) return;
                if (TextUtils.isEmpty(videoData.getVideo_id())) return;
                controlListener.onOrderClick(videoData.getVideo_id());
            }
        } else if (v.getId() == R.id.cl_bottom_redPag) {
            if (this.controlListener == null) return;
            controlListener.onRetry();
            redPagCountText.setVisibility(View.GONE);
        }
    }

    public void addComment(@Nullable CommentMessage msg) {
        commentChatListView.addMessage(msg);
    }

    public void removeComment(@Nullable CommentMessage msg) {
        commentChatListView.removeMessage(msg);
    }

    public void showGift(GiftItemData giftItemData) {
        giftViewGroup.addGift(giftItemData);
    }

    public void insertMessage(@Nullable CommentMessage msg, int position) {
        commentChatListView.insertMessage(msg, position);
    }

    /**
     * Called by the thumb button once playThumbAnimation has made this holder its callback; only a
     * count of 3 or more is forwarded, together with the current room data.
     */
    @Override
    public void onProgressComplete(int progressTimes) {
        if (progressTimes >= 3) {
            if (controlListener != null) {
                controlListener.onPlayDataChanged(getLivePlayData(),
                        progressTimes);
            }
        }
    }

    /**
     * Moves the shared player view into this item's container. A view still attached elsewhere is
     * first detached, since a view can have only one parent, then added to fill the container. A
     * view already in this container is left alone, and an unattached view is added with the
     * container's default layout params.
     */
    public void addVideoView(View videoView) {
        Logger2.info(debugTag, "addVideoView");
        if (videoContainer != null && videoView != null) {
            ViewParent viewParent = videoView.getParent();
            if (viewParent != null) {
                ViewGroup viewGroup = (ViewGroup) viewParent;
                if (viewGroup != videoContainer) {
                    viewGroup.removeView(videoView);
                    videoContainer.addView(videoView,
                            new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT));
                }
                return;
            }
            videoContainer.addView(videoView);
        }
    }

    /**
     * Counts above 10000 are shown in units of ten thousand with one decimal, rounded half up:
     * 12345 gives "1.2w" and 15550 gives "1.6w". Dividing by 10000 always terminates, so
     * BigDecimal.divide cannot throw here. Counts up to 10000, and strings that do not parse, are
     * shown as passed. The same text also fills the closed-room total.
     */
    public void setWatcherNum(String watcher_num) {
        String watchNumTxt = watcher_num;
        if (liveNumText != null) {
            int watchNums = StringUtils.toIntOrDefault(watcher_num, 0);
            if (watchNums > 10000) {
                BigDecimal bigDecimal = new BigDecimal(watchNums);
                BigDecimal divisor = new BigDecimal("10000");
                BigDecimal newNum = bigDecimal.divide(divisor);
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                watchNumTxt = decimalFormat.format(newNum) + "w";
            }
            liveNumText.setText(String.format(BaseApplication.getInstance().getResources()
                    .getString(R.string.format_live), watchNumTxt));
        }
        if (lookNumText != null) {
            lookNumText.setText(watchNumTxt + " 人看过");
        }
    }


    /**
     * Needs bound room data, since it writes the new state back into livePlayData; that keeps
     * isFollowed and the closed-room follow click in step with the change.
     */
    public void setFollowed(boolean followed) {
        forcusLayout.setVisibility(followed ? View.GONE : View.VISIBLE);
        setFollowedVisible(followed);
        livePlayData.setIs_followed(followed ? "1" : "0");
    }

    /**
     * The jump URL, product id and image are stored first, even when the id is empty, so a tap on
     * the card always uses the latest values. Without a product id the card is left as it was. An
     * empty name, price, image or imei keeps the previous text or image. A price of 99 shows as
     * ¥99, and each call with an id shows the card and posts another 5 s hide.
     */
    public void setShopInfo(String jumpUrl, String productId, String name,
                            String money, String image, String productImei) {
        this.shopJumpUrl = jumpUrl;
        this.shopProductId = productId;
        this.shopImageUrl = image;
        if (TextUtils.isEmpty(productId)) {
            Logger2.debug(debugTag, "没有正在讲解商品");
            return;
        }
        if (!TextUtils.isEmpty(name)) {
            shopNameText.setText(name);
        }
        if (!TextUtils.isEmpty(money)) {
            shopMoneyText.setText(String.format("%s%s", "¥", money));
        }
        if (!TextUtils.isEmpty(image)) {
            ImageLoaderV4.getInstance().displayImage(context, image, shopImage);
        }
        if (!TextUtils.isEmpty(productImei)) {
            shopNumsText.setText(productImei);
        }
        setShopVisible(true);

    }

    public void setTopicInfo(String topicName, String topicDesc) {

    }
}
