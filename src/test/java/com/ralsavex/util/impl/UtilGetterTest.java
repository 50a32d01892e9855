package com.ralsavex.util.impl;

import static org.junit.Assert.fail;

import com.google.gson.JsonSyntaxException;
import com.ralbenor.hdphone.testing.AppTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

/** The utilities that UtilGetter hands out (proxied above API 23) throw what the real method throws. */
@RunWith(AppTestRunner.class)
public class UtilGetterTest {

    @Test
    public void malformedJsonReachesTheCallerAsTheParseError() {
        try {
            UtilGetter.getStringUtil().fromJsonSync("{\"a\":", Map.class);
            fail("malformed json parsed");
        } catch (JsonSyntaxException expected) {
            // what a caller catching the parse error gets
        }
    }
}
