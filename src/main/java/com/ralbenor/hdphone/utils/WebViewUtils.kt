package com.ralbenor.hdphone.utils

object WebViewUtils
