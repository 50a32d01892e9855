package com.welbelix.module_calculate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.welbelix.module_calculate.view.CalculateActivityLife;
import com.welbelix.module_calculate.view.CustomContentActivityLife;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The tool box's calculator, opened by its route: it adds, and a division shows the text stored on its text page. */
@RunWith(AppTestRunner.class)
public class CalculatorTest {

    @Test
    public void addsAndShowsTheStoredTextAfterADivision() {
        Application app = RuntimeEnvironment.getApplication();
        ARouter.init(app);
        ARouter.getInstance().build("/calculate/main").navigation(app);
        Intent intent = Shadows.shadowOf(app).getNextStartedActivity();
        assertNotNull("the route opens no screen", intent);
        CalculateActivityLife activity = Robolectric.buildActivity(CalculateActivityLife.class, intent).setup().get();
        Screens.settle(200);
        TextView value = activity.findViewById(R.id.tvValue);

        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tvAdd, R.id.tv3, R.id.tvEqual}) {
            activity.findViewById(id).performClick();
        }
        assertEquals("15", value.getText().toString());

        activity.findViewById(R.id.tvAC).performClick();
        assertEquals("0", value.getText().toString());
        activity.findViewById(R.id.tvDivide).performClick();
        activity.findViewById(R.id.tvEqual).performClick();
        assertEquals("错误", value.getText().toString());
    }

    @Test
    public void aLongPressOnTheMarksKeyOpensTheTextPageWhoseSavedTextTheDivisionShows() {
        Application app = RuntimeEnvironment.getApplication();
        CalculateActivityLife calculator = Robolectric.buildActivity(CalculateActivityLife.class).setup().get();
        calculator.findViewById(R.id.tvMarks).performLongClick();
        Intent opened = Shadows.shadowOf(app).getNextStartedActivity();
        CustomContentActivityLife page = Robolectric.buildActivity(CustomContentActivityLife.class, opened).setup().get();
        assertEquals(View.GONE, page.findViewById(R.id.rl_sumbit).getVisibility());
        ((EditText) page.findViewById(R.id.etContent)).setText("备忘 42");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_sumbit).getVisibility());
        page.findViewById(R.id.tvSubmit).performClick();
        assertTrue(page.isFinishing());

        CalculateActivityLife again = Robolectric.buildActivity(CalculateActivityLife.class).setup().get();
        again.findViewById(R.id.tvDivide).performClick();
        again.findViewById(R.id.tvEqual).performClick();
        assertEquals("备忘 42", ((TextView) again.findViewById(R.id.tvValue)).getText().toString());
    }

    @Test
    public void aLoneMinusSignKeepsThePendingSumForTheNextOperand() {
        CalculateActivityLife activity = Robolectric.buildActivity(CalculateActivityLife.class).setup().get();
        TextView value = activity.findViewById(R.id.tvValue);

        // 12 + then a lone "-": neither add nor equals can read "-", and both must keep the 12
        for (int id : new int[]{R.id.tv1, R.id.tv2, R.id.tvAdd, R.id.tvSymbol, R.id.tvAdd, R.id.tvEqual,
                R.id.tv3, R.id.tvEqual}) {
            activity.findViewById(id).performClick();
        }
        assertEquals("9", value.getText().toString());
    }
}
