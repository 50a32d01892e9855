package com.ralbenor.hdphone.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Ids kept while the app runs: the cart rows the user has ticked (selectedIds, so the ticks survive
 * a reload of the cart), and the SKUs just added to the cart from the accessory pages. The
 * accessory pages name the SKU list in three ways; the names share one list.
 */
public class SaveListUtils {

    public static final List<String> selectedIds = new ArrayList<>();

    public static final List<String> skuIdList = new ArrayList<>();

    public static final List<String> savedList = skuIdList;

    public static final List<String> savedSkuIds = skuIdList;
}
