/*
 * Turns a loaded response into a bottom tip. onTipInfoLoaded hides any current tip, unpacks the
 * response, builds a HomeRecycleBottomTipHelper over the container, and posts showTip to run later
 * on the container's thread. The helper's canShow override asks HomeBottomDialogHelper and refuses
 * while a dialog is showing or pending. setTipVisible and showTip do nothing until a helper
 * exists.
 */
package com.ralbenor.hdphone.mvp.view.home.helper;

import android.view.View;

import com.ralbenor.hdphone.mvp.entity.home.RecycleLocalModelBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.ralbenor.platformsdk.logic.core.http.base.RespInfo;

/**
 * 回收底部提示管理类
 */

public class HomeRecycleBottomTipManager {
    private View tipContainer;
    private HomeRecycleBottomTipHelper tipHelper;

    public HomeRecycleBottomTipManager(View tipContainer) {
        this.tipContainer = tipContainer;
    }

    /**
     * A null response or null data keeps the previous helper, now hidden, and schedules no show.
     */
    final void onTipInfoLoaded(RespInfo respInfo) {
        setTipVisible(false);
        RecycleLocalModelBean response = getResponseData(respInfo);
        if (response != null && response.getData() != null) {
            tipHelper = new HomeRecycleBottomTipHelper(tipContainer, response.getData()) {
                 @Override
                 public boolean canShow() {
                     return !HomeBottomDialogHelper.getInstance()
                             .isDialogShowing() && !HomeBottomDialogHelper.getInstance()
                            .hasPendingDialog();
                 }
            };
            tipContainer.post(new Runnable() {
                @Override
                public void run() {
                    showTip();
                }
            });
        }
    }

    public void setTipVisible(boolean visible) {
        if (tipHelper != null) {
            tipHelper.setTipVisible(visible);
        }
    }

    private void showTip() {
        if (tipHelper != null) {
            tipHelper.show();
        }
    }

    /**
     * D is inferred from the assignment target and the cast is unchecked.
     */
    private <D extends BaseResponse> D getResponseData(RespInfo respInfo) {
        return respInfo == null ? null : (D) respInfo.getData();
    }

}
