/*
 * Builds a five-tab bottom navigation bar whose tabs are created in initView in a fixed order, so
 * each child's index in menuViews equals its tab position. Titles, colors and styles are looked up
 * per position from ConfigInfoHelper, with built-in titles and resource colors as fallbacks. When
 * the menu configuration finishes loading, onMenusReady reapplies all three to every tab, and
 * onDownloadComplete hands tabs the downloaded files whose names match their JSON names. selectTab
 * keeps one tab selected and the rest not, and onDraw paints a thin grey divider above the
 * shortest tab with a white fill below it. Every method first offers the call to Robust's
 * PatchProxy and returns at once when a patch handles it.
 */
package com.ralbenor.hdphone.mvp.view.home.views.homeBottomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.model.home.MainBottomMenusManager;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.IHomeNormalView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.IMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse.BrowseBaseMainMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse.BrowseContentMainNormalMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse.BrowseHomeMainMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse.BrowseMineMainMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse.BrowseRecycleMainMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.browse.BrowseSortMainMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views.BaseMainMenuView;
import com.ralbenor.platformsdk.logic.core.http.download.DownLoadTask;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.view.bottomMenu.views.BrowseFunctionMenusGroupViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Serves as both the menu-load listener and the bottom navigation view, so one menuViews list is
 * shared by config updates, downloads, selection and lookup.
 */
public class BrowseBottomMenusGroup extends BrowseFunctionMenusGroupViewGroup implements MainBottomMenusManager.OnMenuLoadCompleteListener, IBottomNavigationView {
    /**
     * Static patch hook passed to each PatchProxy.proxy call; when the proxy reports isSupported,
     * the method returns the patched result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Divider thickness in pixels, derived from 0.1dp in initView; it also sets the top padding
     * and the stroke width, so it must be set before initPaints runs.
     */
    private int lineWidth;
    private Paint strokePaint;
    private Paint backgroundPaint;
    private String tag4 = getClass().getSimpleName();
    /**
     * Tab views in the order they were added, so the list index equals tab position 0 to 4; filled
     * only through the overridden addView.
     */
    private List<IHomeNormalView> menuViews = new ArrayList<>();
    private String lineColor = "#E7E7E7";
    /**
     * Fallback titles for positions 0 to 4, used when the configured title is empty; positions
     * outside that range have no fallback.
     */
    private List<String> tabTitles = Arrays.asList("首页", "分类", "卖手机", "懂机帝", "个人");

    public BrowseBottomMenusGroup(Context context) {
        this(context, null);
    }

    public BrowseBottomMenusGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseBottomMenusGroup(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private String getTabTitle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12650, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // TextUtils.isEmpty treats both null and an empty string as missing, so a blank config
        // title at position 1 yields the second built-in title.
        String title = ConfigInfoHelper.instance.getMenuTitle(position);
        return TextUtils.isEmpty(title) ? tabTitles.get(position) : title;
    }

    private MenuStyle getTabMenuStyle(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12651, new Class[]{Integer.TYPE}, MenuStyle.class);
        if (result.isSupported) {
            return (MenuStyle) result.result;
        }
        // The style is parsed from the configured menu name for the same position.
        return MenuStyle.pauseStyle(ConfigInfoHelper.instance.getMenuName(position));
    }

    private Pair<Integer, Integer> getTabColors(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12652, new Class[]{Integer.TYPE}, Pair.class);
        if (result.isSupported) {
            return (Pair<Integer, Integer>) result.result;
        }
        String normalColorStr = null, selectColorStr = null;
        // The config pair holds the normal color first and the selected color second; when the
        // pair is null both strings stay null and only the resource colors can apply.
        Pair<String, String> labelColorPair = ConfigInfoHelper.instance.getMenuLabels(position);
        if (labelColorPair != null) {
            normalColorStr = ConfigInfoHelper.instance.getMenuLabels(position).first;
            selectColorStr = ConfigInfoHelper.instance.getMenuLabels(position).second;
        }

        // Each string is parsed with a resource color passed as the default:
        // R.color.text_color_tab for the selected state, R.color.text_color for the normal state.
        int selectColor = StringUtils.parseColorOrDefault(selectColorStr, ContextCompat.getColor(getContext(), R.color.text_color_tab));
        int normalColor = StringUtils.parseColorOrDefault(normalColorStr, ContextCompat.getColor(getContext(), R.color.text_color));

        // Returned as (normal, selected), the order callers read through first and second.
        return new Pair<>(normalColor, selectColor);
    }

    private void initPaints(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12645, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The divider stroke takes its width from lineWidth, which initView computes before
        // calling this method.
        strokePaint = new Paint();
        strokePaint.setColor(Color.parseColor(lineColor));
        strokePaint.setStrokeWidth(lineWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);

        // White fill drawn beneath the divider in onDraw.
        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.WHITE);

    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12644, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Compute lineWidth first, because the padding below and the stroke paint in initPaints
        // both read it.
        lineWidth = Dimen2Utils.dpToPx(context, 0.1f);
        // A top padding of one line width reserves room for the divider.
        setPadding(0, lineWidth, 0, 0);
        setMinimumHeight(Dimen2Utils.dpToPx(getContext(), 48F));
        initPaints(context);
        // ViewGroups skip onDraw by default; clearing this flag lets the divider and background be
        // drawn.
        setWillNotDraw(false);
        Logger2.log(tag4, "initView");

        // The home tab starts selected, both as view state and in its tab UI, so the bar opens on
        // position 0.
        BrowseHomeMainMenuView home = (BrowseHomeMainMenuView) new BrowseBaseMainMenuView.Builder()
                .setTabContent2(getTabTitle(0))
                .setSrcName2("tab_home.json")
                .setSelectedColor(getTabColors(0).second)
                .setNormalColor(getTabColors(0).first)
                .build(context, BrowseHomeMainMenuView.class);
        home.setSelected(true);
        home.setTabSelectedUI(true);
        addView(home);

        // The order of the addView calls fixes the positions that getTabTitle, getTabColors,
        // onMenusReady and getMenuView rely on; reordering them pairs tabs with another position's
        // title and colors.
        BrowseSortMainMenuView resturn = (BrowseSortMainMenuView) new BaseMainMenuView.Builder()
                .setTabContent3(getTabTitle(1))
                .setSrcName3("tab_classify.json")
                .setSelectedColor(getTabColors(1).second.intValue())
                .setUnselectedColor(getTabColors(1).first.intValue())
                .build(context, BrowseSortMainMenuView.class);
        addView(resturn);

        BrowseRecycleMainMenuView check = (BrowseRecycleMainMenuView) new BaseMainMenuView.Builder()
                .setTabContent3(getTabTitle(2))
                .setSrcName3("tab_recycle.json")
                .setSelectedColor(getTabColors(2).second)
                .setUnselectedColor(getTabColors(2).first)
                .build(context, BrowseRecycleMainMenuView.class);
        addView(check);
        // Only the position 2 tab receives a style at construction; the other tabs get theirs in
        // onMenusReady.
        check.setMenuStyle(getTabMenuStyle(2));

        BrowseContentMainNormalMenuView commision = (BrowseContentMainNormalMenuView) new BaseMainMenuView.Builder()
                .setTabContent3(getTabTitle(3))
                .setSrcName3("tab_content.json")
                .setSelectedColor(getTabColors(3).second.intValue())
                .setUnselectedColor(getTabColors(3).first.intValue())
                .build(context, BrowseContentMainNormalMenuView.class);
        addView(commision);

        // The position 4 tab alone sets a text size of 10 through setTabSpSize2.
        BrowseMineMainMenuView mine = (BrowseMineMainMenuView) new BaseMainMenuView.Builder()
                .setTabContent3(getTabTitle(4))
                .setTabSpSize2(10)
                .setSrcName3("tab_mine.json")
                .setSelectedColor(getTabColors(4).second.intValue())
                .setUnselectedColor(getTabColors(4).first.intValue())
                .build(context, BrowseMineMainMenuView.class);
        addView(mine);

    }

    @Override
    public void addView(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 12646, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every child passed here must implement IHomeNormalView or the cast fails; adding to
        // menuViews right after super.addView keeps the list aligned with child order.
        super.addView(child);
        menuViews.add((IHomeNormalView) child);
    }


    @Override
    public void onMenusReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag4, "onLoadCompleteContent " + Thread.currentThread().getName());
        // Reapplies colors, title and style by index, which matches tab position only because
        // menuViews follows the addView order.
        for (int index = 0; index < menuViews.size(); index++) {
            IHomeNormalView menuView = menuViews.get(index);
            menuView.setTabColors(getTabColors(index).first, getTabColors(index).second);
            menuView.setTabContent(getTabTitle(index));
            menuView.setMenuStyle(getTabMenuStyle(index));
        }
    }

    @Override
    public IMenuView getMenuView(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12654, new Class[]{Integer.TYPE}, IMenuView.class);
        if (result.isSupported) {
            return (IMenuView) result.result;
        }
        // Returns the tab at the position when BeanUtils.containIndex accepts it, otherwise null.
        if (menuViews != null && BeanUtils.containIndex(menuViews, position)) {
            return menuViews.get(position);
        }
        return null;
    }

    @Override
    public void onDownloadComplete(List<DownLoadTask> success) {
        if (PatchProxy.proxy(new Object[]{success}, this, changeQuickRedirect, false, 12648, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag4, "onLoadComplete " + Thread.currentThread().getName());
        // Matches each downloaded task to tabs by file name: a tab whose getJsonName equals the
        // task's destination name gets that name as its new source, and tabs with no match keep
        // their current source.
        for (DownLoadTask task : success) {
            for (int index = 0; index < menuViews.size(); index++) {
                IHomeNormalView menuView = menuViews.get(index);
                if (TextUtils.equals(task.getDestFileName(), menuView.getJsonName())) {
                    menuView.setSrcName(task.getDestFileName());
                }
            }
        }
    }

    public void selectTab(int index) {
        if (PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 12647, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.log(tag4, "selectTab=> " + index);
        // Setters run only when the state differs, so an already selected tab is not reset; an
        // index outside 0 to size minus 1 leaves every tab deselected.
        for (int k = 0; k < menuViews.size(); k++) {
            IHomeNormalView menuView = menuViews.get(k);
            Logger2.log(tag4, menuView + " select=> " + menuView.isSelected());
            if (index == k) {
                if (!menuView.isSelected()) {
                    menuView.setSelected(true);
                }
            } else {
                if (menuView.isSelected()) {
                    menuView.setSelected(false);
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 12653, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        int childCount = getChildCount();
        if (childCount > 0) {
            // the divider sits on top of the shortest child
            int childMeasuredHeight = getChildAt(0).getMeasuredHeight();
            for (int i = 0; i < childCount; i++) {
                childMeasuredHeight = Math.min(childMeasuredHeight, getChildAt(i).getMeasuredHeight());
            }
            // With a measured height of 56, bottom padding 0 and children of 48 and 52, the
            // minimum is 48 and top becomes 56 - 0 - 48 = 8.
            int top = getMeasuredHeight() - getPaddingBottom() - childMeasuredHeight;
            // The line covers top to top + lineWidth and the white rectangle fills from there to
            // the bottom edge, so the strip above top is left unpainted by this method.
            canvas.drawLine(0, top, getMeasuredWidth(), top + lineWidth, strokePaint);
            canvas.drawRect(0, top + lineWidth, getMeasuredWidth(), getMeasuredHeight(), backgroundPaint);
        }
    }

}
