package com.ralbenor.hdphone.mvp.view.home.helper;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbenor.hdphone.mvp.entity.home.LatestBrowseBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.platformsdk.util.JsonUtils;
import com.ralbenor.platformsdk.util.MMKVUtil;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(AppTestRunner.class)
public class LatestBrowseHelperTest {

    @Test
    public void newestRecordLeadsAndOpenPriceBoundsAreSentEmpty() {
        // The Application initializes MMKV under its files directory before anything is stored.
        MMKV.initialize(new File(RuntimeEnvironment.getApplication().getFilesDir(), "zljmmkv").getAbsolutePath());
        LatestBrowseHelper helper = LatestBrowseHelper.getInstance();
        helper.addBrowseRecord("1", "iPhone 13", "Apple", "0-99999");
        helper.addBrowseRecord("1", "Mate 40", "Huawei", "0-2000");
        helper.setPriceFilterEnabled(true);

        JsonArray sent = JsonParser.parseString(helper.getFilteredJson()).getAsJsonArray();
        assertEquals(2, sent.size());
        JsonObject newest = sent.get(0).getAsJsonObject();
        assertEquals("Mate 40", newest.get("modelId").getAsString());
        assertEquals("", newest.get("startPrice").getAsString());
        assertEquals("2000", newest.get("endPrice").getAsString());
        JsonObject oldest = sent.get(1).getAsJsonObject();
        assertEquals("", oldest.get("startPrice").getAsString());
        assertEquals("", oldest.get("endPrice").getAsString());
        // Only a record added to an existing list is written to storage.
        LatestBrowseBean stored = JsonUtils.fromJson(MMKVUtil.getString("key_latest_browse_data"), LatestBrowseBean.class);
        assertEquals(2, stored.getData().getList().size());
    }
}
