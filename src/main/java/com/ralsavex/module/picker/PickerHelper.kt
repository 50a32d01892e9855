/*
 * Groups the contacts, photo and calendar picker helpers under one object, each built eagerly from
 * the same context when PickerHelper is constructed.
 */
package com.ralsavex.module.picker

import android.content.Context

import com.ralsavex.module.picker.calendar.CalendarPickerHelper
import com.ralsavex.module.picker.contacts.ContactsPickerHelper
import com.ralsavex.module.picker.photo.PhotoPickerHelper

class PickerHelper(context: Context) {

    /**
     * 联系人选择
     */
    val contacts = ContactsPickerHelper(context)

    /**
     * 照片选择
     */
    val photo = PhotoPickerHelper(context)

    /**
     * 日历事件选择
     */
    val calendar = CalendarPickerHelper(context)

}
