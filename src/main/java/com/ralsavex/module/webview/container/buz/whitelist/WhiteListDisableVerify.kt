/*
 * Holds four independent switches that turn off host, cookie, API and file-chooser checks, built
 * via a Builder whose methods can only switch a flag on. Every flag starts false, so an untouched
 * Builder yields a config that disables nothing. Repeating a call has no further effect, and calls
 * can go in any order.
 */
package com.ralsavex.module.webview.container.buz.whitelist

@Deprecated("use AllowAllStrategy instead")
class WhiteListDisableVerify private constructor(
        val disableHostVerify: Boolean,
        val disableCookieVerify: Boolean,
        val disableApiVerify: Boolean,
        val disableOpenFileChooserVerify: Boolean
){
    /**
     * The private constructor makes this Builder the only way to create an instance.
     */
    class Builder {
        private var disableHostVerify = false
        private var disableCookieVerify = false
        private var disableApiVerify = false
        private var disableOpenFileChooserVerify = false

        fun build(): WhiteListDisableVerify {
            return WhiteListDisableVerify(
                disableHostVerify,
                disableCookieVerify,
                disableApiVerify,
                disableOpenFileChooserVerify
            )
        }

        fun disableApiVerify(): Builder {
            disableApiVerify = true
            return this
        }

        fun disableCookieVerify(): Builder {
            disableCookieVerify = true
            return this
        }

        fun disableHostVerify(): Builder {
            disableHostVerify = true
            return this
        }

        fun disableOpenFileChooserVerify(): Builder {
            disableOpenFileChooserVerify = true
            return this
        }
    }

}
