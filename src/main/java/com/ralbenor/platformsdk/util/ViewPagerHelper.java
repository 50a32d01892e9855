/*
 * Links a MagicIndicator to a ViewPager by adding a page-change listener that forwards scroll
 * offsets, page selection and scroll-state changes unchanged, so the indicator follows swipes as
 * they happen.
 */
package com.ralbenor.platformsdk.util;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ViewPagerHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void bindIndicator(MagicIndicator magicIndicator, ViewPager viewPager) {
        // Each call adds a new listener and none is removed here, so binding the same pair twice
        // forwards every event twice. Both arguments must be non-null.
        if (!PatchProxy.proxy(new Object[]{magicIndicator, viewPager}, null, changeQuickRedirect, true, 35147, new Class[]{MagicIndicator.class, ViewPager.class}, Void.TYPE).isSupported) {
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                // The anonymous listener has its own redirect field, so its three callbacks are
                // patched separately from bindIndicator.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (!PatchProxy.proxy(new Object[]{Integer.valueOf(position), Float.valueOf(positionOffset), Integer.valueOf(positionOffsetPixels)}, this, changeQuickRedirect, false, 35148, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                        // position and positionOffset together give the fractional page; for
                        // example, 2 and 0.25 mean a quarter of the way from page 2 to page 3.
                        magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35149, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        magicIndicator.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 35150, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        magicIndicator.onPageScrollStateChanged(state);
                    }
                }
            });
        }
    }
}
