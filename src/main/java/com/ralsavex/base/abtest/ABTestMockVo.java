/*
 * Mock settings from IABTestMockData: ABTestManager.getValue looks in itemList for mock values
 * only when mocking is on in the manager and enabled here is true.
 */
package com.ralsavex.base.abtest;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class ABTestMockVo implements Serializable {

    private boolean enabled;
    private List<ABTestItem> itemList;

    public List<ABTestItem> getItemList() {
        return itemList;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setItemList(List<ABTestItem> itemList) {
        this.itemList = itemList;
    }
}
