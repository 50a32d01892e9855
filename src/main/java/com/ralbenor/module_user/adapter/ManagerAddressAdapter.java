/*
 * Binds saved user addresses into swipeable list rows. Each row shows the name, the phone, the
 * address joined from its parts, a default marker and the name of the first selected tag.
 * convertAddress also marks the delete button and edit icon with setNestView, and turns swipe off
 * for the default address.
 */
package com.ralbenor.module_user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressTagBean;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.zljuicommentmodule.view.swipermenu.SwipeMenuLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ManagerAddressAdapter extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ManagerAddressAdapter() {
        super(R.layout.user_item_manager_address);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28827, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertAddress(holder, (UserAddressDataBean) item);
    }

    public void convertAddress(BaseViewHolder holder, UserAddressDataBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28826, new Class[]{BaseViewHolder.class, UserAddressDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.setText(R.id.tvName, item.getAddressName());
        holder.setText(R.id.tvPhone, item.getAddressMobilePhone());
        // State, city and county are concatenated with no separator, followed by the street text
        // from AddressUtil.
        String address = item.getAddressState() + item.getAddressCity() + item.getAddressCounty() + AddressUtil.getAddressStreetShow(item);
        holder.setText(R.id.tvAddress, address);
        // setGone takes a visibility flag, so the default label is visible only when isDefault is
        // "1".
        holder.setGone(R.id.tvDefault, "1".equals(item.getIsDefault()));
        holder.setNestView(R.id.tvDelete);
        holder.setNestView(R.id.ivEdit);
        // Starts empty so a row with no selected tag hides tvHome. The loop takes the first tag
        // flagged "1" that has a non-empty name; for example, tags Home(0), Company(1), School(1)
        // show Company.
        String tag = "";
        List<UserAddressTagBean> tagList = item.getTags();
        if (BeanUtils.isNotEmpty(tagList)) {
            for (UserAddressTagBean tagBean : tagList) {
                if ("1".equals(tagBean.getIsSelected()) && !TextUtils.isEmpty(tagBean.getName())) {
                    tag = tagBean.getName();
                    break;
                }
            }
        }
        holder.setText(R.id.tvHome, tag);
        holder.setGone(R.id.tvHome, !TextUtils.isEmpty(tag));
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_content);
        // The default address cannot be swiped open.
        swipeMenuLayout.setSwipeEnable(!"1".equals(item.getIsDefault()));
    }
}
