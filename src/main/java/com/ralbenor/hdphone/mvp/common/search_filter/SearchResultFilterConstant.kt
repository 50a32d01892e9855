/*
 * An empty internal object: it declares no constants, fields or methods.
 */
package com.ralbenor.hdphone.mvp.common.search_filter

internal object SearchResultFilterConstant
