package com.ralbenor.module_user.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_user.R;
import com.ralbenor.platformsdk.components.module_user.domain.UserAddressDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The address edit page ("/address/editAddress") as the address book opens it: an address's edit
 * icon opens it filled with that address from the backend's list; saving it without a contact is
 * refused.
 */
@RunWith(AppTestRunner.class)
public class UserNewEditAddressActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void editIconOpensTheAddressFilledIn() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/address/addressManager").navigation(app);
        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        UserAddressManagementActivity book = Robolectric.buildActivity(UserAddressManagementActivity.class, started).setup().get();
        RecyclerView list = book.findViewById(R.id.ry);
        Screens.settleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2, 5000);
        Screens.layOut(book.getWindow().getDecorView());

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivEdit).performClick();
        Screens.settle(300);
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the edit icon opens nothing", opened);
        assertEquals(UserNewEditAddressActivity.class.getName(), opened.getComponent().getClassName());
        UserNewEditAddressActivity edit = Robolectric.buildActivity(UserNewEditAddressActivity.class, opened).setup().get();
        View root = edit.getWindow().getDecorView();
        Screens.settleUntil(() -> Screens.texts(Screens.layOut(root)).contains("世纪大道100号"), 5000);

        String texts = Screens.texts(root);
        assertTrue(texts, texts.contains("李四") && texts.contains("13900000000")
                && texts.contains("上海市-市辖区-浦东新区") && texts.contains("世纪大道100号"));

        EditText name = (EditText) Screens.withText(root, "李四");
        name.setText("");
        edit.findViewById(R.id.button).performClick();
        Screens.settle(800);
        assertTrue(Screens.texts(ShadowToast.getLatestToast().getView()).contains("请输入联系人"));
    }

    @Test
    public void aStreetHoldingItsNumberIsShownWithoutIt() {
        // An address whose street text ends with its house number: the street field shows the
        // street alone and the number field the number, not the number twice.
        UserAddressDataBean address = new UserAddressDataBean("502", "浦东新区", "上海市", "市辖区",
                "世纪大道100号", "李四", "13900000000", "310000", "310100", "310115", "0",
                "100号", null, null, null, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserNewEditAddressActivity.class)
                .putExtra("extra_address_data", address);
        UserNewEditAddressActivity edit = Robolectric.buildActivity(UserNewEditAddressActivity.class, intent).setup().get();
        Screens.settle(300);

        assertEquals("世纪大道", ((EditText) edit.findViewById(R.id.et_area_detail)).getText().toString());
        assertEquals("100号", ((EditText) edit.findViewById(R.id.et_house_number)).getText().toString());
    }
}
