/*
 * Stand-in for the SenseID OCR SDK (not served by Maven Central): the outcomes its stand-in
 * reports.
 */
package com.sensetime.senseid.sdk.ocr.common.type;

public enum ResultCode {
    OK,
    LICENSE_FILE_NOT_FOUND,
    MODEL_FILE_NOT_FOUND,
    ENGINE_UNAVAILABLE
}
