package com.ralbenor.zljuicommentmodule.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.platformsdk.logic.core.listener.IAdapterCallBackListener;
import com.ralbenor.platformsdk.ui.base.view.layoutmanager.ScrollControlLinearLayoutManager;
import com.ralbenor.zljuicommentmodule.view.recycleview.adapter.PayAdapter;
import com.ralbenor.zljuicommentmodule.view.recycleview.bean.UIPayMethodBean;

import java.util.List;

/**
 * 支付方式列表：the pay methods of an order, one row each through {@link PayAdapter}; a tapped row
 * is handed to the callback set with {@link #setCallBack}.
 */
public class PayRecyclerView extends RecyclerView {

    private final PayAdapter payAdapter = new PayAdapter(null);

    public PayRecyclerView(Context context) {
        this(context, null);
    }

    public PayRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new ScrollControlLinearLayoutManager(context));
        setAdapter(payAdapter);
    }

    /**
     * The rows shown; the list is the adapter's own, so changes to it show after a notify.
     */
    public List<UIPayMethodBean> getData() {
        return payAdapter.getData();
    }

    public void setData(List<UIPayMethodBean> data) {
        payAdapter.setNewData(data);
    }

    public void setCallBack(IAdapterCallBackListener<UIPayMethodBean> callBack) {
        payAdapter.setCallBackListener(callBack);
    }
}
