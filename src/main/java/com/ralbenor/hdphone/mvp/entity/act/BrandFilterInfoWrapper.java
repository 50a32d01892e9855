/*
 * Builds and compares the brand filter state for a venue product list. The constructor joins the
 * chosen brands into comma-separated brand and model id strings and takes the type id from the
 * first choice. It then records the given type and brand ids as defaults and falls back to them
 * for any current id that is still empty. isEmpty treats both a blank filter and one that only
 * repeats the defaults as no filter. equals, hashCode and toString look only at the three current
 * ids. The two update methods and isEmpty, equals, hashCode and toString first ask PatchProxy
 * whether a patch replaces them, and return early or return its result if so.
 */
package com.ralbenor.hdphone.mvp.entity.act;

import android.text.TextUtils;

import com.ralbenor.platformsdk.util.BeanUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class BrandFilterInfoWrapper implements Serializable {

    /**
     * changeQuickRedirect
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 0;

    /**
     * Current filter ids. mModelId stays null when no brand was chosen, and mBrandId then holds
     * only the fallback default.
     */
    private String mTypeId;
    private String mBrandId;
    private String mModelId;
    /**
     * Defaults copied from the constructor arguments. isEmpty compares against them, but equals
     * and hashCode ignore them.
     */
    private String defTypeId;
    private String defBrandId;

    /**
     * Example: brands with brand ids 3 and 7 and model ids 10 and 12 give mBrandId "3,7" and
     * mModelId "10,12", with mTypeId taken from the first brand. An empty list leaves all three
     * ids unset until the fallbacks at the end.
     */
    public BrandFilterInfoWrapper(List<ProductVenueBrandFilterInfoBean.DataBean> selectedBrands, String typeId, String brandId) {
        StringBuilder brandIds = new StringBuilder();
        StringBuilder modelIds = new StringBuilder();
        if (!BeanUtils.isEmpty(selectedBrands)) {
            for (int i = 0; i < selectedBrands.size(); i++) {
                ProductVenueBrandFilterInfoBean.DataBean dataBean = selectedBrands.get(i);
                brandIds.append(dataBean.getBrand_id());
                modelIds.append(dataBean.getModel_id());
                // The separator goes only between items, so a single brand yields "3" with no
                // trailing comma.
                if (i != selectedBrands.size() - 1) {
                    brandIds.append(",");
                    modelIds.append(",");
                }
            }
            // Only the first brand's type id is kept; the type ids of the other brands are not
            // read.
            this.mTypeId = selectedBrands.get(0).getType_id();
            this.mBrandId = brandIds.toString();
            this.mModelId = modelIds.toString();
        }
        // Defaults are recorded before the fallbacks run, so they hold the raw arguments even when
        // a selection exists.
        this.defTypeId = typeId;
        this.defBrandId = brandId;
        // The fallbacks fill only empty fields, so ids already built from a selection are kept as
        // they are.
        updateBrandIdIfNull(brandId);
        updateTypeIdIfNull(typeId);
    }

    /**
     * Replaces mTypeId only when it is null or empty. Once it holds text, later calls leave it
     * unchanged.
     */
    public void updateTypeIdIfNull(String typeId) {
        if (PatchProxy.proxy(new Object[]{typeId}, this, changeQuickRedirect, false, 5062, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(this.mTypeId)) {
            this.mTypeId = typeId;
        }
    }

    public void updateBrandIdIfNull(String brandId) {
        if (PatchProxy.proxy(new Object[]{brandId}, this, changeQuickRedirect, false, 5063, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(this.mBrandId)) {
            this.mBrandId = brandId;
        }
    }

    public boolean isEmpty() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5061, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Example: no selection with typeId "2" and brandId "5" leaves mTypeId "2", mBrandId "5"
        // and mModelId null, so the second clause returns true. With two or more brands chosen,
        // the joined model string holds a comma, so both clauses fail and the result is false.
        return (TextUtils.isEmpty(mTypeId) && TextUtils.isEmpty(mBrandId) && TextUtils.isEmpty(mModelId)) || (TextUtils.equals(mTypeId, defTypeId) && TextUtils.equals(mBrandId, defBrandId) && TextUtils.isEmpty(mModelId));
    }

    public String getDefBrandId() {
        return defBrandId;
    }

    public void setDefBrandId(String defBrandId) {
        this.defBrandId = defBrandId;
    }

    public String getDefTypeId() {
        return defTypeId;
    }

    public void setDefTypeId(String defTypeId) {
        this.defTypeId = defTypeId;
    }

    public String getBrandId() {
        return mBrandId;
    }

    public String getModelId() {
        return mModelId;
    }

    public String getTypeId() {
        return mTypeId;
    }

    public void setBrandId(String mBrandId) {
        this.mBrandId = mBrandId;
    }

    public void setModelId(String mModelId) {
        this.mModelId = mModelId;
    }

    public void setTypeId(String mTypeId) {
        this.mTypeId = mTypeId;
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 5064, new Class[]{Object.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BrandFilterInfoWrapper that = (BrandFilterInfoWrapper) o;

        // Only the current ids are compared, so two wrappers with different defaults but the same
        // ids are equal. This matches the fields hashCode uses.
        boolean equalsType = TextUtils.equals(mTypeId, that.mTypeId);
        boolean equalsModel = TextUtils.equals(mModelId, that.mModelId);
        boolean equalsBrand = TextUtils.equals(mBrandId, that.mBrandId);

        return equalsType && equalsModel && equalsBrand;
    }

    @Override
    public int hashCode() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5065, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Combines the same three fields as equals with the usual 31 multiplier, so equal wrappers
        // hash alike. A null field adds 0.
        int result = mTypeId != null ? mTypeId.hashCode() : 0;
        result = 31 * result + (mBrandId != null ? mBrandId.hashCode() : 0);
        result = 31 * result + (mModelId != null ? mModelId.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5066, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The defaults are left out of this text, just as they are left out of equals.
        return "BrandFilterInfoWrapper{" +
                "mTypeId=" + mTypeId +
                ", mBrandId=" + mBrandId +
                ", mModelId=" + mModelId +
                '}';
    }
}
