package com.ralbenor.hdphone.mvp.entity.product.params;

import com.ralbenor.hdphone.mvp.entity.product.ProductSpecSkuBean;

import java.util.HashMap;
import java.util.Map;

/**
 * The spec picker's stock table: a sku whose tag id is spec value ids joined by "-" (e.g.
 * "12-34-56") stands for every combination of those values, so that one value ("34") or a partial
 * choice ("12-56") can be looked up to see whether some sku in stock holds it.
 */
public final class Sku {

    private Sku() {
    }

    /**
     * Each sku keyed by every non-empty combination of its tag id's values, in their given order.
     */
    public static Map<String, ProductSpecSkuBean> skuCollection(Map<String, ProductSpecSkuBean> skus) {
        Map<String, ProductSpecSkuBean> result = new HashMap<>();
        for (Map.Entry<String, ProductSpecSkuBean> entry : skus.entrySet()) {
            if (entry.getKey() == null) {
                continue;
            }
            String[] values = entry.getKey().split("-");
            int count = values.length;
            for (int mask = 1; mask < (1 << count); mask++) {
                StringBuilder key = new StringBuilder();
                for (int i = 0; i < count; i++) {
                    if ((mask & (1 << i)) != 0) {
                        if (key.length() > 0) {
                            key.append('-');
                        }
                        key.append(values[i]);
                    }
                }
                result.put(key.toString(), entry.getValue());
            }
        }
        return result;
    }
}
