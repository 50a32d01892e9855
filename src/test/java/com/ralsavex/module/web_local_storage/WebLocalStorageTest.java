package com.ralsavex.module.web_local_storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.core.ModuleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The pages' native storage, set up by its module boot: an item set twice holds the last value, and deleting all leaves nothing. */
@RunWith(AppTestRunner.class)
public class WebLocalStorageTest {

    @Test
    public void anItemSetTwiceHoldsTheLastValueAndDeleteAllLeavesNothing() {
        new WebLocalStorageBoot().execute(ModuleConfig.Companion.createBuilder()
                .application(RuntimeEnvironment.getApplication()).build());

        assertTrue(WebLocalStorage.INSTANCE.setItem("cart", "{\"count\":2}"));
        assertTrue(WebLocalStorage.INSTANCE.setItem("cart", "{\"count\":3}"));
        assertTrue(WebLocalStorage.INSTANCE.setItem("city", null));
        List<WebLocalStorageItemEntity> items = WebLocalStorage.INSTANCE.getItemAll();
        assertEquals(2, items.size());
        assertEquals("{\"count\":3}", items.stream().filter(item -> item.getKey().equals("cart")).findFirst().get().getValue());

        WebLocalStorage.INSTANCE.deleteAll();
        assertEquals(0, WebLocalStorage.INSTANCE.getItemAll().size());
    }
}
