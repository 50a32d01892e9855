/*
 * Holds one row of a multi-type list: the item type given to the constructor is what getItemType
 * reports to the adapter, and the remaining fields are filled through setters with no check that
 * they suit that type. Rows are compared by value, and equals and hashCode each cover all sixteen
 * instance fields, so any field added later must go into both. OrderNumBean carries three count
 * strings, and isCommodity ties the commodity field to the four commodity types.
 */
package com.ralbenor.hdphone.mvp.entity.personal;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ralbenor.hdphone.mvp.entity.home.LoinAdvertBean;
import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.platformsdk.util.Objects;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class MineRecyclerBean implements MultiItemEntity {


    /**
     * Item type codes for getItemType. The constructor and setItemType do not check their argument
     * against these codes, so any int, including values outside 1 to 12, is accepted.
     */
    public static final int TYPE_MODULE_COMMON = 1;
    public static final int TYPE_RARELY_USE_ITEM = 2;
    public static final int TYPE_ADV = 3;
    /**
     * Types 4 to 7 are the four commodity variants that isCommodity accepts.
     */
    public static final int TYPE_COMMODITY_ONE = 4;
    public static final int TYPE_COMMODITY_TWO = 5;
    public static final int TYPE_COMMODITY_THREE = 6;
    public static final int TYPE_COMMODITY_FOUR = 7;
    public static final int TYPE_YOU_MAY_LIKE_TITLE = 8;
    public static final int TYPE_LOIN_AD_TOP = 9;
    public static final int TYPE_LOIN_AD_BOTTOM = 10;
    public static final int TYPE_ORDER_NUM = 11;
    public static final int TYPE_RECYCLE_CARD = 12;
    /**
     * Static hook read by PatchProxy.proxy in equals and hashCode; when a redirect reports the
     * call as supported, its result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private int itemType;
    private OrderNumBean orderNumBean;
    private List<MineModuleBean.DataBean.Business> businessModuleList;
    private MineModuleBean.DataBean.Business rarelyUseItem;
    private String topBg;
    /**
     * The defaults topMargin 0, showDivider false and drawableBg 0 stay in effect unless the
     * matching setter is called; reference fields start as null.
     */
    private int topMargin = 0;
    private boolean showDivider = false;
    private MineModuleBean.DataBean.EvalutaeInfo evalutaeInfo;
    private MineModuleBean.DataBean.ADV adv;
    private ProductSearchResultBean.ProductSearchResult commodity;
    private String title;
    private String operationModule;
    private String titleTag;
    private List<LoinAdvertBean> topAdvList;
    private List<LoinAdvertBean> bottomAdvlist;
    private int drawableBg = 0;

    @Override
    public boolean equals(Object o) {
        // If PatchProxy handles the call, its Boolean result is returned unchanged and none of the
        // comparisons below run.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o},this,changeQuickRedirect,false,5723,new Class[]{Object.class},Boolean.TYPE);
        if (result.isSupported)return (Boolean) result.result;
        if (this == o) return true;
        // Using getClass rather than instanceof means an instance of a subclass never equals a
        // MineRecyclerBean, and the reverse holds too.
        if (o == null || getClass() != o.getClass()) return false;
        MineRecyclerBean that = (MineRecyclerBean) o;
        // The three int fields and showDivider are compared first, so rows of different type, for
        // example 3 against 4, fail before any reference field is compared.
        return this.itemType == that.itemType &&
                drawableBg == that.drawableBg &&
                topMargin == that.topMargin &&
                showDivider == that.showDivider &&
                Objects.equals(orderNumBean, that.orderNumBean) &&
                Objects.equals(businessModuleList, that.businessModuleList) &&
                Objects.equals(rarelyUseItem, that.rarelyUseItem) &&
                Objects.equals(evalutaeInfo, that.evalutaeInfo) &&
                Objects.equals(adv, that.adv) &&
                Objects.equals(commodity, that.commodity) &&
                Objects.equals(title, that.title) &&
                Objects.equals(operationModule, that.operationModule) &&
                Objects.equals(topBg, that.topBg) &&
                Objects.equals(titleTag, that.titleTag) &&
                Objects.equals(topAdvList, that.topAdvList) &&
                Objects.equals(bottomAdvlist, that.bottomAdvlist);
    }

    public MineModuleBean.DataBean.ADV getAdv() {
        return adv;
    }

    public List<LoinAdvertBean> getBottomAdvlist() {
        return this.bottomAdvlist;
    }

    public List<MineModuleBean.DataBean.Business> getBusinessModuleList() {
        return businessModuleList;
    }

    public ProductSearchResultBean.ProductSearchResult getCommodity() {
        return commodity;
    }

    public int getDrawableBg() {
        return drawableBg;
    }

    public MineModuleBean.DataBean.EvalutaeInfo getEvalutaeInfo() {
        return evalutaeInfo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getOperationModule() {
        return operationModule;
    }

    public OrderNumBean getOrderNumBean() {
        return orderNumBean;
    }
    public MineModuleBean.DataBean.Business getRarelyUseItem() {
        return rarelyUseItem;
    }


    public String getTitle() {
        return this.title;
    }

    public String getTitleTag() {
        return titleTag;
    }

    public List<LoinAdvertBean> getTopAdvList() {
        return topAdvList;
    }

    public String getTopBg() {
        return this.topBg;
    }

    public int getTopMargin() {
        return topMargin;
    }

    @Override
    public int hashCode() {
        // If PatchProxy handles the call, its Integer result is returned in place of the hash
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5724,new Class[0],Integer.TYPE);
        if (result.isSupported)return (Integer) result.result;
        // Hashes the same sixteen fields that equals compares, so equal rows give equal hashes;
        // the argument order differs from equals, which is fine because only the set of fields
        // must match.
        return Objects.hash(orderNumBean, businessModuleList, rarelyUseItem, evalutaeInfo, adv, commodity, title, operationModule, topBg, itemType, drawableBg, topMargin, showDivider, titleTag, topAdvList, bottomAdvlist);
    }

    /**
     * True only when a commodity is set and the type is 4 to 7. For example, type 5 with a
     * commodity gives true, type 3 with a commodity gives false, and type 4 with no commodity
     * gives false.
     */
    public boolean isCommodity() {
        return commodity != null && (itemType == TYPE_COMMODITY_ONE
                || itemType == TYPE_COMMODITY_TWO
                || itemType == TYPE_COMMODITY_THREE
                || itemType == TYPE_COMMODITY_FOUR);
    }

    public boolean isShowDivider() {
        return showDivider;
    }

    public void setAdv(MineModuleBean.DataBean.ADV adv) {
        this.adv = adv;
    }

    /**
     * The list is stored as given, not copied, as in setBusinessModuleList and setTopAdvList, so
     * later changes made by the caller show through the getter and change the results of equals
     * and hashCode.
     */
    public void setBottomAdvlist(List<LoinAdvertBean> bottomAdvlist) {
        this.bottomAdvlist = bottomAdvlist;
    }

    public void setBusinessModuleList(List<MineModuleBean.DataBean.Business> businessModuleList) {
        this.businessModuleList = businessModuleList;
    }

    public void setCommodity(ProductSearchResultBean.ProductSearchResult commodity) {
        this.commodity = commodity;
    }
    public void setDrawableBg(int drawableBg) {
        this.drawableBg = drawableBg;
    }

    public void setEvalutaeInfo(MineModuleBean.DataBean.EvalutaeInfo evalutaeInfo) {
        this.evalutaeInfo = evalutaeInfo;
    }

    /**
     * Changing the type of a row already held in a hashed collection changes its hash as well as
     * the layout type it reports.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setOperationModule(String operationModule) {
        this.operationModule = operationModule;
    }

    public void setOrderNumBean(OrderNumBean orderNumBean) {
        this.orderNumBean = orderNumBean;
    }

    public void setRarelyUseItem(MineModuleBean.DataBean.Business rarelyUseItem) {
        this.rarelyUseItem = rarelyUseItem;
    }

    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleTag(String titleTag) {
        this.titleTag = titleTag;
    }

    public void setTopAdvList(List<LoinAdvertBean> topAdvList) {
        this.topAdvList = topAdvList;
    }

    public void setTopBg(String topBg) {
        this.topBg = topBg;
    }

    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * The only constructor; every field other than itemType keeps its default until set.
     */
    public MineRecyclerBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Three order counts held as strings and compared as text, so "5" and "05" are not equal.
     */
    public static class OrderNumBean {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String buyNum;
        private String rentNum;
        private String soldNum;
        @Override
        public boolean equals(Object o) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o},this,changeQuickRedirect,false,5725,new Class[]{Object.class},Boolean.TYPE);
            if (result.isSupported)return (Boolean) result.result;
            if (this == o) return true;
            // Unlike the outer class, this uses instanceof, so an instance of a subclass can
            // compare equal to an OrderNumBean.
            if (!(o instanceof OrderNumBean)) return false;
            OrderNumBean that = (OrderNumBean) o;
            return Objects.equals(buyNum, that.buyNum) && Objects.equals(soldNum, that.soldNum) && Objects.equals(rentNum, that.rentNum);
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getRentNum() {
            return rentNum;
        }

        public String getSoldNum() {
            return soldNum;
        }

        @Override
        public int hashCode() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,5726,new Class[0],Integer.TYPE);
            if (result.isSupported)return (Integer) result.result;
            // Hashes the same three fields that equals compares, in the same order.
            return Objects.hash(buyNum, soldNum, rentNum);
        }

        public void setBuyNum(String buyNum) {
            this.buyNum = buyNum;
        }

        public void setRentNum(String rentNum) {
            this.rentNum = rentNum;
        }

        public void setSoldNum(String soldNum) {
            this.soldNum = soldNum;
        }

    }
}
