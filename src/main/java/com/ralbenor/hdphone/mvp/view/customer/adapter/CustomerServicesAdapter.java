package com.ralbenor.hdphone.mvp.view.customer.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.bean.multiple.customer.CustomerMultipleItemBean;
import com.ralbenor.hdphone.mvp.common.ExGlobalEnum;
import com.ralbenor.hdphone.mvp.entity.customer.MessageCountBean;
import com.ralbenor.hdphone.view.RoundImageView;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.ralbenor.platformsdk.util.WidgetUtils;

import java.util.List;

/**
 * Adapter for the customer service page: item type 1 is the service header, 2 a message row, 5 the
 * open-notification banner. Click actions go out through ICallback with an int action code, header
 * service taps through IHeaderCallback.
 */
public class CustomerServicesAdapter extends BaseMultiItemQuickAdapter<CustomerMultipleItemBean, BaseViewHolder> {
    private ICallback callback;
    private IHeaderCallback headerCallback;

    /**
     * Each item type used in convertItem must be registered here with its layout, otherwise the
     * base adapter has no layout to inflate for it.
     */
    public CustomerServicesAdapter(List<CustomerMultipleItemBean> data) {
        super(data);
        //header
        addItemType(1, R.layout.adapter_customer_services_header2);
        addItemType(2, R.layout.adapter_customer_services_message_item2);
        addItemType(5, R.layout.adapter_customer_services_open_notify);
    }


    /**
     * Binds one message row. Every branch of the switch sets the unread badge size, because rows
     * are recycled and the Tao Shou You branch shrinks the badge to a 10dp dot.
     */
    private void bindMessageItem(BaseViewHolder helper, CustomerMultipleItemBean item) {
        // Rows with no message type are left unbound, so a recycled view keeps whatever the
        // previous item showed.
        if (!BeanUtils.isAllNotNull(item, item.getMessageType(), helper)) {
            return;
        }
        TextView tvNew = helper.getView(R.id.tv_coustomer_msg_num);
        TextView csContent = helper.getView(R.id.tv_cs_content);
        TextView tvTime = helper.getView(R.id.tv_cs_time);
        TextView tvName = helper.getView(R.id.tv_title);
        View itemView = helper.getView(R.id.csl_container);
        RoundImageView rivLogo = helper.getView(R.id.riv_message);

        ViewGroup.LayoutParams layoutParams = tvNew.getLayoutParams();
        // The official label is hidden first and shown again only for the customer service row, so
        // a recycled row does not keep it.
        helper.setVisible(R.id.rtv_official_label, false);
        // The divider is hidden only on the last row of the data list.
        helper.setVisible(R.id.line1, helper.getAdapterPosition() != getData().size() - 1);

        switch (item.getMessageType()) {
            case INVITE_MESSAGE:
            case ANSWER_MESSAGE:
            case COMMENT_MESSAGE:
            case LIKE_MESSAGE:
                csContent.setText(item.getContent());
                tvName.setText(item.getTitle());
                tvTime.setText(item.getTime_str());
                ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon(), rivLogo);
                showUnreadCount(tvNew, item.getNumber());
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                break;
            // The customer service row uses a fixed avatar and title and takes count, content and
            // time from the unread bean rather than from the item itself.
            case CUSTOMER_MESSAGE:
                    rivLogo.setImageResource(R.drawable.coustomer_person_head);
                    tvName.setText("示例商城客服");
                    helper.setVisible(R.id.rtv_official_label, true);
                    CustomerMultipleItemBean.CustomerServicesUnReadBean bean = item.getCsUnReadData();
                    if (bean != null) {
                        showUnreadCount(tvNew, bean.getCount());
                        Logger2.log(TAG, "content = " + bean.getContent());
                        if (TextUtils.isEmpty(bean.getContent())) {
                            csContent.setText(mContext.getString(R.string.tips_no_cs_message));
                        } else {
                            csContent.setText(bean.getContent());
                        }
                        tvTime.setVisibility(View.VISIBLE);
                        tvTime.setText(bean.getTime());
                    } else {
                        tvNew.setVisibility(View.GONE);
                        tvTime.setVisibility(View.GONE);
                        csContent.setText(mContext.getString(R.string.tips_no_cs_message));
                    }

                    if (layoutParams != null) {
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                break;
            case TAO_SHOU_YOU_MESSAGE:
                csContent.setText(item.getContent());
                tvName.setText(item.getTitle());
                tvTime.setText(item.getTime_str());
                ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon(), rivLogo);
                // This row shows a plain dot with no number, so the text is cleared and the badge
                // is sized to 10dp by 10dp below.
                tvNew.setText("");
                tvNew.setVisibility(item.isCanShowTaoShouYouUnRead() ? View.VISIBLE : View.GONE);
                tvNew.setBackgroundResource(R.drawable.bg_unread_circle);
                if (layoutParams != null) {
                    layoutParams.width = Dimen2Utils.dipToPx(mContext, 10);
                    layoutParams.height = Dimen2Utils.dipToPx(mContext, 10);
                }
                break;
            case CONTENT_MESSAGE:
                // The icon is loaded only when one is present, so an empty icon leaves whatever
                // image the view already holds.
                if (!BeanUtils.isEmpty(item.getIcon())) {
                    ImageLoaderV4.getInstance().displayImage(mContext, item.getIcon(), rivLogo);
                }
                tvName.setText(item.getTitle());
                helper.setVisible(R.id.rtv_official_label, false);
                showUnreadCount(tvNew, item.getNumber());
                if (!BeanUtils.isEmpty(item.getContent())) {
                    csContent.setText(item.getContent());
                } else {
                    csContent.setText("");
                }
                if (!BeanUtils.isEmpty(item.getTime_str())) {
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(item.getTime_str());
                } else {
                    tvTime.setVisibility(View.GONE);
                }
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                break;
            default:
                break;
        }

        itemView.setOnClickListener(v -> {
            onMessageItemClick(helper, item, v);
        });
        itemView.setOnLongClickListener(v -> {
            return onMessageItemLongClick(item, helper, v);
        });
    }

    /**
     * Badge rules: 0 or less hides it; 1 to 9 shows a circle; 10 to 99 shows an ellipse; above 99
     * shows the count with a trailing "+", for example 150 shows "150+".
     */
    private void showUnreadCount(TextView view, int count) {
        if (count <= 0) {
            view.setVisibility(View.GONE);
        } else if (count <= 9) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(count));
            view.setBackgroundResource(R.drawable.bg_unread_circle);
        } else if (count <= 99) {
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(count));
            view.setBackgroundResource(R.drawable.bg_unread_ellipse);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(String.valueOf(count) + "+");
            view.setBackgroundResource(R.drawable.bg_unread_ellipse);
        }
    }

    /**
     * The stored deny value picks the banner layout: 0 shows the close button, a positive value
     * shows the deny option and the placeholder. A negative value changes no visibility.
     */
    private void bindOpenNotifyItem(BaseViewHolder helper, CustomerMultipleItemBean item) {
        LinearLayout llPermission = helper.getView(R.id.ll_permission);
        LinearLayout llDeny = helper.getView(R.id.ll_deny);
        LinearLayout llClose = helper.getView(R.id.ll_close);
        View emptyView = helper.getView(R.id.place_holder);
        ImageView ivClose = helper.getView(R.id.iv_close_permission);

        long value = MMKVUtil.getLong("key_deny_open_notify");
        if (value == 0) {
            llPermission.setVisibility(View.VISIBLE);
            llDeny.setVisibility(View.GONE);
            llClose.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else if (value > 0) {
            llPermission.setVisibility(View.VISIBLE);
            llDeny.setVisibility(View.VISIBLE);
            llClose.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        llPermission.setOnClickListener(v -> {
            onPermissionClick(helper, item, v);
        });
        ivClose.setOnClickListener(v -> {
            onCloseClick(helper, item, v);
        });
        llDeny.setOnClickListener(v -> {
            onDenyClick(helper, item, v);
        });

    }

    /**
     * Adds one server-provided entry to the header; id is its index in the service list and is
     * passed back on click.
     */
    private void addServiceItem(ViewGroup group, MessageCountBean.DataBean.ServiceItemBean serviceItemBean, int id) {
        View itemView = mLayoutInflater.inflate(R.layout.adapter_customer_services_header_item, group, false);
        ImageView imageView = itemView.findViewById(R.id.iv_customer_service_icon);
        TextView textView = itemView.findViewById(R.id.tv_customer_service_title);
        ImageView iv_customer_service_redpoint = itemView.findViewById(R.id.iv_customer_service_redpoint);

        group.addView(itemView);
        itemView.setOnClickListener(v -> onServiceItemClick(serviceItemBean, id, v));
        ImageLoaderV4.getInstance().displayImage(mContext, serviceItemBean.getIcon(), imageView);
        textView.setText(serviceItemBean.getTitle());
        // The red dot shows only when is_read equals "1".
        iv_customer_service_redpoint.setVisibility("1".equals(serviceItemBean.getIs_read()) ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds a built-in header entry with a local icon, used when the server sends no service list;
     * it never shows a red dot.
     */
    private void addHeaderItem(int id, ViewGroup group, @DrawableRes int iconRes, String strTitle) {
        View itemView = mLayoutInflater.inflate(R.layout.adapter_customer_services_header_item, group, false);
        ImageView imageView = itemView.findViewById(R.id.iv_customer_service_icon);
        TextView textView = itemView.findViewById(R.id.tv_customer_service_title);
        ImageView iv_customer_service_redpoint = itemView.findViewById(R.id.iv_customer_service_redpoint);

        group.addView(itemView);
        itemView.setOnClickListener(v -> onStaticItemClick(id, v));
        ImageLoaderV4.getInstance().displayImage(mContext, iconRes, imageView);
        textView.setText(strTitle);
        iv_customer_service_redpoint.setVisibility(View.GONE);
    }

    /**
     * Header service taps go to headerCallback, not to callback, and fast repeat taps are dropped.
     */
    private void onServiceItemClick(MessageCountBean.DataBean.ServiceItemBean serviceItemBean, int id, View view) {
        if (headerCallback != null && !WidgetUtils.isViewFastClick(view)) {
            headerCallback.onServiceItemClick(serviceItemBean, id);
        }
    }

    /**
     * Built-in entries report position 0 with no view or item, and the entry id (1 to 4) as the
     * action code.
     */
    private void onStaticItemClick(int id, View view) {
        if (callback != null && !WidgetUtils.isViewFastClick(view)) {
            callback.onMessageAction(0, null, null, id);
        }
    }

    private void onMessageItemClick(BaseViewHolder helper, CustomerMultipleItemBean item, View view) {
        if (callback != null && !WidgetUtils.isViewFastClick(view)) {
            callback.onMessageAction(helper.getAdapterPosition(), view, item, 14);
        }
    }

    private boolean onMessageItemLongClick(CustomerMultipleItemBean item, BaseViewHolder helper, View view) {
        // Long press is consumed in every case, but only rows other than the customer service row
        // report action 13.
        if (callback != null && item.getMessageType() != ExGlobalEnum.CustomerMessageType.CUSTOMER_MESSAGE) {
            callback.onMessageAction(helper.getAdapterPosition(), view, item, 13);
        }
        return true;
    }

    private void onPermissionClick(BaseViewHolder helper, CustomerMultipleItemBean item, View view) {
        if (!WidgetUtils.isViewFastClick(view)) {
            if (callback != null) {
                callback.onMessageAction(helper.getAdapterPosition(), view, item, 8);
            }
        }
    }

    private void onCloseClick(BaseViewHolder helper, CustomerMultipleItemBean item, View view) {
        if (!WidgetUtils.isViewFastClick(view)) {
            if (callback != null) {
                callback.onMessageAction(helper.getAdapterPosition(), view, item, 9);
            }
        }
    }

    private void onDenyClick(BaseViewHolder helper, CustomerMultipleItemBean item, View view) {
        if (!WidgetUtils.isViewFastClick(view)) {
            if (callback != null) {
                callback.onMessageAction(helper.getAdapterPosition(), view, item, 10);
            }
        }
    }


    /**
     * Views are removed first because the header view is reused and entries would otherwise pile
     * up on each bind.
     */
    private void bindServiceHeader(BaseViewHolder helper, CustomerMultipleItemBean item) {
        FlexboxLayout mServiceGroupView = helper.getView(R.id.fbl_parent_customer);
        mServiceGroupView.removeAllViews();
        if (BeanUtils.isEmpty(item) || BeanUtils.isEmpty(item.getServiceList())) {
            Logger2.log(TAG, "service header is empty...");
            addHeaderItem(1, mServiceGroupView, R.drawable.icon_customer_service_1, "物流查询");
            addHeaderItem(2, mServiceGroupView, R.drawable.icon_customer_service_2, "服务条款");
            addHeaderItem(3, mServiceGroupView, R.drawable.icon_customer_service_3, "售后查询");
            addHeaderItem(4, mServiceGroupView, R.drawable.icon_customer_service_4, "更多服务");
        } else {
            // More than 4 entries are laid out from the start; 4 or fewer use justify value 4 so
            // they are spread across the row.
            if (item.getServiceList().size() > 4) {
                mServiceGroupView.setJustifyContent(0);
            } else {
                mServiceGroupView.setJustifyContent(4);
            }
            // The list is known to be non-empty here, so this branch always makes the group
            // visible.
            if (BeanUtils.isEmpty(item.getServiceList())) {
                mServiceGroupView.setVisibility(View.GONE);
            } else {
                mServiceGroupView.setVisibility(View.VISIBLE);
                for (int i = 0, count = item.getServiceList().size(); i < count; i++) {
                    addServiceItem(mServiceGroupView, item.getServiceList().get(i), i);
                }
            }
        }
    }

    @Override
    public void convert(BaseViewHolder helper, CustomerMultipleItemBean item) {
        convertItem(helper, item);
    }

    /**
     * Null items are skipped; item types other than 1, 2 and 5 bind nothing.
     */
    public void convertItem(BaseViewHolder helper, CustomerMultipleItemBean item) {
        if (item == null) {
            return;
        }
        switch (item.getItemType()) {
            case 1:
                bindServiceHeader(helper, item);
                break;
            case 2:
                bindMessageItem(helper, item);
                break;
            case 5:
                bindOpenNotifyItem(helper, item);
                break;
        }
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    public void setHeaderCallback(IHeaderCallback callback) {
        this.headerCallback = callback;
    }

    /**
     * type is the action code: 8 permission, 9 close, 10 deny, 13 long press, 14 message tap, or 1
     * to 4 for built-in header entries.
     */
    public interface ICallback {
        void onMessageAction(int position, View view, CustomerMultipleItemBean item, int type);
    }

    public interface IHeaderCallback {
        void onServiceItemClick(MessageCountBean.DataBean.ServiceItemBean serviceItemBean, int id);
    }
}
