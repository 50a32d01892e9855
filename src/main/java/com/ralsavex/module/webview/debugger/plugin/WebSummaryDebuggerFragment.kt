/*
 * Shows debugging details for the web page held by the plugin's container layout, built once in
 * onCreateView. A lookup of the people responsible for the current URL always starts and fills its
 * row asynchronously through requestDevelopers. The remaining rows are filled only when the
 * container reports attachedHost: original and current URL, cookies, User-Agent and query
 * parameters. The same branch lists the host's other plugins, which can be tapped to switch to
 * them, and adds switches for the two script injectors plus a reload action.
 */
package com.ralsavex.module.webview.debugger.plugin

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.Switch
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import com.ralsavex.autotrack.sdk.AutoTrackClick
import com.ralsavex.module.webview.debugger.R
import com.ralsavex.module.webview.debugger.databean.DevelopersInfoBean
import com.ralsavex.module.webview.debugger.network.ApiService
import com.ralsavex.module.webview.debugger.utils.ErudaToolInjector
import com.ralsavex.module.webview.debugger.utils.UICheckToolInjector
import com.ralsavex.module.webview.debugger.widget.LabelValueView
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 相关信息展示
 */
class WebSummaryDebuggerFragment(plugin: WebOverviewDebugger) : IWebDebuggerFragment(plugin) {
    /**
     * Builds one row for the plugin list, passing onClick through to the created view, with value
     * text selection turned off and the value drawn in valueColor.
     */
    private fun createLabelValue(
        label: String,
        value: String,
        @ColorInt
        valueColor: Int,
        onClick: (() -> Unit)? = null
    ): LabelValueView {
        return LabelValueView.create(requireContext(), label, value, valueColor, true, onClick = onClick)
            .apply {
                setValueTextIsSelectable(false)
            }
    }

    /**
     * A null or empty field becomes the placeholder "暂无信息", so each line of the developer text
     * always shows something after its label.
     */
    private fun getValueOrDefault(value: String?): String {
        return if (value.isNullOrEmpty()) {
            "暂无信息"
        } else value
    }

    /**
     * A new Retrofit client is built on every call, and the query is enqueued asynchronously. Only
     * the callbacks below write to textView, and none of them write once it has left the window.
     */
    private fun requestDevelopers(textView: TextView, url: String) {
        val BASE_URL = "http://appqa.internal.example/"
        val retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        //创建ApiService 接口
        val apiService = retrofit.create(ApiService::class.java)
        //拿到call对象
        val call = apiService.queryDevelopersInfo(url)
        call.enqueue(object : Callback<DevelopersInfoBean?> {
            override fun onResponse(call: Call<DevelopersInfoBean?>, response: Response<DevelopersInfoBean?>) {
                // The response can arrive after the fragment's view is gone, so a detached view is
                // left untouched.
                if (!textView.isAttachedToWindow) {
                    return
                }
                // A missing body makes respCode null, which is not equal to 0, so it shows the
                // same service-error text as a nonzero code.
                if (response.body()?.respCode != 0) {
                    textView.text = "服务异常"
                    return
                }
                val result = response.body()?.respData?.hasResult
                // hasResult is compared as the string "1"; any other value, including null, shows
                // the not-found text.
                if (result == "1") {
                    val qa = getValueOrDefault(response.body()?.respData?.qa)
                    val rd = getValueOrDefault(response.body()?.respData?.rd)
                    val businessLine = getValueOrDefault(response.body()?.respData?.bussinessLine)
                    textView.text = "qa:$qa" + "\nrd:$rd" + "\nbussinessLine:$businessLine"
                } else {
                    textView.text = "未查询到相关信息"
                }
            }

            override fun onFailure(call: Call<DevelopersInfoBean?>, t: Throwable) {
                if (!textView.isAttachedToWindow) {
                    return
                }
                // Any transport failure, such as an unreachable host, ends here with a message
                // asking the user to stay on the internal network.
                textView.text = "网络异常，请保持在内网环境中"
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.web_debugger_fragment_overview, container, false)
        val webContainerLayout = plugin.webContainerLayout
        val url = webContainerLayout.url
        //url负责人
        val textView = view.findViewById<TextView>(R.id.web_url_developers_value)
        // The request is started before the attachedHost check, so the developer row is filled
        // even when every other row stays at its layout default.
        requestDevelopers(textView, url)
        if (webContainerLayout.attachedHost) {
            // 原始 url
            val originUrlTextView = view.findViewById<TextView>(R.id.web_origin_url_value)
            originUrlTextView.text = webContainerLayout.initialUrlForDebug
            // 当前 url
            val currentUrlTextView = view.findViewById<TextView>(R.id.web_current_url_value)
            currentUrlTextView.text = webContainerLayout.url
            // cookie
            val webCookieTextView = view.findViewById<TextView>(R.id.web_cookie_value)
            val cookie = CookieManager.getInstance().getCookie(webContainerLayout.url)
            // Cookie pairs are put one per line; when no cookie exists, getCookie returns null and
            // the text is cleared.
            webCookieTextView.text = cookie?.replace("; ", ";\n")
            // User-Agent
            val userAgentTextView = view.findViewById<TextView>(R.id.web_user_agent_value)
            userAgentTextView.text = webContainerLayout.webView?.settings?.userAgentString
            // url 中携带的参数
            val uri = Uri.parse(webContainerLayout.url)
            val queryParameterNames = uri.queryParameterNames
            val queryBuilder = StringBuilder()
            // Entries are joined with a newline placed only between them. For example, "?a=1&b=2"
            // becomes "a=1\nb=2". Because queryParameterNames is a set and getQueryParameter
            // returns the first value, "?a=1&a=2" shows only "a=1".
            queryParameterNames.forEach { queryName ->
                if (queryBuilder.isNotEmpty()) {
                    queryBuilder.append("\n")
                }
                queryBuilder.append(queryName)
                    .append("=")
                    .append(uri.getQueryParameter(queryName))
            }
            val queryTextView = view.findViewById<TextView>(R.id.web_url_query_value)
            queryTextView.text = queryBuilder.toString()

            // 更多选择
            val extendsContainer = view.findViewById<LinearLayoutCompat>(R.id.web_extends_container)
            // This plugin is skipped so the list holds only the others. Each row shows green "命中"
            // when isHit is true, otherwise gray "未命中", and tapping it asks the host to switch to
            // that plugin.
            plugin.host.getPlugins().filter {
                it != plugin
            }.forEach { p ->
                val isHit = p.isHit()
                val textColor: Int
                val value: String
                if (isHit) {
                    textColor = Color.GREEN
                    value = "命中"
                } else {
                    textColor = Color.GRAY
                    value = "未命中"
                }
                extendsContainer.addView(createLabelValue(p.getPluginName(), value, textColor) {
                    plugin.host.switchToPlugin(p)
                })
            }
            // 开关
            // Eruda
            view.findViewById<Switch>(R.id.eruda_enable_switch).apply {
                // The initial state is set before the listener is attached, so restoring it does
                // not call setEnable.
                isChecked = ErudaToolInjector.enable
                setOnCheckedChangeListener { v, isChecked ->
                    AutoTrackClick.autoTrackOnCheckedChanged(v, isChecked)
                    ErudaToolInjector.setEnable(isChecked, plugin.webContainerLayout)
                }
            }
            // ui-check
            view.findViewById<Switch>(R.id.ui_check_tool_enable_switch).apply {
                isChecked = UICheckToolInjector.enable
                setOnCheckedChangeListener { v, isChecked ->
                    AutoTrackClick.autoTrackOnCheckedChanged(v, isChecked)
                    UICheckToolInjector.setEnable(isChecked, plugin.webContainerLayout)
                }
            }
            // 强制刷新当前页
            view.findViewById<View>(R.id.refresh_option_label).setOnClickListener {
                AutoTrackClick.autoTrackOnClick(it)
                // Reloads the page, then finishes the hosting activity.
                plugin.webContainerLayout.webView?.reload()
                activity?.finish()
            }
        }
        return view
    }
}
