package com.ralsavex.module.webview.container.buz.cookie.data

/**
 * 同步 Cookie 数据，此数据最终会被序列化成 JSON 字符串，格式如下：
 * ```json
 * {
 *     "urlSyncCookieDataList":[
 *         {
 *             "url":"https://m.site.example",
 *             "data":{
 *                 "key1":"value1",
 *                 "key2":"value2",
 *                 "key3":"value3"
 *             },
 *             "attr":{
 *                 "Domain":"m.site.example",
 *                 "Path":"/"
 *             }
 *         },
 *         {
 *             "url":"https://mall.site.example",
 *             "data":{
 *                 "key1":"value1",
 *                 "key2":"value2",
 *                 "key3":"value3"
 *             },
 *             "attr":{
 *                 "Domain":"mall.site.example",
 *                 "Path":"/"
 *             }
 *         }
 *     ]
 * }
 * ```
 *
 * 其中 `url` 字段表示要同步到哪个域名下的 Cookie，`data` 字段表示 Cookie 的键值对。
 *
 * 一个 Cookie 除了自身  Cookie 键值对信息，还有一些属性参数，例如`expires`、`path`、`secure` 和 `domain` 等等。
 * 这些属性参数会被保存到 `attr` 字段中。
 *
 * @property urlSyncCookieDataList 同步 Cookie 数据列表
 */
class SyncCookieData(val urlSyncCookieDataList: List<UrlSyncCookieData>)
