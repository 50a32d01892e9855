/*
 * Shows a user's profile page: a header that collapses as the user scrolls, follow controls,
 * counts, and a tab pager of per-tag content lists. bindData or setUserId starts a load with
 * request code 1, and onResponseSuccess sends the result to handleMinePageResponse, which fills
 * the header and rebuilds the tabs through setupTabs. Follow and unfollow go through
 * toggleAttention with request code 458770, and RxBus events keep the follow state and avatar in
 * step with other screens. The AppBarLayout offset listener and a window layout listener are set
 * up in initView3. They share the isSelf, isOwnPage, collapseState and lastWindowHeight fields
 * with the response handler.
 */
package com.ralbenor.module_content.mvp.view.minepage.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.mvp.adapter.TopicpageFragmentAdapter;
import com.ralbenor.module_content.mvp.contract.AttentionContract;
import com.ralbenor.module_content.mvp.dialog.MineInfoDialog;
import com.ralbenor.module_content.mvp.entity.AttentionBean;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.MinePageBaseBean;
import com.ralbenor.module_content.mvp.presenter.AttentionPresenterImpl;
import com.ralbenor.module_content.mvp.view.home.dialog.AttentDialog;
import com.ralbenor.module_content.mvp.view.minepage.AttentionActivity;
import com.ralbenor.module_content.mvp.view.minepage.CollapsingToolbarLayoutState;
import com.ralbenor.module_content.mvp.view.minepage.FansActivity;
import com.ralbenor.module_content.mvp.view.minepage.MineTrackHelper;
import com.ralbenor.module_content.mvp.view.topicpage.dialog.TopicpageMoreDIalog;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.widght.ContentNoScrollViewPager;
import com.ralbenor.module_content.widght.MineItemTopView;
import com.ralbenor.module_content.widght.RoundImageView;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.RequestMgr;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.view.indicator.ScaleboldTransitionPagerTitleView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusView;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.ralbenor.platformsdk.util.SPUtils;
import com.ralbenor.platformsdk.util.ToastHelperUtil;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.ralbenor.zljuicommentmodule.view.AttentionView;
import com.ralsavex.zpm.ZPMPage;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 个人主页
 */
@PageInfo(id = 10215, name = "个人主页")
@ZPMPage(id = "A4048", level = 1)
public class MineContentFragment extends BaseMvpFragment<AttentionPresenterImpl> implements AttentionContract.IAttentionView {
    private ContentNoScrollViewPager viewPager;
    private MagicIndicator indicator;
    private Toolbar toolbar;
    private ImageView bgImage;
    private RoundImageView avatarView;
    private RelativeLayout topRootLayout;
    private ImageView maskView;
    private TextView nickNameView;
    private ImageView authorIcon;
    private TextView authorTagView;
    private ImageView authorIconV2;
    private ImageView backView;

    private ImageView shareView;
    private AttentionView attentionView;
    private CollapsingToolbarLayout collapsingToolbar;
    private MineItemTopView topView;
    private ImageView topShareView;
    private StatusView statusView;
    private CoordinatorLayout coordinatorLayout;
    private CollapsingToolbarLayoutState collapseState;
    /**
     * Reused across reloads: setupTabs clears it and refills it before building a new adapter, so
     * it only ever holds the pages of the latest response.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * The navigator adapter reads this list directly on every getCount and getTitleView call, so
     * the tab titles always follow its current contents. setupTabs may empty it.
     */
    private List<MinePageBaseBean.TagType> tagTypes = new ArrayList<>();
    /**
     * Becomes true when the header reaches either fully expanded or fully collapsed. The first
     * intermediate offset after that refreshes the indicator corners and the follow button once,
     * then clears the flag so later intermediate frames skip that work.
     */
    private boolean isAtTop = true;

    /**
     * Stops the page view from being tracked twice; bindData clears it when it has already tracked
     * the view for a known user id.
     */
    private boolean firstVisit = true;
    /**
     * Set in handleMinePageResponse by comparing the page's userId with the logged-in user id,
     * independent of the server's is_self flag held in isSelf.
     */
    private boolean isOwnPage = false;
    private AppBarLayout appBarLayout;
    private ImageView toolbarBackView;
    private String userId;
    private String nickName;
    private String applyUrl;
    private boolean isSelf;
    private boolean isFollowing;
    /**
     * Visible window height from the last layout pass; 0 means no baseline has been recorded yet.
     */
    private int lastWindowHeight;
    /**
     * Created only when showPopupDialog decides to show the popup; the keyboard callbacks ignore
     * it unless its dialog is currently showing.
     */
    private MineInfoDialog infoDialog;
    /**
     * Kept as a field so onDestroyView can remove it from the activity's decor view, which
     * outlives this fragment's view.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;


    /**
     * 显示弹框提示
     */
    private void showPopupDialog(MinePageBaseBean.DataBean data) {
        if (data == null) return;
        // The popup is skipped while the fragment is not the visible page, for example when it
        // sits in a pager behind another tab.
        if (!getUserVisibleHint()) {
            Logger2.debug(tag, "视图不可见");
            return;
        }
        Logger2.debug(tag, "触发了dialog");
        String localUserId = getUserId();
        // Starts as true, so when no local user id is available the popup is never shown.
        boolean isFirstShowed = true;
        if (!TextUtils.isEmpty(localUserId)) {
            // The popup counts as already shown when a non-empty value is stored under the current
            // user id followed by "_user_in_title". For user id 42 the key is "42_user_in_title".
            isFirstShowed = !TextUtils.isEmpty(SPUtils.getInstance().getString(localUserId + "_user_in_title"));
        }
        if (isFirstShowed) return;
        // Even when the flag is absent, the server must also request the popup with is_popup equal
        // to "1".
        if ("1".equals(data.getIs_popup())) {
            infoDialog = new MineInfoDialog();
            infoDialog.show(getFragmentManager(), "tag");
        }
    }

    /**
     * 隐藏掉弹框
     */
    private void hideInfoDialog(int height) {
        // Forwards a keyboard-closing height change to the popup, but only while its dialog is
        // actually on screen.
        if (infoDialog != null && infoDialog.getDialog() != null && infoDialog.getDialog().isShowing()) {
            infoDialog.updateCountView(false, height);
        }
    }

    /**
     * 展示弹框
     */
    private void showInfoDialog(int height) {
        // Forwards the height the keyboard takes up, computed by the layout listener in initView3,
        // to the open popup.
        if (infoDialog != null && infoDialog.getDialog() != null && infoDialog.getDialog().isShowing()) {
            infoDialog.updateCountView(true, height);
        }
    }

    /**
     * 切换关注状态
     */
    private void toggleAttention() {
        // A logged-out user gets the login dialog instead, and no request is sent.
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(getActivity());
            return;
        }
        if (isFollowing) {
            // Unfollowing needs confirmation: only onConfirm sends the request, and cancel does
            // nothing.
            AttentDialog attentDialog = new AttentDialog(context, "a");
            attentDialog.setOnAttentClickListener(new AttentDialog.OnAttentClickListener() {
                @Override
                public void onConfirm() {
                    HashMap<String, String> params = new ParamsMap();
                    params.put("focus_user_id", userId);
                    params.put("user_id", getUserId());
                    // Status "0" asks the server to remove the follow. The reply arrives in
                    // onResponseSuccess under the same request code 458770.
                    params.put("status", "0");
                    params.put("token", getUserToken());
                    presenter.loadMinePage(458770, params);
                }

                @Override
                public void cancel() {
                }
            });
            attentDialog.show();
        } else {
            HashMap<String, String> params = new ParamsMap();
            params.put("focus_user_id", userId);
            params.put("user_id", getUserId());
            // Following needs no confirmation and sends status "1" at once.
            params.put("status", "1");
            params.put("token", getUserToken());
            presenter.loadMinePage(458770, params);
        }
    }

    /**
     * 处理个人主页响应数据
     */
    private void handleMinePageResponse(RespInfo data) {
        // A null parsed body switches the status view to its error state in the final else branch.
        // A body without data leaves the content shown and changes nothing else.
        MinePageBaseBean minePageBaseBean = getResponseData(data);
        if (minePageBaseBean != null) {
            statusView.showContent();
            MinePageBaseBean.DataBean dataBean = minePageBaseBean.getData();
            if (dataBean == null) return;
            // The dark mask over the background shows only when background_picture_is_diy equals
            // "1"; an empty or any other value hides it.
            if (BeanUtils.isEmpty(dataBean.getBackground_picture_is_diy())) {
                maskView.setVisibility(View.GONE);
            } else if (TextUtils.equals(dataBean.getBackground_picture_is_diy(), "1")) {
                maskView.setVisibility(View.VISIBLE);
            } else {
                maskView.setVisibility(View.GONE);
            }
            // Runs before the header is filled; showPopupDialog makes its own visibility and
            // stored-flag checks.
            showPopupDialog(dataBean);

            //设置图标
            topView.setLabel(dataBean.getExplain_list());

            if (!BeanUtils.isEmpty(dataBean.getAvatar())) {
                topView.setAvatar(dataBean.getAvatar());
                ImageLoaderV4.getInstance().displayImage(getActivity(), dataBean.getAvatar(),
                        avatarView);
            }

            // R.drawable.mine_bg is passed as the fallback image for the background load.
            if (!BeanUtils.isEmpty(dataBean.getBackground_picture())) {
                ImageLoaderV4.getInstance().displayImage(getActivity(), dataBean.getBackground_picture(),
                        bgImage, R.drawable.mine_bg);
            }
            // is_self "0" means another user's page and "1" means the user's own page. If is_self
            // is missing, the else branch at the end hides sharing. Any other value matches no
            // branch and leaves isSelf as it was.
            if (!BeanUtils.isEmpty(dataBean.getIs_self())) {
                if (TextUtils.equals(dataBean.getIs_self(), "0")) {
                    isSelf = false;
                    shareView.setVisibility(View.GONE);
                    topShareView.setVisibility(View.GONE);
                    //设置icon
                    topView.setIcons("1".equals(dataBean.getIs_author()),dataBean.getIcon_list());
                    //关注
                    if (!BeanUtils.isEmpty(dataBean.getFollow_status())) {
                        attentionView.setVisibility(View.VISIBLE);
                        topView.setAttentionViewVisible(true);
                        if ("0".equals(dataBean.getFollow_status())) {
                            //未关注
                            isFollowing = false;
                            topView.setAttentionView(AttentionView.AttentionStatus.NO_ATTENTION);
                            attentionView.setStatus(AttentionView.AttentionStatus.NO_ATTENTION);
                        } else if ("1".equals(dataBean.getFollow_status())) {
                            //已关注
                            isFollowing = true;
                            topView.setAttentionView(AttentionView.AttentionStatus.IS_ATTENTION);
                            attentionView.setStatus(AttentionView.AttentionStatus.IS_ATTENTION);
                        } else if ("2".equals(dataBean.getFollow_status())) {
                            //互相关注
                            isFollowing = true;
                            topView.setAttentionView(AttentionView.AttentionStatus.EARCH_ATTENTION);
                            attentionView.setStatus(AttentionView.AttentionStatus.EARCH_ATTENTION);
                        }
                    } else {
                        attentionView.setVisibility(View.VISIBLE);
                        topView.setAttentionViewVisible(true);

                        isFollowing = false;
                        topView.setAttentionView(AttentionView.AttentionStatus.NO_ATTENTION);
                        attentionView.setStatus(AttentionView.AttentionStatus.NO_ATTENTION);
                    }
                    authorIconV2.setVisibility(View.VISIBLE);
                    authorTagView.setVisibility(View.VISIBLE);
                    authorIcon.setVisibility(View.GONE);
                    if (!BeanUtils.isEmpty(dataBean.getAuthor_icon_img())) {
                        ImageLoaderV4.getInstance().displayImage(getActivity(), dataBean.getAuthor_icon_img(),
                                authorIconV2);
                        // The "hasData" tag records that an author image was loaded; the collapse
                        // listener shows authorIconV2 and the tag text only when this tag is
                        // present.
                        authorIconV2.setTag("hasData");
                    }
                    authorTagView.setText(dataBean.getAuthor_tag_name());
                } else if (TextUtils.equals(dataBean.getIs_self(), "1")) {
                    isSelf = true;
                    shareView.setVisibility(View.VISIBLE);
                    topShareView.setVisibility(View.VISIBLE);
                    //隐藏关注
                    attentionView.setVisibility(View.GONE);
                    topView.setAttentionViewVisible(false);
                    //设置icon
                    topView.setIcons("1".equals(dataBean.getIs_author()),dataBean.getIcon_list());
                    // applyUrl is set only on the own-page branch; onHeaderClick in initView3
                    // opens it when a header click arrives and it is not empty.
                    applyUrl = dataBean.getApply_url();
                    nickNameView.setText(dataBean.getNick_name());
                    if (!BeanUtils.isEmpty(dataBean.getAuthor_icon_img()))
                        ImageLoaderV4.getInstance().displayImage(getActivity(), dataBean.getAuthor_icon_img(),
                                authorIcon);

                    authorIcon.setVisibility(View.VISIBLE);
                    authorTagView.setVisibility(View.GONE);
                    authorIconV2.setVisibility(View.GONE);
                }
            } else {
                shareView.setVisibility(View.GONE);
                topShareView.setVisibility(View.GONE);
                //设置icon
                topView.setIcons("1".equals(dataBean.getIs_author()),dataBean.getIcon_list());
                isSelf = false;
            }

            // Assigns isOwnPage and branches on it in the same step. Because it runs after the
            // is_self block, its author icon layout replaces whatever that block chose.
            if (isOwnPage = TextUtils.equals(userId, UserInfoHelper.getUserId())) {
                //设置主播技能标识
                if (!BeanUtils.isEmpty(dataBean.getAuthor_icon_img()))
                    ImageLoaderV4.getInstance().displayImage(getActivity(), dataBean.getAuthor_icon_img(),
                            authorIcon);
                authorIcon.setVisibility(View.VISIBLE);
                authorTagView.setVisibility(View.GONE);
                authorIconV2.setVisibility(View.GONE);
            } else {
                authorIconV2.setVisibility(View.VISIBLE);
                authorTagView.setVisibility(View.VISIBLE);
                authorIcon.setVisibility(View.GONE);
                // Mirrors the is_self "0" branch so that another user's page gets the author image
                // and tag name even when is_self is missing.
                if (!BeanUtils.isEmpty(dataBean.getAuthor_icon_img())) {
                    ImageLoaderV4.getInstance().displayImage(getActivity(), dataBean.getAuthor_icon_img(),
                            authorIconV2);
                    authorIconV2.setTag("hasData");
                }
                authorTagView.setText(dataBean.getAuthor_tag_name());
            }

            //昵称非空时设置昵称
            if (!BeanUtils.isEmpty(dataBean.getNick_name())) {
                nickName = dataBean.getNick_name();
                topView.setName(dataBean.getNick_name());
                nickNameView.setText(dataBean.getNick_name());
            }
            //简介
            if (!BeanUtils.isEmpty(dataBean.getLabel())) {
                topView.setIntroduce(dataBean.getLabel());
            }

            topView.setLikeCount(dataBean.getLike_num());
            topView.setFanCount(dataBean.getFans_num());
            topView.setAttention(dataBean.getFollow_num());

            // Posted so that it runs after topView has been measured with the new name, intro and
            // counts. Reading getMeasuredHeight right away could return a stale or zero height.
            topView.post(new Runnable() {
                @Override
                public void run() {
                    // Sizes the collapsing area to 146.5dp plus the header. With a 300px header on
                    // a 3x density screen the height is about 440px + 300px = 740px.
                    collapsingToolbar.getLayoutParams().height = Dimen2Utils.dpToPx(context, 146.5f) + topView.getMeasuredHeight();
                }
            });

            // An empty tag_list keeps the tags from the previous load instead of clearing them;
            // setupTabs decides whether they are used.
            if (!BeanUtils.isEmpty(dataBean.getTag_list())) tagTypes = dataBean.getTag_list();
            setupTabs(dataBean.getStatus(), dataBean.isShow_focus());
        } else {
            statusView.showError();
        }
    }

    private void setupTabs(String status, boolean isShowFocus) {
        fragments.clear();
        // A missing status, "2" or "3" gives one untagged list page with status "2", empties
        // tagTypes and hides both follow buttons. Because the navigator count comes from tagTypes,
        // no tab titles are drawn in that case.
        if (BeanUtils.isEmpty(status) || TextUtils.equals("2", status) || TextUtils.equals("3", status))
        {
            Fragment fragment = new MineItemFragment();
            Bundle bundle = new Bundle();
            bundle.putString("tag_type", null);
            bundle.putString("user_id", userId);
            bundle.putString("tag_name", null);
            bundle.putInt("operation_index", 1);
            bundle.putString("status", "2");
            fragment.setArguments(bundle);
            tagTypes.clear();
            fragments.add(fragment);

            //隐藏关注
            topView.setAttentionViewVisible(false);
            attentionView.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", status)) {
            // For status "1" each non-null tag gets its own page, with operation_index equal to
            // the tag's position. Any other status adds no pages, so the pager gets an empty
            // adapter.
            if (!BeanUtils.isEmpty(tagTypes)) {
                for (int i = 0; i < tagTypes.size(); i++) {
                    MinePageBaseBean.TagType type = tagTypes.get(i);
                    if (type != null) {
                        Fragment fragment = new MineItemFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("tag_type", type.getTag_type());
                        bundle.putString("user_id", userId);
                        bundle.putString("tag_name", type.getTag_name());
                        bundle.putInt("operation_index", i);
                        bundle.putString("status", "1");
                        bundle.putBoolean("show_focus",isShowFocus);
                        fragment.setArguments(bundle);
                        fragments.add(fragment);
                    }
                }
            }
        }

        // Keeps every page alive instead of recreating it on swipe: with 3 tabs the limit is 2.
        // The check avoids passing -1 when there are no pages.
        if (fragments.size() > 0) viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setAdapter(new TopicpageFragmentAdapter(getChildFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // Builds a fresh navigator on every load, so the titles match the pages set up just above.
        CommonNavigator alphaCommonNavigator = new CommonNavigator(context);
        alphaCommonNavigator.setAdjustMode(false);
        alphaCommonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tagTypes.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                // The line under the selected title is 15dp wide, 3dp high, rounded by 2dp, and
                // raised 3dp from the bottom.
                indicator.setColors(Color.parseColor("#FF3333"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context pagerContext, final int index) {
                ScaleboldTransitionPagerTitleView simplePagerTitleView = new ScaleboldTransitionPagerTitleView(context);
                simplePagerTitleView.setText(tagTypes.get(index).getTag_name());
                // Unselected titles shrink to 0.875 of the 16sp selected size.
                simplePagerTitleView.setMinScale(0.875f);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#000001"));
                simplePagerTitleView.setPadding(Dimen2Utils.dipToPx(context, 25), 0, Dimen2Utils.dipToPx(context, 25), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger2.debug(tag, "onClick" + index);
                        // The pager is set to no-scroll in initView3, so tapping a title is the
                        // way to change pages.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });

        indicator.setNavigator(alphaCommonNavigator);
        // Binding links page changes to the indicator, so the line and title emphasis move with
        // setCurrentItem.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    /**
     * 显示空状态
     */
    private void showEmptyStatus() {
        // The holder is attached over the coordinator layout. Its retry button reruns
        // requestUserData, so it is subject to the same guards.
        StatusViewHolder noDataViewHolder = new StatusViewHolder(getActivity(), coordinatorLayout);
        statusView.attachHolder(noDataViewHolder, false);
        noDataViewHolder.setEmptyText("没有数据");
        noDataViewHolder.setRetryBtnListener(new StatusViewHolder.RetryBtnListener() {
            @Override
            public void onRetry() {
                requestUserData();
            }
        });
    }

    /**
     * 打开个人信息页
     */
    private void openPersonalPage(Object o) throws Exception {
        // Both share icons lead to this route and record the same settings-click tracking event
        // with the page's userId.
        ZLJRouter.getInstance().build("/common/user/personage").navigateFrom(context);
        MineTrackHelper.trackSettingClick(MineContentFragment.class, userId);
    }

    /**
     * 打开个人信息页
     */
    private void openPersonalPageFromShare(Object o) throws Exception {
        ZLJRouter.getInstance().build("/common/user/personage").navigateFrom(context);
        MineTrackHelper.trackSettingClick(MineContentFragment.class, userId);
    }

    /**
     * The body button and the collapsed-toolbar button both lead to toggleAttention, so follow
     * handling has a single path.
     */
    private void onAttentionButtonClick(Object o) throws Exception {
        //关注事件
        toggleAttention();
    }

    private void onTopAttentionClick(Object o) throws Exception {
        //关注事件
        toggleAttention();
    }

    private void requestUserData() {
        // Skips the load while the request stored in pageState is still held by RequestMgr, so
        // repeated events or retries do not stack duplicate page loads.
        if (null != presenter && !RequestMgr.getInstance().contains(pageState) && null != context) {
            ParamsMap params = new ParamsMap();
            if (!BeanUtils.isEmpty(getUserToken()))
                params.putParams("token", getUserToken());
            // Without a user id nothing is requested, and the status view stays in whatever state
            // it was in.
            if (!BeanUtils.isEmpty(userId)) {
                statusView.showLoading();
                params.putParams("user_id", userId);
                // Request code 1 routes the reply to handleMinePageResponse, or to the error state
                // through onResponseError, onMergedSuccess or onCancelled.
                pageState = presenter.loadFollowers(1, params);
            }
        }
    }

    @Override
    public void onRequestStart(int requestCode) {

    }

    @Override
    public void onRequestEnd(int requestCode) {

    }

    @Override
    public void onResponseError(RespInfo data, int requestCode) {
        // Only page-load failures change the status view; a failed follow request shows nothing
        // here.
        if (requestCode == 1) statusView.showError();
    }

    @Override
    public void onResponseSuccess(RespInfo data, int requestCode) {
        if (requestCode == 1) {
            handleMinePageResponse(data);
        } else if (requestCode == 458770) {
            // A reply without data is ignored: no toast, no tracking and no event.
            AttentionBean attentionBean = getResponseData(data);
            if (attentionBean != null && attentionBean.getData() != null) {
                ToastHelperUtil.showMessage("操作成功");
                AttentionDataBean bean = attentionBean.getData();
                String authorId = bean.getFocus_user_id();
                // Status "1" in the reply is tracked as a follow; any other value is tracked as an
                // unfollow.
                if (TextUtils.equals("1", bean.getStatus())) {
                    MineTrackHelper.trackAuthorFollow(MineContentFragment.class, userId, userId, nickName, "关注");
                } else {
                    MineTrackHelper.trackAuthorFollow(MineContentFragment.class, userId, userId, nickName, "取消关注");
                }
                // Records the new follow state for this author in the shared related-list manager,
                // then posts an attention event tagged with this fragment's instanceId to spread
                // the change.
                ContentUserRelatedListManager.getInstance().setFocus("1", attentionBean.getData().getFocus_user_id(), TextUtils.equals("1", attentionBean.getData().getStatus()));
                ContentUtils.postAttentionEvent(bean, this.instanceId);
                Logger2.debug(tag, "authorId " + authorId);
            }
        }
    }

    @Override
    public void onUserVisible() {
        // Page-view tracking happens at most once per instance; bindData may already have done it
        // and cleared the flag.
        if (firstVisit) {
            MineTrackHelper.trackPageView(userId, MineContentFragment.class);
            firstVisit = false;
        }
        super.onUserVisible();
    }

    @Override
    public void onMergedSuccess(RespInfo merged, int requestCode) {
        // A merged reply for the page load is treated as an error for display.
        if (requestCode == 1) statusView.showError();
    }

    @Override
    public void onCancelled(int errorType) {
        if (errorType == 1) statusView.showError();
    }

    @Override
    public void initView3(View view) {
        viewPager = view.findViewById(R.id.pagicpage_viewpager);
        indicator = view.findViewById(R.id.topicpage_indicator);
        // Swiping is turned off, so pages change only through the tab titles.
        viewPager.setNoScroll(true);
        topView = view.findViewById(R.id.top_view);
        bgImage = view.findViewById(R.id.topicpage_bottom);
        topRootLayout = view.findViewById(R.id.topicpage_top);
        maskView = view.findViewById(R.id.topicpage_mask);

        coordinatorLayout = view.findViewById(R.id.minecontent_content);
        collapsingToolbar = view.findViewById(R.id.minecontent_collapsingtoolbar);
        appBarLayout = view.findViewById(R.id.minecontent_appbar);
        statusView = view.findViewById(R.id.status_view);
        toolbarBackView = view.findViewById(R.id.top_back);
        nickNameView = view.findViewById(R.id.toolbar_nickname);
        avatarView = view.findViewById(R.id.toolbar_avatar);
        authorIcon = view.findViewById(R.id.iv_author);
        authorIconV2 = view.findViewById(R.id.iv_author_v2);
        authorTagView = view.findViewById(R.id.tv_author_tag_name_v2);
        backView = view.findViewById(R.id.toolbar_back);
        shareView = view.findViewById(R.id.toolbar_share);
        topShareView = view.findViewById(R.id.top_share);
        attentionView = view.findViewById(R.id.top_attention);


        // Uses the visible window height to detect the soft keyboard and passes its height to the
        // info popup. The first pass only records a baseline.
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (maskView == null || getActivity() == null) return;
                Rect r = new Rect();
                getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

                int windowHeight = r.height();
                // Unchanged height means nothing to do; this returns on most layout passes.
                if (windowHeight == lastWindowHeight) return;
                if (lastWindowHeight == 0) {
                    //这个lastWindowHeight用来保存用户手机上出现键盘前的屏幕窗口高度
                    lastWindowHeight = windowHeight;
                    return;
                }

                // A drop of more than 200px is taken as the keyboard opening: going from 1920 to
                // 1100 passes 820 to showInfoDialog. Going back from 1100 to 1920 gives -820,
                // which passes 820 to hideInfoDialog. A change of exactly 200 matches neither
                // branch and keeps the old baseline.
                if (lastWindowHeight - windowHeight > 200) {
                    //键盘属于弹出状态的时计算高度变化差
                    showInfoDialog(lastWindowHeight - windowHeight);
                    lastWindowHeight = windowHeight;
                } else if (lastWindowHeight - windowHeight < 200) {
                    //键盘属于关闭状态的时计算高度变化差
                    hideInfoDialog(windowHeight - lastWindowHeight);
                    lastWindowHeight = windowHeight;
                }
            }
        };
        // Registered on the activity's decor view so it sees window resizes caused by the
        // keyboard; onDestroyView removes it.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        //设置顶部点击监听
        topView.setMineClickListener(new MineItemTopView.MineTopClickListener() {
            @Override
            public void onHeaderClick() {
                if (!BeanUtils.isEmpty(applyUrl)){
                    ActivityUrlInterceptUtils.interceptActivityUrl(applyUrl,context);
                }
            }

            @Override
            public void onIntroduceClick(String introduce) {
                // The full introduction opens in a dialog, shown synchronously through showNow.
                TopicpageMoreDIalog dIalog = new TopicpageMoreDIalog(introduce);
                dIalog.showNow(getFragmentManager(), "topicpage");
            }
        });

        bindClickById(R.id.toolbar_share, (o) -> {
            openPersonalPage(o);
        });

        bindClickById(R.id.top_share, (o) -> {
            openPersonalPageFromShare(o);
        });

        bindClickById(R.id.toolbar_back, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object l) throws Exception {
                if (activity != null) activity.onBackPressed();
            }
        });


        bindClickById(R.id.attention_view, (o) -> {
            onAttentionButtonClick(o);
        });
        bindClickById(R.id.top_attention, (o) -> {
            onTopAttentionClick(o);
        });
        bindClickById(R.id.fans_rl, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object l) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", userId);
                navigateWithBundle(FansActivity.class, bundle);
                MineTrackHelper.trackTabClick(MineContentFragment.class, userId, "粉丝");
            }
        });
        bindClickById(R.id.attention_rl, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object l) throws Exception {
                Bundle bundle = new Bundle();
                bundle.putString("user_id", userId);
                navigateWithBundle(AttentionActivity.class, bundle);
                MineTrackHelper.trackTabClick(MineContentFragment.class, userId, "关注");
            }
        });

        bindClickById(R.id.top_back, new io.reactivex.functions.Consumer() {
            @Override
            public void accept(Object l) throws Exception {
                if (activity != null) activity.onBackPressed();
            }
        });

        // Attaches the empty or retry holder before showing loading, so a failed load has a retry
        // button to offer.
        showEmptyStatus();
        statusView.showLoading();

        // The offset i is 0 when the header is fully expanded and grows more negative as it
        // collapses, reaching minus getTotalScrollRange when fully collapsed.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    // collapseState starts as null, so the first zero offset also counts as a
                    // change. The expanded layout is applied only on the transition, not on every
                    // repeated callback.
                    if (collapseState != CollapsingToolbarLayoutState.EXPANDED) {
                        isAtTop = true;
                        collapseState = CollapsingToolbarLayoutState.EXPANDED;
                        if (isSelf) {
                            shareView.setVisibility(View.VISIBLE);
                            topShareView.setVisibility(View.GONE);
                        } else {
                            // On the expanded header the collapsed-toolbar follow button is hidden
                            // for other users; the follow control in the header is handled by
                            // topView.
                            attentionView.setAttentionVisible(false);
                        }
                        nickNameView.setVisibility(View.GONE);

                        toolbarBackView.setVisibility(View.GONE);
                        backView.setVisibility(View.VISIBLE);
                        avatarView.setVisibility(View.GONE);
                        if (isOwnPage) {
                            authorIcon.setVisibility(View.GONE);
                        } else {
                            authorIconV2.setVisibility(View.GONE);
                            authorTagView.setVisibility(View.GONE);
                        }
                        topRootLayout.setAlpha(1f);

                        collapsingToolbar.setContentScrim(null);
                        //展开状态。
                    }

                } else if (Math.abs(i) >= appBarLayout.getTotalScrollRange()) {
                    //折叠的布局
                    isAtTop = true;
                    if (isSelf) {
                        shareView.setVisibility(View.VISIBLE);
                        topShareView.setVisibility(View.GONE);
                    } else {
                        // The toolbar follow button shows only while the user is not following;
                        // following and mutual follow both hide it.
                        if (attentionView.getStatus() != AttentionView.AttentionStatus.EARCH_ATTENTION &&
                                attentionView.getStatus() != AttentionView.AttentionStatus.IS_ATTENTION) {
                            attentionView.setAttentionVisible(true);
                        } else {
                            attentionView.setAttentionVisible(false);
                        }
                    }

                    toolbarBackView.setVisibility(View.GONE);
                    backView.setVisibility(View.VISIBLE);
                    nickNameView.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.VISIBLE);

                    if (isOwnPage) {
                        authorIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (TextUtils.equals((CharSequence) authorIconV2.getTag(), "hasData")) {
                            authorIconV2.setVisibility(View.VISIBLE);
                            authorTagView.setVisibility(View.VISIBLE);
                        }
                    }

                    if (collapseState != CollapsingToolbarLayoutState.COLLAPSED) {
                        topRootLayout.setAlpha(0);
                        collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                        collapsingToolbar.setContentScrimResource(R.color.black);
                    }
                    // Collapsed, the indicator gets 10dp rounded top corners; the first
                    // intermediate frame flattens them back to 0.
                    indicator.setBackground(DrawableTools.createTopCornersDrawable(context, 10, Color.WHITE));
                } else {
                    //中间状态
                    Logger2.debug(tag, i + " ");
                    // Runs only on the first intermediate frame after a fully expanded or
                    // collapsed state, as isAtTop is cleared just below.
                    if (isAtTop) {
                        indicator.setBackground(DrawableTools.createTopCornersDrawable(context, 0, Color.WHITE));
                        if (isSelf) {
                            shareView.setVisibility(View.VISIBLE);
                            topShareView.setVisibility(View.GONE);
                        } else {
                            if (attentionView.getStatus() != AttentionView.AttentionStatus.EARCH_ATTENTION &&
                                    attentionView.getStatus() != AttentionView.AttentionStatus.IS_ATTENTION) {
                                attentionView.setAttentionVisible(true);
                            } else {
                                attentionView.setAttentionVisible(false);
                            }
                        }
                    }
                    isAtTop = false;
                    // toolbar is assigned at the end of initView3. Offset callbacks arrive only
                    // after layout, so it is set by the time this runs.
                    toolbar.setAlpha(1);
                    toolbarBackView.setVisibility(View.GONE);
                    backView.setVisibility(View.VISIBLE);
                    nickNameView.setVisibility(View.VISIBLE);
                    avatarView.setVisibility(View.VISIBLE);

                    // This branch checks isSelf from the server, while the expanded and collapsed
                    // branches check isOwnPage from the local id comparison.
                    if (isSelf) {
                        authorIcon.setVisibility(View.VISIBLE);
                    } else {
                        if (TextUtils.equals((CharSequence) authorIconV2.getTag(), "hasData")) {
                            authorIconV2.setVisibility(View.VISIBLE);
                            authorTagView.setVisibility(View.VISIBLE);
                        }
                    }

                    // The header fades with the remaining scroll: alpha is (range - |i|) / range,
                    // rounded half-up to two decimals (mode 4). With range 400 and i = -100 the
                    // alpha is 300/400 = 0.75.
                    BigDecimal bigDecimal = new BigDecimal(appBarLayout.getTotalScrollRange() - Math.abs(i));
                    BigDecimal bigDecimal1 = new BigDecimal(appBarLayout.getTotalScrollRange());
                    BigDecimal divide = bigDecimal.divide(bigDecimal1, 2, 4);
                    divide.multiply(new BigDecimal(10)).intValue();
                    topRootLayout.setAlpha(divide.floatValue());


                    // The scrim is removed so that the background shows through while the header
                    // fades; it is set to black only when fully collapsed.
                    collapsingToolbar.setContentScrim(null);
                    collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                }
            }
        });

        CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) view.findViewById(R.id.toolbar).getLayoutParams();
        // The toolbar is made 44dp tall plus the status bar height, with top padding of the same
        // size, so its content sits below the status bar under a full-screen layout.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(getActivity()) + Dimen2Utils.dipToPx(context, 44);
        view.findViewById(R.id.toolbar).setPadding(0, StatusBarUtils.getStatusBarHeight(getActivity()), 0, 0);
        CollapsingToolbarLayout.LayoutParams layoutParams1 = (CollapsingToolbarLayout.LayoutParams) view.findViewById(R.id.appbar_toolbar).getLayoutParams();
        // These margins are increased rather than set, so this code has to run only once per
        // inflated view or the offset would stack.
        layoutParams1.topMargin += StatusBarUtils.getStatusBarHeight(getActivity());

        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) view.findViewById(R.id.topicpage_top).getLayoutParams();
        layoutParams2.topMargin += StatusBarUtils.getStatusBarHeight(getActivity());

        toolbar = view.findViewById(R.id.toolbar);
    }

    @Override
    public void bindEvent() {
    }

    @Override
    public void initView4() {
        // The presenter is created here; requestUserData and setUserId do nothing until it exists.
        presenter = new AttentionPresenterImpl(context);
    }

    @Override
    public void onDestroyView() {
        // Detaching first means requests still in flight no longer call back into a view that is
        // being torn down.
        presenter.detachView();
        if (globalLayoutListener != null && getActivity() != null) {
            // Without this removal the activity's decor view would keep calling back into this
            // fragment after its view is destroyed.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onReceivedEvent(RxBusEvent event) {
        switch (event.code) {
            // Event codes 8193 and 8198, as well as 163858, all reload the page through
            // requestUserData, with its duplicate-request guard.
            case 8193:
            case 8198:
                requestUserData();
                break;
            case 8196:
                // Only the avatar is refreshed, in both the header and the toolbar, from the
                // logged-in user's stored avatar.
                if (!BeanUtils.isEmpty(UserInfoHelper.getAvatar())) {
                    topView.setAvatar(UserInfoHelper.getAvatar());
                    ImageLoaderV4.getInstance().displayImage(getActivity(), UserInfoHelper.getAvatar(),
                            avatarView);
                }

                break;
            case 163842:
                AttentionDataBean attentionDataBean = (AttentionDataBean) event.data;
                if (!BeanUtils.isEmpty(attentionDataBean)) {
                    //关注或者取消关注
                    if ("1".equals(attentionDataBean.getStatus())) {
                        isFollowing = true;
                        topView.setAttentionView(AttentionView.AttentionStatus.IS_ATTENTION);
                        // While expanded, the toolbar follow button stays hidden whatever the new
                        // status is. Otherwise it shows only for a not-following status, so a new
                        // follow hides it and an unfollow shows it.
                        if (collapseState == CollapsingToolbarLayoutState.EXPANDED) {
                            attentionView.setStatus(AttentionView.AttentionStatus.IS_ATTENTION);
                            attentionView.setAttentionVisible(false);
                        }else {
                            attentionView.setStatus(AttentionView.AttentionStatus.IS_ATTENTION);
                            if (attentionView.getStatus() != AttentionView.AttentionStatus.EARCH_ATTENTION &&
                                    attentionView.getStatus() != AttentionView.AttentionStatus.IS_ATTENTION) {
                                attentionView.setAttentionVisible(true);
                            } else {
                                attentionView.setAttentionVisible(false);
                            }
                        }
                    } else {
                        isFollowing = false;
                        topView.setAttentionView(AttentionView.AttentionStatus.NO_ATTENTION);
                        if (collapseState == CollapsingToolbarLayoutState.EXPANDED) {
                            attentionView.setStatus(AttentionView.AttentionStatus.NO_ATTENTION);
                            attentionView.setAttentionVisible(false);
                        }else {
                            attentionView.setStatus(AttentionView.AttentionStatus.NO_ATTENTION);
                            if (attentionView.getStatus() != AttentionView.AttentionStatus.EARCH_ATTENTION &&
                                    attentionView.getStatus() != AttentionView.AttentionStatus.IS_ATTENTION) {
                                attentionView.setAttentionVisible(true);
                            } else {
                                attentionView.setAttentionVisible(false);
                            }
                        }
                    }
                    //互相关注
                    if (!BeanUtils.isEmpty(attentionDataBean.getIs_each_other()) && TextUtils.equals(attentionDataBean.getIs_each_other(), "1")) {
                        isFollowing = true;
                        topView.setAttentionView(AttentionView.AttentionStatus.EARCH_ATTENTION);
                        attentionView.setStatus(AttentionView.AttentionStatus.EARCH_ATTENTION);
                        if (attentionView.getStatus() != AttentionView.AttentionStatus.EARCH_ATTENTION &&
                                attentionView.getStatus() != AttentionView.AttentionStatus.IS_ATTENTION) {
                            attentionView.setAttentionVisible(true);
                        } else {
                            attentionView.setAttentionVisible(false);
                        }
                    }
                }
                break;
            case 163849:
                // Event 163849 reloads only when it carries a non-empty string.
                if (!BeanUtils.isEmpty((String) event.data)) {
                    requestUserData();
                }
                break;
            case 163858:
                requestUserData();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void bindData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The user id comes from the "user_id" argument. setUserId can also supply or change
            // it later.
            userId = arguments.getString("user_id");
        }
        // With a known user id the page view is tracked right away and firstVisit is cleared, so
        // onUserVisible does not track it again.
        if (!BeanUtils.isEmpty(userId)) {
            firstVisit = false;
            MineTrackHelper.trackPageView(userId, MineContentFragment.class);
        }
        requestUserData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_minecontent;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Stores the id, then reloads at once if the presenter exists, no page request is pending and
     * a context is attached. Unlike requestUserData it does not switch the status view to loading
     * and sends the id even when it is empty.
     */
    public void setUserId(String userId) {
        this.userId = userId;
        if (null != presenter) {
            this.userId = userId;
            if (!RequestMgr.getInstance().contains(pageState) && null != context) {
                ParamsMap params = new ParamsMap();
                params.putParams("user_id", userId);
                if (!BeanUtils.isEmpty(getUserToken()))
                    params.putParams("token", getUserToken());
                pageState = presenter.loadFollowers(1, params);
            }
        }
    }
}
