package com.ralsavex.module.image.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.ralbenor.hdphone.testing.AppTestRunner;
import com.ralbenor.hdphone.testing.Screens;
import com.ralbenor.hdphone.testing.Splash;
import com.ralsavex.module.image.editor.api.page.EditImageContract;
import com.ralsavex.module.image.editor.api.page.EditImageInput;
import com.ralsavex.module.image.editor.api.page.EditImageOutput;
import com.ralsavex.module.image.editor.ui.EditImageActivity;
import com.ralsavex.module.image.editor.ui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

/**
 * The picture editor as its contract opens it: the picture of the input shows, and saving hands
 * back a new picture file as the contract's output.
 */
@RunWith(AppTestRunner.class)
public class EditImageContractTest {

    @Before
    public void pastTheSplash() {
        Splash.agreed();
    }

    @Test
    public void showsThePictureAndSavesTheEditedCopy() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditImageContract contract = new EditImageContract();
        Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(), new EditImageInput(picture.getPath()));
        EditImageActivity page = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        PhotoEditorView editorView = page.findViewById(R.id.photoEditorView);
        Screens.settleUntil(() -> editorView.getSource().getDrawable() instanceof BitmapDrawable, 5000);
        assertEquals(40, ((BitmapDrawable) editorView.getSource().getDrawable()).getBitmap().getWidth());

        page.findViewById(R.id.tv_bar_save).performClick();
        Screens.settleUntil(page::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        EditImageOutput output = contract.parseResult(shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertNotNull(output);
        File saved = new File(output.getFilePath());
        assertTrue(output.getFilePath(), saved.getName().startsWith("photo_editor_") && saved.length() > 0);
    }

    @Test
    public void showsAWidePictureScaledDownWhole() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        Bitmap bitmap = Bitmap.createBitmap(3200, 1600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditImageContract contract = new EditImageContract();
        Intent intent = contract.createIntent(RuntimeEnvironment.getApplication(), new EditImageInput(picture.getPath()));
        EditImageActivity page = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
        PhotoEditorView editorView = page.findViewById(R.id.photoEditorView);
        Screens.settleUntil(() -> editorView.getSource().getDrawable() instanceof BitmapDrawable, 5000);
        Bitmap shown = ((BitmapDrawable) editorView.getSource().getDrawable()).getBitmap();
        assertEquals(3000, shown.getWidth());
        assertEquals(1500, shown.getHeight());
    }
}
