/*
 * Shows at most one bottom tip at a time inside a ViewGroup the caller supplies. The four tips are
 * a new-user benefit, an unpaid order, a recycle offer and a link back to the last viewed
 * commodity. Each show method clears any existing child through clearView, makes the parent
 * visible, adds a freshly built view, passes it the data and attaches a listener. That listener
 * records exposure and clicks through a lazily created HomeBottomDialogTrick and removes the view
 * on close. All state lives in one static instance, so callers can query the shown and dismissed
 * flags to decide which tip to show next.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.entity.home.HomeBottomTipBean;
import com.ralbenor.hdphone.mvp.entity.home.ImgBean;
import com.ralbenor.hdphone.mvp.entity.home.LastCommodityBean;
import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.hdphone.mvp.view.home.views.bottomadv.BaseBottomAdvView;
import com.ralbenor.hdphone.mvp.view.home.views.bottomadv.CommodityGuideBottomAdvView;
import com.ralbenor.hdphone.mvp.view.home.views.bottomadv.NewPeopleBottomAdvView;
import com.ralbenor.hdphone.mvp.view.home.views.bottomadv.RecycleTipBottomAdvView;
import com.ralbenor.hdphone.mvp.view.home.views.bottomadv.RecycleTipBottomAdvViewB;
import com.ralbenor.hdphone.mvp.view.home.views.bottomadv.RecycleTipBottomAdvViewC;
import com.ralbenor.hdphone.mvp.view.home.views.bottomadv.UnPaidOrderBottomAdvViewA;
import com.ralbenor.hdphone.mvp.view.home.views.bottomadv.UnPaidOrderBottomAdvViewB;
import com.ralbenor.hdphone.mvp.view.home.views.bottomadv.UnPaidOrderBottomAdvViewC;
import com.ralbenor.platformsdk.components.module_login.UserInfoHelper;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.ZljHttpRequest;
import com.ralbenor.platformsdk.logic.core.http.zljhttp.callback.HttpCallback;
import com.ralbenor.platformsdk.logic.track.UiPageTracker;
import com.ralbenor.platformsdk.util.ActivityUrlInterceptUtils;
import com.ralbenor.platformsdk.util.DialogCacheUtil;

import java.util.Collections;
import java.util.HashMap;

public class HomeBottomDialogHelper {
    /**
     * Created eagerly and held statically, so every flag below persists for as long as the class
     * stays loaded, across every home screen that uses it.
     */
    private static final HomeBottomDialogHelper instance = new HomeBottomDialogHelper();
    private HomeBottomDialogHelper(){

    }
    /**
     * Dismissed flags are set to true only by each tip's close handler, and no code here resets
     * them. Once the user closes a tip, its getter keeps returning true.
     */
    private boolean unPaidOrderDismissed = false;
    private boolean newPeopleDismissed = false;
    private boolean recycleTipDismissed = false;
    /**
     * Shown flags are set when a tip's view is added. clearView resets all of them together,
     * whichever tip was actually removed.
     */
    private boolean unPaidOrderTipShown;
    private boolean newPeopleTipShown;
    private boolean recycleTipShown;
    /**
     * Set to true by showCommodityGuide and never set back to false here, unlike
     * commodityGuideShown, which clearView resets.
     */
    private boolean commodityGuideActive = false;
    private boolean commodityGuideShown;
    //埋点
    private HomeBottomDialogTrick trick;

    /**
     * abTest 为 3 时，通知后台该用户已从首页点击过
     */
    private void reportClickToHome(RecycleLocalModelBean.LocalModelVo model) {
        // Only an abTest value of "3" sends the request, carrying the current user id. The success
        // callback ignores the response, so nothing here depends on its result.
        if ("3".equals(model.getAbTest())) {
            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", UserInfoHelper.getUserId());
            ZljHttpRequest.getBuilder().urlName("recycle")
                    .url("/evaluate/set_user_click_to_home").params(params).build()
                    .request(new HttpCallback<Object>() {

                        @Override
                        public void onSuccess(Object o) {
                        }
                    });
        }
    }

    public static HomeBottomDialogHelper getInstance() {
        return instance;
    }

    @Nullable
    private BaseBottomAdvView<RecycleLocalModelBean.LocalModelVo> createRecycleView(Context context, RecycleLocalModelBean.LocalModelVo model) {
        // showRecycleTip returns before calling this with a null model, so this branch only
        // matters for other callers.
        if (model == null) return new RecycleTipBottomAdvView(context);
        String abTest = model.getAbTest();
        RecycleLocalModelBean.ModelData cardBean = model.getModel();
        //按卡片类型选择样式，未知类型返回 null
        BaseBottomAdvView<RecycleLocalModelBean.LocalModelVo> bottomView = null;
        // For example, abTest "3" with cardType "1" and hasClickToHome "0" gives ViewB, and
        // cardType "3" with hasExpandDiscount "1" gives ViewC. A card type outside 1, 2, 3, 4, 5
        // and 101, such as "6", leaves bottomView null. Any other abTest, or a null card, falls
        // through to the default view.
        if ("3".equals(abTest) && cardBean != null) {
            String resId = cardBean.getCardType();
            if ("1".equals(resId) || "101".equals(resId)) {
                if ("1".equals(cardBean.getHasClickToHome())) {
                    bottomView = new RecycleTipBottomAdvView(context);
                } else {
                    bottomView = new RecycleTipBottomAdvViewB(context);
                }
            } else if ("2".equals(resId) || "5".equals(resId)) {
                bottomView = new RecycleTipBottomAdvView(context);
            } else if ("3".equals(resId)) {
                if ("1".equals(cardBean.getHasExpandDiscount())) {
                    bottomView = new RecycleTipBottomAdvViewC(context);
                } else {
                    bottomView = new RecycleTipBottomAdvView(context);
                }
            } else if ("4".equals(resId)) {
                bottomView = new RecycleTipBottomAdvViewB(context);
            }
        } else {
            bottomView = new RecycleTipBottomAdvView(context);
        }
        return bottomView;
    }


    /**
     * 获取 Track 实例
     *
     * @return 用来埋相关点
     */
    @NonNull
    private HomeBottomDialogTrick getOrCreateTrick() {
        // Built on the first tracking call and reused afterwards, so every tip reports through the
        // same tracker.
        if (trick == null) {
            trick = new HomeBottomDialogTrick();
        }
        return trick;
    }

    /*==================================商品引导tip===================================*/

    public void dismissCommodityGuide(View view) {
        // Acts only while the guide counts as shown. When the view is a ViewGroup, clearView
        // resets commodityGuideShown, so repeated calls record the auto-dismiss event only once.
        // commodityGuideActive remains true.
        if (commodityGuideShown){
            clearView(view);
            getOrCreateTrick().trackPreviousVisitAutoDismiss();
        }
    }

    /*==================================新人tip===================================*/

    /**
     * 展示新人底部提示
     */
    public void showNewPeopleTip(final Context context,
                                 final ViewGroup parent,
                                 final ImgBean data) {
        // With null data or a null parent the call returns before touching any view or flag.
        if (data == null || parent == null) return;

        NewPeopleBottomAdvView bottomAdvView = new NewPeopleBottomAdvView(context);
        //如果有显示内容原来的先移除
        if (parent.getChildCount() >= 1) {
            clearView(parent);
        }
        //dialog添加进去
        parent.setVisibility(View.VISIBLE);
        parent.addView(bottomAdvView);
        //往下添加数据
        bottomAdvView.setData(data);
        newPeopleTipShown = true;
        bottomAdvView.setOnItemClickListener(new BaseBottomAdvView.OnItemClickListener<ImgBean>() {
            @Override
            public void onBind(@NonNull ImgBean data) {
                handleBind(data);
            }

            @Override
            public void onClick(View view, @NonNull ImgBean data) {
                handleClick(view, data);
            }

            @Override
            public void onClose(@NonNull ImgBean data) {
                handleClose(data);
            }

            //曝光埋点
            public void handleBind(@NonNull ImgBean data) {
                getOrCreateTrick().trackNewUserBenefitExposure();
            }

            //点击跳转并埋点
            public void handleClick(View view, @NonNull ImgBean bean) {
                // The jump uses the data passed to showNewPeopleTip, captured by the closure,
                // rather than the bean argument of the callback.
                ActivityUrlInterceptUtils.interceptActivityUrl(data.getJumpUrl(), context);
                getOrCreateTrick().trackNewUserBenefitClick();

            }

            //点x的时候
            public void handleClose(@NonNull ImgBean data) {
                // Closing removes and hides the view and marks the tip dismissed. No tracking
                // event is recorded on close for this tip.
                clearView(parent);
                newPeopleDismissed = true;
            }
        });
    }

    public boolean isNewPeopleDismissed() {
        return newPeopleDismissed;
    }


    /*==================================没付款的tip===================================*/

    //展示未支付信息提示
    public void showUnPaidOrderTip(final Context context,
                                   final ViewGroup parent,
                                   final HomeBottomTipBean.Tip itemData) {
        if (itemData == null || parent == null) return;
        //看看3种样式里面的哪一种
        String type = itemData.getType();
        BaseBottomAdvView<HomeBottomTipBean.Tip> bottomAdvView = null;
        // Types "0", "1" and "2" map to styles A, B and C. Any other type, including null, only
        // hides the parent and returns. Any previous child stays attached but invisible, and the
        // shown flags are left unchanged because clearView is not called.
        if ("0".equals(type)) {
            bottomAdvView = new UnPaidOrderBottomAdvViewA(context);
        } else if ("1".equals(type)) {
            bottomAdvView = new UnPaidOrderBottomAdvViewB(context);
        } else if ("2".equals(type)) {
            bottomAdvView = new UnPaidOrderBottomAdvViewC(context);
        } else {
            parent.setVisibility(View.GONE);
        }
        if (bottomAdvView == null) return;
        //可能已经是有人了
        if (parent.getChildCount() >= 1) {
            clearView(parent);
        }
        //添加显示进去
        parent.setVisibility(View.VISIBLE);
        parent.addView(bottomAdvView);
        unPaidOrderTipShown = true;
        //视图数据向下渗透
        bottomAdvView.setData(itemData);
        bottomAdvView.setOnItemClickListener(new BaseBottomAdvView.OnItemClickListener<HomeBottomTipBean.Tip>() {

            //显示的时候记录
            public void handleBind(@NonNull HomeBottomTipBean.Tip itemData) {
                // Exposure tracking receives the tip itself, unlike the new-user tip, which
                // records an event without data.
                getOrCreateTrick().trackPayAreaExposure(itemData);
            }

            public void handleClick(View view, @NonNull HomeBottomTipBean.Tip itemData) {
                ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJumpUrl(), context);
                getOrCreateTrick().trackPayNowClick(itemData);
            }

            public void handleClose(HomeBottomTipBean.Tip itemData) {
                // Closing clears the view, marks the tip dismissed and records a close event. It
                // also stores the tip's dialog id in DialogCacheUtil under the unpaid-order key.
                clearView(parent);
                unPaidOrderDismissed = true;
                getOrCreateTrick().trackCloseClick(itemData);
                DialogCacheUtil.recordDialogShow("home_key_wait_paid_order_url", itemData.getDialogId());
            }

            @Override
            public void onBind(@NonNull HomeBottomTipBean.Tip tip) {
                handleBind(tip);
            }

            @Override
            public void onClick(View view, @NonNull HomeBottomTipBean.Tip tip) {
                handleClick(view, tip);
            }

            @Override
            public void onClose(HomeBottomTipBean.Tip tip) {
                handleClose(tip);
            }
        });
    }

    public boolean isUnPaidOrderDismissed() {
        return unPaidOrderDismissed;
    }

    /*==================================回收tip===================================*/

    //显示回收tip数据
    public void showRecycleTip(final Context context,
                               final ViewGroup parent,
                               final RecycleLocalModelBean.LocalModelVo model) {
        if (model == null || parent == null) return;
        //按 model 信息选择对应视图，可能为 null
        BaseBottomAdvView<RecycleLocalModelBean.LocalModelVo> bottomAdvView = createRecycleView(context, model);
        if (bottomAdvView == null) return;
        //如果视图有内容，把原来的先移除掉吧
        if (parent.getChildCount() >= 1) {
            clearView(parent);
        }
        //下面粘性视图显示出来
        parent.setVisibility(View.VISIBLE);
        parent.addView(bottomAdvView);
        recycleTipShown = true;
        //记录一下流量
        UiPageTracker.trackPageEnter(context, "dialog",
                HomeBottomDialogHelper.class,
                Collections.singletonMap("trigger_method", "showRecycleBottomTip"));


        //下面是赋值数据
        bottomAdvView.setData(model);
        bottomAdvView.setOnItemClickListener(new BaseBottomAdvView.OnItemClickListener<RecycleLocalModelBean.LocalModelVo>() {
            @Override
            public void onBind(@NonNull RecycleLocalModelBean.LocalModelVo data) {
                handleBind(data);
            }

            @Override
            public void onClick(View view, @NonNull RecycleLocalModelBean.LocalModelVo data) {
                handleClick(view, data);
            }

            @Override
            public void onClose(RecycleLocalModelBean.LocalModelVo data) {
                handleClose(data);
            }

            //出现在当前用户面前，埋点
            public void handleBind(@NonNull RecycleLocalModelBean.LocalModelVo data) {
                getOrCreateTrick().trackLocalModelExposure(data);
            }

            //点击了按钮，跳转到对应的页面，然后记录一下
            public void handleClick(View view, @NonNull RecycleLocalModelBean.LocalModelVo data) {
                // This reads from the captured model, not the callback argument. Navigation, click
                // tracking and the report to the backend all happen only when the card exists and
                // has a non-empty jump url. Otherwise a click does nothing.
                if (model.getModel() != null && !TextUtils.isEmpty(model.getModel().getJumpUrl())) {
                    ActivityUrlInterceptUtils.interceptActivityUrl(model.getModel().getJumpUrl(), context);
                    getOrCreateTrick().trackPriceBoostCouponClick(model.getTitle());
                    //通知后台用户已点击
                    reportClickToHome(model);
                }
            }

            public void handleClose(RecycleLocalModelBean.LocalModelVo data) {
                clearView(parent);
                recycleTipDismissed = true;
                // Unlike the click path, closing uses the callback's data for the dialog id stored
                // under the recycle key.
                DialogCacheUtil.recordDialogShow("home_key_recycler_url", data.getDialogId());

            }
        });
    }

    public boolean isRecycleTipDismissed() {
        return recycleTipDismissed;
    }


    /*==================================商品直达tip===================================*/
    //展示查看上一次商品tip
    public void showCommodityGuide(final Context context, final ViewGroup parent,
                                   final LastCommodityBean itemData) {
        // Null data or a null parent leaves the view and both commodity flags untouched.
        if (itemData == null || parent == null) return;
        CommodityGuideBottomAdvView bottomAdvView = new CommodityGuideBottomAdvView(context);
        //如果有内容，先移除原来的了
        if (parent.getChildCount() >= 1) {
            clearView(parent);
        }
        parent.setVisibility(View.VISIBLE);
        parent.addView(bottomAdvView);
        //数据先渗进去
        bottomAdvView.setData(itemData);
        // Both flags are set together, but only commodityGuideShown is later reset, by clearView.
        commodityGuideShown = true;
        commodityGuideActive = true;
        bottomAdvView.setOnItemClickListener(new BaseBottomAdvView.OnItemClickListener<LastCommodityBean>() {

            //出现在当前面前记录一下流量
            public void handleBind(@NonNull LastCommodityBean itemData) {
                getOrCreateTrick().trackPreviousVisitExposure();
            }

            //点击时移除视图，跳转并埋点
            public void handleClick(View view, @NonNull LastCommodityBean itemData) {
                // The view is removed before navigating, which also resets commodityGuideShown, so
                // a later dismissCommodityGuide call records nothing.
                clearView(parent);
                ActivityUrlInterceptUtils.interceptActivityUrl(itemData.getJumpUrl(), context);
                getOrCreateTrick().trackPreviousVisitClick();
            }

            public void handleClose(LastCommodityBean itemData) {
                clearView(parent);
                // A close records the same auto-dismiss event as dismissCommodityGuide, and it
                // does not mark the guide dismissed.
                getOrCreateTrick().trackPreviousVisitAutoDismiss();
            }

            @Override
            public void onBind(@NonNull LastCommodityBean data) {
                handleBind(data);
            }

            @Override
            public void onClick(View view, @NonNull LastCommodityBean data) {
                handleClick(view, data);
            }

            @Override
            public void onClose(LastCommodityBean data) {
                handleClose(data);
            }
        });

    }

    /*==================================公共方法===================================*/
    //移除底部视图并重置显示状态
    public void clearView(View parent) {
        // A null parent fails the instanceof test, so null and non-ViewGroup views are ignored
        // entirely. Children are removed and the parent is hidden only if it has at least one
        // child.
        if (parent instanceof ViewGroup) {
            if (parent != null && ((ViewGroup) parent).getChildCount() > 0) {
                ((ViewGroup) parent).removeAllViews();
                parent.setVisibility(View.GONE);
            }
            // The shown flags are reset whenever the parent is a ViewGroup, even an empty one.
            // Dismissed flags and commodityGuideActive are never touched here.
            newPeopleTipShown = false;
            unPaidOrderTipShown = false;
            recycleTipShown = false;
            commodityGuideShown = false;
        }
    }

    /**
     * This is true only between a successful showNewPeopleTip and the next clearView on a
     * ViewGroup, including the clear at the start of another tip's show.
     */
    public boolean isNewPeopleTipShown() {
        return newPeopleTipShown;
    }

    public boolean isRecycleTipShown() {
        return recycleTipShown;
    }

    public boolean isUnPaidOrderTipShown() {
        return unPaidOrderTipShown;
    }

    /**
     * This stays true from the first showCommodityGuide onward, because no code here sets it back
     * to false.
     */
    public boolean isCommodityGuideActive() {
        return commodityGuideActive;
    }

    public boolean isCommodityGuideShown() {
        return commodityGuideShown;
    }


}
