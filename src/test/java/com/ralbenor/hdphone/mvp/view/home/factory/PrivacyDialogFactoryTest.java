package com.ralbenor.hdphone.mvp.view.home.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralbenor.hdphone.R;
import com.ralbenor.hdphone.mvp.view.home.dialog.BaseAbstractPrivacyDialog;
import com.ralbenor.hdphone.mvp.view.home.dialog.BrowseModePrivacyDialog;
import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
public class PrivacyDialogFactoryTest {

    /** The splash's second privacy dialog: its cancel button leads into the browse-only mode. */
    @Test
    public void browseModeDialogOffersTheBrowseOnlyModeOnItsCancelButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IPrivacyDialogFactory dialog = PrivacyDialogFactory.getInstance().createDialog(EnumPrivacyDialog.DIALOG_1, activity);
        List<String> picked = new ArrayList<>();
        dialog.setOnPrivacyListener(new BaseAbstractPrivacyDialog.OnPrivacyListener() {
            @Override
            public void onUserProtocolClick(View v, String url) {
            }

            @Override
            public void onPrivacyProtocolClick(View v, String url) {
            }

            @Override
            public void onConfirm(View v) {
                picked.add("confirm");
            }

            @Override
            public void onCancel(View v) {
                picked.add("cancel");
            }
        });
        dialog.show2();
        dialog.show2();
        Screens.settle(100);

        assertTrue(dialog instanceof BrowseModePrivacyDialog);
        assertTrue(dialog.isShowing2());
        TextView cancel = ((BrowseModePrivacyDialog) dialog).getCancelView();
        assertEquals("进入仅浏览模式", cancel.getText().toString());
        cancel.performClick();
        Screens.settle(100);

        assertEquals(List.of("cancel"), picked);
        assertFalse(dialog.isShowing2());
    }

    /** Tapping the privacy policy's title in the browse-mode dialog's text opens the privacy policy. */
    @Test
    public void browseModeDialogPrivacyTitleOpensThePrivacyPolicy() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BrowseModePrivacyDialog dialog = (BrowseModePrivacyDialog) PrivacyDialogFactory.getInstance().createDialog(EnumPrivacyDialog.DIALOG_1, activity);
        List<String> opened = new ArrayList<>();
        dialog.setOnPrivacyListener(new BaseAbstractPrivacyDialog.OnPrivacyListener() {
            @Override
            public void onUserProtocolClick(View v, String url) {
                opened.add("user agreement");
            }

            @Override
            public void onPrivacyProtocolClick(View v, String url) {
                opened.add("privacy policy");
            }

            @Override
            public void onConfirm(View v) {
            }

            @Override
            public void onCancel(View v) {
            }
        });
        SpannableStringBuilder text = dialog.buildContentText();
        int title = text.toString().indexOf("《优品汇隐私政策》") + 1;
        for (ClickableSpan span : text.getSpans(title, title, ClickableSpan.class)) {
            span.onClick(new View(activity));
        }

        assertEquals(List.of("privacy policy"), opened);
    }
}
