/*
 * Builds the tab titles and the underline indicator for a MagicIndicator CommonNavigator from a
 * fixed list of strings. getCount sizes the navigator from the copied titles. getTitleView makes
 * one text title per index; each title reports taps through OnItemClickListener and turns bold
 * while selected. getIndicator draws a short fixed-width line under the selected title.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Package: com.ralbenor.hdphone.mvp.view.product.adapter
 */
public class ProductSearchNavigatorAdapter extends CommonNavigatorAdapter {

    /**
     * Robust patch hook: when PatchProxy reports isSupported, the method returns the patched
     * result in place of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnItemClickListener itemClickListener;
    private final Context context;
    /**
     * The caller's list is copied at construction, so later changes to it do not change the tabs
     * unless a new adapter is built.
     */
    private final List<String> titles = new ArrayList<>(2);
    public ProductSearchNavigatorAdapter(Context context, List<String> titles,OnItemClickListener itemClickListener) {
        this.context = context;
        this.titles.clear();
        this.titles.addAll(titles);
        this.itemClickListener = itemClickListener;
    }
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17306, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return titles.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, index}, this, changeQuickRedirect, false, 17307, new Class[]{Context.class, Integer.TYPE}, IPagerTitleView.class);
        if (result.isSupported) {
            return (IPagerTitleView) result.result;
        }
        // An index outside the titles list logs an error and returns null instead of throwing.
        if (!BeanUtils.containIndex(titles, index)) {
            Logger2.error("ProductSearchNavigatorAdapter", "\u5f53\u524d\u7d22\u5f15\u5f88\u5947\u602a~");
            return null;
        }
        // Title views are built with the constructor's context, while getIndicator uses the
        // context passed in.
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(this.context);
        final TextView textView = new TextView(this.context);
        textView.setText(titles.get(index));
        // setTextSize with one argument takes sp, so the titles are 12sp.
        textView.setTextSize(12);
        textView.setTextColor(ColorTools.parseColor("#000000"));
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = Dimen2Utils.dpToPx(this.context, 15);
        params.leftMargin = Dimen2Utils.dpToPx(this.context,15);
        textView.setLayoutParams(params);
        commonPagerTitleView.addView(textView);
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17309, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // index is the position this title was built for, captured through the final
                // parameter.
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(index);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Only full selection changes restyle the title. onLeave and onEnter are empty, so during
        // a swipe the weight switches at once when selection changes and does not follow the
        // scroll.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDeselected(int index, int totalCount) {
                if (PatchProxy.proxy(new Object[]{index, totalCount}, this, changeQuickRedirect, false, 17311, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Going back to normal on deselect undoes the bold set in onSelected, so only the
                // selected title is bold.
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            @Override
            public void onLeave(int index, int totalCount, float percent, boolean enterLeft) {

            }

            @Override
            public void onSelected(int index, int totalCount) {
                if (PatchProxy.proxy(new Object[]{index, totalCount}, this, changeQuickRedirect, false, 17310, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            @Override
            public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {

            }
        });
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17308, new Class[]{Context.class}, IPagerIndicator.class);
        if (result.isSupported) {
            return (IPagerIndicator) result.result;
        }
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the fixed 10dp width set below instead of the title's
        // width.
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // A single color is given, so the line is the same red under every title.
        linePagerIndicator.setColors(ColorTools.parseColor("#FF3333"));
        linePagerIndicator.setLineHeight(Dimen2Utils.dpToPx(context, 2));
        linePagerIndicator.setLineWidth(Dimen2Utils.dpToPx(context, 10));
        // The radius is far larger than the 2dp line height, so the line's ends are as rounded as
        // its height allows.
        linePagerIndicator.setRoundRadius(Dimen2Utils.dpToPx(context, 50));
        return linePagerIndicator;
    }
    /**
     * Receives the index, in the titles list, of the tapped title.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
