/*
 * Gathers response constants: the first two hold the field names under which a response carries
 * its code and message, the last two the success and error codes with their texts. get looks any
 * of these values up ignoring case, and isSuccess tests a code against the success value.
 */
package com.taltafen.ifsp.signature.enums;

import com.taltafen.ifsp.signature.utils.IfspSdkDataVerifyUtil;

/**
 * 响应码枚举
 */
public enum IfspSdkRespCoreEnum {

    /**
     * 响应码字段名
     */
    RESP_Code_PARAM("respCode", "响应码字段变量"),

    /**
     * 响应码字段说明
     */
    RESP_MSG_PARAM("respMsg", "响应码字段说明变量"),

    /**
     * 0000=交易成功
     */
    RESP_SUCCESS("0000", "交易成功"),
    /**
     * 9999=交易出现异常
     */
    RESP_ERROR("9999", "交易出现异常，详情请咨询");

    private String code;
    private String desc;

    IfspSdkRespCoreEnum(String code, String desc) {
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
     * Because the field-name constants share this lookup, get("respCode") returns RESP_Code_PARAM,
     * so isNotEmpty alone does not prove a value is a response code.
     */
    public static IfspSdkRespCoreEnum get(String code) {
        IfspSdkRespCoreEnum[] values = IfspSdkRespCoreEnum.values();
        for (IfspSdkRespCoreEnum payRespCode : values) {
            if (IfspSdkDataVerifyUtil.equalsIgnoreCase(payRespCode.getCode(), code)) {
                return payRespCode;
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

    public static boolean isSuccess(String code) {
        if(IfspSdkDataVerifyUtil.equalsIgnoreCase(RESP_SUCCESS.getCode(),code)){
            return true;
        }
        return false;
    }
    
    /**
     * Any code other than 0000, including 9999 or unknown text, counts as not successful.
     */
    public static boolean isNotSuccess(String code) {
        if(isSuccess(code)){
            return false;
        }
        return true;
    }
}
