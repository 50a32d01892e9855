/*
 * Binds the same ServerInfo service options as rows of a BaseQuickAdapter list, using one item
 * layout. Each row has a check icon, a "¥" price, a name, a coloured tag and an optional question
 * image. convert casts each item and passes it to bindServiceItem, which installs the click
 * handlers before it fills the views. Clicking the check icon of an item whose Is_select is "0"
 * flips its Select_status, redraws the icon at once and reports the item to the listener. Clicking
 * the question image reports the item's Server_name2 through onServiceSelected. The constructor is
 * protected, so instances come only from this package or from subclasses.
 */
package com.ralbenor.hdphone.mvp.view.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.entity.order.SureOrderBean2;
import com.ralbenor.hdphone.mvp.view.order.listener.ISureOrderServiceListener;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.ColorTools;
import com.ralbenor.platformsdk.util.DrawableTools;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.ralsavex.autotrack.sdk.AutoTrackClick;

@NBSInstrumented
public class SureOrderServiceNewAdapter extends BaseQuickAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Target of both toggle and question-image events; both are skipped while it is null.
     */
    private ISureOrderServiceListener listener;

    protected SureOrderServiceNewAdapter() {
        super(R.layout.sure_order_service_new_item);
    }

    public void setSureChooseServicesListener(ISureOrderServiceListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 14683, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast throws ClassCastException for any item that is not a ServerInfo.
        bindServiceItem(holder, (SureOrderBean2.ServerInfo) item);
    }

    public void bindServiceItem(BaseViewHolder holder, SureOrderBean2.ServerInfo data) {
        if (PatchProxy.proxy(new Object[]{holder, data}, this, changeQuickRedirect, false, 14682, new Class[]{BaseViewHolder.class, SureOrderBean2.ServerInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty bean leaves the row untouched and installs no click handlers.
        if (BeanUtils.isEmpty(data)) {
            return;
        }
        ((ImageView) holder.getView(R.id.check)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14685, new Class[]{View.class}, Void.TYPE).isSupported) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                AutoTrackClick.INSTANCE.autoTrackOnClick(view);
                // The toggle rule matches the other adapter, but here the icon is also redrawn
                // immediately from the new status, before the listener runs.
                if (TextUtils.equals(data.getIs_select(), "0")) {
                    data.setSelect_status(TextUtils.equals(data.getSelect_status(), "1") ? "0" : "1");
                    if (TextUtils.equals("1", data.getSelect_status())) {
                        holder.setImageResource(R.id.check, R.drawable.sure_services_checked);
                    } else {
                        holder.setImageResource(R.id.check, R.drawable.sure_services_unchecked);
                    }
                    if (listener != null) {
                        listener.onServerInfoChanged(data);
                    }
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // With an empty Is_select the icon keeps whatever it showed before. Example: Is_select "1"
        // draws checked; "2" with Select_status "1" draws checked; "2" with status "0" draws
        // unchecked.
        if (!BeanUtils.isEmpty(data.getIs_select())) {
            if (TextUtils.equals("1", data.getIs_select())) {
                holder.setImageResource(R.id.check, R.drawable.sure_services_checked);
            } else if (TextUtils.equals("1", data.getSelect_status())) {
                holder.setImageResource(R.id.check, R.drawable.sure_services_checked);
            } else {
                holder.setImageResource(R.id.check, R.drawable.sure_services_unchecked);
            }
        }

        // An empty price leaves the price view's current text unchanged; the same holds for the
        // name below.
        if (!BeanUtils.isEmpty(data.getServer_price())) {
            holder.setText(R.id.price, "¥" + data.getServer_price());
        }

        if (!BeanUtils.isEmpty(data.getServer_name2())) {
            holder.setText(R.id.service_name, data.getServer_name2());
        }

        // The tag's fill, border and text colours all come from Icon_out. The 2.0F passed below is
        // handed to createSolidStrokedDrawable together with the fill and border colours.
        TextView tvServiceTag = (TextView) holder.getView(R.id.service_tag);
        if (!BeanUtils.isEmpty(data.getIcon_out())) {
            // Unparseable colours fall back to black for fill and border and to #262626 for text;
            // without Icon_out the tag is cleared.
            tvServiceTag.setBackground(DrawableTools.createSolidStrokedDrawable(mContext, ColorTools.parseColorOrFallback(data.getIcon_out().getColor(), "#000000"), 2.0F, ColorTools.parseColorOrFallback(data.getIcon_out().getBorder_color(), "#000000")));
            tvServiceTag.setTextColor(ColorTools.parseColorOrFallback(data.getIcon_out().getFontColor(), "#262626"));
            tvServiceTag.setText(data.getIcon_out().getTagName());
        } else {
            tvServiceTag.setText("");
            tvServiceTag.setBackground(null);
        }

        ImageView ivQuestion = (ImageView) holder.getView(R.id.iv_question);
        // The view is hidden when the issue image URL is null or empty, but the image load is
        // still requested.
        ivQuestion.setVisibility(TextUtils.isEmpty(data.getIssue_img()) ? View.GONE : View.VISIBLE);
        ImageLoaderV4.getInstance().displayImage(mContext, data.getIssue_img(), (ImageView) holder.getView(R.id.iv_question));

        // Clicks on the question image go to onCheckClick, which reports the name rather than
        // toggling.
        ivQuestion.setOnClickListener(v -> onCheckClick(data, v));
    }

    /**
     * Reports only Server_name2, not the bean. It does nothing beyond tracking when no listener is
     * set.
     */
    private void onCheckClick(SureOrderBean2.ServerInfo data, View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        if (PatchProxy.proxy(new Object[]{data, v}, this, changeQuickRedirect, false, 14684, new Class[]{SureOrderBean2.ServerInfo.class, View.class}, Void.TYPE).isSupported) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        AutoTrackClick.INSTANCE.autoTrackOnClick(v);
        if (listener != null) {
            listener.onServiceSelected(data.getServer_name2());
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
