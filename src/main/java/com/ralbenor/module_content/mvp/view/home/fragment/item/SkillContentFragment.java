/*
 * Shows a horizontal banner of second-level channels above a container that holds one child
 * fragment per channel, and swaps the child when a banner item is clicked. newInstance packs the
 * arguments, initArguments unpacks them, and initView3 builds the banner and a fragmentList that
 * runs parallel to channelList. Click handling, the visibility callbacks and the accessors all go
 * through selectedIndex, which indexes both lists at once. switchTab shows the selected child and
 * keeps each ContentItemFragment's visibleForUser2 flag in step with it. Most methods start with a
 * PatchProxy check, and when that check reports itself supported its result is returned in place
 * of the body.
 */
package com.ralbenor.module_content.mvp.view.home.fragment.item;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralbenor.module_content.R;
import com.ralbenor.module_content.mvp.adapter.SkilBannerAdapter;
import com.ralbenor.module_content.mvp.entity.ChannelBean;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Fragment;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseMvpFragment;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBus;
import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.AutoScrollCenterLayoutManager;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.zljtrackmodule.SensorDataTracker;
import com.ralbenor.zljtrackmodule.annotation.PageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.zpm.ZPMManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@PageInfo(id = 10211)
@NBSInstrumented
public class SkillContentFragment extends BaseMvpFragment {
    /**
     * Static redirect handle passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Position of the shown channel in both channelList and fragmentList; createFragments resets
     * it to 0 and banner clicks set it to the clicked position.
     */
    private int selectedIndex;

    private String dynamicUrl;
    /**
     * Combined with a channel index as fragmentPosition * 100 + i to form child fragment ids, so
     * position 2 with channel 5 gives "205".
     */
    private int fragmentPosition;
    private RecyclerView bannerRecyclerView;
    private AutoScrollCenterLayoutManager layoutManager;
    private SkilBannerAdapter adapter;
    private List<ChannelBean.ChannelData.ListBean.Channel2Bean> channelList;
    /**
     * Holds one slot per channel, in channelList order, with null for channel types that get no
     * fragment.
     */
    private List<Base2Fragment> fragmentList = new ArrayList<>();
    private String channelOneId;
    private String channelOneName;
    private boolean showFocus;
    private String listType;
    private String isRedDot;

    /**
     * Does nothing when layoutManager is null, which happens when initView3 found no channel list;
     * otherwise animates the banner with a fresh RecyclerView.State.
     */
    private void scrollBannerToPosition(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 25826, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (layoutManager != null) {
            layoutManager.smoothScrollToPosition(bannerRecyclerView, new RecyclerView.State(), position);
        }
    }

    /**
     * Works on a copy so fragmentList keeps its per-channel indexing. It drops the first
     * occurrence of the current fragment and then every null placeholder, so switchFragment
     * receives only real fragments.
     */
    private List<Base2Fragment> getOtherFragments(Base2Fragment currentFragment) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currentFragment}, this, changeQuickRedirect, false, 25832, new Class[]{Base2Fragment.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<Base2Fragment>) proxyResult.result;
        }
        List<Base2Fragment> otherFragments = new ArrayList<>();
        otherFragments.addAll(fragmentList);
        otherFragments.remove(currentFragment);
        otherFragments.removeAll(Collections.singleton(null));
        return otherFragments;
    }

    /**
     * Rebuilds fragmentList from channelList and leaves it empty, with an error log, when no list
     * was passed in.
     */
    private void createFragments() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (channelList == null) {
            Logger2.error(tag, "mChannel2BeanList == null");
            return;
        }
        fragmentList.clear();
        for (int i = 0; i < channelList.size(); ++i) {
            ChannelBean.ChannelData.ListBean.Channel2Bean channel2Bean = channelList.get(i);
            // channel type "1" shows a content list, "3" a web page
            if (TextUtils.equals("1", channel2Bean.getChannel_type())) {
                // Uses the same id formula as switchTab, so the id handed to switchFragment
                // matches the one looked up here.
                String fragmentId = "" + (fragmentPosition * 100 + i);
                ContentItemFragment itemFragment = (ContentItemFragment) findChildFragment(fragmentId);
                // A new ContentItemFragment is created only when findChildFragment returns null
                // for this id, which lets a rebuilt view reuse an existing child.
                if (itemFragment == null) {
                    String url = channel2Bean.getUrl();
                    String channel_name2 = channel2Bean.getName();
                    String channel_id2 = channel2Bean.getChannel_id();
                    itemFragment = ContentItemFragment.newInstance(url, channelOneId, channelOneName, channel_id2, channel_name2, showFocus,
                            fragmentPosition * 100 + i, listType, isRedDot);
                }
                fragmentList.add(itemFragment);
            } else if (TextUtils.equals("3", channel2Bean.getChannel_type())) {
                // Web channels are built through the router on every call with no id lookup; the
                // title bar, sharing, pull-to-refresh and lazy loading are all switched off.
                Base2Fragment itemFragment = (Base2Fragment) ZLJRouter.getInstance().build("/common/web/browserFragment")
                        .withString("extra_url", channel2Bean.getUrl())
                        .withBoolean("extra_is_need_title_bar", false)
                        .withBoolean("extra_enable_share", false)
                        .withBoolean("extra_enable_pull_to_refresh", false)
                        .withBoolean("extra_is_lazy_load", false)
                        .navigate();
                fragmentList.add(itemFragment);
            } else {
                // keeps fragmentList indexed like channelList
                fragmentList.add(null);
            }
        }
        // Keeps the index in step with the banner, which initView3 starts at position 0.
        selectedIndex = 0;
    }

    /**
     * Does nothing when selectedIndex is out of range or points at a null slot, so the visibility
     * flags then keep their old values.
     */
    private void switchTab() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "switchTab tabSize = " + fragmentList.size());
        if (BeanUtils.containIndex(fragmentList, selectedIndex) && fragmentList.get(selectedIndex) != null) {
            String fragmentId = "" + (fragmentPosition * 100 + selectedIndex);
            switchFragment(R.id.fl_container, fragmentList.get(selectedIndex), fragmentId, getOtherFragments(fragmentList.get(selectedIndex)));
            // Only the selected ContentItemFragment ends up with visibleForUser2 true; every other
            // content child is set to false.
            for (int i = 0; i < fragmentList.size(); ++i) {
                if (fragmentList.get(i) instanceof ContentItemFragment) {
                    ContentItemFragment fragment = (ContentItemFragment) fragmentList.get(i);
                    if (i == selectedIndex) {
                        fragment.visibleForUser2 = true;
                    } else {
                        fragment.visibleForUser2 = false;
                    }
                }
            }
        }
    }

    /**
     * The list is cast to ArrayList of Parcelable, so a caller passing another List type or
     * non-Parcelable elements gets a ClassCastException. The bundle keys must match those read in
     * initArguments.
     */
    public static SkillContentFragment newInstance(String dynamicUrl, List<ChannelBean.ChannelData.ListBean.Channel2Bean> list, String channelOneId, String channelOneName, boolean showFocus, int position, String listType, String isRedDot) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dynamicUrl, list, channelOneId, channelOneName, new Byte(showFocus ? (byte) 1 : (byte) 0), new Integer(position), listType, isRedDot}, null, changeQuickRedirect, true, 25819, new Class[]{String.class, List.class, String.class, String.class, Boolean.TYPE, Integer.TYPE, String.class, String.class}, SkillContentFragment.class);
        if (proxyResult.isSupported) {
            return (SkillContentFragment) proxyResult.result;
        }
        SkillContentFragment fragment = new SkillContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("dynamicUrl", dynamicUrl);
        bundle.putInt("fragmentPosition", position);
        bundle.putParcelableArrayList("channel2list", (ArrayList<? extends Parcelable>) list);
        bundle.putString("channelOneId", channelOneId);
        bundle.putString("channelOneName", channelOneName);
        bundle.putBoolean("show_focus", showFocus);
        bundle.putString("listType", listType);
        bundle.putString("is_red_dot", isRedDot);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null when selectedIndex is past the end of the list, and also when the selected
     * channel type has a null slot.
     */
    public Fragment getCurrentFragment() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25834, new Class[0], Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }
        return (fragmentList != null && fragmentList.size() > selectedIndex) ? fragmentList.get(selectedIndex) : null;
    }

    public ChannelBean.ChannelData.ListBean.Channel2Bean getCurrentChannelBean() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25835, new Class[0], ChannelBean.ChannelData.ListBean.Channel2Bean.class);
        if (proxyResult.isSupported) {
            return (ChannelBean.ChannelData.ListBean.Channel2Bean) proxyResult.result;
        }
        // Indexes channelList with the same selectedIndex as fragmentList, which lines up because
        // every channel gets a slot in fragmentList.
        return (channelList != null && channelList.size() > selectedIndex) ? channelList.get(selectedIndex) : null;
    }

    @Override
    public int getLayoutId() {
        // The layout must provide rv_banner for the banner and fl_container for the child
        // fragments.
        return R.layout.content_item_skil_fragment_home_content;
    }

    @Override
    public void initArguments(@NonNull Bundle arguments) {
        if (PatchProxy.proxy(new Object[]{arguments}, this, changeQuickRedirect, false, 25820, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.initArguments(arguments);
        dynamicUrl = arguments.getString("dynamicUrl");
        fragmentPosition = arguments.getInt("fragmentPosition");
        channelList = arguments.getParcelableArrayList("channel2list");
        channelOneId = arguments.getString("channelOneId", null);
        channelOneName = arguments.getString("channelOneName", null);
        showFocus = arguments.getBoolean("show_focus", false);
        listType = arguments.getString("listType");
        isRedDot = arguments.getString("is_red_dot");
    }

    @Override
    public void initView3(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 25827, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "bindView" + fragmentPosition);
        if (fragmentList.size() > 0)
            Logger2.debug(tag, "rv_banner:" + bannerRecyclerView);
        bannerRecyclerView = (RecyclerView) findViewById2(R.id.rv_banner);
        if (channelList != null) {
            adapter = new SkilBannerAdapter(channelList);
            // Starts the banner highlight at 0 to match the selectedIndex that createFragments
            // sets.
            adapter.setSelectedPosition(0);
            layoutManager = new AutoScrollCenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            bannerRecyclerView.setLayoutManager(layoutManager);
            bannerRecyclerView.setAdapter(adapter);
        }
        createFragments();
    }

    @Override
    public void initView4() {

    }

    @Override
    public void bindEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "bindEvent");
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (PatchProxy.proxy(new Object[]{adapter, view, new Integer(position)}, this, changeQuickRedirect, false, 25838, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    Logger2.debug(tag, "onItemClick:" + position);
                    // A click on the item that is already selected is ignored, so no switch,
                    // scroll or tracking happens.
                    if (selectedIndex != position) {
                        selectedIndex = position;
                        switchTab();
                        // Once the switch is done, a content child is told to refresh its
                        // top-visibility state. Any other non-null child, such as a web page,
                        // causes RxBus event 163856 to be posted with extra false; a null slot
                        // triggers neither.
                        if (BeanUtils.containIndex(fragmentList, selectedIndex)) {
                            Fragment contentFragment = fragmentList.get(selectedIndex);
                            if (contentFragment != null) {
                                if (contentFragment instanceof ContentItemFragment) {
                                    ((ContentItemFragment) contentFragment).notifyTopVisibility();
                                } else {
                                    RxBusEvent mEvent = new RxBusEvent();
                                    mEvent.extra = Boolean.FALSE;
                                    mEvent.code = 163856;
                                    RxBus.post(mEvent);
                                }
                            }

                        }
                        // The banner highlight and scroll follow the fragment switch, and both use
                        // the clicked position.
                        SkillContentFragment.this.adapter.updateSelectedPosition(position);
                        scrollBannerToPosition(position);
                        // The position comes from the adapter built on channelList, so it indexes
                        // the same list used for tracking.
                        ChannelBean.ChannelData.ListBean.Channel2Bean channel2Bean = channelList.get(position);
                        // Sends a channel-switch click event that names both the first-level
                        // channel and the clicked second-level channel.
                        SensorDataTracker.getInstance()
                                .newSensorData("click_app")
                                .withPageInfoClass(SkillContentFragment.class)
                                .withString("operation_area", "10211.2")
                                .withString("operation_module", "切换频道")
                                .withString("channel_id1", channelOneId)
                                .withString("channel_name1", channelOneName)
                                .withString("channel_id2", channel2Bean.getChannel_id())
                                .withString("channel_name2", channel2Bean.getName())
                                .track();

                    }
                }
            });
        } else {
            Logger2.debug(tag, "bindEvent skilBannerAdapter == null");
        }
    }

    @Override
    public void bindData() {
        // Only logs; the data comes from the arguments and is bound in initView3.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(tag, "bindData");
    }

    @Override
    public boolean needEventBus() {
        return true;
    }

    @Override
    public void onUserInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserInvisible();
        Logger2.debug(tag, "不可见:" + fragmentPosition);
        if (fragmentList != null && fragmentList.size() > selectedIndex && fragmentList.get(selectedIndex) instanceof ContentItemFragment) {
            ((ContentItemFragment) fragmentList.get(selectedIndex)).visibleForUser2 = false;
        }
    }

    @Override
    public void onUserVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onUserVisible();
        Logger2.debug(tag, "可见:" + fragmentPosition);
        if (fragmentList.size() > 0)
            switchTab();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        Logger2.debug(tag, "onDestroyView:" + fragmentPosition);
        fragmentList.clear();

    }

    @Override
    public void onReceivedEvent(RxBusEvent mEvent) {
        if (PatchProxy.proxy(new Object[]{mEvent}, this, changeQuickRedirect, false, 25823, new Class[]{RxBusEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onReceivedEvent(mEvent);
        // the event data carries the banner background color
        if (mEvent.code == 163852) {
            int alpha = (Integer) mEvent.data;
            bannerRecyclerView.setBackgroundColor(alpha);
        }
    }

    /**
     * The NBS session begin and end calls bracket both the patched return and the normal path.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 25821, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            View proxyView = (View) proxyResult.result;
            NBSFragmentSession.fragmentOnCreateViewEnd(this);
            return proxyView;
        }
        // Records the page with false before the view is inflated; onViewCreated later records it
        // again with true and reports the show.
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(false, this);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 25822, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        ZPMManager.INSTANCE.getZpmShow().updatePageRecord(true, this);
        ZPMManager.INSTANCE.getZpmShow().reportShow(getActivity(), this);
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

}
