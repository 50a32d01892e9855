/*
 * One chosen filter tag of the search result: an int type, a display name, a property id and value
 * id, and a price area, with plain accessors and a toString for logging.
 */
package com.ralbenor.hdphone.mvp.entity.product.params;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ProductSearchResultChooseTag {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 类型
     */
    private int type;

    /**
     * 属性标签名
     */
    private String tagName;

    /**
     * 属性id
     */
    private String pnId;

    /**
     * 属性值id
     */
    private String pvId;

    /**
     * 价格区间
     */
    private String priceArea;

    /**
     * 获取值
     */
    public String getPnId() {
        return pnId;
    }

    public String getPriceArea() {
        return priceArea;
    }

    public String getPvId() {
        return pvId;
    }

    public String getTagName() {
        return tagName;
    }

    public int getType() {
        return type;
    }


    /**
     * 设置值
     */
    public void setPnId(String pnId) {
        this.pnId = pnId;
    }

    public void setPriceArea(String priceArea) {
        this.priceArea = priceArea;
    }

    public void setPvId(String pvId) {
        this.pvId = pvId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Lets a loaded Robust patch replace this method: when the proxy reports isSupported, the
        // patch's string is returned and the one below is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2804, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Quotes every field except type, so a field that was never set prints as 'null' in
        // quotes; for example type 1 and tagName Red give ProductSearchResultChooseTag{type=1,
        // tagName='Red', pnId='null', pvId='null', priceArea='null'}.
        return "ProductSearchResultChooseTag{" +
                "type=" + type +
                ", tagName='" + tagName + '\'' +
                ", pnId='" + pnId + '\'' +
                ", pvId='" + pvId + '\'' +
                ", priceArea='" + priceArea + '\'' +
                '}';
    }
}
