/*
 * Builds an ACTION_PICK intent for phone, email or whole-contact data, launches it through an
 * Activity Result contract, and turns the returned URIs into ContactInfo records by querying the
 * content resolver. The contract's createIntent stores the request in lastRequest so its
 * parseResult can recover the pick type, then clears it. One launch should therefore finish before
 * the next one starts. Availability requires both the base check and an activity that resolves a
 * phone pick intent.
 */
package com.ralsavex.module.picker.contacts

import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import com.ralsavex.module.picker.BasePickerHelper

class ContactsPickerHelper(context: Context) : BasePickerHelper(context) {

    private var lastRequest: ContactPickRequest? = null

    private val contentResolver: ContentResolver
        get() = context.contentResolver

    override fun isAvailable(): Boolean {
        // Only a phone pick intent is probed; email and whole-contact pickers are not checked
        // separately.
        return super.isAvailable() &&
            checkAvailable(createPickIntent(ContactPickType.PHONE, false), PackageManager.MATCH_DEFAULT_ONLY)
    }

    /**
     * 创建 Activity Result Contract
     */
    fun createPickContract(): ActivityResultContract<ContactPickRequest, List<ContactInfo>> {
        return object : ActivityResultContract<ContactPickRequest, List<ContactInfo>>() {
            override fun createIntent(context: Context, input: ContactPickRequest): Intent {
                lastRequest = input
                return createPickIntent(input.type, input.allowMultiple)
            }

            override fun parseResult(resultCode: Int, intent: Intent?): List<ContactInfo> {
                // Falls back to PHONE when no request was recorded on this instance.
                val pickType = lastRequest?.type ?: ContactPickType.PHONE
                lastRequest = null
                // Cancelled or failed picks yield an empty list rather than an error.
                if (resultCode != Activity.RESULT_OK) return emptyList()
                return this@ContactsPickerHelper.parseResult(intent, pickType)
            }
        }
    }

    /**
     * 快速创建 Launcher
     */
    fun createPickerLauncher(
        activity: ComponentActivity,
        onResult: (List<ContactInfo>) -> Unit
    ): ActivityResultLauncher<ContactPickRequest> {
        return activity.registerForActivityResult(createPickContract()) { result ->
            onResult(result)
        }
    }

    /**
     * 选联系人
     */
    fun createPickIntent(type: ContactPickType, allowMultiple: Boolean = false): Intent {
        return Intent(Intent.ACTION_PICK).apply {
            this.type = when (type) {
                ContactPickType.PHONE -> ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                ContactPickType.EMAIL -> ContactsContract.CommonDataKinds.Email.CONTENT_TYPE
                ContactPickType.CONTACTS -> ContactsContract.Contacts.CONTENT_TYPE
            }
            // EXTRA_ALLOW_MULTIPLE is only a hint, so a picker may still return a single URI in
            // data.
            if (allowMultiple) {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            }
        }
    }

    /**
     * 解析联系人拾取结果
     */
    fun parseResult(data: Intent?, type: ContactPickType): List<ContactInfo> {
        if (data == null) return emptyList()
        val uris = mutableListOf<Uri>()
        val clipData = data.clipData
        // Multi-select results arrive as ClipData and a single pick arrives as the intent's data
        // URI, so non-empty ClipData takes priority.
        if (clipData != null && clipData.itemCount > 0) {
            for (i in 0 until clipData.itemCount) {
                clipData.getItemAt(i).uri?.let { uris.add(it) }
            }
        } else {
            data.data?.let { uris.add(it) }
        }
        // URIs whose query returns no cursor or an empty cursor are dropped, so the list can be
        // shorter than the selection.
        return uris.mapNotNull { queryContactInfo(it, type) }
    }

    private fun queryContactInfo(uri: Uri, type: ContactPickType): ContactInfo? {
        // use closes the cursor even if reading throws, and a null cursor gives null.
        return contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                // A missing column (index -1) or a null value becomes an empty name.
                val name = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                    .let { if (it >= 0) cursor.getString(it) else null } ?: ""
                val value = when (type) {
                    ContactPickType.PHONE -> cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                        .let { if (it >= 0) cursor.getString(it) else null }
                    ContactPickType.EMAIL -> cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.ADDRESS)
                        .let { if (it >= 0) cursor.getString(it) else null }
                    // Whole-contact picks carry no value, only the name.
                    ContactPickType.CONTACTS -> null
                }
                ContactInfo(displayName = name, value = value, type = type)
            } else {
                null
            }
        }
    }
}
