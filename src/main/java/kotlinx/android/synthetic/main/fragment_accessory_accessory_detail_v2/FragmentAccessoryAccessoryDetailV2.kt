package kotlinx.android.synthetic.main.fragment_accessory_accessory_detail_v2

/*
 * Stands in for the Kotlin Android Extensions synthetic views of layout
 * fragment_accessory_accessory_detail_v2 (the plugin is gone from Kotlin 2.x): each view of the
 * layout that the code reads, looked up on the fragment that shows it (null before its view
 * exists, as the code's safe calls expect).
 */

import androidx.fragment.app.Fragment
import com.ralbenor.hdphone.R
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailBodyViewV2
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailFooterViewV2
import com.ralbenor.hdphone.choiceness.product.widget.accessorydetail.AccessoryDetailTitleBarV2

val Fragment.header: AccessoryDetailTitleBarV2? get() = view?.findViewById(R.id.header)
val Fragment.body: AccessoryDetailBodyViewV2? get() = view?.findViewById(R.id.body)
val Fragment.footer: AccessoryDetailFooterViewV2? get() = view?.findViewById(R.id.footer)
