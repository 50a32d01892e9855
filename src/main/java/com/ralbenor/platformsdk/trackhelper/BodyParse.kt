package com.ralbenor.platformsdk.trackhelper

import android.util.Base64
import com.dortefen.ralsavex.support.zlog.main.ZLog
import java.nio.charset.StandardCharsets

/**
 * Body 解析工具类
 * 
 * <p>用于解码加密的 Token 数据
 * 
 */
internal object BodyParse {
    
    /**
     * Decode Token (Base64 XOR decoding)
     * 
     * 解码 Token（Base64 XOR 解码）
     * 
     * <p>解码过程：
     * 1. Base64 解码
     * 2. XOR 操作（每个字节与 -1 异或）
     * 3. UTF-8 解码
     * 
     * @param token 原始 Token 字符串
     * @return 解码后的字符串，解码失败返回 null
     */
    @JvmStatic
    fun decodeToken(token: String): String? {
        return try {
            // Malformed Base64 throws an IllegalArgumentException here, which the catch below
            // turns into a null result.
            val decoded = Base64.decode(token, Base64.DEFAULT)
            val inverted = IntArray(decoded.size)
            for (index in inverted.indices) {
                // XOR with -1 flips every bit, so each byte becomes its one's complement; applying
                // the same step again restores the input.
                inverted[index] = decoded[index].toInt() xor -1
            }
            String(inverted.map { it.toByte() }.toByteArray(), StandardCharsets.UTF_8)
        } catch (e: Exception) {
            ZLog.warnThrowable("Manager Parse Error", e)
            null
        }
    }
}
