package com.ralbenor.hdphone.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class GenderSelectDialogTest {

    /** As the personal page opens it: the stored gender ticked, a tap on the other sends it on. */
    @Test
    public void showsTheStoredGenderAndSendsThePickedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GenderSelectDialog dialog = new GenderSelectDialog(activity, "1");
        List<Integer> picked = new ArrayList<>();
        dialog.setOnGenderSelectListener(picked::add);
        dialog.show();
        Screens.settle(100);

        assertTrue(Screens.texts(dialog.getWindow().getDecorView()).contains("女"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_checked_male).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.iv_checked_female).getVisibility());

        dialog.findViewById(R.id.rl_female).performClick();
        Screens.settle(100);

        assertEquals(List.of(2), picked);
        assertFalse(dialog.isShowing());
    }
}
