/*
 * Mixes rows of different layouts in one ListView. Each MixPurposeBean names a handler class,
 * ViewHandlerFactory supplies that handler, and ViewTypeGenerator maps the handler's layout id to
 * a small view type. getItemLayoutId stores the row's handler in a field that convert then reads,
 * so the two must run in that order for the same row, as ListViewAdapter.getView does.
 */
package com.ralbenor.purposeadapter;

import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MixListAdapter extends ListViewAdapter<MixPurposeBean> {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MixListAdapter(List<MixPurposeBean> mDatas) {
        super(mDatas);
    }

    private ViewTypeGenerator mTypeGenerator = new ViewTypeGenerator();
    /**
     * Must be larger than every generated type; since types start at 1, it allows at most 19
     * distinct layouts.
     */
    private int defaultTypeCount = 20;

    @Override
    public int getItemViewType(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, (Object) this, changeQuickRedirect, false, 35185, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int layoutId = ViewHandlerFactory.getHandler(getItem(position).getViewHandlerType()).getLayoutId();
        int type = mTypeGenerator.generateViewType(layoutId);
        // 类型值须小于getViewTypeCount()
        if (type >= getViewTypeCount()) {
            throw new RuntimeException("条目类型数量超过了预设值:" + getViewTypeCount() + "，请扩大预设值");
        }
        return type;
    }

    private IViewHandler viewHandler;

    @Override
    public int getViewTypeCount() {
        return defaultTypeCount;
    }

    /**
     * ListView reads getViewTypeCount when the adapter is set, so change this before attaching the
     * adapter.
     */
    public void setDefaultTypeCount(int defaultTypeCount) {
        this.defaultTypeCount = defaultTypeCount;
    }

    @Override
    public int getItemLayoutId(int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 35187, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        viewHandler = ViewHandlerFactory.getHandler(getItem(position).getViewHandlerType());
        return viewHandler.getLayoutId();
    }

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int viewTypeCount, MixPurposeBean data, int position) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, holder, new Integer(viewTypeCount), data, new Integer(position)}, this, changeQuickRedirect, false, 35186, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, MixPurposeBean.class, Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Uses the handler stored by the preceding getItemLayoutId call for this row.
        viewHandler.convert(parent, holder, viewTypeCount, data, position);

    }
}
