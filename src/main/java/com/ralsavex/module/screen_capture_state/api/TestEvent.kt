/*
 * Declares TestEvent, an empty class passed to the test listener and the test service.
 */
package com.ralsavex.module.screen_capture_state.api

class TestEvent
