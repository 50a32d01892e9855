/*
 * Input for ABTestMockDialog: the fixed candidate rows, after which the dialog appends its own
 * custom row.
 */
package com.ralsavex.base.abtest;

import java.util.List;

public class MockCandidateVo {
    private List<MockCandidateItemVo> items;

    public List<MockCandidateItemVo> getItems() {
        return items;
    }

    public void setItems(List<MockCandidateItemVo> items) {
        this.items = items;
    }
}
