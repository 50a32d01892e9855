/*
 * Supplies one text chip per associated search keyword to a LineFillingViewGroup, which asks
 * getCount for the number of chips and getView for each one. Each chip shows the keyword's value.
 * When tapped, it reports its position to the OnChildItemClickListener set through
 * setOnChildIteClickListener. The listener field is read at tap time, so it may be set after the
 * chips are built.
 */
package com.ralbenor.hdphone.mvp.view.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.product.SearchKeyResultBean;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.ViewBindUtil;
import com.ralbenor.zljuicommentmodule.view.lineMaxChildView.LineFillingViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

/**
 * Package: com.ralbenor.hdphone.mvp.view.product.adapter
 */
public class ProductSearchAssociateAdapter extends LineFillingViewGroup.FillAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The caller's list is kept by reference and not copied; it must be non-null, since getCount
     * calls size on it.
     */
    private List<SearchKeyResultBean.DataBean.FeedBean> items;
    private Context context;
    private OnChildItemClickListener childClickListener;

    public ProductSearchAssociateAdapter(Context context, List<SearchKeyResultBean.DataBean.FeedBean> items) {
        this.context = context;
        this.items = items;
    }
    @Override
    public int getCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17303, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return items.size();
    }

    @Override
    public View getView(final int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 17304, new Class[]{Integer.TYPE}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The chip is inflated with no parent, so the layout's own root params are dropped. The
        // margin params below supply its width, its height and the 8dp left gap between chips.
        TextView tv_associate = (TextView) LayoutInflater.from(context).inflate(R.layout.search_associate,null);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = Dimen2Utils.dpToPx(context,8);
        tv_associate.setLayoutParams(params);
        tv_associate.setText(items.get(position).getValue());
        ViewBindUtil.setNoFastClickListener(tv_associate, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Every return path pairs onClickEventEnter with onClickEventExit, including the
                // early return taken when a patch handles the click.
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17305, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // position is the value captured when getView created this chip.
                if (null!=childClickListener) childClickListener.onChildItemClick(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        return tv_associate;
    }

    /**
     * Receives the index, in the items list, of the tapped chip.
     */
    public interface OnChildItemClickListener {
        void onChildItemClick(int position);
    }

    public void setOnChildIteClickListener(OnChildItemClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
}
