package com.ralsavex.module.webview.container.buz.feconf

import com.ralsavex.module.webview.container.buz.bridge.protocol.JsContainerHost

/**
 * A host whose pages render a prerender template: in debug builds the native APIs that the
 * front-end config disables for templates are stopped there
 * ([TestingPrerenderTemplateDisabledApiInterceptor]), and page tracking skips it.
 */
interface TestingPrerenderTemplateDisabledApiContainerHost : JsContainerHost
