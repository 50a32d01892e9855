package kotlinx.android.synthetic.main.fragment_accessory_detail

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout fragment_accessory_detail (the
 * plugin is gone from Kotlin 2.x): each view of the layout that the code reads, looked up on the
 * fragment that shows it (null before its view exists, as the code's safe calls expect).
 */

import androidx.fragment.app.Fragment
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailBodyView
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailFooterView
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailTitleBar

val Fragment.header: AccessoryDetailTitleBar? get() = view?.findViewById(R.id.header)
val Fragment.body: AccessoryDetailBodyView? get() = view?.findViewById(R.id.body)
val Fragment.footer: AccessoryDetailFooterView? get() = view?.findViewById(R.id.footer)
