/*
 * Helpers for choosing a leasing product's SKU from its specification selections.
 * getSelectedSpecValues collects selected values from every spec except the last, and
 * getSelectedSpecValueId reads the selected value id from the last spec alone. joinSpecNames turns
 * a value list into a "/"-separated display string. findSku builds a "-"-joined key of value ids
 * and looks it up in a SKU map, so the key order follows the list order.
 */
package com.ralbenor.module_lease.utils;

import androidx.annotation.Nullable;

import com.ralbenor.module_lease.entity.LeaseCommodityResponse;
import com.ralbenor.platformsdk.util.BeanUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LeaseSkuUtils {

    /**
     *  获取除最后一项外各规格中选中的规格值
     */
    @Nullable
    public static List<LeaseCommodityResponse.ProductSpecValue> getSelectedSpecValues(LeaseCommodityResponse.Data data){
        // A null or empty spec list yields null rather than an empty list.
        if(data.getProduct_spec() == null || data.getProduct_spec().size() <= 0){
            return null;
        }
        List<LeaseCommodityResponse.ProductSpecValue> specValues = new ArrayList<>();
        // The bound leaves out the last spec, so a single-spec product yields an empty list.
        for (int i = 0; i < data.getProduct_spec().size() - 1; i++) {
            LeaseCommodityResponse.ProductSpec productSpec = data.getProduct_spec().get(i);
            if (productSpec == null) {
                continue;
            }
            // A spec adds every value flagged as selected, in spec order and then value order.
            for (int j = 0; j < productSpec.getValue().size(); j++) {
                LeaseCommodityResponse.ProductSpecValue specValue = productSpec.getValue().get(j);
                if (specValue.isSelected()) {
                    specValues.add(specValue);
                }
            }
        }
        return specValues;
    }

    @Nullable
    public static String joinSpecNames(List<LeaseCommodityResponse.ProductSpecValue> specValues) {
        if (specValues == null || specValues.size() == 0) {
            return null;
        }
        StringBuilder specString = new StringBuilder();
        for (int i = 0; i < specValues.size(); i++) {
            LeaseCommodityResponse.ProductSpecValue specValue = specValues.get(i);
            if (specValue == null) {
                continue;
            }
            specString.append(specValue.getSp_value_name());
            specString.append("/");
        }
        // Drops the trailing separator. If every entry was null, nothing was appended and the
        // result is an empty string.
        if (specString.length() > 0) specString.deleteCharAt(specString.length() - 1);
        return specString.toString();
    }

    /**
     * 获取最后一项规格中选中的规格值id
     */
    @Nullable
    public static String getSelectedSpecValueId(List<LeaseCommodityResponse.ProductSpec> specs) {
        if (BeanUtils.isEmpty(specs)) {
            return null;
        }
        // Only the last spec is examined, and the first selected value in it wins.
        LeaseCommodityResponse.ProductSpec spec = specs.get(specs.size() - 1);
        if (spec == null || spec.getValue() == null) {
            return null;
        }
        for (int i = 0; i < spec.getValue().size(); i++) {
            LeaseCommodityResponse.ProductSpecValue value = spec.getValue().get(i);
            if (value != null && value.isSelected()) {
                return value.getSp_value_id();
            }
        }
        return null;
    }

    @Nullable
    public static LeaseCommodityResponse.Sku findSku(List<LeaseCommodityResponse.ProductSpecValue> specValues, Map<String, LeaseCommodityResponse.Sku> skuMap) {
        if (specValues == null || specValues.size() == 0 || skuMap == null) {
            return null;
        }
        // The key joins value ids with "-", so ids "3" and "7" give "3-7"; the map keys must use
        // the same order and separator. The dash test uses the list index, so a null last entry
        // leaves the key ending in "-".
        StringBuilder skuKey = new StringBuilder();
        for (int i = 0; i < specValues.size(); i++) {
            LeaseCommodityResponse.ProductSpecValue specValue = specValues.get(i);
            if (specValue == null) {
                continue;
            }
            skuKey.append(specValue.getSp_value_id());
            if (i != specValues.size() - 1) {
                skuKey.append("-");
            }
        }
        // Returns null when no SKU is stored under the built key.
        return skuMap.get(skuKey.toString());
    }
}
