package com.ralbenor.hdphone.mvp.model.luckdraw;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ralbenor.hdphone.mvp.utils.WXUtils;
import com.ralbenor.hdphone.mvp.view.luckdraw.LuckDrawHomeActivity;
import com.ralbenor.hdphone.mvp.view.luckdraw.LuckDrawProductDetailActivity;
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity;
import com.ralbenor.platformsdk.ui.base.view.RTextView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The lucky-draw orders' shared logic. A row's two buttons keep their action as their tag, which
 * the order list hands to its callback: 1 invites friends to the group, 2 opens another draw, 5
 * opens the order's detail (the order detail page uses the same numbers).
 */
public class LuckDrawOrderLogicHelper {

    /**
     * The first button always opens the order; the second invites friends while the group still
     * gathers (type "1"), and otherwise opens another draw, or more draws once the activity is over.
     */
    public static void updateLotteryButtons(RTextView actionOne, RTextView actionTwo, boolean isOver, String type) {
        actionOne.setVisibility(View.VISIBLE);
        actionTwo.setVisibility(View.VISIBLE);
        actionOne.setText("查看详情");
        actionOne.setTag(5);
        if ("1".equals(type)) {
            actionTwo.setText("邀请好友拼单");
            actionTwo.setTag(1);
        } else {
            actionTwo.setText(isOver ? "查看更多抽奖" : "再开一团");
            actionTwo.setTag(2);
        }
    }

    /**
     * Invites WeChat friends to a group: a mini program card (the mini program's lucky-draw page,
     * a guessed path, with the activity and group), titled with the share text, the thumbnail
     * the given bitmap.
     */
    public static void shareMiniProgram(String groupId, String activityId, String shareStr, Bitmap thumb, IWXAPI wxApi) {
        if (wxApi == null) {
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "https://m.shop.example";
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = "YOUR_MINI_PROGRAM_ID";
        miniProgram.path = "pages/luckydraw/luckydraw?activityId=" + activityId + "&groupId=" + groupId;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = shareStr;
        if (thumb != null) {
            msg.thumbData = WXUtils.compressBitmap(thumb, false);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "luck_draw" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    /**
     * The product detail's share of the user's group: the same invitation card.
     */
    public static void shareGroupToWeChat(String groupId, String activityId, String shareStr, Bitmap thumb, IWXAPI wxApi) {
        shareMiniProgram(groupId, activityId, shareStr, thumb, wxApi);
    }

    /**
     * Another draw: the activity's product detail while it runs, the lucky-draw home once it is
     * over ("1").
     */
    public static void navigateToLuckDraw(Base2Activity activity, String activityId, String groupId, String isOver) {
        if (activity == null) {
            return;
        }
        if (TextUtils.equals("1", isOver)) {
            activity.startActivity2(LuckDrawHomeActivity.class);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("extra_activity_id", activityId);
            bundle.putString("extra_group_id", groupId);
            activity.startActivitySafely(LuckDrawProductDetailActivity.class, bundle);
        }
    }
}
