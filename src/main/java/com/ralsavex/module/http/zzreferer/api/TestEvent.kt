/*
 * Declares a class with no properties, used by the listener and service.
 */
package com.ralsavex.module.http.zzreferer.api

class TestEvent {
}
