package com.ralbenor.hdphone.mvp.view.product.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.choiceness.product.entity.AccessoryDetailBean;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.platformsdk.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class AccessoryDetailGenuineGuaranteeDialogTest {

    /** The accessory page's guarantee banner opens it: the promises listed, the button closes it. */
    @Test
    public void listsTheGuaranteePromisesAndClosesOnItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccessoryDetailBean.Zpbz zpbz = JsonUtils.fromJson("{\"img_url\":\"http://img.example/zpbz.png\","
                + "\"prompt_content\":{\"title\":\"正品保障\",\"content\":["
                + "{\"title\":\"官方验机\",\"text\":\"每件配件出库前逐件检测\",\"img\":\"http://img.example/a.png\"},"
                + "{\"title\":\"七天无理由\",\"text\":\"签收七天内可退\",\"img\":\"http://img.example/b.png\"}]}}",
                AccessoryDetailBean.Zpbz.class);
        AccessoryDetailGenuineGuaranteeDialog dialog = new AccessoryDetailGenuineGuaranteeDialog(activity, zpbz);
        dialog.show();
        Screens.settle(100);

        assertTrue(dialog.isShowing());
        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("正品保障"));
        RecyclerView list = dialog.findViewById(R.id.rv_content);
        assertEquals(2, list.getAdapter().getItemCount());

        dialog.findViewById(R.id.tv_detect).performClick();
        Screens.settle(100);
        assertFalse(dialog.isShowing());
    }
}
