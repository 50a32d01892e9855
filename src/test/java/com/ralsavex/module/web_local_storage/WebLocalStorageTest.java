package com.ralsavex.module.web_local_storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralsavex.module.core.ModuleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** The pages' native storage, set up by its module boot: an item set is read back, a removed or unknown key reads nothing. */
@RunWith(AppTestRunner.class)
public class WebLocalStorageTest {

    @Test
    public void anItemSetIsReadBackAndARemovedKeyReadsNothing() {
        new WebLocalStorageBoot().execute(ModuleConfig.Companion.createBuilder()
                .application(RuntimeEnvironment.getApplication()).build());

        assertTrue(WebLocalStorage.INSTANCE.setItem("cart", "{\"count\":2}"));
        assertTrue(WebLocalStorage.INSTANCE.setItem("cart", "{\"count\":3}"));
        WebLocalStorageItemEntity item = WebLocalStorage.INSTANCE.getItem$main("cart");
        assertEquals("{\"count\":3}", item.getValue());
        assertEquals(1, WebLocalStorage.INSTANCE.getItemAll().size());

        assertTrue(WebLocalStorage.INSTANCE.removeItem$main("cart"));
        assertNull(WebLocalStorage.INSTANCE.getItem$main("cart"));
        assertNull(WebLocalStorage.INSTANCE.getItem$main("unknown"));
    }
}
