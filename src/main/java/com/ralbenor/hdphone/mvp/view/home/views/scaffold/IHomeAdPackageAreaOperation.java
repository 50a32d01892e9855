/*
 * Contract for a red packet ad area: it exposes its view and visibility, and setAdData takes the
 * ad list together with its item click listener.
 */
package com.ralbenor.hdphone.mvp.view.home.views.scaffold;

import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.view.home.adapter.HomeLoinRedPacketAdapter;

import java.util.List;

public interface IHomeAdPackageAreaOperation extends IHomeAreaBaseOperation, IHomePartChildView {

    /**
     * 设置红包数据
     */
    void setAdData(List<LoinAdvertBean> list, HomeLoinRedPacketAdapter.OnHomeHotAreaClickListener onHomeHotAreaClickListener);
}
