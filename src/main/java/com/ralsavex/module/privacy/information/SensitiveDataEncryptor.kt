/*
 * Masks personal values with asterisks before they are logged, and each method keeps a fixed
 * visible part. A name keeps its last character and a phone number its first three and last two.
 * ID, WeChat and QQ numbers keep their first and last, an address its first six, a birthday its
 * year, and an IP its first group. getReplaceCharacters builds every mask.
 * ZZPrivacyInformation.processSensitiveData picks the method by scene-code prefix.
 */
package com.ralsavex.module.privacy.information

import kotlin.jvm.JvmStatic

/**
 * 敏感数据加密器
 */
object SensitiveDataEncryptor {

    private const val replaceCharacter = "*"

    fun encryptAll(str: String): String {
        return getReplaceCharacters(str.length)
    }

    /**
     * 用户姓名
     */
    fun encryptName(name: String): String {
        // One character or fewer is returned unchanged; a two-character name such as 张三 becomes
        // *三.
        if (name.length <= 1) return name
        val replaceCharacters = getReplaceCharacters(name.length - 1)
        return "$replaceCharacters${name.last()}"
    }

    /**
     * 用户手机号
     */
    fun encryptMobile(mobile: String): String {
        // 5 直接忽略加密
        if (mobile.length <= 5) return mobile
        // For 123456789 this gives 123 + **** + 89; five characters or fewer were returned
        // unmasked above.
        val firstMobile = mobile.substring(0, 3)
        val replaceCharacters = getReplaceCharacters(mobile.length - 5)
        val lastMobile = mobile.substring(mobile.length - 2, mobile.length)
        return "$firstMobile${replaceCharacters}$lastMobile"
    }

    /**
     * 用户生日
     */
    fun encryptBirthday(birthday: String): String {
        // Only the first dash-separated part stays readable. Later parts are split on colons and
        // each piece is masked in full. So 1990-01-02 gives 1990-**-**, and a last part of 02
        // 10:20:30 becomes *****:**:**.
        return birthday.split(*charArrayOf('-')).mapIndexed { index, s ->
            if (index > 0) {
                s.split(*charArrayOf(':')).joinToString(separator = ":") { encryptAll(str = it) }
            } else {
                s
            }
        }.joinToString(separator = "-")
    }

    /**
     * 用户IP
     */
    fun encryptIP(ip: String): String {
        val separator = if (ip.contains('.')) '.' else ':'
        return ip.split(*charArrayOf(separator)).mapIndexed { index: Int, s: String ->
            if (index > 0) replaceCharacter else s
        }.joinToString(separator.toString())
    }

    /**
     * 用户身份证号
     */
    fun encryptIdentityNumber(identityNumber: String): String {
        if (identityNumber.length <= 2) return identityNumber
        val replaceCharacters = getReplaceCharacters(identityNumber.length - 2)
        return "${identityNumber.first()}${replaceCharacters}${identityNumber.last()}"
    }

    /**
     * 微信号
     */
    fun encryptWechat(wechat: String): String {
        return encryptIdentityNumber(wechat)
    }

    /**
     * qq 号
     */
    fun encryptQQ(qq: String): String {
        return encryptIdentityNumber(qq)
    }

    /**
     * 用户地址
     */
    fun encryptUserAddress(address: String): String {
        // Longer addresses keep six characters followed by exactly four asterisks, so the result
        // does not show the original length.
        if (address.length <= 6) return address
        val prefixAddress = address.substring(0, 6)
        return "${prefixAddress}${getReplaceCharacters(4)}"
    }

    /**
     * 用户密码直接加密所有长度
     */
    fun encryptPassword(pwd: String): String {
        // The input is ignored, and the result is always four asterisks.
        return getReplaceCharacters(4)
    }


    /**
     * Returns an empty string for a count of zero or less, which covers callers passing a negative
     * length.
     */
    private fun getReplaceCharacters(count: Int): String {
        return if (count <= 0) {
            ""
        } else {
            replaceCharacter.repeat(count)
        }
    }

    @JvmStatic
    fun main(args: Array<String>) {
        println("encryptAll ${encryptAll("")}")
        println("encryptName ${encryptName("张三 李四 王二麻子")}")
        println("encryptName ${encryptName("")}")
        println("encryptMobile ${encryptMobile("12345")}")
        println("encryptMobile ${encryptMobile("123456789")}")
        println("encryptBirthday ${encryptBirthday("")}")
        println("encryptBirthday ${encryptBirthday("")}")
        println("encryptBirthday ${encryptBirthday("123456789")}")
        println("encryptIP ${encryptIP("")}")
        println("encryptIP ${encryptIP("2000:0000:0000:0000:0001:2345:6789:abcd")}")
        println("encryptIdentityNumber ${encryptIdentityNumber("")}")
        println("encryptWechat ${encryptWechat("")}")
        println("encryptQQ ${encryptQQ("")}")
        println("encryptUserAddress ${encryptUserAddress("某某省某某市某某区某某路某某号某某大厦")}")
    }
}
