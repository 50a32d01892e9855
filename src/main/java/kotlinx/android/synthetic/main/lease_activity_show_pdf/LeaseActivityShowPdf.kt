package kotlinx.android.synthetic.main.lease_activity_show_pdf

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout lease_activity_show_pdf
 * (the plugin is gone from Kotlin 2.x): its one view, looked up on the activity.
 */

import android.app.Activity
import com.github.barteksc.pdfviewer.PDFView
import com.ralbenor.module_lease.R

val Activity.pdfView: PDFView get() = findViewById(R.id.pdfView)
