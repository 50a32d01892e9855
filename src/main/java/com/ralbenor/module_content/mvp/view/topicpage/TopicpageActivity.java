/*
 * Shows one topic's detail page: a collapsing header with the topic's title, description, counts,
 * optional vote card and pinned articles, above a pager of feed tabs. initRequest reads the topic
 * id from the intent, and requestTopicPage asks the presenter for the page under request id 1. The
 * presenter answers through onResponseSuccess, onResponseError or onMergedSuccess, which route by
 * request id to handleTopicPage, handleFollowResult (458770) or handleVoteResult (458781).
 * handleTopicPage fills the header and calls setupTabs, which creates one TopicpageFragment per
 * tab head and gives each the shared scrollListener, so scrolling in any tab slides the publish
 * bar in or out. An AppBarLayout offset listener fades the header and swaps toolbar icons as it
 * collapses, while follow and vote taps pass a login check before reaching the presenter.
 */
package com.ralbenor.module_content.mvp.view.topicpage;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.TopicBean;
import com.ralbenor.module_content.entity.TopicPageBean;
import com.ralbenor.module_content.entity.VoteOptionBean;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.mvp.adapter.TopicpageFragmentAdapter;
import com.ralbenor.module_content.mvp.contract.TopicpageContract;
import com.ralbenor.module_content.mvp.dialog.PublishNextDialog;
import com.ralbenor.module_content.mvp.presenter.TopicpagePresenterImpl;
import com.ralbenor.module_content.mvp.view.home.dialog.TopicDialog;
import com.ralbenor.module_content.mvp.view.home.listener.OnContentScrollListener;
import com.ralbenor.module_content.mvp.view.minepage.CollapsingToolbarLayoutState;
import com.ralbenor.module_content.mvp.view.topicpage.dialog.TopicpageMoreDIalog;
import com.ralbenor.module_content.mvp.view.topicpage.fragment.TopicpageFragment;
import com.ralbenor.module_content.widght.ContentBackView;
import com.ralbenor.module_content.widght.SpanLineTextView;
import com.ralbenor.module_content.widght.TopicVoteCardView;
import com.ralbenor.module_content.widght.UnderColorTextView;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpActivity;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.indicator.ScaleboldTransitionPagerTitleView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.ScreenUtils;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.view.AttentionView;
import com.ralbenor.zljuicommentmodule.view.textview.MultiLineTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.PageCommonParams;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Reached through its router path; the page annotations carry the ids used by the tracking
 * libraries. The activity is the view side of TopicpageContract: its presenter is created in
 * initListener, requests go out with integer ids, and the presenter's callbacks come back here
 * keyed by those same ids.
 */
@Route(path = "/content/detail/TopicpageActivity")
@PageInfo(id = 10213,name = "话题详情")
@NBSInstrumented
@ZPMPage(id = "B8093", level = 1)
public class TopicpageActivity extends BaseMvpActivity<TopicpagePresenterImpl> implements TopicpageContract.ItopicpageView {
    /**
     * Used by most methods: each passes it to PatchProxy.proxy first and returns at once, skipping
     * its own body, when the result reports isSupported. Nested anonymous classes declare their
     * own field of the same name and use that one instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private UnderColorTextView titleView;
    private SpanLineTextView descView;
    private RelativeLayout joinLayout;
    private TextView joinCountView;
    private TextView commentCountView;
    private MagicIndicator indicator;
    private StatusView statusView;
    private TextView readCountView;
    private RelativeLayout topLayout;
    private ImageView toolbarBackImage;
    private ImageView mainPicView;
    private TopicVoteCardView voteCard;
    private LinearLayout articleLayout;
    private AttentionView topAttention,bottomAttention;
    private ViewPager viewPager;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private ImageView backImage;
    /**
     * Last header state applied by the offset listener. It starts null, so the first offset
     * callback applies its styling whatever the offset. After that, the expanded and collapsed
     * styling is reapplied only when the state changes.
     */
    private CollapsingToolbarLayoutState collapsingState;
    /**
     * Layout params of the collapsing toolbar and the background scroll view. They are cached in
     * initData2 and changed in place by handleTopicPage, depending on whether the header has a
     * vote card or pinned articles.
     */
    private LinearLayout.LayoutParams collapsingLayoutParams;
    private FrameLayout.LayoutParams nestScrollParams;
    private TextView toolbarTitle;
    /**
     * Read from the intent in initRequest before the first load. It is sent with the page, follow
     * and publish calls and copied into each tab fragment's arguments; when the extra is missing,
     * the page request goes out without a topic_id.
     */
    private String topicId;
    /**
     * Starts null and is set only when a loaded page has a non-empty name; it feeds tracking, vote
     * binding and the fragment arguments.
     */
    private String topicName;
    private TopicPageBean pageBean;
    private TopicpageFragmentAdapter pagerAdapter;
    private CoordinatorLayout contentLayout;
    private ContentBackView backView;
    /**
     * Optional route and image passed in by the caller. initBackButton shows the floating back
     * view only when the route is non-empty, and setupTabs forwards both values to each tab.
     */
    private String goBackZljGo;
    private String goBackPic;
    /**
     * Follow state shown by both attention views. It changes only from server data:
     * handleTopicPage reads the focus cache and handleFollowResult reads the response.
     * toggleAttention uses it to choose between confirming an unfollow and following directly.
     */
    private boolean isAttention;
    private String listType;
    private String jumpUrl;
    /**
     * Set when the vote card reports a finished jump. onResume then reloads the page once and
     * clears the flag.
     */
    private boolean needRefresh = false;
    /**
     * Id returned by the last loadTopicInfo call. requestTopicPage skips a new load while
     * RequestMgr still holds this id, so a bus event or resume during a load does not stack a
     * second one.
     */
    private int requestId;

    /**
     * Both attention views, the one in the collapsed toolbar and the one in the header, lead into
     * toggleAttention, so the follow logic lives in one place.
     */
    private void onTopAttentionClick(Object clickEvent) throws Exception {
        if (PatchProxy.proxy(new Object[]{clickEvent}, this, changeQuickRedirect, false, 26437, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        toggleAttention();
    }

    private void onBottomAttentionClick(Object clickEvent) throws Exception {
        if (PatchProxy.proxy(new Object[]{clickEvent}, this, changeQuickRedirect, false, 26436, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        toggleAttention();
    }

    /**
     * Bound to each row by fillTopArticles together with the row's list index. An article without
     * a jump url does nothing, not even tracking. The tracked position is 1-based: the first
     * article (i = 0) is reported as "1".
     */
    private void onArticleClick(TopicPageBean.TopArticles articles, int i, Object clickEvent) throws Exception {
        if (PatchProxy.proxy(new Object[]{articles, new Integer(i), clickEvent}, this, changeQuickRedirect, false, 26435, new Class[]{TopicPageBean.TopArticles.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!BeanUtils.isEmpty(articles.getJump_url())){
            // Navigation is handed to ActivityUrlInterceptUtils with the article's url, and the
            // click is tracked whatever the url leads to.
            ActivityUrlInterceptUtils.interceptActivityUrl(articles.getJump_url(), context);
            TopicpageTrackHelper.trackClickArticle(TopicpageActivity.class,i+1+"",articles.getArticle_id(),articles.getTitle(),articles.getType(),topicId,topicName);
        }
    }

    /**
     * Loads the topic header under request id 1, and onResponseSuccess passes the result to
     * handleTopicPage. It is called from initRequest, from the bus reload event and from onResume
     * after a vote jump.
     */
    private void requestTopicPage(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Returns before the presenter exists, while the previous load is still registered in
        // RequestMgr, or without a context; in all three cases the loading view is not shown.
        if (presenter == null || RequestMgr.getInstance().contains(requestId) || context == null) return;
        statusView.showLoading();
        // topic_id is added only when non-empty, and the token and user id only for logged-in
        // users, so an anonymous load carries at most the topic id.
        ParamsMap params = new ParamsMap();
        if (!BeanUtils.isEmpty(topicId)){
            params.putParams("topic_id",topicId);
        }
        if (isLogin()) {
            params.putParams("token", getUserToken());
            params.putParams("user_id", getUserId2());
        }
        requestId = presenter.loadTopicInfo(1, params);
    }

    /**
     * Shared by every tab fragment, which reports whether its list is at the top. Through
     * scrollState the listener acts only on a change. Reaching the top shows the publish bar
     * unless it is already shown (2). Leaving the top hides it unless it is already hidden (1). A
     * run of callbacks with the same value therefore starts no new animation.
     */
    private OnContentScrollListener scrollListener = new OnContentScrollListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onContentScrollStateChanged(boolean isAtTop) {
            if (PatchProxy.proxy(new Object[]{new Byte(isAtTop ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26457, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isAtTop) {
                if (TopicpageActivity.this.scrollState != 2) {
                    TopicpageActivity.this.showHeader();
                }
            } else if (TopicpageActivity.this.scrollState != 1) {
                TopicpageActivity.this.hideHeader();
            }
        }
    };
    private Toolbar toolbar;
    private String topicDesc = "";
    /**
     * Tab definitions from the last load that had non-empty heads. setupTabs and the navigator
     * adapter both index into this list by position.
     */
    private List<TopicPageBean.TopicListHead> tabHeads = new ArrayList<>();
    /**
     * Holds one TopicpageFragment per non-null tab head; setupTabs clears and refills it on each
     * rebuild.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private ViewPropertyAnimatorCompat headerAnimator;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    /**
     * Starts at 2, the shown state, so the first at-top report does nothing and only leaving the
     * top starts an animation.
     */
    private int scrollState = 2;
    /**
     * Cancels any running header animation first, so the new one starts from the current position
     * instead of running against the old one. It then records the hidden state and fades
     * joinLayout to transparent while moving it down 44dp, for example 132px at 3x density.
     */
    private void hideHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewPropertyAnimatorCompat animate = this.headerAnimator;
        if (animate != null) {
            animate.cancel();
        }
        this.scrollState = 1;
        animateHeader(0, Dimen2Utils.dipToPx(this.context, 44));
    }

    /**
     * Mirror of hideHeader: it marks the bar as shown and animates it back to full opacity and
     * zero offset.
     */
    private void showHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewPropertyAnimatorCompat animate = this.headerAnimator;
        if (animate != null) {
            animate.cancel();
        }
        this.scrollState = 2;
        animateHeader(1, 0);
    }

    /**
     * Animates joinLayout to the given alpha and translationY over 225 ms. The animator is kept in
     * headerAnimator so a later show or hide can cancel it; the end listener clears it.
     */
    private void animateHeader(int alpha, int translationY) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha), new Integer(translationY)}, this, changeQuickRedirect, false, 26434, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(this.joinLayout).alpha((float) alpha).translationY((float) translationY).setInterpolator(this.interpolator).setListener(new ViewPropertyAnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onAnimationCancel(View view) {
            }

            public void onAnimationStart(View view) {
            }

            // The end callback clears the field and the cancel callback does nothing. hideHeader
            // and showHeader replace the field with the new animator right after cancelling.
            public void onAnimationEnd(View view) {
                if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26458, new Class[]{View.class}, Void.TYPE).isSupported) {
                    TopicpageActivity.this.headerAnimator = null;
                }
            }
        });
        this.headerAnimator = animator;
        animator.setDuration(225).start();
    }

    @Override
    public boolean shouldInitRxBus() {
        return true;
    }

    @Override
    public void onRequestStart(int requestId) {

    }

    /**
     * Sends the user's choice for a vote under request id 458781. Success goes to handleVoteResult
     * and failures show a toast. Anonymous users get the login dialog, and nothing is sent.
     */
    private void submitVote(String vote_id, String support) {
        if (PatchProxy.proxy(new Object[]{vote_id, support}, this, changeQuickRedirect, false, 26418, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isLogin()){
            if (isRequestCancelled(458781)) {
                isRequestInProgress(458781);
            }
            Map<String, String> params = new ParamsMap();
            params.put("vote_id", vote_id);
            params.put("user_id", getUserId2());
            params.put("token", getUserToken());
            params.put("support", support);
            // The vote is sent through presenter.loadTopicPage; its answer comes back under
            // 458781, not under the page-load id 1.
            presenter.loadTopicPage(458781, params);
        }else {
            LoginManager.getInstance().loginDialog(context);
        }
    }

    /**
     * Handles only the page load and the vote. A failed page load switches the status view to the
     * empty state and shows a toast; a failed vote only shows the toast. A failed follow request
     * (458770) is not handled here, so the attention views keep their state.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 26430, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 1) {
            statusView.showEmpty();
            showResponseErrorToast(respInfo, "");
        } else if (requestId == 458781) {
            showResponseErrorToast(respInfo, "");
        }
    }

    /**
     * Routes each successful response by the id it was sent with; any other id is ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 26423, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 1) {
            handleTopicPage(respInfo);
        } else if (requestId == 458770) {
            handleFollowResult(respInfo);
        } else if (requestId == 458781) {
            handleVoteResult(respInfo);
        }
    }

    @Override
    public void onCancelled(int requestId) {

    }

    /**
     * For the page load this shows the error state instead of content; a vote gets the same toast
     * as in onResponseError.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 26431, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 1) {
            statusView.showError();
        } else if (requestId == 458781) {
            showResponseErrorToast(respInfo, "");
        }
    }

    @Override
    public void onRequestEnd(int requestId) {

    }

    /**
     * Fills the whole header from the loaded page. A missing body or data switches the status view
     * to the error state and leaves the rest of the UI as it was. Otherwise content is shown and
     * each field is applied in turn. Empty text fields keep their previous value, except the
     * counts, which fall back to zero labels.
     */
    private void handleTopicPage(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 26426, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        TopicPageBean topicPageBean = (TopicPageBean) parseResponseData(respInfo);
        if (!BeanUtils.isEmpty(topicPageBean) && !BeanUtils.isEmpty(topicPageBean.getData())){
            statusView.showContent();
            pageBean = topicPageBean;
            TopicPageBean.DataBean data = topicPageBean.getData();

            // Page entry is tracked on each successful load, including reloads from the bus event
            // or after a vote jump.
            TopicpageTrackHelper.trackEnterPage(topicId,data.getName(),TopicpageActivity.class);
            // The name is shown in the header and in the collapsed toolbar, each prefixed with
            // "#".
            if (!BeanUtils.isEmpty(data.getName())){
                topicName = data.getName();
                toolbarTitle.setText("#"+data.getName());
                titleView.setText("#"+data.getName());
            }
            // The full description is also kept in topicDesc, so the expand link can open it in
            // TopicpageMoreDIalog while the header view is limited to three lines.
            if (!BeanUtils.isEmpty(data.getDesc())){
                topicDesc = data.getDesc();
                descView.setOriginText(data.getDesc());
                descView.updateText();
            }
            if (!BeanUtils.isEmpty(data.getMain_pic())){
                ImageLoaderV4.getInstance().displayImage(context,data.getMain_pic(),mainPicView);
            }
            // Counts are shown as the server string followed by a fixed label; when a count is
            // missing, a zero label is used.
            if (!BeanUtils.isEmpty(data.getContent_num())){
                commentCountView.setText(data.getContent_num()+"条讨论");
            }else {
                commentCountView.setText("0讨论");
            }
            if (!BeanUtils.isEmpty(data.getRead_count())){
                readCountView.setText(data.getRead_count()+"人围观");
            }else {
                readCountView.setText("0人围观");
            }
            if (!BeanUtils.isEmpty(data.getJump_url())){
                jumpUrl = data.getJump_url();
            }
            // The vote card is shown only when vote info exists; on each load it is rebound with
            // the current topic id and name.
            if (!BeanUtils.isEmpty(data.getVote_info())){
                voteCard.bind(data.getVote_info(),topicId,topicName);
                voteCard.setVisibility(View.VISIBLE);
            }else {
                voteCard.setVisibility(View.GONE);
            }
            if (!BeanUtils.isEmpty(data.getTop_articles())){
                articleLayout.setVisibility(View.VISIBLE);
                fillTopArticles(data.getTop_articles());
            }else {
                articleLayout.setVisibility(View.GONE);
            }
            // When the page has neither vote info nor pinned articles, the collapsing area is
            // fixed at 229dp and the background scroll view at 500dp. When either is present, the
            // collapsing area wraps its content and the scroll view matches its parent. The cached
            // params objects are changed in place.
            if (BeanUtils.isEmpty(data.getVote_info()) && BeanUtils.isEmpty(data.getTop_articles())) {
                collapsingLayoutParams.height = Dimen2Utils.dpToPx(context, 229.0F);
                nestScrollParams.height = Dimen2Utils.dpToPx(context, 500.0F);
            }else {
                collapsingLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                nestScrollParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            }
            // The follower text joins the count, an optional nickname tag and a fixed label. For
            // example, count "120" with tag "X" gives "120X" followed by the label, and without a
            // count a zero label is shown.
            if (!BeanUtils.isEmpty(data.getCollection_count())){
                if (!BeanUtils.isEmpty(data.getNick_name_tag())){
                    joinCountView.setText(data.getCollection_count()+data.getNick_name_tag()+"关注");
                }else {
                    joinCountView.setText(data.getCollection_count()+"关注");
                }
            }else {
                joinCountView.setText("0关注");
            }
            // The publish bar is shown for status "1" and hidden for "0" or an empty status; any
            // other non-empty value leaves its visibility as it was.
            if(!BeanUtils.isEmpty(data.getStatus())){
                if (TextUtils.equals(data.getStatus() ,"1")) {
                    joinLayout.setVisibility(View.VISIBLE);
                }else if (TextUtils.equals(data.getStatus() ,"0")) {
                    joinLayout.setVisibility(View.GONE);
                }
            }else {
                joinLayout.setVisibility(View.GONE);
            }
            // The follow state comes from ContentUserRelatedListManager's cache for type "2",
            // which handleFollowResult keeps up to date, and not from the page response.
            if (ContentUserRelatedListManager.getInstance().isFocus("2", topicId)) {
                isAttention  = true;
                topAttention.setStatus(AttentionView.AttentionStatus.IS_ATTENTION);
                bottomAttention.setStatus(AttentionView.AttentionStatus.IS_ATTENTION);
            } else {
                isAttention  = false;
                topAttention.setStatus(AttentionView.AttentionStatus.NO_ATTENTION);
                bottomAttention.setStatus(AttentionView.AttentionStatus.NO_ATTENTION);
            }
            // list_type is read before setupTabs because each fragment receives it in its
            // arguments. When the tab heads are empty, the existing tabs are kept.
            listType = data.getList_type();
            if (!BeanUtils.isEmpty(data.getTopic_list_head())){
                tabHeads = data.getTopic_list_head();
                setupTabs();
            }
        }else {
            statusView.showError();
        }
    }

    /**
     * Applies the server's answer to a follow or unfollow request, where status "1" means
     * followed. Both attention views and isAttention follow the response, the action is tracked,
     * and the shared focus cache is updated so a later handleTopicPage shows the same state. A
     * null body or data is ignored.
     */
    private void handleFollowResult(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 26425, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        TopicBean topicBean = (TopicBean) parseResponseData(respInfo);
        if (topicBean != null && topicBean.getData() != null) {
            boolean isFollow = TextUtils.equals(topicBean.getData().getStatus(),"1") ? true:false;
            if (isFollow) {
                this.isAttention  = true;
                topAttention.setStatus(AttentionView.AttentionStatus.IS_ATTENTION);
                bottomAttention.setStatus(AttentionView.AttentionStatus.IS_ATTENTION);
            } else {
                this.isAttention  = false;
                topAttention.setStatus(AttentionView.AttentionStatus.NO_ATTENTION);
                bottomAttention.setStatus(AttentionView.AttentionStatus.NO_ATTENTION);
            }
            // The tracking label is taken from the returned status, so the event records what the
            // server applied.
            String label = TextUtils.equals(topicBean.getData().getStatus(), "1") ? "关注" : "取消关注";
            TopicpageTrackHelper.trackFavourTopic(TopicpageActivity.class,label,topicBean.getData().getTopic_id(),topicName,isFollow);
            //更新关注
            ContentUserRelatedListManager.getInstance().setFocus("2", topicBean.getData().getTopic_id(), TextUtils.equals("1", topicBean.getData().getStatus()));
        }
    }

    /**
     * Rebinds the vote card with the updated vote data from the response. It also posts the same
     * data on the RxBus with code 163851 for any other subscribers. An empty response changes
     * nothing.
     */
    private void handleVoteResult(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 26424, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        VoteOptionBean voteBean = (VoteOptionBean) parseResponseData(respInfo);
        if (!BeanUtils.isEmpty(voteBean) && !BeanUtils.isEmpty(voteBean.getData())){
            voteCard.bind(voteBean.getData(),topicId,topicName);
            RxBusEvent rxBusEvent = new RxBusEvent();
            rxBusEvent.code = 163851;
            rxBusEvent.data = voteBean.getData();
            RxBus.post(rxBusEvent);
        }
    }

    /**
     * Code 8193 triggers a page reload, subject to the guards in requestTopicPage. Code 163859
     * sets autoplay on the tab currently shown: on when the data equals "2", off for any other
     * value. Other codes are ignored.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 26429, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        int i = event.code;
        if (i == 8193) {
            requestTopicPage();
        } else if (i == 163859) {
            // The cast expects the event data to be a String; a null value passes the cast and
            // turns autoplay off.
            String object = (String) event.data;
            if (pagerAdapter != null) {
                if ((pagerAdapter.getPrimaryFragment() instanceof TopicpageFragment)) {
                    TopicpageFragment recommendFragment = (TopicpageFragment) pagerAdapter.getPrimaryFragment();
                    if (recommendFragment != null) {
                        recommendFragment.setVideoAutoPlay(TextUtils.equals("2", object));
                    }
                }
            }

        }
    }

    /**
     * Reads the optional go-back route and picture from the intent. Without an intent nothing is
     * configured, and the back view keeps the visibility set in the layout.
     */
    private void initBackButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26421, new Class[0], Void.TYPE).isSupported || getIntent() == null) {
            return;
        }
        goBackZljGo = getIntent().getStringExtra("extra_go_back_zlj_go");
        goBackPic = getIntent().getStringExtra("extra_go_back_pic");
        // Visible only when a route was supplied. The left image is loaded from goBackPic, and a
        // tap navigates to the route from this activity with a fixed set of intent flags.
        this.backView.setVisibility(TextUtils.isEmpty(this.goBackZljGo) ? View.GONE : View.VISIBLE);
        backView.setLeftImageView(new ContentBackView.ViewFactory() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void configure(@NonNull View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26451, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadLeftImage((ImageView) view);
            }

            public void loadLeftImage(@NonNull ImageView imageView) {
                if (PatchProxy.proxy(new Object[]{imageView}, this, changeQuickRedirect, false, 26450, new Class[]{ImageView.class}, Void.TYPE).isSupported) {
                    return;
                }
                ImageLoaderV4.getInstance().displayImage(TopicpageActivity.this, goBackPic, imageView);
            }
        });
        this.backView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26452, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                ZLJRouter.getInstance().build(goBackZljGo).withFlags(603979776).navigateFrom(TopicpageActivity.this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Rebuilds the pager from tabHeads, skipping null heads. Each fragment gets the topic id and
     * name, its sort value and tab name, a 1-based index as text, the list type and the go-back
     * extras, and it shares scrollListener.
     */
    private void setupTabs() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        fragments.clear();
        if (!BeanUtils.isEmpty(tabHeads)){
            for (int i = 0; i < tabHeads.size(); i++) {
                TopicPageBean.TopicListHead topicListHead = tabHeads.get(i);
                if (topicListHead != null){
                    TopicpageFragment topicpageFragment = new TopicpageFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("topic_id",topicId);
                    bundle.putString("order_by",topicListHead.getValue());
                    bundle.putString("tab_name",topicListHead.getName());
                    bundle.putString("tab_index",i+1+"");
                    bundle.putString("topic_name",topicName);
                    bundle.putString("extra_list_type",listType);
                    bundle.putString("extra_backZljGo", goBackZljGo);
                    bundle.putString("extra_pic", goBackPic);
                    topicpageFragment.setOnContentScrollListener(scrollListener);
                    topicpageFragment.setArguments(bundle);
                    fragments.add(topicpageFragment);
                }
            }

            // Keeps every tab alive: with three tabs the limit is 2, so switching tabs does not
            // destroy a fragment. A single tab gives 0, which ViewPager raises to its minimum of
            // 1.
            if (fragments.size() > 0) {
                viewPager.setOffscreenPageLimit(fragments.size() - 1);
            }
            // A new adapter is built on every rebuild, so a reload replaces all tab fragments and
            // returns to the first tab.
            pagerAdapter = new TopicpageFragmentAdapter(getSupportFragmentManager(),fragments);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setCurrentItem(0);

            // Tabs are laid out at their natural widths instead of being stretched to fill the
            // bar.
            CommonNavigator commonNavigator = new CommonNavigator(context);
            commonNavigator.setAdjustMode(false);
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int getCount() {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26453, new Class[0], Integer.TYPE);
                    if (proxy.isSupported) {
                        return ((Integer) proxy.result).intValue();
                    }
                    return tabHeads.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Integer(position)}, this, changeQuickRedirect, false, 26454, new Class[]{Context.class, Integer.TYPE}, IPagerTitleView.class);
                    if (proxy.isSupported) {
                        return (IPagerTitleView) proxy.result;
                    }
                    // Each title shows the head's name at 16sp and scales down to 87.5% when not
                    // selected; a tap moves the pager to the same position.
                    ScaleboldTransitionPagerTitleView scaleboldTransitionPagerTitleView = new ScaleboldTransitionPagerTitleView(TopicpageActivity.this.context);
                    scaleboldTransitionPagerTitleView.setText(tabHeads.get(position).getName());
                    scaleboldTransitionPagerTitleView.setTextSize(16.0f);
                    scaleboldTransitionPagerTitleView.setMinScale(0.875f);
                    scaleboldTransitionPagerTitleView.setNormalColor(Color.parseColor("#000000"));
                    scaleboldTransitionPagerTitleView.setSelectedColor(Color.parseColor("#000001"));
                    // Padding of 10dp at the sides and 8dp above and below sets each title's size
                    // beyond its text.
                    scaleboldTransitionPagerTitleView.setPadding(Dimen2Utils.dipToPx(TopicpageActivity.this.context, 10), Dimen2Utils.dipToPx(TopicpageActivity.this.context, 8), Dimen2Utils.dipToPx(TopicpageActivity.this.context, 10), Dimen2Utils.dipToPx(TopicpageActivity.this.context, 8));
                    scaleboldTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onClick(View view) {
                            NBSActionInstrumentation.onClickEventEnter(view);
                            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 26456, new Class[]{View.class}, Void.TYPE).isSupported) {
                                NBSActionInstrumentation.onClickEventExit();
                                return;
                            }
                            AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                            Logger2.debug("TopicpageActivity", "onClick" + position);
                            viewPager.setCurrentItem(position);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    return scaleboldTransitionPagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 26455, new Class[]{Context.class}, IPagerIndicator.class);
                    if (proxy.isSupported) {
                        return (IPagerIndicator) proxy.result;
                    }
                    // The underline is a rounded 24dp by 3dp line in a fixed color. As it moves
                    // between tabs, its start edge accelerates and its end edge decelerates.
                    LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                    linePagerIndicator.setMode(2);
                    linePagerIndicator.setColors(Color.parseColor("#FF3333"));
                    linePagerIndicator.setRoundRadius(UIUtil.dip2px(context, 2.0d));
                    linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 3.0d));
                    linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 24.0d));
                    linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                    linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    return linePagerIndicator;
                }
            });
            // Binding the indicator to the pager keeps the underline and title selection in step
            // with swipes as well as taps.
            indicator.setNavigator(commonNavigator);
            ViewPagerHelper.bind(indicator,viewPager);
        }
    }

    /**
     * Attaches a status holder built over contentLayout and sets its empty-state text. It is
     * called once from initData2, before any load starts.
     */
    private void showEmptyStatus(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatusViewHolder holder = new StatusViewHolder(TopicpageActivity.this,contentLayout);
        statusView.attachHolder(holder,false);
        holder.setEmptyText("没有数据");
    }

    /**
     * Rebuilds the pinned article rows, adding a row only for an article with a non-empty button.
     * Margins follow the list position: the first row gets 17dp above (and 17dp below when the
     * list has one item), the last 6dp above and 17dp below, others 6dp above. With three articles
     * that gives 17/0, 6/0 and 6/17 (top/bottom). A divider follows the rows when at least one row
     * was added.
     */
    private void fillTopArticles(List<TopicPageBean.TopArticles> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 26427, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        articleLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            TopicPageBean.TopArticles certificationBean = list.get(i);
            if (!BeanUtils.isEmpty(list) && !BeanUtils.isEmpty(certificationBean.getButton())) {
                View contentView = LayoutInflater.from(context).inflate(R.layout.content_topicpagearticle, articleLayout, false);
                RelativeLayout itemLayout = contentView.findViewById(R.id.root);
                if (i == 0) {
                    // Inflating with articleLayout as parent but not attaching gives the row
                    // LinearLayout params, which is why this cast holds.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                    layoutParams.topMargin = Dimen2Utils.dipToPx(context, 17);
                    if (list.size() == 1){
                        layoutParams.bottomMargin = Dimen2Utils.dipToPx(context,17);
                    }
                    itemLayout.setLayoutParams(layoutParams);
                } else if(i == list.size() - 1){
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                    layoutParams.topMargin =  Dimen2Utils.dipToPx(context,6);
                    layoutParams.bottomMargin =  Dimen2Utils.dipToPx(context,17);
                    itemLayout.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                    layoutParams.topMargin =  Dimen2Utils.dipToPx(context,6);
                    itemLayout.setLayoutParams(layoutParams);
                }
                TextView contentTv = contentView.findViewById(R.id.content);
                contentTv.setText(certificationBean.getTitle());
                // Copied into a local so the click lambda captures this row's position. That
                // position is the list index, so skipped articles still count toward it.
                int index = i;
                bindClick(contentView, clickEvent -> onArticleClick(certificationBean,index,clickEvent));
                articleLayout.addView(itemLayout);
            }
        }

        if (articleLayout.getChildCount() != 0) { // 添加分割线
            View lineView = new View(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Dimen2Utils.dpToPx(context, 0.5f));
            layoutParams.leftMargin = Dimen2Utils.dipToPx(context, 16);
            layoutParams.rightMargin = Dimen2Utils.dpToPx(context, 16.0f);
            lineView.setBackgroundColor(ColorTools.parseColor("#EEEEEE"));
            lineView.setLayoutParams(layoutParams);
            articleLayout.addView(lineView);
        }
    }

    private void onBackClick(Object clickEvent) throws Exception {
        if (PatchProxy.proxy(new Object[]{clickEvent}, this, changeQuickRedirect, false, 26440, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    /**
     * Follow changes wait for the server. A followed topic first asks for confirmation in
     * TopicDialog and only then sends status "0"; an unfollowed topic sends status "1" at once.
     * Both go out under 458770 and are applied in handleFollowResult, and isAttention is not
     * changed here. Anonymous users get the login dialog.
     */
    private void toggleAttention() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26415, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLogin()){
            if (isAttention) {
                TopicDialog dialog = new TopicDialog(context, "a");
                dialog.setOnTopicClickListener(new TopicDialog.OnTopicClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void cancel() {

                    }

                    @Override
                    public void onConfirm() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26448, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        HashMap<String, String> params = new ParamsMap();
                        params.put("topic_id", topicId);
                        params.put("status", "0");
                        params.put("token", getUserToken());
                        presenter.loadTopicCollection(458770, params);
                    }
                });
                dialog.show();
            } else {
                HashMap<String, String> params = new ParamsMap();
                params.put("topic_id", topicId);
                params.put("status", "1");
                params.put("token", getUserToken());
                presenter.loadTopicCollection(458770, params);

            }
        }else {
            LoginManager.getInstance().loginDialog(this);
        }
    }

    private void onToolbarBackClick(Object clickEvent) throws Exception {
        if (PatchProxy.proxy(new Object[]{clickEvent}, this, changeQuickRedirect, false, 26439, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }
    /**
     * Does nothing until the presenter exists. Otherwise it opens the publish dialog preset with
     * this topic's id and name, then records the tap with both tracking calls.
     */
    private void onPublishClick(Object clickEvent) throws Exception {
        if (PatchProxy.proxy(new Object[]{clickEvent}, this, changeQuickRedirect, false, 26438, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null){
            PublishNextDialog publishNextDialog = new PublishNextDialog();
            Map<String, String> maps = new HashMap<>();
            maps.put("extra_topic_id", topicId);
            maps.put("extra_topic_name", topicName);
            publishNextDialog.setExtraParams(maps);
            publishNextDialog.show(getSupportFragmentManager(), "");
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withClassId("page_id", TopicpageActivity.this.getClass()).
                    withString("operation_module", "发布").withString("operation_area","10211.5").track();
            Map<String, String> params = new HashMap<>(2);
            params.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), topicId);
            params.put(ZljLegoParamsKey.INSTANCE.getSortName(),"立即参与");
            ZPMTracker.INSTANCE.trackZpmClick("B8093","100",0,params);
        }
    }

    /**
     * Creates the presenter. requestTopicPage returns early while the presenter is null, so no
     * page load starts before this has run.
     */
    @Override
    public void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26416, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new TopicpagePresenterImpl(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_activity_topicpage;
    }

    @Override
    public void initView2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26410, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Draws the layout under a transparent status bar. initData2 then moves the toolbar and
        // top block down by the status bar height so their content sits below it.
        StatusBarUtils.setTransparentStatusBarMode(this,false);
    }

    /**
     * Looks up the views, sets up the description and vote card, binds clicks and sizes the
     * toolbar for the transparent status bar. It also caches the layout params that
     * handleTopicPage later resizes, so it has to run before the first page response arrives.
     */
    @Override
    public void initData2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26412, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        appBarLayout = findViewById(R.id.minecontent_appbar);
        backImage = findViewById(R.id.topicpage_back);
        titleView = findViewById(R.id.topicpage_title);
        collapsingToolbar = findViewById(R.id.minecontent_collapsingtoolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        descView = findViewById(R.id.topicpage_attr);
        joinLayout = findViewById(R.id.topicpage_joinrl);
        joinCountView = findViewById(R.id.topicpage_join);
        commentCountView = findViewById(R.id.topicpage_browse);
        indicator = findViewById(R.id.topicpage_indicator);
        statusView = findViewById(R.id.status_view);
        readCountView = findViewById(R.id.topicpage_read);
        topLayout = findViewById(R.id.topicpage_top);
        toolbarBackImage = findViewById(R.id.topic_toolbarback);
        viewPager = findViewById(R.id.pagicpage_viewpager);
        mainPicView = findViewById(R.id.topicpage_bottom);
        contentLayout = findViewById(R.id.minecontent_content);
        backView = findViewById(R.id.backView);
        voteCard = findViewById(R.id.content_vote);
        articleLayout = findViewById(R.id.article_rl);
        topAttention = findViewById(R.id.top_attention);
        bottomAttention = findViewById(R.id.bottom_attenion);

        // The description is measured against the screen width minus 16dp on each side and capped
        // at three lines. Its expand link opens the full text kept in topicDesc.
        descView.setLayoutWidth(ScreenUtils.getScreenWidth() - Dimen2Utils.dipToPx(context,32));
        descView.setMaxLines(3);
        descView.setClickTextColor(ColorTools.parseColor("#FFFFFF"));
        descView.setClickText("展开");
        descView.setOnSpanClickListener(new MultiLineTextView.OnSpanClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onSpanClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26445, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                TopicpageMoreDIalog dialog = new TopicpageMoreDIalog(topicDesc);
                dialog.showNow( getSupportFragmentManager(),"topicpage");
            }
        });
        // Vote taps go through submitVote. A finished jump only sets needRefresh, and the reload
        // happens in onResume.
        voteCard.setCallBack(new TopicVoteCardView.VoteCallBack() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVote(String vote_id, String support) {
                if (PatchProxy.proxy(new Object[]{vote_id, support}, this, changeQuickRedirect, false, 26446, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                submitVote(vote_id, support);
            }

            @Override
            public void onJumpDone() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26447, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                needRefresh = true;
            }
        });

        bindClickById(R.id.topicpage_back,clickEvent -> onBackClick(clickEvent));
        bindClickById(R.id.topic_toolbarback,clickEvent -> onToolbarBackClick(clickEvent));
        bindClickById(R.id.topicpage_joinrl,clickEvent -> onPublishClick(clickEvent));
        bindClickById(R.id.top_attention,clickEvent -> onTopAttentionClick(clickEvent));
        bindClickById(R.id.bottom_attenion,clickEvent -> onBottomAttentionClick(clickEvent));

        showEmptyStatus();

        collapsingLayoutParams = (LinearLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        // The casts depend on the parents in the layout: the collapsing toolbar sits in a
        // LinearLayout and the background scroll view in a FrameLayout.
        nestScrollParams = (FrameLayout.LayoutParams) findViewById(R.id.bg_nestScrollView).getLayoutParams();

        CollapsingToolbarLayout.LayoutParams toolbarParams = (CollapsingToolbarLayout.LayoutParams) findViewById(R.id.toolbar).getLayoutParams();
        // The toolbar is made taller by the status bar height and padded at the top by the same
        // amount, leaving a 44dp content row below the status bar. With a 72px status bar at 3x
        // density, the toolbar is 72 + 132 = 204px tall.
        toolbarParams.height = StatusBarUtils.getStatusBarHeight(context) + Dimen2Utils.dipToPx(context, 44);
        findViewById(R.id.toolbar).setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
        // The header toolbar and the top block are pushed down by the status bar height. The top
        // block also shrinks by the same amount, so its bottom edge stays where the layout put it.
        CollapsingToolbarLayout.LayoutParams params1 = (CollapsingToolbarLayout.LayoutParams) findViewById(R.id.appbar_toolbar).getLayoutParams();
        params1.topMargin += StatusBarUtils.getStatusBarHeight(this);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)findViewById(R.id.topicpage_top).getLayoutParams();
        params.topMargin += StatusBarUtils.getStatusBarHeight(this);
        params.height -= StatusBarUtils.getStatusBarHeight(this);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
    }

    /**
     * Reads topic_id before requestTopicPage so the first load carries it. It then hooks the
     * header fade, sets up the back view and reports the page show with the topic id attached.
     */
    @Override
    public void initRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent != null){
            topicId = intent.getStringExtra("topic_id");
        }
        requestTopicPage();
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(offset)}, this, changeQuickRedirect, false, 26449, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Fully expanded: the top block is opaque, there is no scrim, the toolbar title
                // and toolbar attention are hidden, and the expanded-style back icon is shown.
                // collapsingState limits this to once per transition.
                if (offset == 0) {
                    if (collapsingState != CollapsingToolbarLayoutState.EXPANDED) {
                        collapsingState = CollapsingToolbarLayoutState.EXPANDED;
                        topLayout.setAlpha(1);
                        collapsingToolbar.setContentScrim(null);
                        backImage.setVisibility(View.GONE);
                        toolbarBackImage.setVisibility(View.VISIBLE);
                        toolbarBackImage.setImageResource(R.drawable.topicpage_back);
                        toolbarTitle.setVisibility(View.GONE);
                        topAttention.setAttentionVisible(false);

                    }
                } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
                    if (collapsingState != CollapsingToolbarLayoutState.COLLAPSED) {
                        topLayout.setAlpha(0);
                        collapsingState = CollapsingToolbarLayoutState.COLLAPSED;
                        collapsingToolbar.setContentScrimResource(R.color.white);
                        backImage.setVisibility(View.GONE);
                        toolbarBackImage.setVisibility(View.VISIBLE);
                        toolbarTitle.setVisibility(View.VISIBLE);
                        toolbarBackImage.setImageResource(R.drawable.topic_back);
                        topAttention.setAttentionVisible(true);
                        toolbarBackImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Between the two ends, the styling is reapplied on every callback. The top
                    // block's alpha is the visible share of the scroll range, rounded half-up to
                    // two decimals. With a range of 300 and an offset of -120: (300 - 120) / 300 =
                    // 0.60; an offset of -1 gives 299/300 = 0.9967, rounded to 1.00. A zero range
                    // never reaches this branch, so the division is never by zero.
                    if (collapsingState != CollapsingToolbarLayoutState.INTERNEDIATE) {
                        if (collapsingState == CollapsingToolbarLayoutState.COLLAPSED) {

                        }
                    }
                    backImage.setVisibility(View.GONE);
                    toolbarBackImage.setVisibility(View.VISIBLE);
                    collapsingToolbar.setContentScrim(null);
                    toolbarBackImage.setVisibility(View.VISIBLE);
                    toolbarTitle.setVisibility(View.VISIBLE);
                    topAttention.setAttentionVisible(true);
                    toolbarBackImage.setImageResource(R.drawable.topic_back);
                    BigDecimal layout =  new BigDecimal(appBarLayout.getTotalScrollRange() - Math.abs(offset));
                    BigDecimal total = new BigDecimal(appBarLayout.getTotalScrollRange());
                    BigDecimal divide = layout.divide(total,2, BigDecimal.ROUND_HALF_UP);
                    Logger2.debug("TopicpageActivity",""+divide.floatValue());
                    topLayout.setAlpha(divide.floatValue());
                    divide.multiply(new BigDecimal(10)).intValue();
                    collapsingState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        });
        initBackButton();

        // The page's tracking parameters carry the topic id, which is only known after the intent
        // has been read above.
        final Map<String, String> extra = new HashMap<>(1);
        extra.put(ZljLegoParamsKey.CONTENT.INSTANCE.getTopicId(), topicId);
        ZPMManager zpmManager = ZPMManager.INSTANCE;
        zpmManager.putPageParams(this, new PageCommonParams.Builder()
                .setExtra(extra)
                .build());
        zpmManager.getZpmShow().updatePageRecord(true, this);
        zpmManager.getZpmShow().reportShow(this, this);

    }

    /**
     * The page record is set to false before super.onCreate. initRequest later sets it to true and
     * reports the page show.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26411, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(false, this);
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * When a vote jump is pending, the vote card's marquees are started as the page pauses.
     */
    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        if (needRefresh) {
            voteCard.startMarquees();
        }
    }

    /**
     * A pending reload runs before super.onResume. The flag is cleared even when requestTopicPage
     * skips the load because an earlier one is still registered.
     */
    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 26414, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeEndIns();
            return;
        }
        if (needRefresh) {
            requestTopicPage();
            needRefresh = false;
        }
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * These overrides only add the instrumentation's touch, key and lifecycle hooks around the
     * normal framework calls.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
