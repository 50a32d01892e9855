/*
 * Builds the item list for a robot-account picker shown by a multi-type adapter, where getItemType
 * separates real accounts (TYPE_ONE) from the random-user entry (TYPE_RANDOM). Builder.setData
 * turns raw AccountListBean entries into one random entry followed by one ItemOneBean per account,
 * flagging the clicked one. setDataAfterForShow instead appends items built earlier. build hands
 * the builder's list and map to the constructor, and callers read the result through
 * getItemBeanList and getItemPosMap.
 */
package com.ralbenor.module_content.mvp.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.module_content.R;
import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectRobotNameAdapterModel {
    public static final int ACTION_TYPE_SELECT = 1001;
    /**
     * 手机号下的用户
     */
    public static final int TYPE_ONE = 1;
    /**
     * 随机用户
     */
    public static final int TYPE_RANDOM = 2;
    public static ChangeQuickRedirect changeQuickRedirect;

    private Map<String, Integer> itemPosMap = new HashMap<>();
    private List<SelectRobotNameAdapterModel.BaseItemBean> itemBeanList = new ArrayList<>();

    public static abstract class BaseItemBean implements MultiItemEntity {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Stays -1 only until the constructor runs; subclasses pass TYPE_ONE or TYPE_RANDOM.
         */
        protected int itemType = -1;

        public BaseItemBean(int type) {
            itemType = type;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Fills the item from one account entry. The Builder stores whatever this returns, so an
         * override may return this item or another one.
         */
        public abstract SelectRobotNameAdapterModel.BaseItemBean setData(AccountListBean.DataBean dataBean, boolean isSelected);
    }


    public final static class ItemOneBean extends BaseItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String id;
        private String icon;
        private String title;
        private String phone;
        public boolean isSelect = false;

        public ItemOneBean() {
            super(TYPE_ONE);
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

        @Override
        public BaseItemBean setData(AccountListBean.DataBean dataBean, boolean isSelected) {
            // If the Robust PatchProxy reports the call as supported, its result is returned and
            // the body is skipped; the same guard opens every PatchProxy method in these files.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dataBean, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                    24197, new Class[]{AccountListBean.DataBean.class,boolean.class},BaseItemBean.class);
            if (result.isSupported) {
                return (BaseItemBean) result.result;
            }
            // A null entry returns the item with empty fields and isSelect false, and the Builder
            // still adds it to the list.
            if (dataBean == null) return this;
            id = dataBean.getUser_id();
            icon = dataBean.getAvatar();
            title = dataBean.getNick_name();
            phone = dataBean.getMobile_phone();
            isSelect = isSelected;
            return this;
        }
    }

    public void createRandomUserItem() {
    }

    public final static class ItemRandomBean extends BaseItemBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int icon;
        private String title;

        public ItemRandomBean() {
            super(TYPE_RANDOM);
            // Title and drawable are fixed, so setData has nothing to copy and returns the item
            // unchanged.
            title = "随机用户";
            icon = R.drawable.icon_djd_suiji_robot;
        }

        public int getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        @Override
        public BaseItemBean setData(AccountListBean.DataBean dataBean, boolean isSelected) {
            return this;
        }
    }


    public Map<String, Integer> getItemPosMap() {
        return itemPosMap;
    }

    public List<SelectRobotNameAdapterModel.BaseItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public final static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Map<String, Integer> itemPosMap = new HashMap<>();
        private List<SelectRobotNameAdapterModel.BaseItemBean> itemBeanList = new ArrayList<>();

        public Builder setData(List<AccountListBean.DataBean> dataBeanList, int clickPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dataBeanList,clickPosition}, this, changeQuickRedirect, false,
                    24194, new Class[]{List.class,int.class},Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            // When BeanUtils.isEmpty reports the list empty, nothing is added, not even the random
            // entry.
            if (!BeanUtils.isEmpty(dataBeanList)) {
                SelectRobotNameAdapterModel.BaseItemBean itemBean;
                // The random entry precedes the accounts, so account i lands at list index i + 1,
                // while the selection test compares clickPosition with i. For example, three
                // accounts and clickPosition 1 give: random, acc0, acc1 (selected), acc2.
                itemBean = new SelectRobotNameAdapterModel.ItemRandomBean();
                itemBeanList.add(itemBean);
                for (int i = 0; i < dataBeanList.size(); i++) {
                    AccountListBean.DataBean dataBean = dataBeanList.get(i);
                    itemBean = new SelectRobotNameAdapterModel.ItemOneBean();
                    itemBean = itemBean.setData(dataBean, i == clickPosition);
                    itemBeanList.add(itemBean);
                }
            }
            return this;
        }

        public Builder setDataAfterForShow(List<SelectRobotNameAdapterModel.BaseItemBean> dataBeanList, int clickPosition) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dataBeanList,clickPosition}, this, changeQuickRedirect, false,
                    24195, new Class[]{List.class,int.class},Builder.class);
            if (result.isSupported) {
                return (Builder) result.result;
            }
            if (!BeanUtils.isEmpty(dataBeanList)) {
                for (int i = 0; i < dataBeanList.size(); i++) {
                    // Items are added by reference and clickPosition is not read here, so each
                    // item keeps whatever isSelect it already had.
                    itemBeanList.add(dataBeanList.get(i));
                }
            }
            return this;
        }

        public SelectRobotNameAdapterModel build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false,
                    24196, new Class[]{},SelectRobotNameAdapterModel.class);
            if (result.isSupported) {
                return (SelectRobotNameAdapterModel) result.result;
            }
                return new SelectRobotNameAdapterModel(this);
        }
    }

    /**
     * Copies the builder's list and map into this model's own containers, so later additions to
     * the builder do not reach the model, though the items themselves are shared.
     */
    public SelectRobotNameAdapterModel(Builder builder) {
        if (!BeanUtils.isEmpty(builder.itemBeanList)) {
            this.itemBeanList.addAll(builder.itemBeanList);
        }
        if (!BeanUtils.isEmpty(builder.itemPosMap)) {
            this.itemPosMap.putAll(builder.itemPosMap);
        }
    }
}
