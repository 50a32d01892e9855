/*
 * Drives the content home page: a tab strip of channels over a ViewPager of channel pages, header
 * icons for search, messages, avatar and back, and a floating publish button. The channel request
 * (id 458754) goes out from onResume while channelList is empty, from the retry button, and on
 * each later onUserVisible. The first non-empty response builds the tabs and pager, and later
 * responses only sync red dots. The advert request (id 458777) from onLazyLoad may show a popup.
 * channelList, currentPosition, pagerAdapter and commonNavigator are shared by the tab, pager,
 * click, tracking and event handlers, and are filled only after that first build. RxBus events, a
 * message manager loaded by reflection and app-bar offset changes update the badge, avatar,
 * current page and background colors.
 */
package com.ralbenor.module_content.mvp.view.home.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.core.view.ViewPropertyAnimatorListener;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.hdphone.zljutils.ZljUtils;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.entity.PublishAddSuccessBean;
import com.ralbenor.module_content.manager.MatisseManager;
import com.ralbenor.module_content.manager.config.ContentUserConfigLoader;
import com.ralbenor.module_content.manager.content.ContentUserRelatedListManager;
import com.ralbenor.module_content.entity.PublishAddSuccessBean;
import com.ralbenor.module_content.mvp.NetWorkConnectReceiver;
import com.ralbenor.module_content.mvp.adapter.ContentPagerAdapter;
import com.ralbenor.module_content.mvp.contract.HomeContentContract;
import com.ralbenor.module_content.mvp.dialog.PublishNextDialog;
import com.ralbenor.module_content.mvp.entity.AttentionDataBean;
import com.ralbenor.module_content.mvp.entity.ChannelBean;
import com.ralbenor.module_content.mvp.entity.ContentAdvertBean;
import com.ralbenor.module_content.mvp.presenter.HomeContentPresentimpl;
import com.ralbenor.module_content.mvp.view.home.dialog.ContentAdvDialog;
import com.ralbenor.module_content.mvp.view.home.fragment.item.ContentItemFragment;
import com.ralbenor.module_content.mvp.view.home.fragment.item.RefreshListener;
import com.ralbenor.module_content.mvp.view.home.fragment.item.SkillContentFragment;
import com.ralbenor.module_content.mvp.view.home.listener.OnPrimyItemChangeListener;
import com.ralbenor.module_content.mvp.view.minepage.CollapsingToolbarLayoutState;
import com.ralbenor.module_content.mvp.view.minepage.MineContentPageActivity;
import com.ralbenor.module_content.mvp.view.publish.activity.PublishActivity;
import com.ralbenor.module_content.utils.ContentUtils;
import com.ralbenor.module_content.widght.CustomToast;
import com.ralbenor.module_content.widght.HomeContentMagicIndicator;
import com.ralbenor.platformsdk.common.ZljLegoParamsKey;
import com.ralbenor.platformsdk.common.ZljLegoParamsValue;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.IConfigModuleInterface;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils;
import com.ralbenor.platformsdk.ui.base.dialog.CommonBusinessDialog;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.ralbenor.platformsdk.ui.base.view.indicator.ScaleboldTransitionPagerTitleView;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ObserveScrollStatusView;
import com.ralbenor.platformsdk.ui.base.view.slidingViews.ScrollCallback;
import com.ralbenor.platformsdk.ui.base.view.statusview.StatusViewHolder;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.ralbenor.platformsdk.util.IHomeMessage;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.LoginManager;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tbruyelle.rxpermissions2.Permission;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.internal.entity.Item;
import com.ralsavex.autotrack.sdk.AutoTrackClick;
import com.ralsavex.zpm.ZPMManager;
import com.ralsavex.zpm.ZPMPage;
import com.ralsavex.zpm.buz.ZPMTracker;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Serves as the view of HomeContentContract and as the OnPrimyItemChangeListener handed to
 * ContentPagerAdapter, so the adapter reports each newly primary page back through
 * onPrimaryItemChanged.
 */
@PageInfo(id = 10211, name = "内容首页")
@NBSInstrumented
@ZPMPage(id = "P5112", level = 1)
@Route(path = "/content/home/fragment")
public class HomeContentFragment extends BaseMvpFragment<HomeContentContract.IHomeContentPresenter> implements HomeContentContract.IHomeContentView, OnPrimyItemChangeListener {
    /**
     * Every method here first asks PatchProxy about its own method number under this redirect;
     * when the result isSupported, the method returns at once (with result.result where it returns
     * a value) and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static PublishAddSuccessBean publishAddSuccessBean;
    private HomeContentMagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ImageView foundLogo;
    private ImageView userIcon;
    private ImageView authorIcon;
    private ImageView publishButton;
    private ImageView searchIcon;
    private String searchUrl;
    /**
     * Copy of the first non-empty channel list; addAll copies references, so its beans are the
     * same objects as in the list given to setupChannels, and a red-dot flag set through either
     * list is seen through both. Index i matches tab i and page i.
     */
    private List<ChannelBean.ChannelData.ListBean> channelList = new ArrayList<>();
    private ObserveScrollStatusView statusView;
    /**
     * Null until the first channel build; handlers that ask for the current page check it first.
     */
    private ContentPagerAdapter pagerAdapter;
    /**
     * True until a response with a non-empty channel list arrives. While true, requestChannels
     * shows the loading view and handleChannelResponse builds the tabs and pager instead of only
     * syncing red dots.
     */
    private boolean firstLoad = true;
    private boolean needRefresh = false;
    private CommonNavigator commonNavigator;
    /**
     * Shared by all publish-button animations built in animateHeader.
     */
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private RelativeLayout messageLayout;
    private RTextView messageCountView;
    /**
     * The running publish-button animation; collapseHeader and expandHeader cancel it before
     * starting another, so two animations never drive translationX at once.
     */
    private ViewPropertyAnimatorCompat headerAnimator;
    /**
     * Last unread count delivered by the message observer; refreshMessageBadge draws it.
     */
    private int unreadCount = 0;
    /**
     * fitStatusBar, extraResult and showBack are filled by readArguments; with no arguments they
     * stay false, 0 and false.
     */
    private boolean fitStatusBar;
    private int extraResult;
    private boolean showBack;
    private ImageView backIcon;
    private CoordinatorLayout rootLayout;
    private NetWorkConnectReceiver netReceiver;
    /** The article just published, which the channel it was published to puts first (PublishActivity sets it). */
    public static PublishAddSuccessBean publishSuccessBean;
    private IntentFilter netIntentFilter;
    /**
     * Index of the selected channel page: set from is_selected in setupPager, then kept in step by
     * onPageSelected, and used to pick the channel for enter_page tracking.
     */
    private int currentPosition;
    /**
     * Manager found by reflection in initHomeMessage and the observer registered on it; onDestroy
     * removes that observer.
     */
    private IHomeMessage homeMessage;
    private IHomeMessage.OnMessageObserver messageObserver;
    /**
     * Fade overlays at the two ends of the tab strip, used only with more than 5 channels and
     * switched by swipe direction in initView3.
     */
    private View leftGradient, rightGradient;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayoutState collapseState;//用于记录折叠状态
    /**
     * Jump URL that came with the latest unread count; onMessageClick opens it only when
     * non-empty.
     */
    private String messageJumpUrl;

    /**
     * 滑动渐变
     */
    private float lastOffsetAlpha = 0f;
    /**
     * 首页底部发布按钮状态 1隐藏 2显示
     */
    private int headerState = 2;

    /**
     * Animates the publish button to the given alpha and horizontal offset over 225 ms, keeping
     * the animator in headerAnimator until it ends. Both callers pass alpha 1, so only the offset
     * changes: 60dp to the right when collapsing (180px at density 3), 0 when expanding.
     */
    private void animateHeader(int alpha, int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(alpha), new Integer(i)}, this, changeQuickRedirect, false, 25613, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        headerAnimator = ViewCompat.animate(publishButton)
                .alpha((float) alpha)
                .translationX((float) i)
                .setInterpolator(interpolator);
        headerAnimator.setListener(new ViewPropertyAnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 25644, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dropping the reference marks that nothing is running, so the next collapse or
                // expand has no animator to cancel.
                headerAnimator = null;
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        }).setDuration(225).start();
    }

    /**
     * Loads the app-wide message manager by class name through its static getInstance and adds an
     * observer that stores the jump URL and unread count and redraws the badge. After that, init
     * runs on every call. If the lookup throws, the stack trace is printed, homeMessage stays
     * null, and the next onUserVisible tries again.
     */
    private void initHomeMessage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25589, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //通过反射获取主工程的消息管理实例
        if (homeMessage == null) {
            try {
                Class<?> classType = Class.forName("com.ralbenor.hdphone.utils.HomeMessageManager");
                Method getInstance = classType.getDeclaredMethod("getInstance");
                // getInstance is static, so it is invoked with a null receiver; a missing class or
                // method, or a result that is not an IHomeMessage, throws into the catch below.
                homeMessage = (IHomeMessage) getInstance.invoke(null);
                messageObserver = new IHomeMessage.OnMessageObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onMessageReceived(int badge, String jumpUrl) {
                        if (PatchProxy.proxy(new Object[]{new Integer(badge), jumpUrl}, this, changeQuickRedirect, false, 25633, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        Logger2.debug(tag, "onContentMessageUnRead " + badge + " jumpUrl=> " + jumpUrl);
                        messageJumpUrl = jumpUrl;
                        unreadCount = badge;
                        refreshMessageBadge();
                    }

                    @Override
                    public void onBadgeChanged(int number) {
                    }
                };
                // Reached only while homeMessage was null, so the observer is added once per
                // fragment however often the page becomes visible.
                homeMessage.addObserver(messageObserver);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (homeMessage != null) {
            // Runs on every visible call, also when the manager was already cached.
            homeMessage.init();
        }
    }

    /**
     * Handles the channel-list response. The first non-empty list is copied into channelList and
     * builds the tabs and pager. Later lists only feed updateRedDot, so added, removed or renamed
     * channels in later responses are not applied. An empty list shows the error view. The search
     * icon is shown only when the banner status is "1", and then its jump URL goes to searchUrl.
     */
    private void handleChannelResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 25595, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shown before the data is checked; if the bean or its data is null, the content view
        // stays up with no pages.
        statusView.showContent();
        ChannelBean channelBean = getResponseData(respInfo);
        if (channelBean != null && channelBean.getData() != null) {
            ChannelBean.ChannelData data = channelBean.getData();
            List<ChannelBean.ChannelData.ListBean> list = data.getList();
            if (list != null && !list.isEmpty()) {
                if (firstLoad) {
                    channelList.clear();
                    channelList.addAll(list);
                    setupChannels(list);
                } else {
                    updateRedDot(list);
                }
                // Set only after a non-empty list, so an empty first response leaves firstLoad
                // true and a later response can still build the pages.
                firstLoad = false;
            } else {
                statusView.showError();
            }
            // searchUrl is not cleared when the banner is off; the hidden icon keeps it from being
            // used.
            if (!BeanUtils.isEmpty(data.getHome_search_banner()) && TextUtils.equals("1", data.getHome_search_banner().getStatus())) {
                searchIcon.setVisibility(View.VISIBLE);
                searchUrl = data.getHome_search_banner().getJump_url();
            } else {
                searchIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the advert popup only when the activity's jump URL is non-empty and differs from the
     * URL stored in MMKV. The new URL is stored before the image is fetched. The dialog, the
     * home_popup_show event and the ZPM popup exposure all wait for onResourceReady, so if the
     * image never loads the URL is still recorded and the same URL will not raise the popup on a
     * later response.
     */
    private void handleAdvertResponse(RespInfo respInfo) {
        if (PatchProxy.proxy(new Object[]{respInfo}, this, changeQuickRedirect, false, 25602, new Class[]{RespInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        ContentAdvertBean advertBean = getResponseData(respInfo);
        if (advertBean != null && advertBean.getData() != null && advertBean.getData().getActivity() != null) {
            ContentAdvertBean.ActivityInfo info = advertBean.getData().getActivity();
            // MMKV key holding the last jump URL that triggered this popup.
            String key = MMKVUtil.getString("content_key_advert_CONTENT_KEY_IS_FIRST_OPEN_CONTENTurl");
            if (!TextUtils.isEmpty(info.getActivity_jump_url()) && !TextUtils.equals(key, info.getActivity_jump_url())) {
                MMKVUtil.putString("content_key_advert_CONTENT_KEY_IS_FIRST_OPEN_CONTENTurl", info.getActivity_jump_url());
                ImageLoaderV4.getInstance().downDrawableFromCache(context, info.getImg_url(), new SimpleTarget<Drawable>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        if (PatchProxy.proxy(new Object[]{resource, transition}, this, changeQuickRedirect, false, 25641, new Class[]{Drawable.class, Transition.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Built only once the image is in the cache, so the dialog can show it
                        // straight away.
                        ContentAdvDialog dialog = new ContentAdvDialog(context, info);
                        dialog.show();
                        dialog.setOnCommonBusinessListener(new CommonBusinessDialog.OnCommonBusinessListener() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onConfirm() {

                            }

                            @Override
                            public void onClose() {

                            }
                        });

                        SensorDataTracker.getInstance()
                                .newSensorData("home_popup_show")
                                .withClassId("page_id", HomeContentFragment.class)
                                .withString("activity_type", "1")
                                .withString("activity_name", info.getActivity_title())
                                .track();

                        ZPMTracker.INSTANCE.trackPopupShowById("P5112",
                                info.getActivity_title(), ZljLegoParamsValue.PopupValue.INSTANCE.getPopupType());
                    }
                });
            }
        }
    }

    /**
     * Navigator first: setupNavigator adds the page-change listener to viewPager, so it is already
     * in place when setupPager selects a non-zero initial page and that selection reaches the
     * indicator and onPageSelected.
     */
    private void setupChannels(List<ChannelBean.ChannelData.ListBean> channels) {
        if (PatchProxy.proxy(new Object[]{channels}, this, changeQuickRedirect, false, 25596, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        setupNavigator(channels);
        setupPager(channels);
    }

    private void setupPager(List<ChannelBean.ChannelData.ListBean> channels) {
        if (PatchProxy.proxy(new Object[]{channels}, this, changeQuickRedirect, false, 25597, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // If several channels have is_selected "1", the last one wins; if none has it,
        // currentPosition keeps its earlier value (0 on a fresh fragment). Example: flags
        // ["0","1","1"] select page 2.
        for (int i = 0; i < channels.size(); i++) {
            String str = channels.get(i).getIs_selected();
            if (TextUtils.equals(str, "1")) {
                currentPosition = i;
            }
        }
        pagerAdapter = new ContentPagerAdapter(getChildFragmentManager(), channels, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // Runs after setCurrentItem so enter_page reports the initially selected channel.
        trackEnterPage();
    }

    /**
     * Syncs one tab's red dot from a refreshed list. It takes the first channel whose is_red_dot
     * is "1", and acts only if that tab exists and channelList holds the same channel id at that
     * index, so a reordered list changes nothing. If that tab is the current page, the flag is
     * cleared, the page is refreshed through RefreshListener and the dot is removed. Otherwise the
     * flag is set and a dot is drawn. Example: flags ["0","1","0"] while page 1 is shown refresh
     * page 1 and leave no dot.
     */
    private void updateRedDot(List<ChannelBean.ChannelData.ListBean> channels) {
        if (PatchProxy.proxy(new Object[]{channels}, this, changeQuickRedirect, false, 25598, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        String channelId = null;
        int index = -1;
        for (int i = 0; i < channels.size(); i++) {
            ChannelBean.ChannelData.ListBean bean = channels.get(i);
            if (bean != null && TextUtils.equals(bean.getIs_red_dot(), "1")) {
                index = i;
                channelId = bean.getChannel_id();
                break;
            }
        }
        // No flagged channel, or the flagged one has no id: nothing to update.
        if (index == -1 || channelId == null) {
            return;
        }
        // Before setupNavigator has run there are no title views to change.
        if (commonNavigator == null || commonNavigator.getAdapter() == null) {
            return;
        }
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        if (titleContainer.getChildCount() > index && BeanUtils.containIndex(channelList, index)) {
            if (channelList.get(index) != null && TextUtils.equals(channelId, channelList.get(index).getChannel_id())) {
                if (viewPager.getCurrentItem() == index) {
                    channelList.get(index).setIs_red_dot("0");
                    if (pagerAdapter != null) {
                        Fragment fragment = pagerAdapter.getCurrentFragment();
                        if (fragment instanceof RefreshListener) {
                            ((RefreshListener) fragment).onRefresh();
                        }
                    }
                    IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(index);
                    if (pagerTitleView instanceof ScaleboldTransitionPagerTitleView) {
                        ScaleboldTransitionPagerTitleView view = (ScaleboldTransitionPagerTitleView) pagerTitleView;
                        Drawable drawable = DrawableTools.createSolidCornerDrawable(context, Color.RED, 3);//直径3dp的红色小圆点
                        drawable.setBounds(3, -20, 20, -3);
                        view.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    channelList.get(index).setIs_red_dot("1");
                    IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(index);
                    if (pagerTitleView instanceof ScaleboldTransitionPagerTitleView) {
                        ScaleboldTransitionPagerTitleView view = (ScaleboldTransitionPagerTitleView) pagerTitleView;
                        Drawable drawable = DrawableTools.createSolidCornerDrawable(context, Color.RED, 3);//直径3dp的红色小圆点
                        // setCompoundDrawables draws with these exact bounds rather than the
                        // intrinsic size: 3 to 20 across and -20 to -3 down give a 17×17 px dot,
                        // whose negative top and bottom lift it above the vertically centered slot
                        // on the right of the text.
                        drawable.setBounds(3, -20, 20, -3);
                        view.setCompoundDrawables(null, null, drawable, null);
                    }
                }
            }
        }
    }

    /**
     * Builds the tab strip for the given channels and links it to the pager both ways: title
     * clicks select pages, and the page-change listener added here forwards swipes and selections
     * back to magicIndicator. With 5 channels or fewer the titles share the width (adjust mode).
     * With 6 or more the strip scrolls, titles get 18dp side padding and the right fade shows
     * first. It runs only from setupChannels, which handleChannelResponse calls only while
     * firstLoad is true, so it runs at most once per fragment.
     */
    private void setupNavigator(List<ChannelBean.ChannelData.ListBean> channels) {
        if (PatchProxy.proxy(new Object[]{channels}, this, changeQuickRedirect, false, 25600, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        commonNavigator = new CommonNavigator(context);

        commonNavigator.setRightPadding(Dimen2Utils.dipToPx(context, 10));
        commonNavigator.setLeftPadding(Dimen2Utils.dpToPx(context, 10));
        commonNavigator.setAdjustMode(channels.size() <= 5);
        // With pivot scrolling on, the strip scrolls so the selected title sits near the middle
        // (pivot 0.5) when the titles do not fit.
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setEnablePivotScroll(true);
        if (channels.size() > 5) {
            rightGradient.setVisibility(View.VISIBLE);
            leftGradient.setVisibility(View.GONE);
        }
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Selects the tapped page and clears that channel's red-dot flag; the dot drawable is
            // removed only when the flag was "1". The flag is written on a bean shared with
            // channelList, so updateRedDot later sees it cleared.
            private void onTitleClick(int index, List<ChannelBean.ChannelData.ListBean> list, ScaleboldTransitionPagerTitleView titleView, View v) {
                // Every return path calls onClickEventExit after onClickEventEnter, keeping the
                // click instrumentation's enter and exit paired; the other click handlers follow
                // the same pattern.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{new Integer(index), list, titleView, v}, this, changeQuickRedirect, false, 25637, new Class[]{Integer.TYPE, List.class, ScaleboldTransitionPagerTitleView.class, View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                viewPager.setCurrentItem(index);
                if (BeanUtils.containIndex(list, index)) {
                    if (TextUtils.equals("1", list.get(index).getIs_red_dot())) {
                        titleView.setCompoundDrawables(null, null, null, null);
                    }
                    list.get(index).setIs_red_dot("0");
                }
                NBSActionInstrumentation.onClickEventExit();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Integer(index)}, this, changeQuickRedirect, false, 25635, new Class[]{Context.class, Integer.TYPE}, IPagerTitleView.class);
                if (result.isSupported) {
                    return (IPagerTitleView) result.result;
                }
                ScaleboldTransitionPagerTitleView simplePagerTitleView = new ScaleboldTransitionPagerTitleView(context);
                // An index outside the list gets an empty title instead of an exception.
                CharSequence title = BeanUtils.containIndex(channels, index) ? channels.get(index).getName() : "";
                simplePagerTitleView.setText(title);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setMinScale(0.875f);
                simplePagerTitleView.setNormalColor(ZljUtils.getColorUtils().parseColor("#000000"));
                simplePagerTitleView.setSelectedColor(ZljUtils.getColorUtils().parseColor("#000001"));

                // In scroll mode titles are sized by their text, so the fixed 18dp on each side
                // spaces them; in adjust mode they are spread across the width instead.
                if (!commonNavigator.isAdjustMode()) {
                    simplePagerTitleView.setPadding(Dimen2Utils.dpToPx(HomeContentFragment.this.context, 18), 0, Dimen2Utils.dpToPx(HomeContentFragment.this.context, 18), 0);
                }
                // The dot here comes from the channel's is_red_dot flag when the view is created;
                // later changes go through updateRedDot and onTitleClick.
                if (BeanUtils.containIndex(channels, index)) {
                    if (TextUtils.equals("1", channels.get(index).getIs_red_dot())) {
                        Drawable drawable = DrawableTools.createSolidCornerDrawable(HomeContentFragment.this.context, Color.RED, 3);//直径3dp的红色小圆点
                        drawable.setBounds(3, -14, 20, -3);
                        simplePagerTitleView.setCompoundDrawables(null, null, drawable, null);
                    }
                } else {
                    simplePagerTitleView.setCompoundDrawables(null, null, null, null);
                }
                // The lambda captures this title view and this list, so a click clears the dot on
                // exactly the view that was tapped.
                simplePagerTitleView.setOnClickListener(v -> onTitleClick(index, channels, simplePagerTitleView, v));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 25636, new Class[]{Context.class}, IPagerIndicator.class);
                if (result.isSupported) {
                    return (IPagerIndicator) result.result;
                }
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline a fixed 15dp width rather than the title's
                // width; the accelerate start and decelerate end interpolators move its two ends
                // at different speeds during a swipe.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(ZljUtils.getColorUtils().parseColor("#FF3333"));
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setYOffset(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2));
                return indicator;
            }

            @Override
            public int getCount() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25634, new Class[0], Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Counts the list passed in; after the first build it holds the same channels as
                // channelList.
                return channels.size();
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        commonNavigator.getChildCount();
        HorizontalScrollView scrollView = (HorizontalScrollView) commonNavigator.getChildAt(0).findViewById(R.id.scroll_view);
        // Every ViewPager callback is passed to magicIndicator so the underline and title styling
        // follow swipes as well as clicks.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 25640, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                magicIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 25638, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 25639, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                magicIndicator.onPageSelected(i);
                currentPosition = i;
                Logger2.debug(tag, "onPageSelected:" + i);
                ChannelBean.ChannelData.ListBean bean = channels.get(i);
                if (TextUtils.equals(bean.getChannel_type(), "2")) {
                    publishButton.setVisibility(View.GONE);
                } else {
                    publishButton.setVisibility(View.VISIBLE);
                }
                String isShowRelease = bean.getIs_show_release();
                if (TextUtils.equals(isShowRelease, "1")) {
                    publishButton.setVisibility(View.VISIBLE);
                } else {
                    if (BeanUtils.isEmpty(isShowRelease)) {
                        publishButton.setVisibility(View.VISIBLE);
                    } else {
                        publishButton.setVisibility(View.GONE);
                    }
                }
                // channelList and channels hold the same channels in the same order, so index i
                // gives the bean just selected.
                ChannelBean.ChannelData.ListBean channel = channelList.get(i);
                SensorDataTracker.getInstance().newSensorData("click_app")
                        .withPageInfoClass(HomeContentFragment.class)
                        .withString("operation_area", "10211.2")
                        .withString("operation_module", "切换频道")
                        .withString("channel_id1", channel.getChannel_id())
                        .withString("channel_name1", channel.getName()).track();


                HashMap<String, String> sensorMaps = new HashMap<>();
                sensorMaps.put(ZljLegoParamsKey.INSTANCE.getSortName(), "切换频道");
                sensorMaps.put(ZljLegoParamsKey.INSTANCE.getFirstTab(), channel.getName());
                // The ZPM click position is the selected page index.
                ZPMTracker.INSTANCE.trackZpmClick("P5112", "102",
                        i, sensorMaps);
            }
        });
    }

    /**
     * A user who is not logged in only gets the login dialog. Otherwise PublishNextDialog opens
     * with the current channel_id and, when the current page is a SkillContentFragment, its
     * selected sub-channel id ("" when it has none), and the click goes to both trackers.
     */
    private void onPublishClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25624, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        Map<String, String> params = new HashMap<>();

        // Before channels load channelList is empty, so the dialog opens with no channel id.
        boolean hasIndex = BeanUtils.containIndex(channelList, viewPager.getCurrentItem());
        if (hasIndex) {
            ChannelBean.ChannelData.ListBean bean = channelList.get(viewPager.getCurrentItem());
            if (bean != null) {
                params.put("channel_id", bean.getChannel_id());
                if (pagerAdapter != null && pagerAdapter.getCurrentFragment() instanceof SkillContentFragment) {
                    SkillContentFragment fragment = (SkillContentFragment) pagerAdapter.getCurrentFragment();
                    params.put("sub_channel_id", fragment.getCurrentChannelBean() == null ? "" : fragment.getCurrentChannelBean().getChannel_id() + "");
                }
            }
        }
        PublishNextDialog publishDialog = new PublishNextDialog();
        publishDialog.setExtraParams(params);
        publishDialog.show(getChildFragmentManager(), "");

        SensorDataTracker.getInstance().newSensorData("click_app")
                .withClassId("page_id", this.getClass())
                .withString("operation_module", "发布")
                .withString("operation_area", "10211.5")
                .track();

        HashMap<String, String> sensorMaps = new HashMap<>();
        sensorMaps.put(ZljLegoParamsKey.INSTANCE.getSortName(), "发布");
        ZPMTracker.INSTANCE.trackZpmClick("P5112", "100",
                0, sensorMaps);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Without a search URL only the auto-track call runs; with one, the URL goes to
     * ActivityUrlInterceptUtils and the click is tracked in both trackers.
     */
    private void onSearchClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25623, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (!BeanUtils.isEmpty(searchUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(searchUrl, context);
            SensorDataTracker.getInstance().newSensorData("click_app")
                    .withPageInfoClass(HomeContentFragment.class)
                    .withString("operation_area", "10211.1")
                    .withString("operation_module", "搜索")
                    .track();

            HashMap<String, String> sensorMaps = new HashMap<>();
            sensorMaps.put(ZljLegoParamsKey.INSTANCE.getSortName(), "搜索");
            ZPMTracker.INSTANCE.trackZpmClick("P5112", "101",
                    0, sensorMaps);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Requires login. A logged-in click is tracked even if no jump URL has arrived yet, but
     * navigation happens only when messageJumpUrl is non-empty.
     */
    private void onMessageClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25622, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(HomeContentFragment.class)
                .withString("operation_area", "10211.1")
                .withString("event_type", "click")
                .withString("operation_module", "消息")
                .track();

        HashMap<String, String> sensorMaps = new HashMap<>();
        sensorMaps.put(ZljLegoParamsKey.INSTANCE.getSortName(), "消息");
        ZPMTracker.INSTANCE.trackZpmClick("P5112", "101",
                1, sensorMaps);
        if (!TextUtils.isEmpty(messageJumpUrl)) {
            ActivityUrlInterceptUtils.interceptActivityUrl(messageJumpUrl, context);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Requires login, then opens MineContentPageActivity for the user's own id, the same target
     * that messageClickListener opens from the toast action.
     */
    private void onAvatarClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25621, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (!isLogin()) {
            LoginManager.getInstance().loginDialog(context);
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        SensorDataTracker.getInstance().newSensorData("click_app")
                .withPageInfoClass(HomeContentFragment.class)
                .withString("operation_area", "10211.1")
                .withString("event_type", "click")
                .withString("operation_module", "头像")
                .track();

        HashMap<String, String> sensorMaps = new HashMap<>();
        sensorMaps.put(ZljLegoParamsKey.INSTANCE.getSortName(), "头像");
        ZPMTracker.INSTANCE.trackZpmClick("P5112", "101",
                2, sensorMaps);

        Bundle bundle = new Bundle();
        bundle.putString("user_id", getUserId());
        navigateWithBundle(MineContentPageActivity.class, bundle);
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * The back icon is visible only when the show_back argument is true, so only then can this
     * finish the host activity.
     */
    private void onBackClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25620, new Class[]{View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (activity != null) {
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Sends nothing until initView4 has created the presenter. The loading view appears only
     * before the first build, so later refreshes keep the current pages on screen. A token is sent
     * only for a logged-in user and is null otherwise.
     */
    private void requestChannels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            if (firstLoad) {
                statusView.showLoading();
            }
            String token = null;
            if (isLogin()) {
                token = getUserToken();
            }
            presenter.loadStreamByTag(458754, token);
        }
    }

    /**
     * headerState changes before the animation starts, so scroll callbacks that arrive during the
     * 225 ms already see the new state; the earlier animator is cancelled so the button does not
     * head for two targets.
     */
    private void collapseHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25612, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerState = 1;
        animateHeader(1, Dimen2Utils.dipToPx(context, 60));
    }

    /**
     * Same steps as collapseHeader, but returns the button to offset 0 and sets state 2.
     */
    private void expandHeader() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25611, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (headerAnimator != null) {
            headerAnimator.cancel();
        }
        headerState = 2;
        animateHeader(1, 0);
    }

    /**
     * Reads extra_fit_status_bar, extra_result and show_back; without arguments the fields keep
     * false, 0 and false. applyStatusBarPadding and updateBackVisibility depend on these values.
     */
    private void readArguments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25585, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Bundle args = getArguments();
        if (args != null) {
            fitStatusBar = args.getBoolean("extra_fit_status_bar", false);
            extraResult = args.getInt("extra_result", 0);
            showBack = args.getBoolean("show_back", false);
        }
    }

    private void refreshMessageBadge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        updateMessageBadge(unreadCount);
    }

    /**
     * Counts above 99 show "99+" (150 gives "99+"), 1 to 99 show the number, and 0 or a negative
     * count hides the badge. Nothing happens before initView3 has found the view.
     */
    private void updateMessageBadge(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 25617, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (messageCountView != null) {
            if (count > 0) {
                if (count > 99) {
                    messageCountView.setText("99+");
                } else {
                    messageCountView.setText(String.valueOf(count));
                }
                messageCountView.setVisibility(View.VISIBLE);
            } else {
                messageCountView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds top padding equal to the status bar height only when fitStatusBar is true and
     * extraResult is non-zero, on KitKat or later. If readArguments has not run yet both hold
     * defaults and nothing changes. The layout params are read and set back unchanged, which
     * requests another layout pass.
     */
    private void applyStatusBarPadding() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25586, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (fitStatusBar && extraResult != 0 && context != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
            rootLayout.setPadding(0, StatusBarUtils.getStatusBarHeight(context), 0, 0);
            rootLayout.setLayoutParams(params);
        }
    }

    /**
     * Follows showBack, so it shows the right state only once readArguments has run.
     */
    private void updateBackVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25584, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (showBack) {
            backIcon.setVisibility(View.VISIBLE);
        } else {
            backIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Reports enter_page for the current channel, using the first channel2 entry as the
     * sub-channel, or nulls when there is none. onUserVisible reports the same event but takes the
     * sub-channel from the live SkillContentFragment.
     */
    private void trackEnterPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25599, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (channelList.size() > 0) {
            if (channelList.size() > currentPosition) {
                ChannelBean.ChannelData.ListBean listBean = channelList.get(currentPosition);
                String channelId1 = listBean.getChannel_id();
                String channelName1 = listBean.getName();
                String channelId2 = null;
                String channelName2 = null;
                List<ChannelBean.ChannelData.ListBean.Channel2Bean> channel2List = listBean.getChannel2();
                if (channel2List != null && !channel2List.isEmpty()) {
                    ChannelBean.ChannelData.ListBean.Channel2Bean channel2Bean = channel2List.get(0);
                    channelId2 = channel2Bean.getChannel_id();
                    channelName2 = channel2Bean.getName();
                }
                SensorDataTracker.getInstance().newSensorData("enter_page")
                        .withPageInfoClass(getClass())
                        .withString("channel_id1", channelId1)
                        .withString("channel_name1", channelName1)
                        .withString("channel_id2", channelId2)
                        .withString("channel_name2", channelName2)
                        .track();
            }
        }
    }

    /**
     * Uses the string returned by the config module's getChannelId as the image URL for the header
     * logo, with find_logo as placeholder. Nothing changes when the service is absent or the
     * string is empty.
     */
    private void loadFoundLogo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25591, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        IConfigModuleInterface configModule = (BaseConfigModuleServices) ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG);
        if (configModule != null) {
            String url = configModule.getChannelId();
            if (!TextUtils.isEmpty(url)) {
                float proportion = StringUtils.getProportionFromUrl(url, 2.47f);
                // Width is 24.5dp times the ratio from StringUtils, which is passed 2.47; e.g.
                // ratio 2.47 at density 2 gives 49px × 2.47 = 121.03, truncated to 121px.
                int targetHeight = (int) (Dimen2Utils.dpToPx(context, 24.5f) * proportion);
                ViewGroup.LayoutParams lp = foundLogo.getLayoutParams();
                lp.width = targetHeight;
                foundLogo.setLayoutParams(lp);
                ImageLoaderV4.getInstance().displayImage(context, url, foundLogo, R.drawable.find_logo);
            }
        }
    }

    /**
     * Called on each visible and for events 8193 and 8194. A profile URL of "1" gets the same
     * default avatar as an empty URL or a logged-out user.
     */
    private void loadUserAvatar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25592, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "isLogin = " + isLogin() + " url = "
                + getProfilePhotoUrl() + " token = " + getUserToken());
        // 尚未登录状态下也需要显示默认头像
        if (context == null) return;
        if (!isLogin()
                || TextUtils.isEmpty(getProfilePhotoUrl())
                || "1".equals(getProfilePhotoUrl())) {
            ImageLoaderV4.getInstance().displayImage(context, R.drawable.content_bg_default_header, userIcon);
            return;
        }
        ImageLoaderV4.getInstance().displayImage(context, getProfilePhotoUrl(), userIcon);
    }

    /**
     * Wires the click handlers, the scroll and app-bar listeners and the network receiver. The
     * four header controls use ViewBindUtil.setNoFastClickListener, and back uses a plain
     * listener. The receiver is registered on the host activity here and unregistered in
     * onDestroy.
     */
    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25588, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        applyStatusBarPadding();
        updateBackVisibility();
        ViewBindUtil.setNoFastClickListener(publishButton, v -> {
            onPublishClick(v);
        });
        ViewBindUtil.setNoFastClickListener(searchIcon, v -> {
            onSearchClick(v);
        });
        ViewBindUtil.setNoFastClickListener(messageLayout, v -> {
            onMessageClick(v);
        });
        ViewBindUtil.setNoFastClickListener(userIcon, v -> {
            onAvatarClick(v);
        });

        backIcon.setOnClickListener(v -> {
            onBackClick(v);
        });
        // The publish button slides out when the feed starts scrolling and comes back when it
        // stops; headerState keeps a repeated callback from restarting the same animation.
        statusView.setOnScrollerListener(new ScrollCallback.OnScrollerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStartScroll() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25630, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (headerState != 1) {
                    collapseHeader();
                }
            }

            @Override
            public void onStopScroll() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25631, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (headerState != 2) {
                    expandHeader();
                }
            }
        });
        // Registered for connectivity changes on the host activity; the matching unregister is in
        // onDestroy.
        netReceiver = new NetWorkConnectReceiver();
        netIntentFilter = new IntentFilter();
        netIntentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        getActivity().registerReceiver(netReceiver, netIntentFilter);
        // Fades the page, app bar and tab strip from #F5F7F8 when fully expanded to white when
        // fully collapsed, posting event 163852 with the current color so other parts can follow.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayouts, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayouts, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 25632, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Offset 0 means fully expanded: solid #F5F7F8 and lastOffsetAlpha reset to 0.
                if (verticalOffset == 0) {
                    collapseState = CollapsingToolbarLayoutState.EXPANDED;
                    appBarLayout.setBackgroundColor(ColorTools.parseColor("#F5F7F8"));
                    rootLayout.setBackgroundColor(ColorTools.parseColor("#F5F7F8"));
                    magicIndicator.setBackgroundColor(ColorTools.parseColor("#F5F7F8"));
                    RxBusEvent rxBusEvent = new RxBusEvent();
                    rxBusEvent.code = 163852;
                    rxBusEvent.data = ZljUtils.getColorUtils().parseColor("#F5F7F8");
                    lastOffsetAlpha = 0;
                    RxBus.post(rxBusEvent);
                } else if (Math.abs(verticalOffset) >= appBarLayouts.getTotalScrollRange()) {
                    //折叠状态
                    collapseState = CollapsingToolbarLayoutState.COLLAPSED;
                    // Collapsed once the offset reaches the total scroll range: everything white
                    // and lastOffsetAlpha 1.
                    rootLayout.setBackgroundColor(ColorTools.parseColor("#ffffff"));
                    magicIndicator.setBackgroundColor(ColorTools.parseColor("#ffffff"));
                    appBarLayout.setBackgroundColor(ColorTools.parseColor("#ffffff"));
                    RxBusEvent rxBusEvent = new RxBusEvent();
                    rxBusEvent.code = 163852;
                    rxBusEvent.data = ZljUtils.getColorUtils().parseColor("#ffffff");
                    lastOffsetAlpha = 1;
                    RxBus.post(rxBusEvent);
                } else {
                    //中间状态
                    BigDecimal scrollRange = new BigDecimal(appBarLayouts.getTotalScrollRange() - Math.abs(verticalOffset));
                    // Between the two states, alpha is the share of the range still open. Example:
                    // range 200 and offset -50 give (200 - 50) / 200 = 0.75, so #F5F7F8 is drawn
                    // at alpha 0.75.
                    BigDecimal totalSrollRange = new BigDecimal(appBarLayouts.getTotalScrollRange());
                    BigDecimal bigDecimal = new BigDecimal(1);
                    try {
                        // Rounds half-up to two decimals, e.g. 133 / 200 = 0.665 becomes 0.67; if
                        // the division throws, the alpha stays 1.
                        bigDecimal = scrollRange.divide(totalSrollRange, 2, BigDecimal.ROUND_HALF_UP);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    rootLayout.setBackgroundColor(ZljUtils.getColorUtils().parseColor(ZljUtils.getColorUtils().getAlphaColor("#F5F7F8", bigDecimal.floatValue())));
                    appBarLayout.setBackgroundColor(ZljUtils.getColorUtils().parseColor(ZljUtils.getColorUtils().getAlphaColor("#F5F7F8", bigDecimal.floatValue())));
                    magicIndicator.setBackgroundColor(ZljUtils.getColorUtils().parseColor(ZljUtils.getColorUtils().getAlphaColor("#F5F7F8", bigDecimal.floatValue())));
                    collapseState = CollapsingToolbarLayoutState.INTERNEDIATE;
                    // Throttles events: after posting 0.75, an alpha of 0.72 posts nothing
                    // (difference 0.03) and 0.69 posts (difference 0.06). The backgrounds above
                    // are updated on every offset.
                    if (Math.abs(lastOffsetAlpha - bigDecimal.floatValue()) > 0.05) {
                        RxBusEvent rxBusEvent = new RxBusEvent();
                        rxBusEvent.code = 163852;
                        rxBusEvent.data = ZljUtils.getColorUtils().parseColor(ZljUtils.getColorUtils().getAlphaColor("#F5F7F8", bigDecimal.floatValue()));
                        lastOffsetAlpha = bigDecimal.floatValue();
                        RxBus.post(rxBusEvent);
                    }
                }
            }
        });

    }

    @Override
    public void onRequestStart(int requestId) {

    }

    /**
     * Only the channel request shows the error view; a failed advert request changes nothing.
     */
    @Override
    public void onResponseError(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 25603, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 458754) {
            statusView.showError();
        }
    }

    /**
     * Routes by request id: 458754 to the channel handler, 458777 to the advert handler; other ids
     * are ignored.
     */
    @Override
    public void onResponseSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 25601, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (requestId == 458754) {
            handleChannelResponse(respInfo);
        } else if (requestId == 458777) {
            handleAdvertResponse(respInfo);
        }
    }

    /**
     * On each visible it attaches or re-inits the message manager and refreshes the avatar. After
     * the first build it re-requests channels so updateRedDot can sync dots. It then reports
     * enter_page for the current channel, with the sub-channel taken from the current
     * SkillContentFragment when that is the page.
     */
    @Override
    public void onUserVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserVisible();
        initHomeMessage();
        loadUserAvatar();
        // On the first build onResume already requests, so only later visits refresh here.
        if (!firstLoad) {
            requestChannels();
        }
        if (channelList.size() > 0) {
            if (channelList.size() > currentPosition) {
                ChannelBean.ChannelData.ListBean listBean = channelList.get(currentPosition);
                String channelId1 = listBean.getChannel_id();
                String channelName1 = listBean.getName();
                String channelId2 = null;
                String channelName2 = null;

                ContentPagerAdapter pagerAdapter = this.pagerAdapter;
                if (pagerAdapter != null) {
                    Fragment fragment = pagerAdapter.getCurrentFragment();
                    if (fragment != null && fragment instanceof SkillContentFragment) {
                        ChannelBean.ChannelData.ListBean.Channel2Bean channel2Bean = ((SkillContentFragment) fragment).getCurrentChannelBean();
                        if (channel2Bean != null) {
                            channelId2 = channel2Bean.getChannel_id();
                            channelName2 = channel2Bean.getName();
                        }
                    }
                }

                SensorDataTracker.getInstance().newSensorData("enter_page")
                        .withPageInfoClass(getClass())
                        .withString("channel_id1", channelId1)
                        .withString("channel_name1", channelName1)
                        .withString("channel_id2", channelId2)
                        .withString("channel_name2", channelName2)
                        .track();
            }
        }
    }

    /**
     * For the channel request this shows the error view, as onResponseError does.
     */
    @Override
    public void onMergedSuccess(RespInfo respInfo, int requestId) {
        if (PatchProxy.proxy(new Object[]{respInfo, new Integer(requestId)}, this, changeQuickRedirect, false, 25604, new Class[]{RespInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "onError");
        if (requestId == 458754) {
            statusView.showError();
        }
    }

    @Override
    public void onCancelled(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 25605, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "onCancel");
    }

    /**
     * Shows the error view after a channel request only when no pages exist yet, so a failed
     * refresh keeps the pages already built.
     */
    @Override
    public void onRequestEnd(int requestId) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 25606, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "onNetworkUnreachable");
        if (requestId == 458754) {
            if (pagerAdapter == null || pagerAdapter.getCount() <= 0) {
                statusView.showError();
            }
        }
    }

    /**
     * Stops the current ContentItemFragment's scrolling when this page is hidden.
     */
    @Override
    public void onUserInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25609, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserInvisible();
        if (pagerAdapter != null) {
            Fragment fragment = pagerAdapter.getCurrentFragment();
            if (fragment instanceof ContentItemFragment) {
                ((ContentItemFragment) fragment).stopScroll();
            }
        }
    }

    /**
     * Starts the advert request with id 458777 through loadChannel; its response reaches
     * handleAdvertResponse.
     */
    @Override
    public void onLazyLoad() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onLazyLoad();
        if (presenter != null) {
            presenter.loadChannel(458777);
        }
    }

    /**
     * Called by the adapter when a page becomes primary. A ContentItemFragment, either the page
     * itself or a SkillContentFragment's current child, is asked to notifyTopVisibility. Any other
     * page posts event 163856 with extra false. Ignored while pagerAdapter is null.
     */
    @Override
    public void onPrimaryItemChanged(Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 25619, new Class[]{Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pagerAdapter != null) {
            if (fragment instanceof ContentItemFragment) {
                ((ContentItemFragment) fragment).notifyTopVisibility();
            } else if (fragment instanceof SkillContentFragment) {
                SkillContentFragment skillFragment = (SkillContentFragment) fragment;
                if (skillFragment.getCurrentFragment() != null && skillFragment.getCurrentFragment() instanceof ContentItemFragment) {
                    ((ContentItemFragment) skillFragment.getCurrentFragment()).notifyTopVisibility();
                } else {
                    RxBusEvent event = new RxBusEvent();
                    event.extra = false;
                    event.code = 163856;
                    RxBus.post(event);
                }
            } else {
                RxBusEvent event = new RxBusEvent();
                event.extra = false;
                event.code = 163856;
                RxBus.post(event);
            }
        }
    }

    /**
     * Finds the views and builds the two edge fades: the left one goes from opaque #F5F7F8 to
     * transparent, the right one the reverse. It also writes content_is_first_open_content = true
     * to MMKV.
     */
    @Override
    public void initView3(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 25583, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        publishButton = findViewById2(R.id.rl_publish);
        messageCountView = findViewById2(R.id.tv_message_num);
        messageLayout = findViewById2(R.id.rl_message);
        statusView = rootView.findViewById(R.id.statusView);
        foundLogo = rootView.findViewById(R.id.iv_found);
        userIcon = findViewById2(R.id.iv_user_icon);
        authorIcon = findViewById2(R.id.iv_user_authro);
        backIcon = findViewById2(R.id.iv_back);
        magicIndicator = findViewById2(R.id.tl_tabs);
        viewPager = findViewById2(R.id.vp_content);
        searchIcon = findViewById2(R.id.iv_search);
        rootLayout = findViewById2(R.id.clContent);
        appBarLayout = findViewById2(R.id.minecontent_appbar);
        leftGradient = findViewById2(R.id.left_gradient);
        rightGradient = findViewById2(R.id.right_gradient);

        //设置Drawable
        int[] colors = new int[2];
        colors[0] = ColorTools.parseColor("#FFF5F7F8");
        colors[1] = ColorTools.parseColor("#00F5F7F8");
        Drawable leftDrawable = DrawableTools.createHorizontalGradientDrawable(colors[0], colors[1], 0);
        leftGradient.setBackground(leftDrawable);

        int[] colors2 = new int[2];
        colors2[0] = ColorTools.parseColor("#00F5F7F8");
        colors2[1] = ColorTools.parseColor("#FFF5F7F8");
        Drawable rightDrawable = DrawableTools.createHorizontalGradientDrawable(colors2[0], colors2[1], 0);
        rightGradient.setBackground(rightDrawable);
        magicIndicator.setOnDispatchEvent(new HomeContentMagicIndicator.OnDispatchTouchEvent() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onMove(float dx) {
                if (PatchProxy.proxy(new Object[]{new Float(dx)}, this, changeQuickRedirect, false, 25629, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Logger2.debug(tag, dx + "");
                // Only with more than 5 channels: dx > 0 shows the left fade, dx < 0 the right,
                // and dx = 0 leaves both as they are.
                if (channelList != null && channelList.size() > 5) {
                    if (dx > 0) {
                        leftGradient.setVisibility(View.VISIBLE);
                        rightGradient.setVisibility(View.GONE);
                    } else if (dx < 0) {
                        leftGradient.setVisibility(View.GONE);
                        rightGradient.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        MMKVUtil.putBoolean("content_is_first_open_content", true);
    }

    /**
     * The presenter only exists from here on; requestChannels and onLazyLoad skip their requests
     * while it is null.
     */
    @Override
    public void initView4() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25580, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new HomeContentPresentimpl(context);
    }

    /**
     * For request code 1 with RESULT_OK and data, passes the picked items and their paths to
     * PublishActivity; any other code, a cancelled result or null data does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25615, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            List<String> paths = Matisse.obtainPathResult(data);
            ArrayList<Item> mSelects = Matisse.obtainItemResult(data);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("extra_result_item", mSelects);
            bundle.putStringArrayList("extra_result_selection_path", (ArrayList<String>) paths);
            navigateWithBundle(PublishActivity.class, bundle);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.content_fragment_home_content;
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    /**
     * Handles RxBus events by code: 8193 reloads the avatar; 8194 reloads it and hides the badge;
     * 20484 sets the badge; 163855 syncs a follow state; 163844 shows a toast; 163859 toggles
     * video on the current page; 458789 switches channel. Other codes are ignored, and each case
     * casts event.data to the type it expects.
     */
    @Override
    public void onReceivedEvent(RxBusEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 25608, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (event.code) {
            case 8193:
                loadUserAvatar();
                break;
            case 8194:
                loadUserAvatar();
                messageCountView.setVisibility(View.GONE);
                break;
            case 20484:
                // Unboxing needs an Integer payload; null or any other type throws here.
                int count = (int) event.data;
                Logger2.debug(tag, "收到消息个数更新 : " + count);
                updateMessageBadge(count);
                break;
            case 163855://同步关注状态
                String json = (String) event.data;
                if (json != null) {
                    // Posts the parsed follow state with this fragment's instanceId and records it
                    // in ContentUserRelatedListManager, with followed true only when status is
                    // "1".
                    AttentionDataBean redPointBean = JsonUtils.fromJson(json, AttentionDataBean.class);
                    if (redPointBean != null) {
                        ContentUtils.postAttentionEvent(redPointBean, instanceId);
                        ContentUserRelatedListManager.getInstance().setFocus("1",
                                redPointBean.getFocus_user_id(),
                                TextUtils.equals(redPointBean.getStatus(), "1"));
                    }
                }
                break;
            case 163844:
                // The toast sits at the tab strip's top on screen; on a SkillContentFragment page
                // it moves 49dp lower, e.g. 147px at density 3.
                int[] location = new int[2];
                magicIndicator.getLocationOnScreen(location);
                int y = location[1];
                if (pagerAdapter != null && pagerAdapter.getCurrentFragment() instanceof SkillContentFragment) {
                    y = location[1] + Dimen2Utils.dpToPx(context, 49);
                }
                String message = (String) event.data;
                CustomToast.makeText(context, message, Toast.LENGTH_LONG)
                        .setGravity(Gravity.TOP, 0, y)
                        .setAction("去看看", messageClickListener)
                        .show();
                break;
            case 163859:
                String streamPlay = (String) event.data;
                if (pagerAdapter != null && pagerAdapter.getCurrentFragment() instanceof ContentItemFragment) {
                    ContentItemFragment fragment = (ContentItemFragment) pagerAdapter.getCurrentFragment();
                    if (fragment != null) {
                        // Data "2" passes true; any other value, including null, passes false.
                        fragment.toggleVideoPlayback(TextUtils.equals("2", streamPlay));
                    }
                }
                break;
            case 458789:
                // Switches to the first channel whose id equals data; an unknown id, or a list not
                // yet loaded, leaves the page unchanged.
                String channelId = (String) event.data;
                int position = -1;
                if (channelList != null) {
                    for (int i = 0; i < channelList.size(); i++) {
                        ChannelBean.ChannelData.ListBean bean = channelList.get(i);
                        if (bean != null && TextUtils.equals(channelId, bean.getChannel_id())) {
                            position = i;
                            break;
                        }
                    }
                }
                if (position != -1) {
                    viewPager.setCurrentItem(position);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Action of the 163844 toast: opens MineContentPageActivity for the current user's id;
     * onDestroy sets it to null.
     */
    private View.OnClickListener messageClickListener = new View.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v);
            if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25643, new Class[]{View.class}, Void.TYPE).isSupported) {
                NBSActionInstrumentation.onClickEventExit();
                return;
            }
            AutoTrackClick.INSTANCE.autoTrackOnClick(v);
            Bundle bundle = new Bundle();
            bundle.putString("user_id", getUserId());
            navigateWithBundle(MineContentPageActivity.class, bundle);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Re-requests channels whenever channelList is still empty, which covers the first resume and
     * a retry after a failed or empty first response.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25594, new Class[0], Void.TYPE).isSupported) {
            NBSFragmentSession.fragmentResumeEnd(this);
            return;
        }
        super.onResume();
        //频道列表为空时重新请求频道信息
        if (channelList.isEmpty()) {
            requestChannels();
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    /**
     * Removes the receiver that bindEvent registered on the activity and the observer that
     * initHomeMessage added.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        messageClickListener = null;
        if (netReceiver != null) {
            getActivity().unregisterReceiver(netReceiver);
        }
        // The manager outlives this page, so its badge observer goes with the page.
        if (homeMessage != null) {
            homeMessage.removeObserver(messageObserver);
        }
        super.onDestroy();
    }

    /**
     * Reads the arguments, then attaches a StatusViewHolder over rootLayout whose retry button
     * calls requestChannels; color 0 makes the error view's background transparent. It also loads
     * the header logo and asks ContentUserConfigLoader to reload app settings.
     */
    @Override
    public void bindData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25587, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        readArguments();
        StatusViewHolder holder = new StatusViewHolder(context, rootLayout);
        statusView.attachHolder(holder, false);
        statusView.getHolder().errorView.setBackgroundColor(0);
        holder.setRetryBtnListener(() -> {
            requestChannels();
        });
        loadFoundLogo();
        ContentUserConfigLoader.getInstance().reloadAppSetting();
    }

    /**
     * For request code 1, opens the Matisse picker only when permission is granted; a denial does
     * nothing here.
     */
    @Override
    public void onPermissionResult(int requestCode, List<Permission> permissions, boolean granted) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), permissions, new Byte(granted ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 25614, new Class[]{Integer.TYPE, List.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onPermissionResult(requestCode, permissions, granted);
        if (requestCode == 1) {
            if (granted) {
                MatisseManager.getInstance().openImagePicker(this, 9, 1, null);
            }
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * Marks the ZPM page record with false before the view is built; onViewCreated sets it to true
     * and reports the show.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 25581, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            View view = (View) result.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return view;
        }
        ZPMManager zpm = ZPMManager.INSTANCE;
        zpm.getZpmShow().updatePageRecord(false, this);

        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;

    }

    /**
     * Updates the ZPM page record and reports the show once the view exists and the host activity
     * is known.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 25582, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ZPMManager zpm = ZPMManager.INSTANCE;
        zpm.getZpmShow().updatePageRecord(true, this);
        zpm.getZpmShow().reportShow(getActivity(), this);
    }
}
