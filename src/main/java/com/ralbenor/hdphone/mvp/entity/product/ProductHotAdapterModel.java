/*
 * Turns a list of hot-search entries into the rows a multi-type list adapter needs.
 * Builder.setData wraps each raw ListBean in an ItemOneBean, which copies the entry's fields, and
 * records a position in a map keyed by item type. build() passes the Builder to the model
 * constructor, which copies both collections into the model's own. Every row created here reports
 * TYPE_ONE from getItemType.
 */
package com.ralbenor.hdphone.mvp.entity.product;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductHotAdapterModel {
    /**
     * Keyed by item type as a decimal string and valued by an index into itemBeanList; the Builder
     * only ever writes the key "1".
     */
    private Map<String, Integer> itemPosMap = new HashMap<>();
    private List<BaseItemBean> itemBeanList = new ArrayList<>();

    public static final int TYPE_ONE = 0x01;

    public static final int ACTION_TYPE_SELECT = 1001;

    /**
     * Copies the Builder's rows and positions into this model's own collections. When
     * BeanUtils.isEmpty reports a Builder collection empty, the matching field stays an empty
     * collection. The row objects themselves are shared with the Builder.
     */
    public ProductHotAdapterModel(Builder builder) {
        if (!BeanUtils.isEmpty(builder.itemBeanList))
            itemBeanList.addAll(builder.itemBeanList);
        if (!BeanUtils.isEmpty(builder.itemPosMap))
            itemPosMap.putAll(builder.itemPosMap);
    }

    public List<BaseItemBean> getItemBeanList() {
        return itemBeanList;
    }

    public Map<String, Integer> getItemPosMap() {
        return itemPosMap;
    }

    public static abstract class BaseItemBean implements MultiItemEntity {
        protected int itemType = -1;

        public BaseItemBean(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public int getItemType() {
            return itemType;
        }

        public abstract BaseItemBean setData(SearchHotBean.SearchListBean.ListBean bean);
    }

    public static final class ItemOneBean extends BaseItemBean {
        private String type;
        private String icon;//icon
        private String num;//浏览热度
        private String title;//标题(内容)
        private String hint;//浏览热度小字
        private String icon_hot;//图标右上角图标
        private String jump_url;//跳转链接

        public ItemOneBean() {
            super(TYPE_ONE);
        }

        public String getType() {
            return type;
        }

        public String getIcon() {
            return icon;
        }

        public String getNum() {
            return num;
        }

        public String getTitle() {
            return title;
        }

        public String getHint() {
            return hint;
        }

        public String getIcon_hot() {
            return icon_hot;
        }

        public String getJump_url() {
            return jump_url;
        }

        @Override
        public BaseItemBean setData(SearchHotBean.SearchListBean.ListBean bean) {
            // A null entry leaves every field null but still returns this bean, so the Builder
            // still adds an empty row for it.
            if (bean == null) return this;
            type = bean.getType();
            icon = bean.getLogo_url();
            num = bean.getNum();
            // Field names do not line up here: title comes from tag_name, hint from hot_num, and
            // icon_hot from suffix_logo.
            title = bean.getTag_name();
            hint = bean.getHot_num();
            icon_hot = bean.getSuffix_logo();
            jump_url = bean.getJump_url();
            return this;
        }
    }


    public static final class Builder {//构造者

        private Map<String, Integer> itemPosMap = new HashMap<>();
        private List<BaseItemBean> itemBeanList = new ArrayList<>();

        public Builder() {
        }

        /**
         * Appends one ItemOneBean per entry, in input order. The map is written before the add, so
         * it holds the index the new row takes. For three entries the value goes 0, 1, 2 under the
         * same key "1", leaving {"1"=2}, the last row's index. A second call appends after the
         * existing rows.
         */
        public Builder setData(List<SearchHotBean.SearchListBean.ListBean> data) {
            if (!BeanUtils.isEmpty(data)) {
                for (int i = 0; i < data.size(); i++) {
                    SearchHotBean.SearchListBean.ListBean bean = data.get(i);
                    itemPosMap.put(String.valueOf(TYPE_ONE), itemBeanList.size());
                    itemBeanList.add(new ItemOneBean().setData(bean));
                }
            }
            return this;
        }

        public ProductHotAdapterModel build() {
            return new ProductHotAdapterModel(this);
        }
    }
}
