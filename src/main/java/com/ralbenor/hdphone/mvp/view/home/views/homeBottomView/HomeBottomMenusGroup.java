/*
 * Bottom tab bar for the home screen: initView builds five menu views in a fixed order, and
 * addView records each in menuViews so that a tab's list position equals the ConfigInfoHelper
 * index used for its title, colors and style. onMenusReady reapplies that config to every tab,
 * onDownloadComplete points tabs at downloaded files whose names match their JSON name, and
 * selectTab marks only the given position selected. onDraw paints a thin divider and a white band
 * sized by the shortest tab. Each method first defers to a Robust patch redirect when one supports
 * the call.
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
import com.ralbenor.hdphone.gray.app_gray.GrayManager;
import com.ralbenor.hdphone.mvp.model.home.MainBottomMenusManager;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.IHomeNormalView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.IMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views.BaseMainMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views.ContentMainNormalMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views.HomeMainMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views.MineMainMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views.RecycleMainMenuView;
import com.ralbenor.hdphone.mvp.view.home.views.homeBottomView.Menus.views.SortMainMenuView;
import com.ralbenor.platformsdk.logic.core.http.download.DownLoadTask;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ConfigInfoHelper;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;
import com.ralbenor.zljuicommentmodule.view.bottomMenu.views.FunctionMenusGroupViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商城首页底部button
 */
public class HomeBottomMenusGroup extends FunctionMenusGroupViewGroup
        implements MainBottomMenusManager.OnMenuLoadCompleteListener, IBottomNavigationView {

    /**
     * Robust patch redirect checked at the top of every method; while it does not support a call,
     * the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private String logTag = getClass().getSimpleName();
    private Paint linePaint;
    /**
     * Divider thickness in pixels, 0.1dp converted in initView; it sets the top padding, the
     * line's stroke width and where the white band starts.
     */
    private int lineHeight;
    private Paint backgroundPaint;
    /**
     * Tabs in insertion order; index i here is the config index i passed to getTabTitle,
     * getTabColors and getMenuStyle.
     */
    private List<IHomeNormalView> menuViews = new ArrayList<>();

    private String lineColor = "#E7E7E7";

    /**
     * Fallback titles for indexes 0 to 4, used when the config gives an empty title.
     */
    private List<String> defaultTabNames = Arrays.asList("首页", "分类", "卖手机", "懂机帝", "个人");

    public HomeBottomMenusGroup(Context context) {
        this(context, null);
    }

    public HomeBottomMenusGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBottomMenusGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private String getTabTitle(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 12661, new Class[]{Integer.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty or null config title falls back to defaultTabNames, which has five entries, so
        // for such a title an index outside 0 to 4 throws IndexOutOfBoundsException.
        String tabTitle = ConfigInfoHelper.instance.getMenuTitle(index);
        return TextUtils.isEmpty(tabTitle) ? defaultTabNames.get(index) : tabTitle;
    }


    private MenuStyle getMenuStyle(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 12662, new Class[]{Integer.TYPE}, MenuStyle.class);
        if (result.isSupported) {
            return (MenuStyle) result.result;
        }
        // A config name of "1" yields BIG; null or any other value yields SMALL.
        return MenuStyle.pauseStyle(ConfigInfoHelper.instance.getMenuName(index));
    }

    private Pair<Integer, Integer> getTabColors(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 12663, new Class[]{Integer.TYPE}, Pair.class);
        if (result.isSupported) {
            return (Pair) result.result;
        }
        String unSelectColor = null;
        String selectColor = null;
        //字体配置
        if (null != ConfigInfoHelper.instance.getMenuLabels(index)) {
            unSelectColor = ConfigInfoHelper.instance.getMenuLabels(index).first;
            selectColor = ConfigInfoHelper.instance.getMenuLabels(index).second;
        }

        // Null or unparseable strings fall back to text_color_tab for selected and text_color for
        // unselected; the returned pair keeps unselected first.
        int selectColorValue = StringUtils.parseColorOrDefault(selectColor, ContextCompat.getColor(getContext(), R.color.text_color_tab));
        int unSelectColorValue = StringUtils.parseColorOrDefault(unSelectColor, ContextCompat.getColor(getContext(), R.color.text_color));

        return new Pair<>(unSelectColorValue, selectColorValue);
    }

    private void initPaints(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12656, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stroke width reads lineHeight, so initView must set lineHeight before calling this.
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor(lineColor));
        linePaint.setStrokeWidth(lineHeight);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xFFFFFFFF);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 12655, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        lineHeight = Dimen2Utils.dpToPx(context, 0.1f);
        setPadding(0, lineHeight, 0, 0);
        setMinimumHeight(Dimen2Utils.dpToPx(getContext(), 48));
        initPaints(context);
        // ViewGroups skip onDraw by default; without this the divider and white band would not be
        // painted.
        setWillNotDraw(false);
        Logger2.debug(logTag, "initView");

        // Tabs are added in index order 0 to 4 and addView appends each to menuViews, so
        // reordering these blocks changes which config index each tab gets in onMenusReady and
        // which tab selectTab selects.
        HomeMainMenuView homeMainMenuView = new BaseMainMenuView.Builder<HomeMainMenuView>()
                .setTabContent3(getTabTitle(0))
                .setSrcName3("tab_home.json")
                .setSelectedColor(getTabColors(0).second)
                .setUnselectedColor(getTabColors(0).first)
                .build(context, HomeMainMenuView.class);
        addView(homeMainMenuView);

        SortMainMenuView sortMainMenuView = new BaseMainMenuView.Builder<SortMainMenuView>()
                .setTabContent3(getTabTitle(1))
                .setSrcName3("tab_classify.json")
                .setSelectedColor(getTabColors(1).second)
                .setUnselectedColor(getTabColors(1).first)
                .build(context, SortMainMenuView.class);
        addView(sortMainMenuView);

        RecycleMainMenuView recycleMainMenuView = new BaseMainMenuView.Builder<RecycleMainMenuView>()
                .setTabContent3(getTabTitle(2))
                .setSrcName3("tab_recycle.json")
                .setSelectedColor(getTabColors(2).second)
                .setUnselectedColor(getTabColors(2).first)
                .build(context, RecycleMainMenuView.class);
        addView(recycleMainMenuView);

        // Only this tab gets its config style at build time; the others receive one in
        // onMenusReady.
        recycleMainMenuView.setMenuStyle(getMenuStyle(2));

        ContentMainNormalMenuView contentMainMenuView = new BaseMainMenuView.Builder<ContentMainNormalMenuView>()
                .setTabContent3(getTabTitle(3))
                .setSrcName3("tab_content.json")
                .setSelectedColor(getTabColors(3).second)
                .setUnselectedColor(getTabColors(3).first)
                .build(context, ContentMainNormalMenuView.class);
        addView(contentMainMenuView);

        // Only this tab calls setTabSpSize2, with 10.
        MineMainMenuView mineMainMenuView = new
                BaseMainMenuView.Builder<MineMainMenuView>()
                .setTabContent3(getTabTitle(4))
                .setTabSpSize2(10)
                .setSrcName3("tab_mine.json")
                .setSelectedColor(getTabColors(4).second)
                .setUnselectedColor(getTabColors(4).first)
                .build(context, MineMainMenuView.class);
        addView(mineMainMenuView);

        // Each of the five tabs is registered with GrayManager's gray layer.
        GrayManager.INSTANCE.enableGrayLayer(homeMainMenuView);
        GrayManager.INSTANCE.enableGrayLayer(sortMainMenuView);
        GrayManager.INSTANCE.enableGrayLayer(recycleMainMenuView);
        GrayManager.INSTANCE.enableGrayLayer(contentMainMenuView);
        GrayManager.INSTANCE.enableGrayLayer(mineMainMenuView);
    }

    @Override
    public void addView(View child) {
        if (PatchProxy.proxy(new Object[]{child}, this, changeQuickRedirect, false, 12657, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.addView runs first, so a child that is not an IHomeNormalView is already attached
        // when the cast throws ClassCastException. Only this one-argument overload records
        // children; the other addView overloads bypass menuViews.
        super.addView(child);
        menuViews.add((IHomeNormalView) child);
    }

    /**
     * 内容接口回调
     */
    @Override
    public void onMenusReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(logTag, "onLoadCompleteContent " + Thread.currentThread().getName());
        // Reapplies colors, title and style from config to each tab by its list position,
        // replacing the values set at build time; getTabColors is evaluated twice per tab.
        for (int i = 0; i < menuViews.size(); i++) {
            IHomeNormalView homeMainMenuView = menuViews.get(i);
            homeMainMenuView.setTabColors(getTabColors(i).first, getTabColors(i).second);
            homeMainMenuView.setTabContent(getTabTitle(i));
            homeMainMenuView.setMenuStyle(getMenuStyle(i));
        }

    }

    @Override
    public IMenuView getMenuView(int menuPosition) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(menuPosition)}, this, changeQuickRedirect, false, 12665, new Class[]{Integer.TYPE}, IMenuView.class);
        if (result.isSupported) {
            return (IMenuView) result.result;
        }
        // Returns null instead of throwing when BeanUtils.containIndex rejects the position.
        if (null != menuViews && BeanUtils.containIndex(menuViews, menuPosition)) {
            return menuViews.get(menuPosition);
        }
        return null;
    }

    @Override
    public void onDownloadComplete(List<DownLoadTask> downloadTasks) {
        if (PatchProxy.proxy(new Object[]{downloadTasks}, this, changeQuickRedirect, false, 12659, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(logTag, "onLoadComplete " + Thread.currentThread().getName());
        // Every task is compared with every tab; a tab whose getJsonName equals the task's
        // destination file name is pointed at that file, and tasks matching no tab are ignored.
        // For example, a task whose destination name equals only tab 0's JSON name updates tab 0
        // and leaves the other four as they were.
        for (DownLoadTask downLoadTask : downloadTasks) {
            for (int i = 0; i < menuViews.size(); i++) {
                IHomeNormalView homeMainMenuView = menuViews.get(i);
                if (TextUtils.equals(downLoadTask.getDestFileName(), homeMainMenuView.getJsonName())) {
                    homeMainMenuView.setSrcName(downLoadTask.getDestFileName());
                }
            }

        }

    }

    public void selectTab(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 12658, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Logger2.debug(logTag, "selectTab=> " + position);
        // Only the tab at position ends up selected, and setSelected is called only when a tab's
        // state actually changes. Example: with tab 0 selected, selectTab(2) deselects 0 and
        // selects 2, leaving 1, 3 and 4 untouched. A position outside the list deselects all tabs.
        for (int i = 0; i < menuViews.size(); i++) {
            IHomeNormalView tabView = menuViews.get(i);
            Logger2.debug(logTag, tabView + " select=> " + tabView.isSelected());
            if (position == i) {
                if (!tabView.isSelected()) {
                    tabView.setSelected(true);
                }
            } else if (tabView.isSelected()) {
                tabView.setSelected(false);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 12664, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);

        int childCount = getChildCount();
        // With no children nothing is drawn.
        if (childCount > 0) {
            // The shortest child decides where the painted band starts. Example: measured height
            // 150, paddingBottom 0, children of 144 and 150 give offsetY 6; the divider spans y 6
            // to 6 + lineHeight and the white band fills the rest, so the taller child reaches
            // above the band.
            int childMinHeight = getChildAt(0).getMeasuredHeight();
            for (int i = 0; i < childCount; i++) {
                childMinHeight = Math.min(childMinHeight, getChildAt(i).getMeasuredHeight());
            }
            int offsetY = getMeasuredHeight() - getPaddingBottom() - childMinHeight;
            canvas.drawLine(0, offsetY, getMeasuredWidth(), offsetY + lineHeight, linePaint);
            canvas.drawRect(0, offsetY + lineHeight, getMeasuredWidth(), getMeasuredHeight(), backgroundPaint);
        }
    }
}
