/*
 * Static shortcut to the InformationCenterManager singleton's dispatch, so it returns false until
 * that manager's init has registered handlers.
 */
package com.ralbenor.hdphone.imformationcenter.utils;

import android.content.Context;

import com.ralbenor.hdphone.imformationcenter.manager.InformationCenterManager;
import com.ralbenor.hdphone.imformationcenter.params.InformationTypeBean;

public class InformationCenterDispatchUtils {

    /**
     * 消息分发控制中心
     */
    public static boolean dispatch(Context context, InformationTypeBean informationTypeBean){
        return InformationCenterManager.getInstance().dispatch(context, informationTypeBean);
    }

}
