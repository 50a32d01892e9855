package com.ralsavex.module.qtoken.encrypt

import android.util.Base64

/**
 * The form in which MsaPemHelper keeps a certificate on disk: encode writes it, decode reads it
 * back (the embedded certificate asset is kept in the same form). Text that is not in that form
 * decodes to "".
 */
object FileEncrypt {

    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    fun decode(text: String?): String {
        if (text.isNullOrEmpty()) return ""
        return try {
            String(Base64.decode(text, Base64.NO_WRAP), Charsets.UTF_8)
        } catch (e: IllegalArgumentException) {
            ""
        }
    }
}
