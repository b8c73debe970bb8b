/*
 * Lists signing method codes, each followed by a constant whose value holds that method's
 * description, plus UNKNOW with an empty value. Lookup by value is case-insensitive and falls back
 * to UNKNOW, and describe joins every other value.
 */
package com.taltafen.ifsp.signature.enums;

/**
 * 加密方式
 */
public enum ifspSdkSignMethodEnum {
    NULL("00"), NULL_NAME("无方式"),
    RSA("01"), RSA_NAME("非对称签名RSA数字证书文件方式"),
    Md5("02"), Md5_NAME("md5方式"),
    RSA_INFO("04"), RSA_INFO_NAME("非对称签名RSA方式"),
    AES("06"), AES_NAME("AES方式"),
    UNKNOW("");

    private String value;

    /**
     * This overload takes a String and compares it with value exactly and case-sensitively, unlike
     * cerKeyType.
     */
    public boolean equals(String value) {
        return this.value.equals(value);
    }

    public String getValue() {
        return value;
    }

    ifspSdkSignMethodEnum(String value) {
        this.value = value;
    }

    public static ifspSdkSignMethodEnum cerKeyType(String methodValue) {
        for (ifspSdkSignMethodEnum method : ifspSdkSignMethodEnum.values()) {
            if (method.value.equalsIgnoreCase(methodValue)) {
                return method;
            }
        }
        return UNKNOW;
    }

    public static String describe() {
        StringBuffer sb = new StringBuffer();
        for (ifspSdkSignMethodEnum method : ifspSdkSignMethodEnum.values()) {
            if (!UNKNOW.equals(method)) {
                sb.append(method.value).append("、");
            }
        }
        // Drops the trailing separator, giving "00、无方式、01、…、AES方式".
        return sb.substring(0, sb.length() - 1);
    }
}
