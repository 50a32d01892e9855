/*
 * Holds the Gson type used to parse a JSON list of door-time date entries.
 */
package com.ralbenor.module_recycle.dialog

import com.google.gson.reflect.TypeToken
import com.ralbenor.module_recycle.bean.entity.ExpressDoorTimeBean

class DoorTimeListToken : TypeToken<List<ExpressDoorTimeBean.DoorTimeBean?>?>()
