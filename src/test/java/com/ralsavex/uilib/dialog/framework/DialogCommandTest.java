package com.ralsavex.uilib.dialog.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralsavex.base.page.JumpingEntrancePublicActivity;
import com.ralsavex.base.page.LoadingFragment;
import com.ralsavex.uilib.dialog.R;
import com.ralsavex.uilib.dialog.config.DialogParam;
import com.ralsavex.uilib.dialog.entity.DialogCallBackEntity;
import com.ralsavex.uilib.dialog.page.CloseableDialog;
import com.ralsavex.uilib.dialog.page.DialogFragmentV2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A page asks for the title-and-two-buttons dialog by its type, as the picture pager does before
 * deleting a picture: the registry builds it with the title and button texts given in its page
 * DialogFragmentV2, and a tap on
 * the right button reports it and closes the dialog. A type that nothing registers shows nothing.
 */
@RunWith(AppTestRunner.class)
public class DialogCommandTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void theNamedDialogShowsItsTextsAndReportsTheTappedButtonAndAnUnknownTypeShowsNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JumpingEntrancePublicActivity.class);
        intent.putExtra("jumping_intent_target", LoadingFragment.class.getName());
        intent.putExtra("jumping_intent_ignore_login", true);
        JumpingEntrancePublicActivity page = Robolectric.buildActivity(JumpingEntrancePublicActivity.class, intent).setup().get();
        Screens.settle(100);

        List<Integer> taps = new ArrayList<>();
        CloseableDialog dialog = DialogCommand.create()
                .setTag("titleContentLeftAndRightTwoBtnType")
                .setParams(new DialogParam().setTitle("确定删除这张图片吗？").setItems(new String[]{"取消", "删除"}))
                .setCallBack(new DialogCallBack() {
                    @Override
                    public void onEvent(DialogCallBackEntity entity) {
                        taps.add(entity.position);
                    }
                })
                .show(page.getSupportFragmentManager());
        Screens.settle(100);
        assertNotNull(dialog);
        Fragment shown = page.getSupportFragmentManager().findFragmentByTag("titleContentLeftAndRightTwoBtnType");
        assertTrue(shown instanceof DialogFragmentV2);
        View root = shown.getView();
        // Only a title is given, so it is shown alone in the content line.
        assertEquals("确定删除这张图片吗？", ((TextView) root.findViewById(R.id.common_dialog_content_text)).getText().toString());
        assertEquals("取消", ((TextView) root.findViewById(R.id.common_dialog_operate_one_btn)).getText().toString());
        TextView delete = root.findViewById(R.id.common_dialog_operate_two_btn);
        assertEquals("删除", delete.getText().toString());

        delete.performClick();
        Screens.settle(100);
        assertEquals(1, taps.size());
        assertEquals(DialogCallBackEntity.POSITION_RIGHT, (int) taps.get(0));
        assertTrue(page.getSupportFragmentManager().findFragmentByTag("titleContentLeftAndRightTwoBtnType") == null
                || !page.getSupportFragmentManager().findFragmentByTag("titleContentLeftAndRightTwoBtnType").isAdded());

        assertNull(DialogCommand.create().setTag("noSuchDialogType").show(page.getSupportFragmentManager()));
    }
}
