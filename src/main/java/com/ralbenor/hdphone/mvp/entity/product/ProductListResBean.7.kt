package com.ralbenor.hdphone.mvp.entity.product

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.ralbenor.hdphone.mvp.view.product.BaseProductCardChain
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class ProductListResBean {

    class ProductListModuleBean {
        class ProductBean : MultiItemEntity, BaseProductCardChain.OnProductResultType {

            var jumpUrl: String? = null

            data class FindSimilarBean(val text: String? = null, val jumpUrl: String? = null) {
                override fun equals(other: Any?): Boolean {
                    // Every method first offers its call to PatchProxy with a method-specific id
                    // and its argument types; if the installed redirect reports the call as
                    // supported, that result replaces the body below, so the hand-written logic
                    // runs only when no redirect handles it.
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6091,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        // The cast assumes the redirect returns a Boolean; any other type throws
                        // ClassCastException here instead of falling back to the field comparison.
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    // Exact class identity is not required: the is check only rejects other types,
                    // so equality holds for any FindSimilarBean with matching text and jumpUrl.
                    if (other !is FindSimilarBean) return false

                    if (text != other.text) return false
                    return jumpUrl == other.jumpUrl
                }

                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6090,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    // Null fields hash as 0, so two beans with both fields null hash alike and
                    // compare equal, keeping hashCode consistent with equals.
                    var hash = text?.hashCode() ?: 0
                    // Folding with 31 makes field order matter: text "a" with jumpUrl "b" hashes
                    // differently from text "b" with jumpUrl "a". Int overflow just wraps, which
                    // is harmless for hashing.
                    hash = 31 * hash + (jumpUrl?.hashCode() ?: 0)
                    return hash
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6089,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    // Keep this format in step with the constructor parameters if fields are
                    // added, since the shown body names each field by hand.
                    return "FindSimilarBean(text=$text, jumpUrl=$jumpUrl)"
                }

                companion object {
                    /**
                     * JvmField exposes this as a plain static field on the class, which is where
                     * PatchProxy reads it from; null means no redirect is installed and every
                     * method uses its own body.
                     */
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }

            /**
             * Five nullable string fields, all compared in equals and folded into hashCode in the
             * same order.
             */
            data class RecLikeBean constructor(
                val productName: String? = null,
                val mainPic: String? = null,
                val price: String? = null,
                val jumpUrl: String? = null,
                val title: String? = null
            ) {

                override fun equals(other: Any?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6246,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    // Unlike the other beans this tests for a match rather than a mismatch, but
                    // the outcome is the same: any non-RecLikeBean gives false.
                    if (other is RecLikeBean) {
                        if (productName != other.productName) return false
                        if (mainPic != other.mainPic) return false
                        if (price != other.price) return false
                        if (jumpUrl != other.jumpUrl) return false
                        if (title != other.title) return false
                        return true
                    }
                    return false
                }

                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6245,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    // Same 31-based fold as the other beans, over productName, mainPic, price,
                    // jumpUrl and title in declaration order; reordering these lines changes every
                    // hash value.
                    var hash = productName?.hashCode() ?: 0
                    hash = 31 * hash + (mainPic?.hashCode() ?: 0)
                    hash = 31 * hash + (price?.hashCode() ?: 0)
                    hash = 31 * hash + (jumpUrl?.hashCode() ?: 0)
                    hash = 31 * hash + (title?.hashCode() ?: 0)
                    return hash
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6244,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    return "RecLikeBean(productName=$productName, mainPic=$mainPic, price=$price, jumpUrl=$jumpUrl, title=$title)"
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }


            /**
             * Fields are var, so changing show or status after the bean is put in a HashSet or
             * used as a HashMap key changes its hash and the entry can no longer be found.
             */
            data class DiffButtonBean(var show: String? = null, var status: String? = null) {
                override fun equals(other: Any?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6086,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    if (other !is DiffButtonBean) return false

                    if (show != other.show) return false
                    return status == other.status
                }

                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6085,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    var hash = show?.hashCode() ?: 0
                    hash = 31 * hash + (status?.hashCode() ?: 0)
                    return hash
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6084,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    return "DiffButtonBean(show=$show, status=$status)"
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }

            /**
             * img is compared and hashed through IconBean's own equals and hashCode, so this
             * bean's equality is only as deep as IconBean defines it.
             */
            data class NoResultDataBean(
                val text: String? = null
                , val buttonText: String? = null
                , val img: IconBean? = null
            ) {
                override fun equals(other: Any?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6186,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    if (other !is NoResultDataBean) return false

                    if (text != other.text) return false
                    if (buttonText != other.buttonText) return false
                    // A null img equals only another null img; == on nullable types does not
                    // throw.
                    return img == other.img
                }

                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6185,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    var hash = text?.hashCode() ?: 0
                    hash = 31 * hash + (buttonText?.hashCode() ?: 0)
                    hash = 31 * hash + (img?.hashCode() ?: 0)
                    return hash
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6184,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    return "NoResultDataBean(text=$text, buttonText=$buttonText, img=$img)"
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }

            /**
             * The single field is named context; it is a plain String here and unrelated to an
             * Android Context.
             */
            data class NoMoreResultDataBean(
                val context: String? = null
            ) {
                override fun equals(other: Any?): Boolean {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOf<Any?>(other),
                        this,
                        changeQuickRedirect,
                        false,
                        6181,
                        arrayOf<Class<*>>(Any::class.java),
                        Boolean::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Boolean
                    }
                    if (this === other) return true
                    if (other !is NoMoreResultDataBean) return false

                    // With one field, equality reduces to comparing context, null included.
                    if (context != other.context) return false

                    return true
                }

                override fun hashCode(): Int {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6180,
                        arrayOfNulls<Class<*>>(0),
                        Int::class.javaPrimitiveType
                    )
                    if (result.isSupported) {
                        return result.result as Int
                    }
                    // Returns the field's hash directly without the 31 multiplier, which is
                    // consistent since there is only one field.
                    return context?.hashCode() ?: 0
                }

                override fun toString(): String {
                    val result: PatchProxyResult = PatchProxy.proxy(
                        arrayOfNulls<Any>(0),
                        this,
                        changeQuickRedirect,
                        false,
                        6179,
                        arrayOfNulls<Class<*>>(0),
                        String::class.java
                    )
                    if (result.isSupported) {
                        return result.result as String
                    }
                    // Hand-built output matching the default data class form, so logs look the
                    // same whether or not a redirect replaces this method.
                    return "NoMoreResultDataBean(context=$context)"
                }

                companion object {
                    @JvmField
                    var changeQuickRedirect: ChangeQuickRedirect? = null
                }
            }
        }

    }

}
