package com.ralsavex.module.searchfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.JsonParser;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralsavex.module.searchfilter.delegate.ISearchFilterUiDelegate;
import com.ralsavex.module.searchfilter.delegate.SearchFilterDelegateHolder;
import com.ralsavex.module.searchfilter.module.allfilter.AllLeftAdapter;
import com.ralsavex.module.searchfilter.module.quickfilter.QuickFilterView;
import com.ralsavex.module.searchfilter.view.SearchFilterDropDownMenuContainer;
import com.ralsavex.module.searchfilter.view.TabSelectorView;
import com.ralsavex.module.searchfilter.vo.SearchFilterRequestMap;
import com.ralsavex.module.searchfilter.vo.filter.FilterAllGroupVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The quick filter bar as the home feed builds it: tapping a button selects it, tells the page the
 * filter changed and puts its key and value into the request; tapping again takes it out. A button
 * that came without a cmd never reaches the request.
 */
@RunWith(AppTestRunner.class)
public class SearchFilterManagerTest {

    private static final String FILTER = "[{\"style\":\"100\",\"child\":["
            + "{\"style\":\"101\",\"text\":\"包邮\",\"key\":\"freeShip\",\"value\":\"1\",\"cmd\":\"sf\",\"state\":\"0\"},"
            + "{\"style\":\"101\",\"text\":\"自营\",\"key\":\"self\",\"value\":\"2\",\"state\":\"0\"}]}]";

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    /** The bar bound to a manager as the home feed binds it, showing the filter. */
    private static SearchFilterManager bindQuickFilter(FragmentActivity activity, QuickFilterView quickFilterView, List<Set<String>> changes, String filter) {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        SearchFilterDropDownMenuContainer menuContainer = new SearchFilterDropDownMenuContainer(activity);
        root.addView(quickFilterView);
        root.addView(menuContainer);
        activity.setContentView(root);

        SearchFilterManager manager = new SearchFilterManager.Builder()
                .setSearchFilterChangeListener(changes::add)
                .setOuterManagerProvider(new ISearchFilterOuterManagerProvider() {
                    @Override
                    public FragmentManager getFragmentManager() {
                        return activity.getSupportFragmentManager();
                    }

                    @Override
                    public LifecycleOwner getLifecycleOwner() {
                        return activity;
                    }
                })
                .setOuterDataProvider(new SimpleSearchFilterOuterDataProvider() {
                    @Override
                    public Map<Object, Object> getBusinessParams() {
                        return null;
                    }

                    @Override
                    public String getScene() {
                        return "15";
                    }
                })
                .setDelegate(new SearchFilterDelegateHolder.Builder()
                        .uiDelegate(new ISearchFilterUiDelegate() {
                            @Override
                            public void setPageDialogLoading(boolean loading, boolean cancelable, boolean delay) {
                            }

                            @Override
                            public SearchFilterDropDownMenuContainer getDropDownMenuContainer() {
                                return menuContainer;
                            }
                        })
                        .build())
                .setZpmPage(activity)
                .build();
        manager.bindQuickFilterView(quickFilterView);
        manager.setDataRefreshView(filter);
        Screens.settle(100);
        return manager;
    }

    @Test
    public void tappingAQuickButtonTogglesItsRequestParam() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickFilterView quickFilterView = new QuickFilterView(activity);
        List<Set<String>> changes = new ArrayList<>();
        SearchFilterManager manager = bindQuickFilter(activity, quickFilterView, changes, FILTER);

        LinearLayout buttons = quickFilterView.findViewById(R.id.ll_quick_filter_item);
        assertEquals(2, buttons.getChildCount());
        assertNull(manager.getData().getSelectedSearchFilterMapNullIfEmpty(null));

        View freeShip = buttons.getChildAt(0);
        freeShip.performClick();
        assertEquals(1, changes.size());
        SearchFilterRequestMap selected = manager.getData().getSelectedSearchFilterMapNullIfEmpty(null);
        assertTrue(String.valueOf(selected), selected != null && selected.containsKey("freeShip"));
        assertEquals("1", selected.get("freeShip").iterator().next().getValue());

        // No cmd: the button toggles but adds nothing to the request.
        buttons.getChildAt(1).performClick();
        assertEquals(1, manager.getData().getSelectedSearchFilterMapNullIfEmpty(null).size());

        freeShip.performClick();
        assertNull(manager.getData().getSelectedSearchFilterMapNullIfEmpty(null));
    }

    /** A menu button that came without a child list is left out; the button beside it still shows. */
    @Test
    public void aMenuButtonWithoutChildrenIsLeftOut() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickFilterView quickFilterView = new QuickFilterView(activity);
        bindQuickFilter(activity, quickFilterView, new ArrayList<>(), "[{\"style\":\"100\",\"child\":["
                + "{\"style\":\"102\",\"menuName\":\"价格\"},"
                + "{\"style\":\"101\",\"text\":\"包邮\",\"key\":\"freeShip\",\"value\":\"1\",\"cmd\":\"sf\",\"state\":\"0\"}]}]");

        LinearLayout buttons = quickFilterView.findViewById(R.id.ll_quick_filter_item);
        assertEquals(1, buttons.getChildCount());
        String texts = Screens.texts(buttons);
        assertTrue(texts, texts.contains("包邮"));
    }

    /** A height ruler sent with a JSON null selected height shows with no height chosen, beside the other buttons. */
    @Test
    public void aHeightRulerWithANullSelectedHeightStillShows() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickFilterView quickFilterView = new QuickFilterView(activity);
        bindQuickFilter(activity, quickFilterView, new ArrayList<>(), "[{\"style\":\"100\",\"child\":["
                + "{\"style\":\"123\",\"menuName\":\"身高\",\"text\":\"身高\",\"child\":["
                + "{\"style\":\"124\",\"key\":\"height\",\"cmd\":\"sf\",\"minValue\":\"130\",\"maxValue\":\"200\",\"selectedText\":null}]},"
                + "{\"style\":\"101\",\"text\":\"包邮\",\"key\":\"freeShip\",\"value\":\"1\",\"cmd\":\"sf\",\"state\":\"0\"}]}]");

        LinearLayout buttons = quickFilterView.findViewById(R.id.ll_quick_filter_item);
        assertEquals(2, buttons.getChildCount());
        String texts = Screens.texts(buttons);
        assertTrue(texts, texts.contains("身高") && texts.contains("包邮"));
    }

    /** A bottom-menu button opens MultiSelectDialogFragment with its title and items. */
    @Test
    public void aBottomMenuButtonOpensTheMultiSelectDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickFilterView quickFilterView = new QuickFilterView(activity);
        List<Set<String>> changes = new ArrayList<>();
        bindQuickFilter(activity, quickFilterView, changes, "[{\"style\":\"100\",\"child\":["
                + "{\"style\":\"109\",\"menuName\":\"品牌\",\"ui\":\"1\",\"child\":[{\"style\":\"118\",\"text\":\"苹果\",\"child\":["
                + "{\"style\":\"116\",\"text\":\"iPhone\",\"child\":["
                + "{\"style\":\"112\",\"text\":\"iPhone 13\",\"key\":\"model\",\"value\":\"13\",\"cmd\":\"sf\"}]}]}]}]}]");
        LinearLayout buttons = quickFilterView.findViewById(R.id.ll_quick_filter_item);
        buttons.getChildAt(0).performClick();
        Screens.settle(300);

        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("MultiSelectDialogFragment");
        if (dialog == null) dialog = activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("MultiSelectDialogFragment", dialog.getClass().getSimpleName());
        String texts = Screens.texts(dialog.getView());
        assertTrue(texts, texts.contains("选择品牌"));
        assertTrue(texts, texts.contains("iPhone 13"));
    }

    /** The all-filter left list, given new data, selects a tapped row even if it was picked before. */
    @Test
    public void theAllFilterLeftListSelectsATappedRowAfterNewData() {
        String groups = "{\"child\":[{\"style\":\"210\",\"title\":\"品牌\"},"
                + "{\"style\":\"210\",\"title\":\"成色\"},{\"style\":\"210\",\"title\":\"价格\"}]}";
        AllLeftAdapter left = new AllLeftAdapter(position -> { });
        left.setData(new FilterAllGroupVo(JsonParser.parseString(groups).getAsJsonObject()));
        assertTrue(left.setLeftSelectAndScrollCenterPosition(2));

        left.setData(new FilterAllGroupVo(JsonParser.parseString(groups).getAsJsonObject()));
        assertTrue(left.getItem(0).getSelected());
        assertTrue(left.setLeftSelectAndScrollCenterPosition(2));
        assertTrue(left.getItem(2).getSelected());
        assertFalse(left.getItem(0).getSelected());
    }

    /** A tab of a group menu's tab row: its image (none when null) and one button under a subgroup. */
    private static String tab(String text, String imgUrl, String button) {
        return "{\"style\":\"119\",\"text\":\"" + text + "\","
                + (imgUrl == null ? "" : "\"img\":{\"url\":\"" + imgUrl + "\"},")
                + "\"child\":[{\"style\":\"120\",\"text\":\"" + text + "的型号\",\"child\":["
                + "{\"style\":\"112\",\"text\":\"" + button + "\",\"key\":\"model\",\"value\":\"" + button + "\",\"cmd\":\"sf\"}]}]}";
    }

    private static TabSelectorView findTabSelector(View view) {
        if (view instanceof TabSelectorView) {
            return (TabSelectorView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TabSelectorView found = findTabSelector(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A group menu's tab row whose first tab has no image shows the images of the other two; tapping
     * the second image opens the third tab's buttons.
     */
    @Test
    public void tappingATabImageOpensItsTabWhenAnEarlierTabHasNoImage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        QuickFilterView quickFilterView = new QuickFilterView(activity);
        List<Set<String>> changes = new ArrayList<>();
        bindQuickFilter(activity, quickFilterView, changes, "[{\"style\":\"100\",\"child\":["
                + "{\"style\":\"108\",\"text\":\"型号\",\"child\":[{\"style\":\"116\",\"text\":\"系列\",\"child\":["
                + tab("全部", null, "不限") + ","
                + tab("iPhone 13", "http://img.example/13.png", "iPhone 13 mini") + ","
                + tab("iPhone 14", "http://img.example/14.png", "iPhone 14 Pro")
                + "]}]}]}]");
        LinearLayout buttons = quickFilterView.findViewById(R.id.ll_quick_filter_item);
        buttons.getChildAt(0).performClick();
        Screens.settle(300);

        View screen = activity.getWindow().getDecorView();
        TabSelectorView tabSelector = findTabSelector(screen);
        LinearLayout tabAreas = tabSelector.findViewById(R.id.ll_tab_container);
        assertEquals(2, tabAreas.getChildCount());
        tabAreas.getChildAt(1).performClick();
        Screens.settle(300);

        String texts = Screens.texts(screen);
        assertTrue(texts, texts.contains("iPhone 14 Pro"));
        assertFalse(texts, texts.contains("iPhone 13 mini"));
    }
}
