/*
 * Gives each kind of signing key material a two-digit code and a label, looks kinds up by code,
 * and maps a signing method to the key material it needs. Codes run from 01 to 06, then jump to 30
 * and 31 for the SSL mutual-authentication pair.
 */
package com.taltafen.ifsp.signature.enums;

import com.taltafen.ifsp.signature.utils.IfspSdkDataVerifyUtil;

public enum IfspSdkSignDataTypeEnum {

    PUBLIC("01","公钥数字证书(cer)"),

    PRIVATE("02","私钥数字证书(pfx)"),

    MD5("03","md5密钥"),

    RSAPUBLIC("04","RSA公钥证书信息"),

    RSAPRIVATE("05","RSA私钥证书信息"),

    AES("06","AES证书信息"),

    SSLPRIVATE("30","HTTPS SSL双向认证私钥证书信息"),

    SSLPUBLIC("31","HTTPS SSL双向认证公钥证书信息");

    private String code;
    private String desc;

    IfspSdkSignDataTypeEnum(String code, String desc) {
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
     * Matches case-insensitively through IfspSdkDataVerifyUtil; for example "05" returns
     * RSAPRIVATE and an unlisted code returns null.
     */
    public static IfspSdkSignDataTypeEnum get(String code) {
        IfspSdkSignDataTypeEnum[] values = IfspSdkSignDataTypeEnum.values();
        for (IfspSdkSignDataTypeEnum dataType : values) {
            if (IfspSdkDataVerifyUtil.equalsIgnoreCase(dataType.getCode(), code)) {
                return dataType;
            }
        }
        return null;
    }

    public static boolean isEmpty(String code) {
        return get(code) == null;
    }

    public static boolean isNotEmpty(String code) {
        return get(code) != null;
    }

    /**
     * 签名方式对应的签名证书类型
     */
    public static IfspSdkSignDataTypeEnum toSignDataMethod(ifspSdkSignMethodEnum cer){
        // RSA_INFO maps to RSAPRIVATE key information while RSA maps to the PRIVATE certificate;
        // any other method yields null, and a null argument makes the switch throw
        // NullPointerException.
        switch (cer){
            case RSA_INFO:return IfspSdkSignDataTypeEnum.RSAPRIVATE;
            case Md5: return IfspSdkSignDataTypeEnum.MD5;
            case RSA: return IfspSdkSignDataTypeEnum.PRIVATE;
            case AES: return IfspSdkSignDataTypeEnum.AES;
            default:return null;
        }
    }

}
