/*
 * Static helpers for recently-browsed data. updateBrowseList puts the list from an add-browse
 * response into the shared LatestBrowseHelper, replacing what it held.
 */
package com.ralbenor.hdphone.mvp.common.browse;

import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseAddBean;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.mvp.view.home.helper.LatestBrowseHelper;

public final class LatestBrowseCallbacks {

    public static void handleBrowseLoaded(LatestBrowseHttpRequest.LatestBrowseDataCallBack callback,
                                          LatestBrowseBean bean) {
    }

    public static void updateBrowseList(LatestBrowseHttpRequest.LatestBrowseDataCallBack callback,
                                        LatestBrowseAddBean bean) {
        // If bean or bean.getData() is null, this throws a NullPointerException.
        LatestBrowseHelper.getInstance()
                .replaceList(bean.getData().getList());
    }


}
