/*
 * Binds the user's addresses for a picker list. Each row shows the name, the phone, the joined
 * address, a default marker, a checkbox and a strip of tag icons. The checkbox is checked for the
 * row whose address book id equals selectedAddressBookId. The constructor fixes whether rows may
 * swipe, the initially selected id and the checkbox style. convertAddress binds the texts and
 * states, then finishes by rebuilding the icon strip through addTagIcons.
 */
package com.ralbenor.module_user.adapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.components.module_user.domain.AddressUtil;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressTagBean;
import com.ralbenor.platformsdk.logic.core.framework.app.BaseApplication;
import com.ralbenor.platformsdk.logic.core.image.ImageLoaderV4;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.ralbenor.platformsdk.util.Dimen2Utils;
import com.ralbenor.zljuicommentmodule.view.swipermenu.SwipeMenuLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserChooseAddressAdapter extends BaseQuickAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When false, no row can be swiped, whatever its default or selected state.
     */
    private boolean swipeable = true;
    /**
     * Compared with each item's getAddressBookId through TextUtils.equals, so null matches only a
     * null id.
     */
    private String selectedAddressBookId;
    /**
     * A value of 1 picks the repair variant of the checked icon; any other value uses the standard
     * one.
     */
    private int checkboxStyle = 0;

    public UserChooseAddressAdapter(boolean enableDelete,String selectedAddressBookId, int checkboxStyle) {
        super(R.layout.user_item_choose_address);
        this.swipeable = enableDelete;
        this.selectedAddressBookId = selectedAddressBookId;
        this.checkboxStyle = checkboxStyle;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28831, new Class[]{BaseViewHolder.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        convertAddress(holder, (UserAddressDataBean) item);
    }

    private void addTagIcons(BaseViewHolder holder, UserAddressDataBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28829, new Class[]{BaseViewHolder.class, UserAddressDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        ImageView imageView;
        LinearLayout.LayoutParams layoutParams;
        LinearLayout linearLayout = holder.getView(R.id.llTag);
        // Cleared first because a recycled row would otherwise keep the icons from its previous
        // item.
        linearLayout.removeAllViews();
        // A default address gets a leading 28x14 dp badge with a 4 dp left margin.
        if (TextUtils.equals("1", item.getIsDefault())) {
            imageView = new ImageView(mContext);
            layoutParams = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(mContext, 28f), Dimen2Utils.dpToPx(mContext, 14f));
            layoutParams.leftMargin = Dimen2Utils.dpToPx(mContext, 4f);
            imageView.setLayoutParams(layoutParams);
            ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.user_icon_tips_default, imageView);
            linearLayout.addView(imageView);
        }
        // Each selected tag adds one icon, in tag order. Ids "1", "2" and "3" get the home,
        // company and school images; any other selected id still adds a 28x14 dp ImageView with no
        // image set.
        if (!BeanUtils.isEmpty(item.getTags())) {
            for (UserAddressTagBean tag : item.getTags()) {
                if (BeanUtils.isEmpty(tag)) {
                    continue;
                }
                if (TextUtils.equals("1",tag.getIsSelected())) {
                    imageView = new ImageView(mContext);
                    layoutParams = new LinearLayout.LayoutParams(Dimen2Utils.dpToPx(BaseApplication.getInstance(), 28f), Dimen2Utils.dpToPx(BaseApplication.getInstance(), 14f));
                    layoutParams.leftMargin = Dimen2Utils.dipToPx(mContext, 4);
                    imageView.setLayoutParams(layoutParams);
                    switch (tag.getId()) {
                        case "1":
                            ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.user_icon_tips_home, imageView);
                            break;
                        case "2":
                            ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.user_icon_tips_company, imageView);
                            break;
                        case "3":
                            ImageLoaderV4.getInstance().displayImage(mContext, R.drawable.user_icon_tips_school, imageView);
                            break;
                    }
                    linearLayout.addView(imageView);
                }
            }
        }
    }

    public void convertAddress(BaseViewHolder holder, UserAddressDataBean item) {
        if (PatchProxy.proxy(new Object[]{holder, item}, this, changeQuickRedirect, false, 28828, new Class[]{BaseViewHolder.class, UserAddressDataBean.class}, Void.TYPE).isSupported) {
            return;
        }
        holder.setText(R.id.tvName, item.getAddressName());
        holder.setText(R.id.tvPhone, item.getAddressMobilePhone());
        String address = item.getAddressState() + item.getAddressCity() + item.getAddressCounty() + AddressUtil.getAddressStreetShow(item);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        holder.setText(R.id.tvAddress,address);
        holder.setNestView(R.id.tvDelete);
        holder.setNestView(R.id.tvNormal);
        // tvNormal is hidden for the default address and shown for every other row.
        if ("1".equals(item.getIsDefault())) {
            holder.setGone(R.id.tvNormal,false);
        } else {
            holder.setGone(R.id.tvNormal,true);
        }
        holder.setNestView(R.id.ivEdit);
        int ivSelIcon = R.drawable.user_icon_checkbox_selected;
        if (this.checkboxStyle == 1) {
            ivSelIcon = R.drawable.user_icon_checkbox_selected_repair;
        }
        // For example, with selectedAddressBookId "42", only the row whose id is "42" shows the
        // checked icon, and all others show the unselected one.
        holder.setImageResource(R.id.ivSelected,TextUtils.equals(selectedAddressBookId,item.getAddressBookId()) ? ivSelIcon : R.drawable.user_icon_checkbox_unselected);
        holder.setNestView(R.id.llBody);
        holder.setNestView(R.id.ivEdit);
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.swipe_content);
        // Swipe is allowed only when swipeable is on and the row is neither the default address
        // nor the currently selected one.
        if (!this.swipeable) {
            swipeMenuLayout.setSwipeEnable(false);
        } else {
            boolean enable = !"1".equals(item.getIsDefault()) && !TextUtils.equals(selectedAddressBookId,item.getAddressBookId());
            swipeMenuLayout.setSwipeEnable(enable);
        }
        // Runs last, so the icon strip reflects the same item whose texts were just bound.
        addTagIcons(holder, item);
    }

    /**
     * Does not notify the adapter, so visible rows keep their old checkbox until the list is
     * refreshed.
     */
    public void setSelectedAddressBookId(String selectedAddressBookId) {
        this.selectedAddressBookId = selectedAddressBookId;
    }
}
