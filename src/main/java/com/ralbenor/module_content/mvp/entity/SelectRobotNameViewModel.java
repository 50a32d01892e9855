/*
 * Keeps the picker's current selection and rebuilds the adapter model, reporting each change to an
 * OnViewChangeListener. disposeDataBean builds from raw account data and
 * disposeDataBeanAfterForShow from items built earlier; both pass the selected position to the
 * Builder and hand the new model to the listener. selectItem asks the listener to cancel the
 * previous selection, copies the new item into the shared SelectedItem, then requests a refresh.
 * With no listener set, every listener call is skipped.
 */
package com.ralbenor.module_content.mvp.entity;

import android.text.TextUtils;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class SelectRobotNameViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private SelectRobotNameAdapterModel adapterModel;
    private OnViewChangeListener onViewChangeListener;
    /**
     * Starts at position -1, so a build before any selection flags no account; setSelectedItem can
     * swap in another instance.
     */
    private SelectedItem selectedItem = new SelectedItem();

    public interface OnViewChangeListener {
        void cancelSelectedItem(int position);

        void setAdapterData(SelectRobotNameAdapterModel adapterModel);

        void notifyViewData();

        void notifyDsvErrorView();

        void eventBuriedPoint(String eventName, Object bean);
    }

    public void disposeDataBean(List<AccountListBean.DataBean> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect,
                false, 24199, new Class[]{List.class},void.class).isSupported) {
            return;
        }
        // Empty input returns early, leaving the previous adapterModel and the listener's data
        // unchanged.
        if (BeanUtils.isEmpty(dataList)) {
            return;
        }
        // The index from the last selectItem call. Builder.setData compares it with each account's
        // index, and -1 matches none.
        int clickPosition = selectedItem.position;
        adapterModel = new SelectRobotNameAdapterModel.Builder()
                .setData(dataList, clickPosition)
                .build();
        if (null != onViewChangeListener) {
            onViewChangeListener.setAdapterData(adapterModel);
        }
    }


    public void disposeDataBeanAfterForShow(List<SelectRobotNameAdapterModel.BaseItemBean> dataList) {
        if (PatchProxy.proxy(new Object[]{dataList}, this, changeQuickRedirect,
                false, 24200, new Class[]{List.class},void.class).isSupported) {
            return;
        }
        if (BeanUtils.isEmpty(dataList)) {
            return;
        }
        int clickPosition = selectedItem.position;
        adapterModel = new SelectRobotNameAdapterModel.Builder()
                .setDataAfterForShow(dataList, clickPosition)
                .build();
        if (null != onViewChangeListener) {
            onViewChangeListener.setAdapterData(adapterModel);
            // Only this path also asks the listener to refresh its error view, after the new data
            // is set.
            onViewChangeListener.notifyDsvErrorView();
        }
    }

    public SelectedItem getSelectedItem() {
        return selectedItem;
    }

    public void selectItem(SelectRobotNameAdapterModel.ItemOneBean dataItem, int index) {
        if (PatchProxy.proxy(new Object[]{dataItem,index}, this, changeQuickRedirect,
                false, 24198, new Class[]{SelectRobotNameAdapterModel.ItemOneBean.class,int.class},void.class).isSupported) {
            return;
        }
        if (dataItem == null) return;
        // Cancel runs only when SelectedItem holds an id, icon and title, which is false before
        // the first selection.
        if (null != onViewChangeListener && selectedItem.isSelected()) {
            onViewChangeListener.cancelSelectedItem(selectedItem.position);
        }
        // Fields are copied rather than the item itself, so later changes to the item do not reach
        // SelectedItem.
        selectedItem.setData(dataItem);
        selectedItem.position = index;
        if (null != onViewChangeListener) {
            onViewChangeListener.notifyViewData();
        }
    }

    public SelectRobotNameViewModel setSelectedItem(SelectedItem selectedItem) {
        this.selectedItem = selectedItem;
        return this;
    }

    /**
     * Non-static inner class holding a copy of the chosen account plus a token and an adapter
     * list, which this class stores and returns but does not read.
     */
    public class SelectedItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        private List<SelectRobotNameAdapterModel.BaseItemBean> adapterList;
        private String token;
        private String id;
        private String icon;
        private String title;
        private String phone;
        /**
         * -1 means nothing is chosen. selectItem writes it directly, since the enclosing class can
         * reach private members.
         */
        private int position = -1;

        public SelectedItem setToken(String token) {
            this.token = token;
            return this;
        }

        public SelectedItem setAdapterList(List<SelectRobotNameAdapterModel.BaseItemBean> adapterList) {
            this.adapterList = adapterList;
            return this;
        }

        public List<SelectRobotNameAdapterModel.BaseItemBean> getAdapterList() {
            return adapterList;
        }

        public String getToken() {
            return token;
        }

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getTitle() {
            return title;
        }

        public void setData(SelectRobotNameAdapterModel.ItemOneBean itemOneBean) {
            if (PatchProxy.proxy(new Object[]{itemOneBean}, this, changeQuickRedirect,
                    false, 24201, new Class[]{SelectRobotNameAdapterModel.ItemOneBean.class},void.class).isSupported) {
                return;
            }
            this.id = itemOneBean.getId();
            this.icon = itemOneBean.getIcon();
            this.title = itemOneBean.getTitle();
            this.phone = itemOneBean.getPhone();
        }

        /**
         * Blanking id, icon and title makes isSelected false; phone and position keep their
         * values.
         */
        public void clearData() {
            this.id = "";
            this.icon = "";
            this.title = "";
        }

        public boolean isSelected() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this,
                    changeQuickRedirect, false, 24202, new Class[]{}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // True only when id, icon and title are all non-empty. Phone is not checked, and an
            // account with an empty avatar counts as unselected.
            return !TextUtils.isEmpty(id) && !TextUtils.isEmpty(icon) && !TextUtils.isEmpty(title);
        }
    }

    public SelectRobotNameViewModel setOnViewChangeListener(OnViewChangeListener listener) {
        this.onViewChangeListener = listener;
        return this;
    }
}
