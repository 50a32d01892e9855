/*
 * Declares an RxBusEvent subtype that adds no fields or behaviour of its own.
 */
package com.ralbenor.hdphone.aliapi

import com.ralbenor.platformsdk.logic.core.rxbus.RxBusEvent

class AliPayResultEvent : RxBusEvent()
