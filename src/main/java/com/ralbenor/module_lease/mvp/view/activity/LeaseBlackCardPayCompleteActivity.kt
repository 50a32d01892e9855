package com.ralbenor.module_lease.mvp.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.ralbenor.module_lease.R
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo
import kotlinx.android.synthetic.main.lease_black_card_activity_pay_complete.*

@PageInfo(
    id = 10182,
    name = "黑卡会员支付结果页"
)
class LeaseBlackCardPayCompleteActivity : Base2Activity() {

    companion object {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarColor(this, R.color.white)
        setContentView(R.layout.lease_black_card_activity_pay_complete)
        // A missing URL becomes an empty string and is still passed to the browser route.
        val url = intent.getStringExtra("give_back_url") ?: ""
        titleBar.j()
        titleBar.setCloseImageVisibility(View.GONE)
        titleBar.setBackVisibility(View.GONE)
        // The extra may hold a literal backslash followed by n, which is turned into a real line
        // break here.
        tv_hint.text = (intent.getStringExtra("hint_text") ?: "").replace("\\n","\n")
        btn_confirm.background = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#2D2D2D"),
            ColorTools.parseColor("#030303"),Dimen2Utils.dipToPx(this,25))
        bindClickEvent(R.id.btn_confirm){
            //神策
            ZLJDataTracker.c()
                .a(this@LeaseBlackCardPayCompleteActivity,"click_app")
                .j("page_id","10182")
                .j("event_type","click")
                .j("operation_module",btn_confirm.text.toString().trim()).b()

            SensorDataTracker.p().j("click_app")
                .w("page_id","10182")
                .w("event_type","click")
                .w("operation_module",btn_confirm.text.toString().trim()).f()


            // The event is dispatched and the browser route opened before finish(), so both happen
            // while this activity is still alive.
            dispatchEvent(createEvent(null, 167937))
            ZLJRouter.getInstance()
                .build("/home_lease/browseractivity")
                .withString("url", url)
                .navigate()
            finish()
        }
        //神策
        ZLJDataTracker.c()
            .a(this,"enter_page")
            .g(javaClass)
            .j("event_type","pageview").b()

        SensorDataTracker.p().j("enter_page")
            .q(javaClass)
            .w("event_type","pageview").f()
    }


    // Back only closes this page and consumes the key, so no navigation from the superclass runs.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else super.onKeyDown(keyCode, event)
    }
}
