package com.ralbenor.hdphone.mvp.model.luckdraw;

import android.view.View;

import com.ralbenor.platformsdk.ui.base.view.RTextView;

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
}
