// Stand-in for Baidu OCR SDK (not served; no recognition engine here): only the members this app calls.
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
