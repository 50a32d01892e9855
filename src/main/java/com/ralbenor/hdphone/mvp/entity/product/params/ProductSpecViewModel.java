/*
 * Turns a SpuProSkuBean response into the state of a specification picker. Builder reads image,
 * prices, sold-out state and the tag id of the SKU matching the response's sku_id, then builds one
 * GroupBean per spec, marking each item whose value id equals a dash-separated part of that tag.
 * build passes the Builder to the private constructor, which indexes each SKU by tag id, merges
 * what Sku.skuCollection returns for in-stock SKUs into result, and splits every tag into a
 * SelectedBean. commitType selects the button text through getCommitAttr and its colours through
 * getCommitColor and getCommitTextColor, so setCommitType keeps type and text together.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import android.text.TextUtils;

import com.ralbenor.hdphone.mvp.entity.product.ProductSpecSkuBean;
import com.ralbenor.hdphone.mvp.entity.product.SpuProSkuBean;
import com.ralbenor.hdphone.mvp.view.product.adapter.ProductSpecLabelAdapter;
import com.ralbenor.platformsdk.util.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 规格参数View层对象
 */
public class ProductSpecViewModel {
    public static  ChangeQuickRedirect changeQuickRedirect;
    /**
     * These four strings are the only keys getCommitAttr and the colour methods recognise.
     */
    public static final String COMMIT_TYPE_CAN = "kegoumai";//可购买 - 确定
    public static final String COMMIT_TYPE_CANT = "bukegoumai";//不可购买 - 已售罄，请选择其他商品
    public static final String COMMIT_TYPE_IS = "yigoumai";//已购买 - 该商品已加入购物车，立即查看
    public static final String COMMIT_TYPE_SELECTING = "xuanzezhong";//选择中 - 确定
    public String imgUrl = "";//图片
    public String price = "";//现价
    public String oldPrice = "";//原价
    public String commit = "";//提交按钮文字
    private String commitType = "";//提交按钮类型
    /**
     * Dash-joined value ids of the current SKU, one per spec group in order, e.g. "12-34".
     */
    public String tagId = "";//当前选择SKU

    public List<GroupBean> specList = new ArrayList<>();
    /**
     * Holds every SKU regardless of stock, keyed by tag id; a repeated tag id keeps the later SKU.
     */
    public Map<String, ProductSpecSkuBean> skuMap = new HashMap<>();

    public List<SelectedBean> selectedList = new ArrayList<>();
    /**
     * Filled only from SKUs whose parsed storage is above zero.
     */
    public Map<String, ProductSpecSkuBean> result = new HashMap<>();//可选中StorageMap
    /**
     * Starts empty; nothing in this class puts entries into it.
     */
    public Map<Integer, ItemBean> chosenSpecList = new HashMap<>();//选择视图key是行数

    public String getCommitAttr(String type) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 6465, new Class[]{String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // type must be non-null, since a switch on a null String throws NullPointerException; an
        // unrecognised value yields "异常".
        switch (type) {
            case COMMIT_TYPE_IS:
                return "该商品已加入购物车，立即查看";
            case COMMIT_TYPE_SELECTING:
            case COMMIT_TYPE_CAN:
                return "确定";
            case COMMIT_TYPE_CANT:
                return "已售罄，请选择其他商品";
            default:
                return "异常";
        }
    }

    public String getCommitColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6467, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Unrecognised types fall to default and share the red background of IS and CAN; only
        // SELECTING and CANT turn grey.
        switch (this.commitType) {
            case COMMIT_TYPE_IS:
            case COMMIT_TYPE_CAN:
            default:
                return "#FF1A1A";
            case COMMIT_TYPE_SELECTING:
            case COMMIT_TYPE_CANT:
                return "#CCCCCC";
        }
    }

    public String getCommitTextColor() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6466, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        switch (this.commitType) {
            case COMMIT_TYPE_SELECTING:
            case COMMIT_TYPE_CANT:
                return "#666666";
            case COMMIT_TYPE_CAN:
            case COMMIT_TYPE_IS:
            default:
                return "#FFFFFF";
        }
    }

    /**
     * Sets both fields together; assigning commitType alone would leave commit showing the
     * previous type's text.
     */
    public void setCommitType(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 6468, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        commitType = type;
        commit = getCommitAttr(type);
    }

    /**
     * 规格分组数据
     */
    public static class GroupBean {
        public String spName = "";//规格名称
        public List<ItemBean> itemList = new ArrayList<>();//规格选项列表
        public ProductSpecLabelAdapter mAdapter;

        /**
         * The groupIndex is copied into each item's position. If any input is null the group
         * keeps an empty name and list.
         */
        public GroupBean(int groupIndex, SpuProSkuBean.DataBean.SpecBean data, String[] chosenList) {
            if (data == null || data.getValue() == null || chosenList == null) return;
            spName = data.getSp_name();
            // Each item starts as SELECT_TYPE_CAN and becomes SELECT_TYPE_IS when its value id
            // equals any chosen part; with chosenList ["12","34"], value id "34" is selected and
            // "56" stays selectable.
            for (int j = 0; j < data.getValue().size(); j++) {
                SpuProSkuBean.DataBean.SpecBean.ValueBean value = data.getValue().get(j);
                if (itemList == null) {
                    itemList = new ArrayList<>();
                }
                ItemBean item = new ItemBean(groupIndex, value);
                for (String chosen : chosenList) {
                    if (TextUtils.equals(value.getSp_value_id(), chosen)) {
                        item.selectType = ItemBean.SELECT_TYPE_IS;
                        break;
                    }
                }
                itemList.add(item);
            }
        }
    }

    /**
     * 请求数据转换table数据域
     */
    public static class SelectedBean {
        public String id = "";
        public String storage;
        public LinkedList<String> skuList = new LinkedList<>();

        /**
         * data and data.tagId must be non-null. Tag "12-34" gives skuList ["12","34"]; copying the
         * fixed-size Arrays.asList view into a LinkedList makes skuList modifiable.
         */
        public SelectedBean(ProductSpecSkuBean data) {
            storage = data.storage;
            List<String> asList = Arrays.asList(data.tagId.split("-"));
            skuList.addAll(asList);
        }
    }

    public static class ItemBean {
        public static final String SELECT_TYPE_IS = "isSelect";
        public static final String SELECT_TYPE_CAN = "canSelect";
        public static final String SELECT_TYPE_CANT = "cantSelect";

        public int position = -1;
        public String valueId = "";
        public String name = "";//选项名称
        public String selectType = "";

        /**
         * position receives the spec group index from GroupBean; with null values the id, name and
         * selectType keep their empty-string defaults.
         */
        public ItemBean(int position, SpuProSkuBean.DataBean.SpecBean.ValueBean values) {
            this.position = position;
            if (values == null) return;
            valueId = values.getSp_value_id();
            name = values.getSp_value_name();
            selectType = SELECT_TYPE_CAN;
        }
    }

    public static class Builder {
        public static  ChangeQuickRedirect changeQuickRedirect;
        private String imgUrl = "";
        private String price = "";
        private String oldPrice = "";
        /**
         * Kept as COMMIT_TYPE_CAN when the constructor returns early on null data.
         */
        private String commitType = COMMIT_TYPE_CAN;
        private String tagId = "";
        private List<ProductSpecSkuBean> skuList = new ArrayList<>();

        public List<GroupBean> specList = new ArrayList<>();

        public Builder(SpuProSkuBean data) {
            if (data == null || data.getData() == null) return;
            SpuProSkuBean.DataBean dataX = data.getData();
            this.imgUrl = dataX.getImg();
            this.price = dataX.getPrice();
            this.oldPrice = dataX.getOri_price();
            // Only the exact string "1" gives COMMIT_TYPE_CAN; any other value, including null,
            // gives COMMIT_TYPE_CANT.
            this.commitType = "1".equals(dataX.getIs_sold_out()) ? COMMIT_TYPE_CAN : COMMIT_TYPE_CANT;
            this.skuList.clear();
            this.specList.clear();

            this.tagId = "";
            if (dataX.getSku() != null && dataX.getSku().size() > 0) {
                for (SpuProSkuBean.DataBean.SkuBean sku : dataX.getSku()) {
                    // If no SKU's id matches the response's sku_id, tagId stays empty; if several
                    // match, the last one wins.
                    if (TextUtils.equals(dataX.getSku_id(), sku.getSku_id())) {
                        this.tagId = sku.getTag_id();
                    }
                    skuList.add(new ProductSpecSkuBean(sku));
                }
            }
            // "12-34" splits to ["12","34"], which GroupBean compares with each value id.
            String[] chosenList = this.tagId.split("-");
            if (dataX.getSpec() != null && dataX.getSpec().size() > 0) {
                for (int i = 0; i < dataX.getSpec().size(); i++) {
                    SpuProSkuBean.DataBean.SpecBean spec = dataX.getSpec().get(i);
                    // Passing the loop index makes every item's position equal its group's row in
                    // specList.
                    GroupBean group = new GroupBean(i, spec, chosenList);
                    this.specList.add(group);
                }
            }
        }

        public ProductSpecViewModel build() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6469, new Class[0], ProductSpecViewModel.class);
            // Returns a fresh view model on each call unless a patch supplies one.
            return proxy.isSupported ? (ProductSpecViewModel) proxy.result : new ProductSpecViewModel(this);
        }
    }

    private ProductSpecViewModel(Builder builder) {
        // A null builder leaves every field at its declared default.
        if (builder == null) return;
        this.imgUrl = builder.imgUrl;
        this.price = builder.price;
        this.oldPrice = builder.oldPrice;
        this.commit = getCommitAttr(builder.commitType);
        this.commitType = builder.commitType;
        this.tagId = builder.tagId;

        // The GroupBean instances are shared with the builder, not copied.
        specList.addAll(builder.specList);


        //sku
        if (builder.skuList != null) {
            for (int i = 0; i < builder.skuList.size(); i++) {
                ProductSpecSkuBean item = builder.skuList.get(i);

                skuMap.put(item.tagId, item);

                // Each in-stock SKU is passed alone in a one-entry map to Sku.skuCollection, and
                // its returned entries merge into result, later keys overwriting earlier ones.
                if (StringUtils.parseInt(item.getStorage()) > 0) {
                    Map<String, ProductSpecSkuBean> temp = new HashMap<>();
                    temp.put(item.tagId, item);

                    Map<String, ProductSpecSkuBean> resultTemp = Sku.skuCollection(temp);
                    result.putAll(resultTemp);
                }

                // Added for every SKU, in stock or not, in the order the response listed them.
                SelectedBean selected = new SelectedBean(item);
                selectedList.add(selected);
            }
        }
    }

}
