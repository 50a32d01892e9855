/*
 * Contracts for the personal centre page. The model and view add nothing to their base interfaces,
 * so every request sits on the presenter. It covers menu, profile, order counts, banners, coupons,
 * messages, address, VIP, feedback, history, events and comments, and each method returns an int.
 */
package com.ralbenor.hdphone.mvp.contract.personal;

import com.ralbenor.platformsdk.logic.core.http.base.IBaseModel;
import com.ralbenor.platformsdk.logic.core.http.base.IBasePresenter;
import com.ralbenor.platformsdk.logic.core.http.base.IBaseView;

import java.util.Map;

public class PersonalContract {
    public interface PersonalModel extends IBaseModel {

    }

    public interface PersonalPresenter extends IBasePresenter<PersonalView> {

        int requestMenuData(Map<String, String> params, int requestId);

        int requestUserInfo(Map<String, String> params, int requestId);

        int requestOrderCount(Map<String, String> params, int requestId);

        int requestBanner(Map<String, String> params, int requestId);

        int requestCoupon(Map<String, String> params, int requestId);

        /**
         * Takes a single string in place of a parameter map, as requestFeedbackCount does.
         */
        int requestMessageList(String s, int requestId);

        int requestAddress(Map<String, String> params, int requestId);

        int requestVipInfo(Map<String, String> params, int requestId);

        int requestFeedbackCount(String s, int requestId);

        int requestHistory(Map<String, String> params, int requestId);



        /**
         * The one call without a requestId: it takes an event id, a function name, an event name
         * and buyID, and still returns an int.
         */
        int reportEvent(int eventId, String funcName, String eventName, String buyID);

        /**
         * A page (from "1") of the signed-in user's comments.
         */
        int requestCommentList(String token, String page, int requestId);

        /**
         * The coupon page's tab counts and its links (more coupons, invite friends).
         */
        int getMyCouponInfo(Map<String, String> params, int requestId);

        /**
         * The coupon page's ad banner.
         */
        int getCouponBanner(Map<String, String> params, int requestId);
    }

    public interface PersonalView extends IBaseView {

    }

}
