/*
 * Process-wide store of selected item lists keyed by picker key; setCurrentKey chooses the key
 * that later getItems and setItems calls use, so it must be set first.
 */
package com.dortefen.carfinancial.cheetahcore.imagepicker;

import com.dortefen.carfinancial.cheetahcore.imagepicker.internal.entity.Item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BizKeeper {

    private String currentKey;

    private Map<String, List<Item>> selectedItems = new HashMap<>();

    private static final BizKeeper instance = new BizKeeper();

    private BizKeeper() {
    }

    public static BizKeeper getInstance() {
        return instance;
    }

    public boolean hasItems(String pickerKey) {
        // True even for a key stored with a null list, since this checks only the key.
        return selectedItems.containsKey(pickerKey);
    }

    public List<Item> getItems() {
        return hasItems(currentKey) ? selectedItems.get(currentKey) : null;
    }

    public void setCurrentKey(String currentKey) {
        this.currentKey = currentKey;
    }

    public void setItems(List<Item> list) {
        selectedItems.put(currentKey, list);
    }
}
