/*
 * Loads the image named by the launching intent, shows a downscaled copy in a PhotoEditorView, and
 * lets the user draw arrow, rectangle or oval shapes with a thickness seek bar, edit text, undo,
 * redo and save. The activity registers itself as the PhotoEditor listener, so the add and remove
 * callbacks refresh the undo and redo buttons from the editor's history. Saving writes the edited
 * image on the IO dispatcher to a file from ImageEditorFileUtils and returns its path in an
 * EditImageOutput with RESULT_OK. A permission grant reported to isPermissionGranted retries the
 * save.
 */
package com.ralsavex.module.image.editor.ui

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast
import androidx.annotation.RequiresPermission
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ralsavex.module.image.editor.api.page.EditImageInput
import com.ralsavex.module.image.editor.api.page.EditImageOutput
import ja.burhanrashid52.photoeditor.OnPhotoEditorListener
import ja.burhanrashid52.photoeditor.PhotoEditor
import ja.burhanrashid52.photoeditor.PhotoEditorView
import ja.burhanrashid52.photoeditor.SaveFileResult
import ja.burhanrashid52.photoeditor.SaveSettings
import ja.burhanrashid52.photoeditor.TextStyleBuilder
import ja.burhanrashid52.photoeditor.ViewType
import ja.burhanrashid52.photoeditor.shape.ShapeBuilder
import ja.burhanrashid52.photoeditor.shape.ShapeType
import com.ralsavex.module.image.editor.ui.base.BaseActivity
import com.ralsavex.module.image.editor.ui.tools.TextEditorDialogFragment
import com.ralsavex.module.image.editor.ui.utils.ImageEditorFileUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditImageActivity : BaseActivity(), OnPhotoEditorListener, View.OnClickListener {
    /**
     * Set by initBitmap from the intent extra. It stays null if the extra is missing, and
     * saveImage then passes a null path to createEditorFile.
     */
    var mDataInput: EditImageInput? = null

    private lateinit var mImgUndo: View
    private lateinit var mImgRedo: View
    private lateinit var mPhotoEditorView: PhotoEditorView

    private lateinit var mSaveFileHelper: FileSaveHelper
    lateinit var mPhotoEditor: PhotoEditor

    private lateinit var mSbBrushSize: SeekBar

    /**
     * Builder for the shape tool that is currently chosen; it is null until a shape icon is first
     * tapped. Deselecting an icon turns drawing off but leaves this set, so later seek bar changes
     * still call setShape with it.
     */
    private var mShapeBuilder: ShapeBuilder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        makeFullScreen()
        setContentView(R.layout.module_image_editor_layout_activity_edit_image)
        // Must run before initPhotoEditor and initBitmap, because both use the mPhotoEditorView
        // bound here.
        initViews()
        initPhotoEditor()
        initBitmap()
    }

    private fun initBitmap() {
        // Returns without loading anything when the extra is absent, which leaves the editor empty
        // and mDataInput null.
        val editImageInput: EditImageInput = intent.getParcelableExtra("key_edit_image_intput") ?: return
        this.mDataInput = editImageInput
        var bitmap: Bitmap? = null
        // Decoding runs on IO and the result is applied back on Main. Because it is in
        // lifecycleScope, the work is cancelled if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.Main) {
            bitmap = withContext(Dispatchers.IO) {
                // decodeFile returns null for a missing or undecodable file, so nothing is shown
                // in that case.
                BitmapFactory.decodeFile(editImageInput.filePath)?.run {
                    // Either side over 3000 triggers the resize, which keeps the aspect ratio and
                    // brings the longer side down to 3000.
                    if (this.width > 3000 || this.height > 3000) {
                        // For 6000x4000 the scale is 0.5, giving 3000x2000. For 9000x2 the scale
                        // is 1/3 and the height truncates to 0, so coerceAtLeast(1) keeps it at 1,
                        // because a bitmap cannot have zero size.
                        val scale = 3000f / maxOf(this.width, this.height)
                        resizeBitmap(this, (this.width * scale).toInt().coerceAtLeast(1), (this.height * scale).toInt().coerceAtLeast(1));
                    } else this
                }
            };
            bitmap?.let {
                // FIT_CENTER shows the whole bitmap inside the view, keeping its proportions.
                mPhotoEditorView.source.scaleType = ImageView.ScaleType.FIT_CENTER;
                mPhotoEditorView.source.setImageBitmap(it);
            }
        }
    }

    private fun initPhotoEditor() {
        mSaveFileHelper = FileSaveHelper(this)
        mPhotoEditor = PhotoEditor.Builder(this, mPhotoEditorView)
            .build()
        mPhotoEditor.setOnPhotoEditorListener(this)
    }

    private fun initViewShape() {
        // Captured by the listener and shared by all three icons, so at most one icon is selected
        // at a time.
        var selectImage: ImageView? = null
        val onClickListener = View.OnClickListener { view -> // select and disselect views if clicked
            if (view is ImageView) {
                // Tapping the icon that is already selected deselects it and turns brush drawing
                // off.
                if (view == selectImage) {
                    selectImage?.isSelected = false
                    selectImage = null
                    mPhotoEditor.setBrushDrawingMode(false)
                } else {
                    selectImage?.isSelected = false
                    view.isSelected = true
                    selectImage = view
                    mPhotoEditor.setBrushDrawingMode(true)
                    val shapeBuilder = ShapeBuilder()
                    // The size is progress / 100 * BRUSH_SIZE_MAX; for example, progress 40 gives
                    // 20.
                    shapeBuilder.withShapeSize(mSbBrushSize.progress * 1.0f / 100 * BRUSH_SIZE_MAX)
                    shapeBuilder.withShapeColor(Color.RED)
                    shapeBuilder.withShapeOpacity(255)
                    // Any icon other than the arrow and the rectangle falls through to Oval, so
                    // the oval icon needs no check of its own.
                    if (view.getId() == R.id.img_shape_arrow) {
                        shapeBuilder.withShapeType(ShapeType.Arrow())
                    } else if (view.getId() == R.id.img_shape_rect) {
                        shapeBuilder.withShapeType(ShapeType.Rectangle)
                    } else {
                        shapeBuilder.withShapeType(ShapeType.Oval)
                    }
                    mPhotoEditor.setShape(shapeBuilder)
                    // Kept so the seek bar listener can resize the current tool.
                    mShapeBuilder = shapeBuilder
                }
            }
        }
        findViewById<ImageView>(R.id.img_shape_arrow).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.img_shape_oval).setOnClickListener(onClickListener)
        findViewById<ImageView>(R.id.img_shape_rect).setOnClickListener(onClickListener)
        mSbBrushSize = findViewById(R.id.seekbar_thickness)
        mSbBrushSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                val shapeBuilder = mShapeBuilder
                if (shapeBuilder != null) {
                    // Uses the same size formula as the icon listener. Only this shared builder is
                    // changed and then reapplied; without a chosen tool the change is ignored.
                    shapeBuilder.withShapeSize(progress * 1.0f / 100 * BRUSH_SIZE_MAX)
                    mPhotoEditor.setShape(shapeBuilder)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    private fun initViews() {
        mPhotoEditorView = findViewById(R.id.photoEditorView)
        mImgUndo = findViewById(R.id.img_undo)
        mImgUndo.setOnClickListener(this)
        // Both buttons start disabled until the editor reports an added view.
        mImgUndo.isEnabled = false
        mImgRedo = findViewById(R.id.img_redo)
        mImgRedo.setOnClickListener(this)
        mImgRedo.isEnabled = false
        findViewById<ImageView>(R.id.tv_bar_save).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_bar_close).setOnClickListener(this)
        initViewShape()
    }

    @RequiresPermission(allOf = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    private fun saveImage() {
        // Asks for the permission only when it is not granted and FileSaveHelper.isSdkHigherThan28
        // returns false; otherwise saving goes ahead directly.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED && !FileSaveHelper.isSdkHigherThan28()
        ) {
            // The answer arrives at isPermissionGranted, which calls saveImage again if the
            // permission was granted.
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        } else {
            lifecycleScope.launch {
                showLoading("保存中")
                var outputFilePath: String? = null
                var result: SaveFileResult? = null
                // Creating the file and saveAsFile run off the main thread. outputFilePath and
                // result are written there and read once withContext returns.
                withContext(Dispatchers.IO) {
                    outputFilePath =
                        ImageEditorFileUtils.createEditorFile(this@EditImageActivity, mDataInput?.filePath)?.absolutePath
                    // If createEditorFile gives no file, result stays null and the failure toast
                    // is shown.
                    outputFilePath?.let {
                        val saveSettings = SaveSettings.Builder()
                            .setClearViewsEnabled(false)
                            .setTransparencyEnabled(true)
                            .build()
                        result = mPhotoEditor.saveAsFile(it, saveSettings)
                    }
                }
                // Only a Success result with a path returns RESULT_OK and closes the screen. Any
                // other outcome shows a toast and keeps the editor open.
                if (result is SaveFileResult.Success && outputFilePath != null) {
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtra(
                            "key_edit_image_output",
                            EditImageOutput(outputFilePath!!)
                        )
                    );
                    finish();
                } else {
                    Toast.makeText(
                        this@EditImageActivity,
                        "图片保存失败",
                        Toast.LENGTH_SHORT
                    ).show();
                }
                // Runs in both branches, including after finish.
                hideLoading();
            }

        }
    }

    @SuppressLint("MissingPermission")
    private fun showSaveDialog() {
        // Offers Save, which calls saveImage; Cancel, which only dismisses the dialog; and
        // Discard, which finishes without setting a result.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.module_image_editor_msg_save_image))
        builder.setPositiveButton("Save") { dialog: DialogInterface?, which: Int ->
            saveImage()
        }
        builder.setNegativeButton("Cancel") { dialog: DialogInterface, which: Int -> dialog.dismiss() }
        builder.setNeutralButton("Discard") { dialog: DialogInterface?, which: Int -> finish() }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    @SuppressLint("MissingPermission")
    override fun isPermissionGranted(isGranted: Boolean, permission: String?) {
        if (isGranted) {
            saveImage()
        }
    }

    override fun onAddViewListener(
        viewType: ViewType,
        numberOfAddedViews: Int
    ) {
        Log.d(
            TAG, String.format(
                "onAddViewListener() called with: viewType = [%s], numberOfAddedViews = [%d]",
                viewType, numberOfAddedViews
            )
        )
        // After each added view, both buttons are refreshed from the editor's history.
        mImgUndo.isEnabled = mPhotoEditor.isUndoAvailable()
        mImgRedo.isEnabled = mPhotoEditor.isRedoAvailable()
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    @SuppressLint("NonConstantResourceId", "MissingPermission")
    override fun onClick(view: View) {
        val id = view.id
        if (id == R.id.img_undo) {
            // The Boolean returned by undo() sets the undo button. Redo availability is read again
            // afterwards, because an undo makes a redo possible.
            mImgUndo.isEnabled = mPhotoEditor.undo()
            mImgRedo.isEnabled = mPhotoEditor.isRedoAvailable()
        } else if (id == R.id.img_redo) {
            mImgUndo.isEnabled = mPhotoEditor.isUndoAvailable()
            // Mirrors the undo branch: undo availability is read first, then the result of redo()
            // sets the redo button.
            mImgRedo.isEnabled = mPhotoEditor.redo()
        } else if (id == R.id.tv_bar_save) {
            saveImage()
        } else if (id == R.id.img_bar_close) {
            // Closing goes through onBackPressed, which does not save and sets no result.
            onBackPressed()
        }
    }

    override fun onEditTextChangeListener(rootView: View, text: String, colorCode: Int) {
        // Opens the text dialog filled with the tapped text and its color. On Done, editText
        // applies the new text and color to the same rootView.
        val textEditorDialogFragment: TextEditorDialogFragment =
            TextEditorDialogFragment.show(this, text.toString(), colorCode)
        textEditorDialogFragment.setOnTextEditorListener(object : TextEditorDialogFragment.TextEditorListener {
            override fun onDone(inputText: String, textColor: Int) {
                val styleBuilder = TextStyleBuilder()
                styleBuilder.withTextColor(textColor)
                mPhotoEditor.editText(rootView, inputText, styleBuilder)
            }
        })
    }

    override fun onRemoveViewListener(
        viewType: ViewType,
        numberOfAddedViews: Int
    ) {
        Log.d(
            TAG, String.format(
                "onRemoveViewListener() called with: viewType = [%s], numberOfAddedViews = [%d]",
                viewType, numberOfAddedViews
            )
        )
        // After a view is removed, both buttons are refreshed the same way as after an add.
        mImgUndo.isEnabled = mPhotoEditor.isUndoAvailable()
        mImgRedo.isEnabled = mPhotoEditor.isRedoAvailable()
    }

    override fun onStartViewChangeListener(viewType: ViewType) {
        Log.d(
            TAG,
            String.format("onStartViewChangeListener() called with: viewType = [%s]", viewType)
        )
    }

    override fun onStopViewChangeListener(viewType: ViewType) {
        Log.d(
            TAG,
            String.format("onStopViewChangeListener() called with: viewType = [%s]", viewType)
        )
    }

    override fun onTouchSourceImage(event: MotionEvent) {
        Log.d(TAG, String.format("onTouchView() called with: event = [%s]", event))
    }

    companion object {
        private const val TAG = "EditImageActivity"

        /**
         * The shape size used when the seek bar progress is 100.
         */
        private const val BRUSH_SIZE_MAX = 50
    }

    /**
     * Called from initBitmap on the IO dispatcher to bring large decoded images down to at most
     * 3000 pixels on the longer side.
     */
    fun resizeBitmap(originalBitmap: Bitmap, newWidth: Int, newHeight: Int): Bitmap {
        // The result always has exactly newWidth x newHeight pixels. The source is scaled to fill
        // the whole result.
        val resizedBitmap = Bitmap.createBitmap(newWidth, newHeight, originalBitmap.config)
        val canvas = Canvas(resizedBitmap)
        val paint = Paint()
        // Filtering smooths the downscaled pixels rather than picking single source pixels.
        paint.isFilterBitmap = true
        paint.isAntiAlias = true

        // Scaling each axis by target over source makes the full source land exactly on the
        // result; for 6000x4000 to 3000x2000, both factors are 0.5.
        canvas.scale(newWidth.toFloat() / originalBitmap.width, newHeight.toFloat() / originalBitmap.height)
        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)
        return resizedBitmap
    }

}
