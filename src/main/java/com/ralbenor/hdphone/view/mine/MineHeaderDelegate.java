/*
 * Holds one inflated MineHeaderView and fills it through a controller. bindHeader looks up the
 * controller for the given weight in the MineHeaderRegistration singleton and lets it update this
 * header; a weight without a controller leaves the header unchanged.
 */
package com.ralbenor.hdphone.view.mine;

import android.content.Context;
import android.view.LayoutInflater;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.callback.MineHeaderEventCallback;
import com.ralbenor.hdphone.view.mine.controller.IHeaderController;

public class MineHeaderDelegate {
    private Context context;
    private MineHeaderView headerView;

    public MineHeaderDelegate(Context context) {
        this.context = context;
        // With a null root, the layout's own root is returned as is; the cast requires that root
        // to be a MineHeaderView.
        headerView = (MineHeaderView) LayoutInflater.from(context).inflate(R.layout.layout_mine_adapter_header, null);
    }

    public void bindHeader(Object data, MineHeaderEnum.MineHeaderWeight weight,MineHeaderEventCallback callback) {
        IHeaderController controller = MineHeaderRegistration.getInstance().getController(weight);
        if (controller != null) {
            controller.updateHeader(context, headerView, weight, data,callback);
        }
    }

    public MineHeaderView getHeaderView() {
        return headerView;
    }
}
