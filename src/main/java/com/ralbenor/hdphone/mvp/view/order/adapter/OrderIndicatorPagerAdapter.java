/*
 * Supplies the tabs and pages of an indicator view pager for order lists, built from parallel
 * lists indexed by tab position. The tab count comes from orderTypes, and each tab view shows the
 * title at the same index. Each page is built lazily and cached in the caller's map under its
 * position as a string. A page with a non-empty URL at its index becomes a browser fragment;
 * otherwise its order type picks an after-sale list or an order list that receives the type as an
 * argument.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.browser.base.BaseBrowserLogicHelper;
import com.ralbenor.hdphone.mvp.view.order.AfterSaleListFragment;
import com.ralbenor.hdphone.mvp.view.order.OrderListFragment;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.shizhefei.view.indicator.IndicatorViewPager;

import java.util.List;
import java.util.Map;

public class OrderIndicatorPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
    /**
     * Static redirect passed to every PatchProxy.proxy call below; when the returned result is
     * marked supported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private List<String> orderTypes, titles, urls;
    /**
     * Cache of built pages keyed by String.valueOf(position), such as "0" for the first tab; it is
     * the map passed in, so the caller shares every entry added here.
     */
    private Map<String, Fragment> fragments;
    private Context context;

    public OrderIndicatorPagerAdapter(FragmentManager fragmentManager, Context context, List<String> orderTypes, List<String> titles, List<String> urls, Map<String, Fragment> fragments) {
        super(fragmentManager);
        this.context = context;
        this.orderTypes = orderTypes;
        this.titles = titles;
        this.urls = urls;
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14559, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A missing context, orderTypes, titles or fragments gives zero tabs; urls is not part of
        // this check.
        if (context == null || orderTypes == null || titles == null || fragments == null) {
            return 0;
        }
        // titles must hold at least this many entries, since getViewForTab reads
        // titles.get(position) for each index below this count.
        return orderTypes.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, container}, this, changeQuickRedirect, false, 14560, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // A recycled tab view is reused as is and only a missing one is inflated; the layout's
        // root must be a TextView for the cast below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(R.layout.tab_all_my_order_activity, container, false);
        }
        TextView textView = (TextView) convertView;
        Dimen2Utils.dpToPx(context, 5);
        textView.setText(titles.get(position));
        textView.setGravity(Gravity.CENTER);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14561, new Class[]{Integer.TYPE}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // A cached page is returned at once, so each position builds its fragment at most once
        // while the map keeps it.
        Fragment fragment = fragments.get(String.valueOf(position));
        if (fragment == null) {
            // 有 url 时显示网页,否则按订单类型创建
            if (BeanUtils.containIndex(urls, position) && !BeanUtils.isEmpty(urls.get(position))) {
                fragment = BaseBrowserLogicHelper.createBrowserFragment(context, urls.get(position));
                fragments.put(String.valueOf(position), fragment);
                return fragment;
            }

            // Order type "11" gets an AfterSaleListFragment with no arguments; any other type gets
            // an OrderListFragment whose "order_type" argument carries the type string unchanged.
            if (BeanUtils.containIndex(orderTypes, position)) {
                if (TextUtils.equals(orderTypes.get(position), "11")) {
                    fragment = new AfterSaleListFragment();
                    fragments.put(String.valueOf(position), fragment);
                    return fragment;
                } else {
                    fragment = new OrderListFragment();
                    Bundle args = new Bundle();
                    args.putString("order_type", orderTypes.get(position));
                    fragment.setArguments(args);
                    fragments.put(String.valueOf(position), fragment);
                }
            }
        }
        return fragment;
    }
}
