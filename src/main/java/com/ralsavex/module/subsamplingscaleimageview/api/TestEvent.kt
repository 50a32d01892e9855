package com.ralsavex.module.subsamplingscaleimageview.api

/**
 * Carries no fields; only its type is passed.
 */
class TestEvent {
}
