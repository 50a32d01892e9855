/*
 * Shows the result page after a card payment: a hint text from the launching intent and one
 * confirm button. The title bar's back and close icons are hidden, so only the confirm button or
 * the hardware back key leave the page. Confirm logs a click to two trackers, posts an event,
 * opens a browser route with the URL passed in as "give_back_url", and closes this page. A page
 * view is logged to both trackers once, in onCreate.
 */
package com.ralbenor.module_lease.mvp.view.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.ralbenor.module_lease.R
import com.ralbenor.platformsdk.logic.core.framework.app.Base2Activity
import com.ralbenor.platformsdk.logic.core.route.ZLJRouter
import com.ralbenor.platformsdk.logic.core.statusbar.StatusBarUtils
import com.ralbenor.platformsdk.ui.base.view.TitleBar
import com.ralbenor.platformsdk.util.ColorTools
import com.ralbenor.platformsdk.util.Dimen2Utils
import com.ralbenor.platformsdk.util.DrawableTools
import com.ralbenor.zljtrackmodule.SensorDataTracker
import com.ralbenor.zljtrackmodule.ZLJDataTracker
import com.ralbenor.zljtrackmodule.annotation.PageInfo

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
        // A missing extra becomes an empty string, and that string is still passed on as the
        // route's "url" parameter.
        val url = intent.getStringExtra("give_back_url") ?: ""
        val titleBar = findViewById<TitleBar>(R.id.titleBar)
        val btn_confirm = findViewById<TextView>(R.id.btn_confirm)
        titleBar.applyDefaultStyle()
        titleBar.setCloseImageVisibility(View.GONE)
        titleBar.setBackVisibility(View.GONE)
        // The extra may hold a literal backslash followed by n. Each such pair becomes a real line
        // break, so "a\\nb" shows on two lines.
        findViewById<TextView>(R.id.tv_hint).text = (intent.getStringExtra("hint_text") ?: "").replace("\\n","\n")
        btn_confirm.background = DrawableTools.createHorizontalGradientDrawable(ColorTools.parseColor("#2D2D2D"),
            ColorTools.parseColor("#030303"),Dimen2Utils.dipToPx(this,25).toFloat())
        // The button text is read when the click happens, so the tracked operation_module matches
        // whatever label the button has then.
        bindClickById(R.id.btn_confirm){
            //神策
            ZLJDataTracker.getInstance()
                .newDataProperty(this@LeaseBlackCardPayCompleteActivity,"click_app")
                .putString("page_id","10182")
                .putString("event_type","click")
                .putString("operation_module",btn_confirm.text.toString().trim()).send()

            SensorDataTracker.getInstance().newSensorData("click_app")
                .withString("page_id","10182")
                .withString("event_type","click")
                .withString("operation_module",btn_confirm.text.toString().trim()).track()


            // The event is posted before routing and finish, so it goes out while this activity is
            // still alive.
            postEvent(createEvent(null, 167937))
            ZLJRouter.getInstance()
                .build("/home_lease/browseractivity")
                .withString("url", url)
                .navigate()
            // Finishing after navigation drops this page from the back stack, so backing out of
            // the browser page does not return here.
            finish()
        }
        //神策
        ZLJDataTracker.getInstance()
            .newDataProperty(this,"enter_page")
            .putPageInfoOf(javaClass)
            .putString("event_type","pageview").send()

        SensorDataTracker.getInstance().newSensorData("enter_page")
            .withPageInfoClass(javaClass)
            .withString("event_type","pageview").track()
    }


    /**
     * The back key only finishes the page. It skips the confirm path's tracking, event and
     * navigation. Other keys fall through to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            true
        } else super.onKeyDown(keyCode, event)
    }
}
