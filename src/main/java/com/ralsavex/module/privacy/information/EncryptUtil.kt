/*
 * Encrypts strings with AES-GCM under one key decoded at load time and returns Base64 of the IV
 * followed by ciphertext and tag. Any failure, an unusable key included, yields an empty string.
 */
package com.ralsavex.module.privacy.information

import android.util.Base64
import android.util.Log
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * 加密工具类
 */
internal object EncryptUtil {
    private const val KEY_B64 = "BASE64_AES_KEY_PLACEHOLDER"

    private const val AES_ALGORITHM = "AES"
    private const val AES_TRANSFORMATION = "AES/GCM/NoPadding"
    private const val IV_LENGTH_BYTES = 12 // GCM 推荐长度
    private const val GCM_TAG_LENGTH_BITS = 128

    private val secureRandom = SecureRandom()

    /**
     * Built once when the object initializes. A null key makes every later encryptInfo call return
     * an empty string.
     */
    private val secretKey: SecretKeySpec? = createAesKey(KEY_B64)

    private fun createAesKey(base64Key: String): SecretKeySpec? {
        val keyBytes = try {
            Base64.decode(base64Key, Base64.NO_WRAP)
        } catch (e: IllegalArgumentException) {
            Log.e("EncryptUtil", "createAesKeyError, msg:${e.message}")
            return null
        }

        // AES keys must be 128, 192 or 256 bits, that is 16, 24 or 32 bytes.
        if (keyBytes.size != 16 && keyBytes.size != 24 && keyBytes.size != 32) {
            Log.e("EncryptUtil", "keyBytes length illegal")
            return null
        }
        return SecretKeySpec(keyBytes, AES_ALGORITHM)
    }

    fun encryptInfo(info: String): String {
        val key = secretKey ?: return ""
        return try {
            val iv = ByteArray(IV_LENGTH_BYTES)
            // A fresh random IV per call makes identical inputs encrypt differently. GCM requires
            // that an IV never repeat under the same key.
            secureRandom.nextBytes(iv)

            val cipher = Cipher.getInstance(AES_TRANSFORMATION)
            val spec = GCMParameterSpec(GCM_TAG_LENGTH_BITS, iv)
            cipher.init(Cipher.ENCRYPT_MODE, key, spec)
            val plainBytes = info.toByteArray(Charsets.UTF_8)
            val cipherAndTag = cipher.doFinal(plainBytes) // 包含 tag 在内

            // The layout is a 12-byte IV, then ciphertext plus a 16-byte tag, e.g. a 16-byte input
            // gives 44 bytes, or 60 Base64 characters.
            val output = ByteArray(iv.size + cipherAndTag.size)
            System.arraycopy(iv, 0, output, 0, iv.size)
            System.arraycopy(cipherAndTag, 0, output, iv.size, cipherAndTag.size)

            Base64.encodeToString(output, Base64.NO_WRAP)
        } catch (e: Throwable) {
            ""
        }
    }
}
