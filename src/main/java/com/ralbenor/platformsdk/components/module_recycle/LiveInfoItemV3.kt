/*
 * Immutable record of ten optional text fields, with data-class equality and copy.
 */
package com.ralbenor.platformsdk.components.module_recycle

/**
 * Every field defaults to null, so partial data still builds an instance; number and bg_color
 * remain raw, unparsed strings.
 */
data class LiveInfoItemV3(val number:String? = null,
                          val title:String? = null,
                          val img:String? = null,
                          val live_id:String? = null,
                          val anchor_img:String? = null,
                          val anchor_id:String? = null,
                          val nickname:String? = null,
                          val bg_color:String? = null,
                          val url:String? = null,
                          val online_icon:String? = null
                         )
