/*
 * Activity-result contract that launches the image editor activity, looked up by class name at
 * runtime, with an EditImageInput extra, and reads back an EditImageOutput.
 */
package com.ralsavex.module.image.editor.api.page

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class EditImageContract : ActivityResultContract<EditImageInput, EditImageOutput?>() {

    companion object {
        const val KEY_EDIT_IMAGE_INPUT = "key_edit_image_intput"
        const val KEY_EDIT_IMAGE_OUTPUT = "key_edit_image_output"
    }

    override fun createIntent(context: Context, input: EditImageInput): Intent {
        val intent = Intent(context, Class.forName("com.ralsavex.module.image.editor.ui.EditImageActivity"))
        intent.putExtra(KEY_EDIT_IMAGE_INPUT, input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): EditImageOutput? {
        return if (resultCode == Activity.RESULT_OK && intent != null){
            // Returns null when the result is not RESULT_OK, when no intent came back, or when the
            // extra is absent.
            intent.getParcelableExtra(KEY_EDIT_IMAGE_OUTPUT)
        }else null
    }
}
