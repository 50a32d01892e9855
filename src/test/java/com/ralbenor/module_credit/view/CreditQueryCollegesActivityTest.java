package com.ralbenor.module_credit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralbenor.module_credit.R;
import com.ralbenor.module_credit.mvp.view.activity.credit.CreditQueryCollegesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendServer;

/**
 * The college search of the credit flow: typing a name asks the backend for matching schools of
 * the education level it was opened with, and a tapped school goes back to the caller by name.
 */
@RunWith(AppTestRunner.class)
public class CreditQueryCollegesActivityTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void searchesSchoolsAndHandsThePickedOneBack() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreditQueryCollegesActivity.class)
                .putExtra(CreditQueryCollegesActivity.Companion.getEduId(), "3");
        CreditQueryCollegesActivity activity =
                Robolectric.buildActivity(CreditQueryCollegesActivity.class, intent).setup().get();

        EditText search = activity.findViewById(R.id.et_search);
        search.setText("北京 ");
        assertEquals("北京", search.getText().toString());
        ShadowLooper.idleMainLooper();
        Screens.settle(3000);

        BackendServer.Request sent = BackendServer.requests().stream()
                .filter(r -> r.path.equals("/api/order/school_search")).reduce((a, b) -> b).get();
        assertTrue(sent.query, sent.query.contains("edu_id=3") && sent.query.contains("keyword="));
        RecyclerView list = activity.findViewById(R.id.rv_colleges);
        String texts = Screens.texts(activity.getWindow().getDecorView());
        assertTrue(texts, texts.contains("北京大学") && texts.contains("北京理工大学"));

        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_cancel).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("北京理工大学", shadowOf(activity).getResultIntent().getStringExtra("name"));
    }
}
