package com.dortefen.ralsavex.greendao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import com.ralbenor.hdphone.testing.AppTestRunner;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The development open helper opens the named database file and creates the schema's tables in it.
 */
@RunWith(AppTestRunner.class)
public class DaoMasterTest {

    @Test
    public void devOpenHelperCreatesTheTablesInTheNamedFile() {
        Application app = RuntimeEnvironment.getApplication();
        Database db = new DaoMaster.DevOpenHelper(app, "dev-brands.db").getWritableDb();
        try (Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?",
                new String[]{CityInfoDao.TABLENAME})) {
            assertEquals(1, tables.getCount());
        }
        assertTrue(app.getDatabasePath("dev-brands.db").exists());
    }
}
