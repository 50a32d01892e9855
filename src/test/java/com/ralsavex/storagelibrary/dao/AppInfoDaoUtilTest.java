package com.ralsavex.storagelibrary.dao;

import static org.junit.Assert.assertEquals;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Splash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The storage library's key-value table (APP_INFO in its own greenDAO database): a value stored
 * under a key reads back and is replaced by the next one; an empty key is not stored.
 */
@RunWith(AppTestRunner.class)
public class AppInfoDaoUtilTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void storesReplacesAndRefusesAnEmptyKey() {
        AppInfoDaoUtil util = AppInfoDaoUtil.getInstance();
        util.insertOrReplace(AppInfoDaoUtil.KEY_SYSTEM_HAS_READ_COUNT, "3");
        util.insertOrReplace(AppInfoDaoUtil.KEY_SYSTEM_HAS_READ_COUNT, "4");
        util.insertOrReplace("", "5");

        assertEquals("4", util.queryValue(AppInfoDaoUtil.KEY_SYSTEM_HAS_READ_COUNT));
        assertEquals(1, util.query().list().size());
    }
}
