/*
 * A SKU attribute tag whose checked and enabled flags each restyle its background and text color.
 */
package com.ralbenor.hdphone.choiceness.product.widget.accessorydetail

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

import com.ralbenor.hdphone.R

/**
 * description:Sku 属性 textView
 *
 */
class AcessoryAttrTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {
 var mChecked = false
 var mEnable = true

 /**
  * 设置 标签状态
  *
  * @param aChecked true 选中
  */
 fun setChecked(aChecked: Boolean) {
  // setChecked and setEnable both overwrite the background and color, so the later call decides
  // the look. setEnable(true) shows the unchecked style even when mChecked is true.
  mChecked = aChecked
  setBackgroundResource(if (aChecked) R.drawable.shape_sku_attr_checked else R.drawable.shape_sku_attr_un_checked)
  setTextColor(Color.parseColor(if (mChecked) "#FFD0021B" else "#FF333333"))
 }

 fun setEnable(aEnable:Boolean){
  mEnable = aEnable
  // Disabling greys the text and applies the disabled background, but leaves mChecked unchanged.
  if (!aEnable) {
   setTextColor(Color.parseColor("#FFCECECE"))
   setBackgroundResource(R.drawable.shape_sku_attr_un_enable)
  } else {
   setTextColor(Color.parseColor("#FF333333"))
   setBackgroundResource(R.drawable.shape_sku_attr_un_checked)
  }
 }

}
