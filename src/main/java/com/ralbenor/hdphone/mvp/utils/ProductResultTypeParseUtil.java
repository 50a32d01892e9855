/*
 * Sets a search result's item type from a numeric type code in pairs: 3–4 give 8, 5–6 give 9, 7–8
 * give 10, and everything else gives 1.
 */
package com.ralbenor.hdphone.mvp.utils;

import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.platformsdk.util.StringUtils;

public class ProductResultTypeParseUtil {

    static void applyItemType(ProductSearchResultBean.ProductSearchResult productSearchResult
            , String typeCode) {
        // An unparsable code becomes -1 and so takes the default type 1.
        switch (StringUtils.toIntOrDefault(typeCode, -1)) {
            case 3:
            case 4:
                productSearchResult.setItemType(8);
                break;
            case 5:
            case 6:
                productSearchResult.setItemType(9);
                break;
            case 7:
            case 8:
                productSearchResult.setItemType(10);
                break;
            default:
                productSearchResult.setItemType(1);
                break;
        }
    }
}
