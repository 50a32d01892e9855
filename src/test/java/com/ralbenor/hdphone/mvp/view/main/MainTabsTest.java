package com.ralbenor.hdphone.mvp.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.activity.MyOrderActivity;
import com.ralbenor.hdphone.mvp.view.personal.MyFooterActivity3;
import com.ralbenor.hdphone.mvp.view.product.CouponHistoryActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultV3Activity;
import com.ralbenor.hdphone.mvp.common.logic.communication.AppConfigService;
import com.ralbenor.hdphone.mvp.model.home.AppSettingManager;
import com.ralbenor.hdphone.mvp.view.customer.ActMsgCenterActivity;
import com.ralbenor.hdphone.mvp.view.home.HomeRevisionEvaluateFragment;
import com.ralbenor.hdphone.mvp.view.home.NewMineFragment;
import com.ralbenor.hdphone.mvp.view.home.SortFragment;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.view.mine.MineBgaBanner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.module_content.mvp.view.home.fragment.HomeContentFragment;
import com.ralbenor.module_lease.mvp.view.activity.LeaseHomeActivity;
import com.ralbenor.module_lease.mvp.view.activity.LeaseMyActivity;
import com.ralbenor.module_login.entity.LoginInfoBean;
import com.ralbenor.module_recycle.view.home.RecycleHomeActivityV2;
import com.ralbenor.module_user.view.UserAddressManagementActivity;
import com.ralbenor.platformsdk.bean.AppConfigInfoBean;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.MMKVTask;
import com.ralbenor.platformsdk.library.zljLaunch.tasks.RouterTask;
import com.ralbenor.platformsdk.logic.core.communication.BaseConfigModuleServices;
import com.ralbenor.platformsdk.logic.core.communication.ModuleServicesFactory;
import com.ralbenor.platformsdk.logic.core.http.debug.DebugHostManage;
import com.ralsavex.zpm.ZPMManager;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.module_login.cache.UserInfoSaveHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import backend.BackendServer;

/**
 * The launcher's other bottom tabs, tapped as a user does: each shows its page with what the
 * backend stand-in sent. The main page asks for the app's config when it shows (behind the splash,
 * which stops at its safety notice on this host), so the tests ask for it the same way first.
 */
@RunWith(AppTestRunner.class)
public class MainTabsTest {
    private ActivityController<NewMainActivity> controller;

    @Before
    public void runStartTasks() {
        Application app = RuntimeEnvironment.getApplication();
        new RouterTask().run();
        new MMKVTask().run();
        ARouter.init(app);
        ZPMManager.INSTANCE.init(app, false, null);
        DebugHostManage.getInstance().setDefaultHost(System.getProperty("backend.host"));
        DebugHostManage.getInstance().setMockEnabled(true);
    }

    @After
    public void mockOff() {
        // The config the main page stored stays in MMKV for the later tests of this JVM: store an
        // empty one over it.
        AppConfigService config = ModuleServicesFactory.getInstance().getService2(BaseConfigModuleServices.TAG);
        if (config != null) {
            config.saveAppConfig(new AppConfigInfoBean());
        }
        UserInfoSaveHelper.saveLoginInfo(RuntimeEnvironment.getApplication(), new LoginInfoBean());
        DebugHostManage.getInstance().setMockEnabled(false);
    }

    private Fragment tapTab(int tab) {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        controller = Robolectric.buildActivity(NewMainActivity.class, launch).setup();
        Screens.settle(1000);
        AppSettingManager.getInstance().requestAppConfig();
        Screens.settle(2000);
        ViewGroup menus = controller.get().findViewById(R.id.homeMenus);
        menus.getChildAt(tab).performClick();
        Screens.settle(4000);
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.fl_container);
    }

    @Test
    public void theCategoryTabShowsTheCategoriesFromTheBackend() {
        Fragment sort = tapTab(1);
        assertTrue(String.valueOf(sort), sort instanceof SortFragment);
        Screens.settleUntil(() -> Screens.texts(sort.getView()).contains("平板"), 8000);
        String shown = Screens.texts(sort.getView());
        assertTrue(shown, shown.contains("手机") && shown.contains("平板"));
    }

    @Test
    public void theShowOrderTabShowsTheBrandTabsAndTheFirstBrandsReviews() {
        Fragment shows = tapTab(2);
        assertTrue(String.valueOf(shows), shows instanceof HomeRevisionEvaluateFragment);
        // The brand tabs (api/review/index_brands), then the first brand's reviews (api/review/index_list)
        // in its HomeRevisionEvaluateListFragment.
        String shown = Screens.texts(shows.getView());
        assertTrue(shown, shown.contains("苹果") && shown.contains("华为"));
        assertTrue(shown, shown.contains("屏幕没有划痕，用着很顺手"));
    }

    @Test
    public void theShowOrderTabShowsTheBuyersThatComeAfterTheUserCameBackToIt() throws IOException {
        // The stand-in has no buyers' float data (api/review/float_data) while the tab first
        // shows, so nothing is queued when the user leaves it for the category tab. Back on the
        // tab, the page asks again and now gets two buyers: the first shows at once.
        Path data = copyOfStubs();
        BackendServer.start(System.getProperty("backend.host"), 80, data);
        tapTab(2);
        ViewGroup menus = controller.get().findViewById(R.id.homeMenus);
        menus.getChildAt(1).performClick();
        Screens.settle(1000);
        Files.writeString(data.resolve("activity.api.example/api/review/float_data.json"),
                "{\"code\":\"1\",\"msg\":\"success\",\"data\":{\"list\":["
                        + "{\"avatar\":\"\",\"buy_time\":\"1765000000\",\"contents\":\"机友小李 刚刚买了 iPhone 14\",\"order_no\":\"F1\"},"
                        + "{\"avatar\":\"\",\"buy_time\":\"1765000060\",\"contents\":\"机友小张 刚刚买了 华为 P60\",\"order_no\":\"F2\"}]}}",
                StandardCharsets.UTF_8);
        ShadowToast.reset();
        menus.getChildAt(2).performClick();
        Screens.settleUntil(() -> ShadowToast.getLatestToast() != null, 4000);
        Toast toast = ShadowToast.getLatestToast();
        assertNotNull("no buyer shown", toast);
        TextView message = toast.getView().findViewById(R.id.tv_message);
        assertEquals("机友小李 刚刚买了 iPhone 14", message.getText().toString());
    }

    @Test
    public void theContentTabShowsTheChannelsAndTheFirstChannelsStream() {
        Fragment content = tapTab(3);
        assertTrue(String.valueOf(content), content instanceof HomeContentFragment);
        // The channels (api/homepage/head_channel), then the stream at the first channel's url.
        String shown = Screens.texts(content.getView());
        assertTrue(shown, shown.contains("推荐") && shown.contains("评测"));
        assertTrue(shown, shown.contains("iPhone 15 一周使用体验") && shown.contains("机友小王"));
    }

    @Test
    public void theMineTabAsksToSignInThenShowsTheSignedInUser() {
        Fragment mine = tapTab(4);
        assertTrue(String.valueOf(mine), mine instanceof NewMineFragment);
        String shown = Screens.texts(mine.getView());
        // Signed out: the sign-in prompt, the order entries of the config's personal menu and the
        // services of the business info.
        assertTrue(shown, shown.contains("登录/注册") && shown.contains("待付款") && shown.contains("售后"));
        assertTrue(shown, shown.contains("我的回收") && shown.contains("联系客服"));

        signIn();
        // Back from the sign-in page, the page shows the user.
        controller.pause().resume();
        Screens.settle(2000);
        shown = Screens.texts(mine.getView());
        assertTrue(shown, shown.contains("小明"));
        assertFalse(shown, shown.contains("登录/注册"));
    }

    @Test
    public void theMineTabShowsWhenTheConfigsMenuHasNoCountsAndNoOrderCells() throws IOException {
        // The config's personal menu with empty lists of counts (otherCount) and order cells
        // (myOrders): their grids get at least one column, and the page shows.
        Path data = copyOfStubs();
        Path config = data.resolve("zzopen/zljmall/initConfig.json");
        JsonObject root = JsonParser.parseString(Files.readString(config, StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject menu = root.getAsJsonObject("data").getAsJsonObject("settings").getAsJsonObject("personalCenterMenu");
        menu.add("otherCount", new JsonArray());
        menu.add("myOrders", new JsonArray());
        Files.writeString(config, root.toString(), StandardCharsets.UTF_8);
        BackendServer.start(System.getProperty("backend.host"), 80, data);
        Fragment mine = tapTab(4);
        assertTrue(String.valueOf(mine), mine instanceof NewMineFragment);
        String shown = Screens.texts(mine.getView());
        assertTrue(shown, shown.contains("登录/注册") && shown.contains("联系客服"));
    }

    @Test
    public void theSignedInMinePageShowsTheUsersCountsAndAnOrderCellOpensItsOrders() {
        signIn();
        Fragment mine = tapTab(4);
        String shown = Screens.texts(mine.getView());
        // The order counts (zzopen/zljusercenter/quantityStatistics), the wallet (financeInfo), the
        // recycle card of this phone (evaluateInfo) and the recommendation (zzopen/zljgoods/personalRec).
        assertTrue(shown, shown.contains("待收货") && shown.contains("回收单"));
        assertTrue(shown, shown.contains("我的钱包") && shown.contains("分期额度") && shown.contains("5000"));
        assertTrue(shown, shown.contains("Pixel 7") && shown.contains("立即回收"));
        // The services' banner (getBusinessInfo's loinAdBannerList).
        assertTrue(holds(mine.getView(), MineBgaBanner.class));
        RecyclerView list = mine.getView().findViewById(R.id.recyclerView);
        // Below the header: the recommendation's title card (its listTitle), then its products.
        list.scrollToPosition(1);
        Screens.settle(500);
        String below = Screens.texts(list);
        assertTrue(below, below.contains("为你推荐"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle(500);
        below = Screens.texts(list);
        assertTrue(below, below.contains("iPhone 14 256G 午夜色") && below.contains("4599"));
        list.scrollToPosition(0);
        Screens.settle(500);

        // The unpaid cell's link opens the order list on its tab, with the stand-in's orders.
        View unpaid = viewWithText(mine.getView(), "待付款");
        while (!unpaid.hasOnClickListeners()) {
            unpaid = (View) unpaid.getParent();
        }
        unpaid.performClick();
        Intent opened = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("1", opened.getStringExtra("order_type"));
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, opened).setup().get();
        Screens.settle(2000);
        String ordersShown = Screens.texts(orders.findViewById(R.id.recyclerView));
        assertTrue(ordersShown, ordersShown.contains("iPhone 13 128G 蓝色"));
    }

    @Test
    public void theWalletLeavesTheMinePageWhenItHasNoCardsOnTheUsersReturn() throws IOException {
        Path data = copyOfStubs();
        BackendServer.start(System.getProperty("backend.host"), 80, data);
        signIn();
        Fragment mine = tapTab(4);
        String shown = Screens.texts(mine.getView());
        assertTrue(shown, shown.contains("我的钱包") && shown.contains("分期额度"));
        // The wallet now has no cards (and there is no older item list): back on the tab, the
        // page asks again (financeInfo) and the wallet's old figures go.
        Files.writeString(data.resolve("ralsavex.api.example/zzopen/zljusercenter/financeInfo.json"),
                "{\"code\":\"1\",\"msg\":\"success\",\"data\":{\"title\":\"我的钱包\","
                        + "\"centerWalletVO\":{\"centerMiddleCardVOList\":[]}}}",
                StandardCharsets.UTF_8);
        ViewGroup menus = controller.get().findViewById(R.id.homeMenus);
        menus.getChildAt(1).performClick();
        Screens.settle(1000);
        menus.getChildAt(4).performClick();
        Screens.settle(4000);
        shown = Screens.texts(mine.getView());
        assertFalse(shown, shown.contains("分期额度"));
    }

    @Test
    public void aSignedOutTapOnAMineCellOpensItsPageOnceTheUserSignsIn() {
        Fragment mine = tapTab(4);
        Application app = RuntimeEnvironment.getApplication();
        // The config's footprint cell (zljgo type 26) asks to sign in first: the login page opens
        // for a result, and once it comes back signed in, the cell's page opens.
        View footprint = viewWithText(mine.getView(), "足迹");
        while (!footprint.hasOnClickListeners()) {
            footprint = (View) footprint.getParent();
        }
        footprint.performClick();
        Screens.settle(500);
        Intent login = Shadows.shadowOf(controller.get()).getNextStartedActivity();
        assertTrue(String.valueOf(login), login != null && login.getComponent() != null);
        signIn();
        Shadows.shadowOf(app).clearNextStartedActivities();
        Shadows.shadowOf(controller.get()).receiveResult(login, Activity.RESULT_OK, null);
        Screens.settle(300);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(MyFooterActivity3.class.getName(), opened == null ? null : opened.getComponent().getClassName());
    }

    @Test
    public void theMinePagesCellsOpenTheirPagesThroughTheAppsLinks() {
        signIn();
        Fragment mine = tapTab(4);
        Application app = RuntimeEnvironment.getApplication();
        // A cell's title, then the page its link from the stand-in opens: the footprint and coupon
        // counts (zljgo types 26, route /shopping/product/footHistory, and 169), the address and
        // lease services (zljgo type 24, route /address/addressManager; route /lease/my).
        String[][] cells = {
                {"足迹", MyFooterActivity3.class.getName()},
                {"优惠券", CouponHistoryActivity.class.getName()},
                {"收货地址", UserAddressManagementActivity.class.getName()},
                {"我的租赁", LeaseMyActivity.class.getName()}};
        for (String[] cell : cells) {
            Shadows.shadowOf(app).clearNextStartedActivities();
            View view = viewWithText(mine.getView(), cell[0]);
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
            Screens.settle(300);
            Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(cell[0], cell[1], opened == null ? null : opened.getComponent().getClassName());
        }
        // The toolbar's message icon opens the init config's message centre (zljgo type 140).
        Shadows.shadowOf(app).clearNextStartedActivities();
        mine.getView().findViewById(R.id.iv_message).performClick();
        Screens.settle(300);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ActMsgCenterActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        assertEquals("消息中心", opened.getStringExtra("title"));
    }

    @Test
    public void theHomeIconsOpenTheirPagesThroughTheAppsLinks() {
        Fragment home = tapTab(0);
        Application app = RuntimeEnvironment.getApplication();
        // An icon's title, then the page its link from the stand-in's home (zzopen/zljads/appHome)
        // opens: a brand's product list (zljgo type 13), the recycle home (type 10), the lease home
        // (route /lease/home).
        String[][] icons = {
                {"苹果", ProductSearchResultV3Activity.class.getName()},
                {"卖手机", RecycleHomeActivityV2.class.getName()},
                {"租手机", LeaseHomeActivity.class.getName()}};
        for (String[] icon : icons) {
            Shadows.shadowOf(app).clearNextStartedActivities();
            View view = viewWithText(home.getView(), icon[0]);
            while (!view.hasOnClickListeners()) {
                view = (View) view.getParent();
            }
            view.performClick();
            Screens.settle(300);
            Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
            assertEquals(icon[0], icon[1], opened == null ? null : opened.getComponent().getClassName());
        }
    }

    @Test
    public void theHomeTitleBarsKeywordOpensTheSearchAndItsServiceIconTheMessageCentre() {
        Fragment home = tapTab(0);
        // The V5 title bar's keyword switcher shows the first of the stand-in's keywords
        // (zzopen/zljmall/keyWords); a tap on it opens the search page with that word.
        Screens.settleUntil(() -> viewWithText(home.getView(), "iPhone 15 Pro") != null, 8000);
        View keyword = home.getView().findViewById(R.id.home_filpper);
        assertTrue(Screens.texts(keyword), Screens.texts(keyword).contains("iPhone 15 Pro"));
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).clearNextStartedActivities();
        keyword.performClick();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ProductSearchActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        assertEquals("iPhone 15 Pro", opened.getStringExtra("searchWord"));
        assertEquals("home_kw_1", opened.getStringExtra("sf"));
        // Its service icon opens the init config's message centre (zljgo type 140).
        Shadows.shadowOf(app).clearNextStartedActivities();
        home.getView().findViewById(R.id.ivService).performClick();
        Screens.settle(300);
        opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(ActMsgCenterActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
    }

    /** A copy of the stand-in's answers, which a test may add to. */
    private static Path copyOfStubs() throws IOException {
        Path stubs = Path.of("stubs/backend/data");
        Path data = Files.createTempDirectory("backend");
        try (Stream<Path> files = Files.walk(stubs)) {
            for (Path from : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(stubs.relativize(from).toString());
                if (Files.isDirectory(from)) {
                    Files.createDirectories(to);
                } else {
                    Files.copy(from, to);
                }
            }
        }
        return data;
    }

    private static void signIn() {
        Application app = RuntimeEnvironment.getApplication();
        UserInfoSaveHelper.saveLoginInfo(app, JsonUtils.fromJson(
                "{\"data\":{\"token\":\"T-10001\",\"nick_name\":\"小明\",\"mobile_phone\":\"13800000000\"}}",
                LoginInfoBean.class));
        UserInfoSaveHelper.setLoggedIn(app);
    }

    private static boolean holds(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (holds(((ViewGroup) view).getChildAt(i), type)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
