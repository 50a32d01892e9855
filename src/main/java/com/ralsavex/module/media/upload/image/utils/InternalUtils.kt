/*
 * Flattens an object's instance fields into a field-name-to-value map using reflection. It reads
 * the direct superclass's declared fields first and then the object's own class, so a same-named
 * field in the class overwrites the superclass entry. Null values, empty strings, and -1 stored as
 * Int, Double or Long are left out. It also builds a Base64 string from the current time.
 */
package com.ralsavex.module.media.upload.image.utils

import android.text.TextUtils
import android.util.Base64

import androidx.annotation.RestrictTo

import com.dortefen.ralsavex.support.zlog.main.ZLog
import com.ralsavex.module.media.upload.base.UploadLogTagGenerator

import java.lang.reflect.Field
import java.lang.reflect.Modifier

import kotlin.jvm.JvmStatic

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal object InternalUtils {

    private val TAG = UploadLogTagGenerator.createLogTag("Image-Utils")

    /**
     * 将一个对象转换成map , 将其中为null,-1,""的字段排除.
     *
     * @param javaBean 需要转换为map的对象
     * @return Map key是field 的名字, value是field 的值
     */
    @JvmStatic
    fun obj2Map(javaBean: Any): Map<String, Any> {
        val map = HashMap<String,Any>()
        val obj = javaBean
        try {
            //子类
            run {
                // Only the immediate superclass is read, so fields declared further up the
                // hierarchy never reach the map.
                val c = Class.forName(obj.javaClass.name)
                //父类
                val superclass = c.superclass
                if (superclass != null) {
                    val declaredFields = superclass.declaredFields
                    readField(javaBean, map, declaredFields)
                }
            }
            // This runs second so that the class's own values replace superclass values stored
            // under the same name.
            run {
                //子类
                val declaredFields = Class.forName(obj.javaClass.name).declaredFields
                readField(javaBean, map, declaredFields)
            }
        } catch (e: Exception) {
            // A reflection failure is only logged, and whatever entries were gathered before it
            // are still returned.
            ZLog.warnThrowable(TAG, e)
        }
        return map
    }

    private fun readField(javaBean: Any, map: MutableMap<String, Any>, fileds: Array<Field>?) {
        // Static fields are skipped; only instance fields are read.
        for (field in fileds!!) {
            // Static fields belong to the class rather than the instance, so they are skipped.
            if (Modifier.isStatic(field.modifiers)) continue
            // This makes private fields readable before field[javaBean] fetches the value.
            field.isAccessible = true
            val name = field.name
            val o = field[javaBean]
            // Primitive fields arrive boxed: an Int field holding -1 is dropped, while one holding
            // 0 is kept.
            when (o) {
                is String -> {
                    if (!TextUtils.isEmpty(o)) {
                        map[name] = o
                    }
                }
                is Int -> {
                    if (o != -1) {
                        map[name] = o
                    }
                }
                is Double -> {
                    // Only exactly -1.0 is excluded; other negative values and NaN still go into
                    // the map.
                    if (o != -1.0) {
                        map[name] = o
                    }
                }
                is Long -> {
                    if (o != -1L) {
                        map[name] = o
                    }
                }
                else -> {
                    // Types other than String, Int, Double and Long are kept whenever they are
                    // non-null, so a Float -1f or a Boolean false still appears.
                    if (o != null) {
                        map[name] = o
                    }
                }
            }
        }
    }

    /**
     * 根据本地时间戳生成的base64码
     */
    fun getSignStr(): String {
        val timestamp = System.currentTimeMillis().toString()
        // This is the Base64 of the decimal millisecond count. NO_WRAP keeps the output on a
        // single line without line breaks.
        return Base64.encodeToString(timestamp.toByteArray(), Base64.NO_WRAP).trim()
    }
}
