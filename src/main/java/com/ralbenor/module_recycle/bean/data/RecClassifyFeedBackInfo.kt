/*
 * Immutable holder of seven nullable feedback strings, including link text, link URL, and alert
 * title and tips.
 */
package com.ralbenor.module_recycle.bean.data

data class RecClassifyFeedBackInfo( val msg:String?,val url_text:String?,
                              val link_url:String?,
                                   val alert_title:String?,val alert_tips:String?,
                                   val model_text:String?,val mobile_text:String?)
