/*
 * Collects product, user and page details for a customer-service session as string fields and
 * serializes them into one JSON string. Each setter writes a single snake_case key into the map
 * and returns this, so calls chain in any order: new
 * CustomerParams().setProductId(p).setSkuId(s).toJson() yields JSON built from a map holding only
 * product_id and sku_id. toJson reads the map when called, so setters applied afterwards affect
 * only later toJson calls.
 */
package com.ralbenor.platformsdk.logic.core.customer;

import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.ParamsMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomerParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private, so code in this package can add or read entries directly, bypassing the
     * setters; whatever this map holds is what toJson serializes.
     */
    ParamsMap params = new ParamsMap();

    /**
     * Stored under product_id; calling again with another id writes to the same key through
     * putOpt.
     */
    public CustomerParams setProductId(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 30416, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("product_id", id);
        return this;
    }

    /**
     * Stored under product_type, independent of setProductId.
     */
    public CustomerParams setProductType(String type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 30415, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("product_type", type);
        return this;
    }


    /**
     * The icon argument is stored under the picture key; no icon key is ever written.
     */
    public CustomerParams setPicture(String icon) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{icon}, this, changeQuickRedirect, false, 30414, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("picture", icon);
        return this;
    }

    /**
     * Stored under the des key.
     */
    public CustomerParams setDes(String des) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{des}, this, changeQuickRedirect, false, 30413, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("des", des);
        return this;
    }

    public CustomerParams setUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30412, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("url", url);
        return this;
    }

    /**
     * Stored under source; like the other setters, its return value allows further chaining.
     */
    public CustomerParams setSource(String source) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 30409, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("source", source);
        return this;
    }

    /**
     * Stored under user_id, the snake_case form the other keys also use.
     */
    public CustomerParams setUserId(String userId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 30410, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("user_id", userId);
        return this;
    }

    public CustomerParams setActivityId(String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 30417, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("activity_id", id);
        return this;
    }

    /**
     * Stored under sku_id, separate from product_id, so both can be sent together.
     */
    public CustomerParams setSkuId(String skuId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{skuId}, this, changeQuickRedirect, false, 30418, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("sku_id", skuId);
        return this;
    }

    public CustomerParams setNote(String note) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{note}, this, changeQuickRedirect, false, 30420, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("note", note);
        return this;
    }

    /**
     * title and name are distinct keys, so setTitle and setName never overwrite each other.
     */
    public CustomerParams setTitle(String title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 30421, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("title", title);
        return this;
    }

    public CustomerParams setName(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, this, changeQuickRedirect, false, 30422, new Class[]{String.class}, CustomerParams.class);
        if (result.isSupported) {
            return (CustomerParams) result.result;
        }
        params.putOpt("name", name);
        return this;
    }

    /**
     * Fields whose setter was never called are never put into the map, so they are absent from the
     * JSON.
     */
    public String toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30423, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return JsonUtils.toJson(params);
    }
}
