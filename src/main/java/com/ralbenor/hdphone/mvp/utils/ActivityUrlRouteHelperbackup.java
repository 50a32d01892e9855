/*
 * Keeps a table from decimal route codes to target classes and offers two entry points for route
 * requests. dispatchRouteAction sends a protocol action's content, numeric type and source to
 * ZLJGODispatcher, and after a successful dispatch it can close the calling Activity.
 * payLineOfCredit reads a JSON payload, works out a credit-line URI and agent, and starts the
 * installment payment flow through PayUtils. A successful payment result opens a product list
 * page. The static initializer builds one instance, whose private constructor fills the route
 * table. The login listeners in this package hold a reference of this type and call back into
 * these two methods after a login succeeds.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ixlelor.core.PayResult;
import com.ralbenor.hdphone.activity.AccessoryShopActivity;
import com.ralbenor.hdphone.activity.AccessoryShopListActivity;
import com.ralbenor.hdphone.activity.MyOrderActivity;
import com.ralbenor.hdphone.activity.NewCollectActivity;
import com.ralbenor.hdphone.activity.RevisionCouponActivity;
import com.ralbenor.hdphone.activity.SureCommodityOrderActivity;
import com.ralbenor.hdphone.activity.XWIphoneEvaluationActivity;
import com.ralbenor.hdphone.choiceness.action.view.ChoicenessHotActionActivity;
import com.ralbenor.hdphone.choiceness.action.view.ChoicenessRushActionActivity;
import com.ralbenor.hdphone.choiceness.action.view.NewDailyActivity;
import com.ralbenor.hdphone.mvp.utils.zljgo.ZLJGODispatcher;
import com.ralbenor.hdphone.mvp.view.accessory.SeckillAccessoryActivity;
import com.ralbenor.hdphone.mvp.view.act.ProductActListActivity;
import com.ralbenor.hdphone.mvp.view.act.ProductVenueActivity;
import com.ralbenor.hdphone.mvp.view.arrivalnotice.ArrivalNoticeActivity;
import com.ralbenor.hdphone.mvp.view.bargain.BargainDetailActivity;
import com.ralbenor.hdphone.mvp.view.bargain.BargainHomeListActivity;
import com.ralbenor.hdphone.mvp.view.bargain.MyBargainListActivity;
import com.ralbenor.hdphone.mvp.view.browser.invite.InviteFriendsBrowserActivity;
import com.ralbenor.hdphone.mvp.view.customer.CheckAfterSaleLogisticsActivity;
import com.ralbenor.hdphone.mvp.view.customer.CommentHomeActivity;
import com.ralbenor.hdphone.mvp.view.customer.CustomerLogisticsListActivity;
import com.ralbenor.hdphone.mvp.view.customer.SelfServicesActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateMineReturnCashActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateNewDetailActivity;
import com.ralbenor.hdphone.mvp.view.evaluate.EvaluateReleaseActivity;
import com.ralbenor.hdphone.mvp.view.home.NewSortActivity;
import com.ralbenor.hdphone.mvp.view.leaderboard.LeaderboardActivity;
import com.ralbenor.hdphone.mvp.view.luckdraw.LuckDrawHomeActivity;
import com.ralbenor.hdphone.mvp.view.luckdraw.LuckDrawOrderDetailActivity;
import com.ralbenor.hdphone.mvp.view.luckdraw.LuckDrawProductDetailActivity;
import com.ralbenor.hdphone.mvp.view.order.AfterSaleListActivity;
import com.ralbenor.hdphone.mvp.view.order.NewOrderDetailActivity;
import com.ralbenor.hdphone.mvp.view.personal.ProblemFeedbackActivity;
import com.ralbenor.hdphone.mvp.view.personal.UsefulListActivity;
import com.ralbenor.hdphone.mvp.view.personal.WarrantyCardActivity2;
import com.ralbenor.hdphone.mvp.view.product.NewCommodityActivity;
import com.ralbenor.hdphone.mvp.view.product.NewCommodityV2Activity;
import com.ralbenor.hdphone.mvp.view.product.NewSecondKillActivity;
import com.ralbenor.hdphone.mvp.view.product.ProductSearchResultActivity;
import com.ralbenor.hdphone.mvp.view.product.SeckillProductDetailActivity;
import com.ralbenor.hdphone.mvp.view.product.SpecialSpikeListActivity;
import com.ralbenor.hdphone.mvp.view.setting.SettingActivity;
import com.ralbenor.hdphone.mvp.view.shopcart.ShoppingCartActivity;
import com.ralbenor.hdphone.mvp.view.treasure.UnpackSnapUpHomeActivity;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.browser.bean.JsFqlInfo;
import com.ralbenor.platformsdk.logic.core.browser.bean.ZLJGoProtocolAction;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A package-private helper that nothing outside the class can construct, because the constructor
 * is private.
 */
public class ActivityUrlRouteHelperbackup {
    static {
        // Runs once, when the JVM initializes the class, and creates one instance whose
        // constructor fills that instance's route table.
        new ActivityUrlRouteHelperbackup();
    }
    // 路由编号 -> 目标页面类
    @SuppressWarnings("rawtypes")
    private Map<String, Class> activityRouteMap = new HashMap<>();


    /**
     * The only construction path shown is the static initializer. Each instance builds its own
     * separate map.
     */
    private ActivityUrlRouteHelperbackup() {
        // Fills the per-instance map before any method can read it. The map starts empty, so
        // without this call every lookup would give null.
        initRouteTable();
    }

    /**
     * Returns false with no side effects when either argument is null. Otherwise it returns
     * whatever the dispatcher reports.
     */
    boolean dispatchRouteAction(@Nullable Context context, @Nullable ZLJGoProtocolAction action) {
        if (context == null || action == null) {
            return false;
        }
        // StringUtils.parseInt turns the action's type string into an int before dispatch, so type
        // "57" becomes 57. The content and source action pass through unchanged, and the last
        // argument is always null here.
        boolean dispatchResult = ZLJGODispatcher.INSTANCE.dispatch(context, action.getContent(), StringUtils.parseInt(action.getType()), action.getSourceAction(), null);
        // The caller is closed only after a successful dispatch, and only when the action asks for
        // it. A failed dispatch keeps the current screen.
        if (dispatchResult && action.isCanClose()) {
            // A non-Activity context, such as an application context, has no finish, so the close
            // request is dropped and the method still returns true.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
        return dispatchResult;
    }
    /**
     * The url parameter carries JSON text, not a plain URL, and is parsed into JsFqlInfo to read
     * an optional redirect URI and agent. Nothing is returned; the outcome arrives later through
     * the pay listener.
     */
    void payLineOfCredit(Context context, String url) {
        JsFqlInfo jsFqlInfo = JsonUtils.fromJson(url, JsFqlInfo.class);
        // Uses the payload's redirect URI when it is present and non-empty. Otherwise it builds
        // one from BaseApplication.baseUrl, with the current user token and phone as query
        // parameters. For example, a payload with an agent but an empty redirect URI gives the
        // built URI together with that agent.
        String uri = jsFqlInfo != null && !TextUtils.isEmpty(jsFqlInfo.getRedirectUri()) ? jsFqlInfo.getRedirectUri() : BaseApplication.baseUrl + "/api/ixlelor/get_lineofcredit?token="
                + UserInfoHelper.getUserToken() + "&phone=" + UserInfoHelper.getMobilePhone();
        // An empty string means no agent here. A null parse result takes the same fallbacks as
        // empty fields, for both the URI and the agent.
        String agent = jsFqlInfo != null && !TextUtils.isEmpty(jsFqlInfo.getAgent()) ? jsFqlInfo.getAgent() : "";
        JSONObject object = new JSONObject();
        try {
            // An empty agent falls back to a fixed agent id, so the agent key is always present
            // unless put throws.
            if (TextUtils.isEmpty(agent)) {
                object.put("agent", "YOUR_FQL_AGENT_ID");
            } else {
                object.put("agent", agent);
            }
            object.put("channel", "leka");
            object.put("btn_color", "FF2600");
            object.put("phone", UserInfoHelper.getMobilePhone());
        } catch (JSONException e) {
            // A JSONException is only printed. The payment flow still starts with whatever keys
            // were added before the failure.
            e.printStackTrace();
        }
        // Passes the URI and the option object to PayUtils. Results come back later through the
        // listener below, not as a return value.
        PayUtils.startFqlPay(uri,
                object,
                new PayUtils.FqlPayListener() {
                    @Override
                    public void onOpenSuccess() {
                    }

                    @Override
                    public void onPayResult(PayResult result) {
                        // Only code 0 leads anywhere. Every other code is ignored, so the user
                        // stays on the current screen.
                        if (result.getCode() == 0) {
                            // Opens the product list with a fixed category, title and source
                            // action. It uses the context captured from the outer call, so that
                            // context must still be able to start activities when the result
                            // arrives.
                            Intent intent = new Intent(context, ProductActListActivity.class);
                            intent.putExtra("sourceAction", "查看分期额度");
                            intent.putExtra("extra_cate", "891");
                            intent.putExtra("extra_title", "iPhone");
                            intent.putExtra("sourceAction", "查看分期额度");
                            context.startActivity(intent);
                        }
                    }
                });
    }

    /**
     * Maps decimal route codes, stored as strings, to the classes they lead to. Keys match only as
     * exact strings, so "057" or " 57" would not find "57". Codes absent from the table, such as
     * 15, 65, 69, 70, 100, 101, 110 and 146, give null on lookup.
     */
    private void initRouteTable() {
        // Many codes point at ARouter, ZLJRouter or ActivityUrlRouteRecycleDelete rather than a
        // page class, so a value from this map is not always an Activity.
        activityRouteMap.put("1", ARouter.class);
        activityRouteMap.put("2", NewCommodityActivity.class);                 //普通商品详情页面跳转地址
        activityRouteMap.put("3", AccessoryShopActivity.class);            //配件详情
        activityRouteMap.put("4", ARouter.class);
        activityRouteMap.put("5", NewSecondKillActivity.class);           //秒杀活动列表主页
        activityRouteMap.put("6", SeckillProductDetailActivity.class);
        activityRouteMap.put("7", BargainHomeListActivity.class);
        activityRouteMap.put("8", BargainDetailActivity.class);
        activityRouteMap.put("9", MyBargainListActivity.class);
        activityRouteMap.put("10", ActivityUrlRouteRecycleDelete.class);
        activityRouteMap.put("11", ActivityUrlRouteRecycleDelete.class);
        activityRouteMap.put("12", ARouter.class);
        activityRouteMap.put("13", ProductSearchResultActivity.class);
        activityRouteMap.put("14", AccessoryShopListActivity.class);
        activityRouteMap.put("16", ProductActListActivity.class);
        activityRouteMap.put("17", NewSortActivity.class);                  //全部分类
        activityRouteMap.put("18", ShoppingCartActivity.class);           //购物车
        activityRouteMap.put("19", ARouter.class);
        activityRouteMap.put("20", CustomerLogisticsListActivity.class);
        activityRouteMap.put("21", ArrivalNoticeActivity.class);           //预约提醒
        activityRouteMap.put("22", RevisionCouponActivity.class);     //修正优惠券
        activityRouteMap.put("23", InviteFriendsBrowserActivity.class);  //邀请好友
        activityRouteMap.put("24", ARouter.class);
        activityRouteMap.put("25", NewCollectActivity.class);               //我的关注
        activityRouteMap.put("26", ARouter.class);
        activityRouteMap.put("27", WarrantyCardActivity2.class);          //质保卡
        activityRouteMap.put("28", XWIphoneEvaluationActivity.class);
        activityRouteMap.put("29", ARouter.class);
        activityRouteMap.put("30", UnpackSnapUpHomeActivity.class);   //夺寶搶購
        activityRouteMap.put("31", ProblemFeedbackActivity.class);    //消息反馈
        activityRouteMap.put("32", ActivityUrlRouteRecycleDelete.class);
        activityRouteMap.put("33", ARouter.class);
        activityRouteMap.put("34", ActivityUrlRouteRecycleDelete.class);
        activityRouteMap.put("35", MyOrderActivity.class);
        activityRouteMap.put("36", AfterSaleListActivity.class);     //售后服务列表
        activityRouteMap.put("37", SureCommodityOrderActivity.class);     //确认订单
        activityRouteMap.put("38", SeckillAccessoryActivity.class);       //秒杀-配件
        activityRouteMap.put("39", ActivityUrlRouteRecycleDelete.class);
        activityRouteMap.put("40", ActivityUrlRouteRecycleDelete.class);
        activityRouteMap.put("41", ARouter.class);
        activityRouteMap.put("42", ActivityUrlRouteRecycleDelete.class);
        activityRouteMap.put("43", ARouter.class);
        activityRouteMap.put("44", ARouter.class);
        activityRouteMap.put("45", ARouter.class);
        activityRouteMap.put("46", ARouter.class);
        activityRouteMap.put("47", ARouter.class);
        activityRouteMap.put("48", ARouter.class);
        activityRouteMap.put("49", ARouter.class);
        activityRouteMap.put("50", ARouter.class);
        activityRouteMap.put("51", ARouter.class);
        activityRouteMap.put("52", SpecialSpikeListActivity.class);
        activityRouteMap.put("53", LeaderboardActivity.class); //排行榜
        activityRouteMap.put("54", LuckDrawHomeActivity.class);
        activityRouteMap.put("55", LuckDrawProductDetailActivity.class);
        activityRouteMap.put("56", LuckDrawOrderDetailActivity.class);
        activityRouteMap.put("57", NewOrderDetailActivity.class); //订单详情
        activityRouteMap.put("58", ARouter.class);
        activityRouteMap.put("59", ARouter.class);
        activityRouteMap.put("60", ARouter.class);
        activityRouteMap.put("61", ARouter.class);
        activityRouteMap.put("62", ARouter.class);
        activityRouteMap.put("63", SelfServicesActivity.class);
        activityRouteMap.put("64", EvaluateMineReturnCashActivity.class);
        activityRouteMap.put("66", EvaluateNewDetailActivity.class); //评价详情
        activityRouteMap.put("67", EvaluateReleaseActivity.class);  //发布评论
        activityRouteMap.put("68", UsefulListActivity.class);
        activityRouteMap.put("71", CommentHomeActivity.class);
        activityRouteMap.put("72", SettingActivity.class); //设置页面
        // Codes 73 to 75 share ZLJRouter as their value. Because the map is keyed by code, several
        // codes can share one value, and the value alone cannot tell them apart.
        activityRouteMap.put("73", ZLJRouter.class);
        activityRouteMap.put("74", ZLJRouter.class);
        activityRouteMap.put("75", ZLJRouter.class);
        activityRouteMap.put("76", ARouter.class);
        activityRouteMap.put("77", ARouter.class);
        activityRouteMap.put("78", ProductVenueActivity.class);
        activityRouteMap.put("79", ARouter.class);
        activityRouteMap.put("80", ARouter.class);
        activityRouteMap.put("81", ARouter.class);
        activityRouteMap.put("82", ARouter.class);
        activityRouteMap.put("83", NewDailyActivity.class);
        activityRouteMap.put("84", ChoicenessHotActionActivity.class);
        activityRouteMap.put("85", ChoicenessRushActionActivity.class);
        activityRouteMap.put("86", ARouter.class);
        activityRouteMap.put("87", ARouter.class);
        activityRouteMap.put("88", ARouter.class);
        activityRouteMap.put("89", ARouter.class);
        activityRouteMap.put("90", ARouter.class);
        activityRouteMap.put("91", ARouter.class);
        activityRouteMap.put("93", ARouter.class);
        activityRouteMap.put("94", ARouter.class);
        activityRouteMap.put("95", ARouter.class);
        // Insertion order has no effect on a HashMap, so putting 92 after 95 here, or 159 before
        // 158, changes nothing.
        activityRouteMap.put("92", ARouter.class);
        activityRouteMap.put("96", ARouter.class);
        activityRouteMap.put("97", ARouter.class);
        activityRouteMap.put("98", ARouter.class);
        activityRouteMap.put("99", ARouter.class);
        activityRouteMap.put("102", ARouter.class);
        activityRouteMap.put("103", ARouter.class);
        activityRouteMap.put("104", ARouter.class);
        activityRouteMap.put("105", ARouter.class);
        activityRouteMap.put("106", ARouter.class);
        activityRouteMap.put("107", ARouter.class);
        activityRouteMap.put("108", ARouter.class);
        activityRouteMap.put("109", ARouter.class);
        activityRouteMap.put("111", ARouter.class);
        // 999 sits outside the running sequence of codes. Like every other key, it is matched as
        // an exact string.
        activityRouteMap.put("999", ARouter.class);
        activityRouteMap.put("112", NewCommodityV2Activity.class);
        activityRouteMap.put("113", CheckAfterSaleLogisticsActivity.class);
        activityRouteMap.put("114", ARouter.class);
        activityRouteMap.put("115", ARouter.class);
        activityRouteMap.put("116", ARouter.class);
        activityRouteMap.put("117", ARouter.class);
        activityRouteMap.put("118", ARouter.class);
        activityRouteMap.put("119", ARouter.class);
        activityRouteMap.put("120", ARouter.class);
        activityRouteMap.put("121", ARouter.class);
        activityRouteMap.put("122", ARouter.class);
        activityRouteMap.put("123", ARouter.class);
        activityRouteMap.put("124", ARouter.class);
        activityRouteMap.put("125", ARouter.class);
        activityRouteMap.put("126", ARouter.class);
        activityRouteMap.put("127", ARouter.class);
        activityRouteMap.put("128", ARouter.class);
        activityRouteMap.put("129", ARouter.class);
        activityRouteMap.put("130", ARouter.class);
        activityRouteMap.put("131", ARouter.class);
        activityRouteMap.put("132", ARouter.class);
        activityRouteMap.put("133", ARouter.class);
        activityRouteMap.put("134", ARouter.class);
        activityRouteMap.put("135", ARouter.class);
        activityRouteMap.put("136", ARouter.class);
        activityRouteMap.put("137", ARouter.class);
        activityRouteMap.put("138", ARouter.class);
        activityRouteMap.put("139", ARouter.class);
        activityRouteMap.put("140", ARouter.class);
        activityRouteMap.put("141", ARouter.class);
        activityRouteMap.put("142", ARouter.class);
        activityRouteMap.put("143", ARouter.class);
        activityRouteMap.put("144", ARouter.class);
        activityRouteMap.put("145", ARouter.class);
        activityRouteMap.put("147", ARouter.class);
        activityRouteMap.put("148", ARouter.class);
        activityRouteMap.put("149", ARouter.class);
        activityRouteMap.put("150", ARouter.class);
        activityRouteMap.put("151", ARouter.class);
        activityRouteMap.put("152", ARouter.class);
        activityRouteMap.put("153", ARouter.class);
        activityRouteMap.put("154", ARouter.class);
        activityRouteMap.put("155", ARouter.class);
        activityRouteMap.put("156", ARouter.class);
        activityRouteMap.put("157", ARouter.class);
        activityRouteMap.put("159", ARouter.class);
        activityRouteMap.put("158", ARouter.class);
        activityRouteMap.put("160", ARouter.class);
        activityRouteMap.put("161", ARouter.class);
        activityRouteMap.put("162", ARouter.class);
        activityRouteMap.put("163", ARouter.class);
        activityRouteMap.put("164", ARouter.class);
        activityRouteMap.put("165", ARouter.class);
        activityRouteMap.put("166", ARouter.class);
        activityRouteMap.put("167", ARouter.class);
    }
}
