/*
 * Supplies one pager page per channel and tracks the page in front. getItem reads the channel at a
 * position and picks a fragment by its channel type: a content list, a skill page with
 * sub-channels, a live room list, or a routed web page. setPrimaryItem records the shown fragment
 * and reports it to the listener given at construction, and getCurrentFragment exposes it. As a
 * FragmentStatePagerAdapter, pages away from the current one are destroyed with their state saved
 * and are rebuilt through getItem.
 */
package com.ralbenor.module_content.mvp.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ralbenor.module_content.mvp.entity.ChannelBean;
import com.ralbenor.module_content.mvp.view.home.fragment.item.ContentItemFragment;
import com.ralbenor.module_content.mvp.view.home.fragment.item.LiveRoomListFragment;
import com.ralbenor.module_content.mvp.view.home.fragment.item.SkillContentFragment;
import com.ralbenor.module_content.mvp.view.home.listener.OnPrimyItemChangeListener;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class ContentPagerAdapter extends FragmentStatePagerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held by reference and read on every call. getCount takes its size, so it must not be null,
     * and the pager must be notified after the list changes.
     */
    private List<ChannelBean.ChannelData.ListBean> channelList;
    /**
     * Null until the pager first sets a primary item.
     */
    private Fragment currentFragment;
    /**
     * Called from setPrimaryItem without a null check, so it must be non-null once pages are
     * shown.
     */
    private OnPrimyItemChangeListener itemChangeListener;

    public ContentPagerAdapter(FragmentManager fm, List<ChannelBean.ChannelData.ListBean> channelList, OnPrimyItemChangeListener itemChangeListener) {
        super(fm);
        this.channelList = channelList;
        this.itemChangeListener = itemChangeListener;
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    /**
     * Delegates to the base class, which saves the fragment's state and removes it; getItem builds
     * the page again when it returns.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 23834, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        // When a redirect supplies a result, it replaces the channel count.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23833, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return channelList.size();
    }

    @Override
    public Fragment getItem(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 23832, new Class[]{Integer.TYPE}, Fragment.class);
        if (proxyResult.isSupported) {
            return (Fragment) proxyResult.result;
        }

        // Positions rejected by BeanUtils.containIndex get a blank Fragment instead of throwing.
        if (BeanUtils.containIndex(channelList, position)) {
            ChannelBean.ChannelData.ListBean channel = channelList.get(position);
            final String channelType = channel.getChannel_type();
            final String url = channel.getUrl();
            final String channelId = channel.getChannel_id();
            final String channelName = channel.getName();
            // isFocus and showFocus become true only when equal to "1". Null or any other value
            // gives false, since TextUtils.equals accepts null.
            final String isFocus = channel.getIs_focus();
            final String showFocus = channel.getShow_focus();//是否展示关注
            final String is_red_dot = channel.getIs_red_dot();//是否展示小红点
            String listType = channel.getList_type();
            Fragment fragment;
            List<ChannelBean.ChannelData.ListBean.Channel2Bean> channel2Beans = channel.getChannel2();

            // A null channel type throws NullPointerException here, because a switch on a String
            // calls hashCode.
            switch (channelType) {
                case "1": // 内容板块频道
                case "9":
                    // Types 1 and 9 share a branch. With no sub-channels the page is a plain
                    // content list; otherwise it is a skill page that receives the sub-channel
                    // list.
                    if (channel2Beans == null || channel2Beans.isEmpty()) {
                        fragment = ContentItemFragment.newInstance(url, channelId, channelName, position,
                                TextUtils.equals(isFocus, "1") ? true : false,
                                TextUtils.equals("1", showFocus) ? true : false, listType, is_red_dot);
                    } else {
                        fragment = SkillContentFragment.newInstance(url, channel2Beans, channelId, channelName,
                                TextUtils.equals("1", showFocus) ? true : false, position, listType, is_red_dot);
                    }
                    break;
                case "2": // 直播频道
                    // Live pages receive only the channel id and name; url, flags and list type
                    // are not passed.
                    fragment = LiveRoomListFragment.getInstance(channelId, channelName);
                    break;
                case "3":
                    // Builds the web fragment through the router with title bar, share,
                    // pull-to-refresh and lazy load all turned off.
                    Fragment browserFragment = (Fragment) ZLJRouter.getInstance().build("/common/web/browserFragment")
                            .withString("extra_url", url)
                            .withBoolean("extra_is_need_title_bar", false)
                            .withBoolean("extra_enable_share", false)
                            .withBoolean("extra_enable_pull_to_refresh", false)
                            .withBoolean("extra_is_lazy_load", false)
                            .navigate();
                    // If routing returns null, the channel's URL still shows, as a content list
                    // built from only the URL and list type.
                    fragment = browserFragment == null ? ContentItemFragment.newInstance(url, channel.getList_type())
                            : browserFragment;
                    break;
                default:
                    // Unknown types get the same content list as types 1 and 9 without
                    // sub-channels.
                    fragment = ContentItemFragment.newInstance(url, channelId, channelName, position,
                            TextUtils.equals(isFocus, "1") ? true : false,
                            TextUtils.equals(showFocus, "1") ? true : false, listType, is_red_dot);
                    break;
            }
            return fragment;
        } else {
            return new Fragment();
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, changeQuickRedirect, false, 23835, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only Fragment objects are recorded. The listener runs on every call, and the pager can
        // call this repeatedly for the same page, so it may receive the same fragment more than
        // once.
        if (object != null && object instanceof Fragment) {
            currentFragment = (Fragment) object;
            itemChangeListener.onPrimaryItemChanged(currentFragment);
        }
        // The base call then marks which fragment the pager treats as visible.
        super.setPrimaryItem(container, position, object);
    }
}
