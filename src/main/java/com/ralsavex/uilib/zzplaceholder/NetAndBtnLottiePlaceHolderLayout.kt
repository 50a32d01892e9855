/*
 * Placeholder layout that adds a network image and a jump button to the Lottie placeholder.
 * bindViews looks both views up and wires the button click; showState first hides them, lets the
 * parent show the state, then in ERROR with callbacks enabled reveals them from the
 * NetAndBtnLottiePlaceHolderVo fields. Button clicks reach the callback only when it implements
 * NetAndBtnPlaceHolderCallback, together with the current mState.
 */
package com.ralsavex.uilib.zzplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.uilib.common.CommonStyleButton
import com.ralsavex.uilib.image.ZZSimpleDraweeView
import com.ralsavex.uilib.util.UIImageUtils

/**
 * 包含按钮和网络图片的占位图
 */
@NBSInstrumented
class NetAndBtnLottiePlaceHolderLayout : LottiePlaceHolderLayout {
  // 网络图片
  var sdvNetImg: ZZSimpleDraweeView? = null

  // 占位图中的跳转按钮
  var btnJump: CommonStyleButton? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
    context,
    attrs,
    defStyleAttr
  )

  /**
   * The button is passed with !!, so this click path assumes bindViews has found btnJump.
   */
  private fun onJumpClick(view: View) {
    NBSActionInstrumentation.onClickEventEnter(view)
    AutoTrackClick.autoTrackOnClick(view)
    val placeHolderCallback = callback
    if (placeHolderCallback is NetAndBtnPlaceHolderCallback) {
      placeHolderCallback.onButtonClick(btnJump!!, mState)
    }
    NBSActionInstrumentation.onClickEventExit()
  }

  override fun showState(state: IPlaceHolderLayout.State?) {
    // Both extras start hidden on every state change, so they show only while the ERROR branch
    // below turns them on.
    sdvNetImg?.apply {
      visibility = View.GONE
    }
    btnJump?.apply {
      visibility = View.GONE
    }
    super.showState(state)
    // Any state other than SUCCESS, including null, resets the image layout's top margin to 0; the
    // cast needs its parent to be a ConstraintLayout.
    if (state != IPlaceHolderLayout.State.SUCCESS && rootView != null) {
      imageLayout?.apply {
        val params = layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = 0
        layoutParams = params
      }
    }
    if (state == IPlaceHolderLayout.State.ERROR && isCallbackEnabled) {
      val placeHolderVo = this.placeHolderVo
      if (placeHolderVo is NetAndBtnLottiePlaceHolderVo) {
        placeHolderVo.run {
          // 错误时展示网络图
          if (!netErrorText.isNullOrEmpty()) {
            // netErrorText is loaded as the image URL, and the Lottie image view is hidden so only
            // the network image shows.
            sdvNetImg!!.visibility = View.VISIBLE
            imageView.visibility = View.GONE
            netErrorText.let {
              UIImageUtils.setImageUrlToFrescoPlain(
                sdvNetImg!!, UIImageUtils.getSizedImageUrl(it, 0)
              )
            }
          }
          // 错误时显示按钮
          if (!buttonText.isNullOrEmpty()) {
            btnJump!!.visibility = View.VISIBLE
            // buttonText is kept in the button's tag, while title becomes its visible text; title
            // is set even when buttonText is empty and the button stays hidden.
            btnJump!!.tag = buttonText
          }
          if (!title.isNullOrEmpty()) {
            btnJump!!.text = title
          }
        }
      }
    }
  }

  override fun bindViews(view: View?) {
    super.bindViews(view)
    if (view != null) {
      sdvNetImg = view.findViewById<View>(R.id.sdv_net_img) as ZZSimpleDraweeView
      btnJump = view.findViewById<View>(R.id.btn_jump) as CommonStyleButton
      btnJump!!.setOnClickListener {
        onJumpClick(it)
      }
    }
  }

  override fun getLayoutId(): Int {
    return R.layout.layout_place_holder_lottie_net_btn
  }
}
