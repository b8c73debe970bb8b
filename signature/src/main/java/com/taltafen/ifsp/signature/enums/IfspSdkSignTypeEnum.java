/*
 * Maps two-character codes to signature operation types, each with a Chinese description, and
 * turns a code string back into its constant through a case-insensitive lookup.
 */
package com.taltafen.ifsp.signature.enums;

import com.taltafen.ifsp.signature.utils.IfspSdkDataVerifyUtil;

public enum IfspSdkSignTypeEnum {
    NULL("00","无"),
    SIGN("01","签名"),
    VALIDATA("02","验证签名"),
    ENCRYPT("03","加解密"),
    DENCRYPT("04","解密"),
    SSL("05","SSL通讯认证"),
    ;

    private String code;
    private String desc;

    IfspSdkSignTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans constants in declaration order and returns the first whose code matches, or null when
     * none does; for example "06" yields null.
     */
    public static IfspSdkSignTypeEnum get(String code){
        for (IfspSdkSignTypeEnum signType : IfspSdkSignTypeEnum.values()) {
            if (IfspSdkDataVerifyUtil.equalsIgnoreCase(signType.getCode(),code)) {
                return signType;
            }
        }
        return null;
    }

    /**
     * Empty means no constant matches, so "00" is not empty because it resolves to NULL.
     */
    public static boolean isEmpty(String code){
        return get(code)==null;
    }

    public static boolean isNotEmpty(String code){
        return get(code)!=null;
    }
}
