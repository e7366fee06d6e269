/*
 * Parses the raw string from an Alipay payment into its resultStatus, memo and result values. It
 * splits the string on semicolons and reads each key={value} part, and a null input leaves all
 * three values null.
 */
package com.welvetec.sxtc.alipay;

/**
 * 支付宝支付结果
 * PayTask.pay() answers "resultStatus={9000};memo={...};result={...}"; the status is one of the
 * AlipayResultCode values, or another code when the payment failed.
 */
public class AliPayResult {
    private String status;
    private String memo;
    private String result;

    public AliPayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // resultStatus must be tested before result, because "resultStatus..." also starts with
        // "result" and would otherwise fill result instead.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) {
                status = valueOf(part, "resultStatus");
            } else if (part.startsWith("memo")) {
                memo = valueOf(part, "memo");
            } else if (part.startsWith("result")) {
                result = valueOf(part, "result");
            }
        }
    }

    /**
     * "key={value}" gives value.
     */
    private static String valueOf(String part, String key) {
        // Example: the part "resultStatus={9000}" with key "resultStatus" gives a prefix length of
        // 14 and the last brace at index 18, so substring yields "9000".
        String prefix = key + "={";
        return part.substring(prefix.length(), part.lastIndexOf("}"));
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "resultStatus={" + status + "};memo={" + memo + "};result={" + result + "}";
    }
}
