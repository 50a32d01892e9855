/*
 * Supplies the fallback delegates a web container uses: each interface is met by an anonymous
 * object, passed in order to the WebContainerDelegateSet constructor. Toasts go through the
 * application from the optional config, while log, exception and tracking calls go to Android's
 * Log. The web, cookie, PPU and location delegates return fixed or pass-through values.
 */
package com.ralsavex.module.webview.container.delegate.default_

import android.util.Log
import android.widget.Toast

import com.ralsavex.module.webview.container.WebContainerConfig
import com.ralsavex.module.webview.container.buz.cookie.data.ClearCookieData
import com.ralsavex.module.webview.container.buz.cookie.data.SyncCookieData
import com.ralsavex.module.webview.container.delegate.IBuryingPointDelegate
import com.ralsavex.module.webview.container.delegate.ICookieDelegate
import com.ralsavex.module.webview.container.delegate.IExceptionDelegate
import com.ralsavex.module.webview.container.delegate.ILocationDelegate
import com.ralsavex.module.webview.container.delegate.ILogDelegate
import com.ralsavex.module.webview.container.delegate.IPpuDelegate
import com.ralsavex.module.webview.container.delegate.IToastDelegate
import com.ralsavex.module.webview.container.delegate.IWebDelegate
import com.ralsavex.module.webview.container.delegate.WebContainerDelegateSet
import com.ralsavex.module.webview.container.widget.WebContainerHost

/**
 * The config is not stored; it is captured by the toast object's closures. A null config or a null
 * application turns every toast into a no-op.
 */
internal class DefaultDelegateSet(webContainerConfig: WebContainerConfig?) :
    WebContainerDelegateSet(
        object : IToastDelegate {

            /**
             * Shown as a long toast using the application context rather than an activity context.
             */
            override fun showToast(message: String) {
                webContainerConfig?.application?.apply {
                    Toast.makeText(
                        this,
                        message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            /**
             * Shows the same long toast as showToast; alerts get no separate presentation here.
             */
            override fun showToastAlert(message: String) {
                webContainerConfig?.application?.apply {
                    Toast.makeText(
                        this,
                        message,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        },
        object : ILogDelegate {

            // Each log method wraps the tag in brackets, so tag Web logs under [Web], and passes
            // msg unchanged through a string template.
            override fun onLogDebug(tag: String, msg: String) {
                Log.d(
                    "[$tag]",
                    "$msg"
                )
            }

            override fun onLogInfo(tag: String, msg: String) {
                Log.i(
                    "[$tag]",
                    "$msg"
                )
            }

            override fun onLogWarn(tag: String, msg: String) {
                Log.w(
                    "[$tag]",
                    "$msg"
                )
            }

            override fun onLogError(tag: String, msg: String) {
                Log.e(
                    "[$tag]",
                    "$msg"
                )
            }

            // The throwable overloads hand the throwable to Log so its stack trace is printed; a
            // null throwable logs only the message.
            override fun onLogWarn(tag: String, msg: String, throwable: Throwable?) {
                Log.w(
                    "[$tag]",
                    "$msg",
                    throwable
                )
            }

            override fun onLogError(tag: String, msg: String, throwable: Throwable?) {
                Log.e(
                    "[$tag]",
                    "$msg",
                    throwable
                )
            }
        },
        object : IExceptionDelegate {

            // Exceptions are only logged at warn level under a fixed tag; nothing is rethrown.
            override fun onException(message: String, throwable: Throwable?) {
                Log.w(
                    "异常",
                    message,
                    throwable
                )
            }
        },
        object : IBuryingPointDelegate {

            // Each tracking event becomes one info line. With params null the params part is
            // empty, e.g. pageType=home actionType=click params=.
            override fun onBuryingPoint(pageType: String, actionType: String, params: Map<String, String?>?) {
                Log.i(
                    "埋点",
                    """pageType=$pageType actionType=$actionType params=${params?.toString() ?: ""}"""
                )
            }
        },
        object : IWebDelegate {
            // The user agent is received but neither altered nor stored.
            override fun onInitUserAgent(userAgent: String) {
                // nothing
            }

            // Returns the url unchanged for every host, so nothing is appended.
            override fun appendUrl(host: WebContainerHost, url: String) = url

        },
        object : ICookieDelegate {
            // Always wraps a new empty list, whatever the url or common data.
            override fun getSyncCookies(
                url: String,
                commonData: Map<String, String>
            ) = SyncCookieData(ArrayList())

            // Returns the same fixed ClearCookieData for every url and current cookie value.
            override fun getClearCookies(
                url: String,
                urlCurrentCookie: String?,
                commonData: Map<String, String>
            ) = ClearCookieData(true, null)
        },
        object : IPpuDelegate {
            override fun getPpu() = ""
            override fun getSafePpu() = ""
        },
        object : ILocationDelegate {
            // arrayOfNulls starts both slots as null, so both are set to give a non-null pair of
            // (0.0, 0.0).
            override fun getLatLng() = arrayOfNulls<Double>(2).apply { set(0, 0.0);set(1, 0.0) }
        })
