/*
 * A label view that can also report the text it currently shows.
 */
package com.ralsavex.module.goodscard.view.element.inner

interface ILabelTextView : ILabelView {

    fun getShowingText(): String?

}
