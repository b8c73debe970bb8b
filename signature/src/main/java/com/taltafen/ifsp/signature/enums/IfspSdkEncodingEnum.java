/*
 * Lists the character encodings the SDK accepts, with code and description both set to the charset
 * name, and lets callers check a configured name against them.
 */
package com.taltafen.ifsp.signature.enums;

import com.taltafen.ifsp.signature.utils.IfspSdkDataVerifyUtil;

/**
 * 字符转换编码
 */
public enum IfspSdkEncodingEnum {
    /**
     * UTF_8
     */
    UTF_8("UTF-8","UTF-8"),

    /**
     * ISO_8859_1
     */
    ISO_8859_1("ISO-8859-1","ISO-8859-1"),
    /**
     * GBK
     */
    GBK("GBK","GBK");

    private String code;
    private String desc;
    
    IfspSdkEncodingEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() { return code; }

    public String getDesc() {
        return desc;
    }

    /**
     * Compares case-insensitively through IfspSdkDataVerifyUtil, so "utf-8" returns UTF_8; an
     * unlisted name returns null rather than a fallback constant.
     */
    public static IfspSdkEncodingEnum get(String code) {
        IfspSdkEncodingEnum[] values = IfspSdkEncodingEnum.values();
        for (IfspSdkEncodingEnum encoding : values) {
            if (IfspSdkDataVerifyUtil.equalsIgnoreCase(encoding.getCode(), code)) {
                return encoding;
            }
        }
        return null;
    }

    /**
     * Empty here means the code is not a listed encoding.
     */
    public static boolean isEmpty(String code) { return get(code) == null; }

    public static boolean isNotEmpty(String code) {
        return get(code) != null;
    }
    
}
