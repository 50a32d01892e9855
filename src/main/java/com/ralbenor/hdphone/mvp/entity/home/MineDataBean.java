/*
 * Response whose payload is a list of MineRecyclerBean items held in data. getData returns null
 * until setData or reflective filling sets it, and setData stores the list without copying.
 */
package com.ralbenor.hdphone.mvp.entity.home;

import com.ralbenor.hdphone.mvp.entity.personal.MineRecyclerBean;
import com.ralbenor.platformsdk.logic.core.http.base.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class MineDataBean extends BaseResponse{

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<MineRecyclerBean> data;

    public List<MineRecyclerBean> getData() {
        return data;
    }

    public void setData(List<MineRecyclerBean> data) {
        this.data = data;
    }


}
