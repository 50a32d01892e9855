package com.zlj.module_bridge_pojo.appDiscounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class AppDiscountMarkTest {

    @AppDiscountMark(describe = "我的订单")
    static class DescribedOnly {
    }

    @Test
    public void theMarkIsReadAtRunTimeWithTheOrdinaryLevelByDefault() {
        AppDiscountMark mark = DescribedOnly.class.getAnnotation(AppDiscountMark.class);
        assertNotNull(mark);
        assertEquals(3, mark.markLevel());
        assertEquals("我的订单", mark.describe());
    }
}
