/*
 * Turns a payment status string into a UnionPayResult that carries the same code, a statusCode and
 * a Chinese message; only "success" yields statusCode 1.
 */
package com.ralbenor.platformsdk.logic.core.browser;

/**
 * 描    述：把支付 status 映射为可序列化的结果。
 */
public final class UnionPayResultMapper {

    private UnionPayResultMapper() {
    }

    /**
     * A null status throws NullPointerException from the String switch, while any unlisted string,
     * such as "ok", falls to the unknown result.
     */
    public static UnionPayResult mapStatus(String status) {
        switch (status) {
            case "success":
                return newResult("success", 1, "支付流程已完成，请以订单状态为准");
            case "fail":
                return newResult("fail", 0, "支付失败");
            case "cancel":
                return newResult("cancel", 0, "支付已取消");
            case "invalid_param":
                return newResult("invalid_param", 0, "支付参数错误");
            case "invoke_failed":
                return newResult("invoke_failed", 0, "支付调起失败");
            case "busy":
                return newResult("busy", 0, "支付正在进行中");
            case "unknown":
            default:
                return newResult("unknown", 0, "支付结果未知");
        }
    }

    /**
     * Only success, fail and cancel pass through; null, busy, invalid_param, invoke_failed and
     * anything else become unknown, so null never reaches the switch.
     */
    public static UnionPayResult mapKnownStatus(String status) {
        if ("success".equals(status)
                || "fail".equals(status)
                || "cancel".equals(status)) {
            return mapStatus(status);
        }
        return mapStatus("unknown");
    }

    private static UnionPayResult newResult(String code, int statusCode, String statusText) {
        return new UnionPayResult(code, statusCode, statusText);
    }
}
