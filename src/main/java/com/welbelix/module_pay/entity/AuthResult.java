package com.welbelix.module_pay.entity;

import android.text.TextUtils;

import java.util.Map;

/**
 * Alipay's authorization answer: resultStatus ("9000" when it went through) and the result text,
 * whose auth_code field carries the code; with removeBrackets the quotes around values are
 * dropped.
 */
public class AuthResult {
    private final String resultStatus;
    private String authCode;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult == null ? null : rawResult.get("resultStatus");
        String result = rawResult == null ? null : rawResult.get("result");
        if (!TextUtils.isEmpty(result)) {
            for (String pair : result.split("&")) {
                if (pair.startsWith("auth_code=")) {
                    authCode = pair.substring("auth_code=".length());
                    if (removeBrackets && authCode.startsWith("\"") && authCode.endsWith("\"") && authCode.length() > 1) {
                        authCode = authCode.substring(1, authCode.length() - 1);
                    }
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getAuthCode() {
        return authCode;
    }
}
