/*
 * Maps a product search result's list_ab string to a list item type. When the result is null, or
 * list_ab is not a number of at least 9, the decision is handed to a listener supplied by the
 * caller; AbTypeItemTypeSetter is one such listener. mapFilterType separately translates an item
 * type id into a filter type code.
 */
package com.ralbenor.hdphone.mvp.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralbenor.hdphone.mvp.entity.product.ProductSearchResultBean;
import com.ralbenor.platformsdk.util.Logger2;
import com.ralbenor.platformsdk.util.StringUtils;

@Deprecated
public class ProductFilterUtil {

    /*
    根据 list_ab 设置列表项类型；list_ab 小于 9 或对象为 null 时交由 listener 处理；
     */
    @Deprecated
    public static void setItemTypeByListAb(@Nullable ProductSearchResultBean.ProductSearchResult productSearchResult
            , @NonNull OriginalOperationListener listener) {
        // A null result skips the mapping and goes straight to the listener.
        if (productSearchResult != null) {
            // A non-numeric or missing list_ab parses to -100, which fails the check below and
            // also goes to the listener.
            int ab = StringUtils.toIntOrDefault(productSearchResult.getList_ab(), -100);
            if (ab >= 9) {
                Logger2.debug("ProductFilterUtil_Debug", "list ab=>" + productSearchResult.getList_ab());

                int itemType;

                // Matches the raw string rather than the parsed number, so numbers of 9 or more
                // that are not listed, such as "20" to "25" or "38", fall to the default of 19.
                // For example, "12" gives 11 and "26" gives 26.
                switch (productSearchResult.getList_ab()) {
                    case "9":
                        itemType = 19;
                        break;
                    case "10":
                        itemType = 22;
                        break;
                    case "11":
                        itemType = 16;
                        break;
                    case "12":
                        itemType = 11;
                        break;
                    case "13":
                        itemType = 12;
                        break;
                    case "14":
                        itemType = 14;
                        break;
                    case "15":
                        itemType = 13;
                        break;
                    case "16":
                        itemType = 21;
                        break;
                    case "17":
                        itemType = 17;
                        break;
                    case "18":
                        itemType = 20;
                        break;
                    case "19":
                        itemType = 15;
                        break;
                    case "26":
                        itemType = 26;
                        break;
                    case "27":
                        itemType = 27;
                        break;
                    case "28":
                        itemType = 28;
                        break;
                    case "29":
                        itemType = 29;
                        break;
                    case "30":
                        itemType = 30;
                        break;
                    case "31":
                        itemType = 31;
                        break;
                    case "32":
                        itemType = 32;
                        break;
                    case "33":
                        itemType = 33;
                        break;
                    case "34":
                        itemType = 34;
                        break;
                    case "35":
                        itemType = 35;
                        break;
                    case "36":
                        itemType = 36;
                        break;
                    case "37":
                        itemType = 37;
                        break;
                    default:
                        itemType = 19;
                        break;
                }

                productSearchResult.setItemType(itemType);

                // Returning here keeps the listener from overriding the type just set.
                return;
            }
        }

        // Reached for null results and for list_ab values below 9 or unparsable.
        listener.operationSetType();
    }

    /**
     * Supplies the fallback item-type rule. It takes no arguments, so implementations must already
     * hold the result they update.
     */
    public interface OriginalOperationListener {
        void operationSetType();
    }

    /**
     * Translates ids "2", "3" and "4" to "21", "22" and "25"; any other value, null included,
     * gives "5".
     */
    public static String mapFilterType(String itemTypeId) {
        if (TextUtils.equals(itemTypeId, "2"))
            return "21";

        if (TextUtils.equals(itemTypeId, "3"))
            return "22";

        if (TextUtils.equals(itemTypeId, "4"))
            return "25";

        return "5";
    }
}
