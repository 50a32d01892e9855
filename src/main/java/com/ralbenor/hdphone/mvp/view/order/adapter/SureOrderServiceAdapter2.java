/*
 * Binds each service option of an order-confirmation list to a row with a check icon, name, price,
 * struck-through original price and description, and lets the user toggle the option.
 * ListViewAdapter calls the Object overload of convert. That overload casts the item to
 * SureOrderBean2.ServerInfo and passes it to the typed overload, which fills the row and installs
 * the click handler. An item with Is_select "0" can be toggled, and its Select_status holds the
 * current choice. Any other Is_select value draws the icon checked and ignores clicks apart from
 * tracking. After each toggle, the listener set through setSureChooseServicesListener receives the
 * changed item.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderServiceListener;
import com.ralbenor.platformsdk.util.TextViewTools;
import com.ralbenor.purposeadapter.ListViewAdapter;
import com.ralbenor.purposeadapter.PurposeViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

import java.util.List;

public class SureOrderServiceAdapter2 extends ListViewAdapter {
    /**
     * Hook read by every PatchProxy.proxy call in this class; the Robust library uses it to send
     * calls to a loaded patch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public SureOrderServiceAdapter2(List data) {
        super(data);
    }

    /**
     * Receives every toggled item; while it is null, clicks still change the item but nobody is
     * told.
     */
    private ISureOrderServiceListener mSureChooseServicesListener;

    @Override
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, Object item, int resId) {
        // When a patch reports isSupported, it has handled the call and the body is skipped.
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(position), item, new Integer(resId)}, this, changeQuickRedirect, false, 14680, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, Object.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the list holds anything other than ServerInfo.
        convert(parent, holder, position, (SureOrderBean2.ServerInfo) item, resId);
    }

    public void setSureChooseServicesListener(ISureOrderServiceListener mSureChooseServicesListener) {
        this.mSureChooseServicesListener = mSureChooseServicesListener;
    }

    /**
     * 初始化Item
     */
    public void convert(ViewGroup parent, PurposeViewHolder holder, int position, SureOrderBean2.ServerInfo itemData, int resId) {
        // A null item leaves the row's views exactly as they were.
        if (PatchProxy.proxy(new Object[]{parent, holder, new Integer(position), itemData, new Integer(resId)}, this, changeQuickRedirect, false, 14679, new Class[]{ViewGroup.class, PurposeViewHolder.class, Integer.TYPE, SureOrderBean2.ServerInfo.class, Integer.TYPE}, Void.TYPE).isSupported || itemData == null) {
            return;
        }
        // Example: Is_select "0" with Select_status "1" draws checked; Is_select "0" with any
        // other status, null included, draws unchecked; Is_select "1", null or any other value
        // draws checked.
        if (TextUtils.equals(itemData.getIs_select(), "0")) {
            holder.setImageRes(R.id.iv_check, R.drawable.sure_services_unchecked);
            if (TextUtils.equals(itemData.getSelect_status(), "1")) {
                holder.setImageRes(R.id.iv_check, R.drawable.sure_services_checked);
            } else {
                holder.setImageRes(R.id.iv_check, R.drawable.sure_services_unchecked);
            }
        } else {
            holder.setImageRes(R.id.iv_check, R.drawable.sure_services_checked);
        }
        // get_money formats each price into the string resource. The old-price view is hidden when
        // Server_ori_price is null or empty, although its text is still set.
        holder.setText2(R.id.tv_service_name, itemData.getServer_name2())
                .setText2(R.id.tv_service_price, mContext.getString(R.string.get_money, itemData.getServer_price()))
                .setText2(R.id.tv_service_old_price, mContext.getString(R.string.get_money, itemData.getServer_ori_price()))
                .setGone(R.id.tv_service_old_price, TextUtils.isEmpty(itemData.getServer_ori_price()))
                .setText2(R.id.tv_service_desc, itemData.getServer_desc());
        // The strike-through is applied on every bind, whether or not the old price is visible.
        TextViewTools.setStrikeThrough(holder.getTextView(R.id.tv_service_old_price));
        // The listener captures this bind's itemData, so a click acts on the item shown when the
        // row was last bound.
        holder.setOnClickListener2(R.id.iv_check, new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14681, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(v);
                // Only togglable items change; for the others the click is only tracked.
                if (TextUtils.equals(itemData.getIs_select(), "0")){
                    // Flips "1" to "0", and any other value, null included, to "1".
                    itemData.setSelect_status(TextUtils.equals(itemData.getSelect_status(), "1") ? "0" : "1");
                    if (null != mSureChooseServicesListener) {
                        mSureChooseServicesListener.onServerInfoChanged(itemData);
                    }
                }
                // Every path that entered the instrumentation leaves it, including the patched
                // early return above.
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // All view types share this one row layout.
        return R.layout.sure_order_service_item2;
    }
}
