/*
 * Holds transformation strings in the algorithm/mode/padding form passed to
 * javax.crypto.Cipher.getInstance, for the AES and RSA cipher setups the SDK names.
 */
package com.taltafen.ifsp.signature.enums;

public enum IfspSdkSignAtureTypeParamEnum {


    AESECBPKCS5("AES/ECB/PKCS5Padding"),

    AESECBPKCS7("AES/ECB/PKCS7Padding"),

    AESCBCPKCS7("AES/CBC/PKCS7Padding"),

    AESCBCPKCS5("AES/CBC/PKCS5Padding"),

    RSAECBPKCS1("RSA/ECB/PKCS1Padding"),


    UNKNOW("");

    private String value;

    public boolean equals(String value) {
        return this.value.equals(value);
    }


    public String getValue() {
        return value;
    }

    IfspSdkSignAtureTypeParamEnum(String value) {
        this.value = value;
    }

    /**
     * Matches the whole transformation ignoring case, so "aes/ecb/pkcs5padding" returns
     * AESECBPKCS5, while a bare "AES" returns UNKNOW.
     */
    public static IfspSdkSignAtureTypeParamEnum cerKeyType(String paramValue) {
        for(IfspSdkSignAtureTypeParamEnum param : values()){
            if(param.value.equalsIgnoreCase(paramValue)){
                return param;
            }
        }
        return UNKNOW;
    }

    public static String describe() {
        StringBuffer sb = new StringBuffer();
        for(IfspSdkSignAtureTypeParamEnum param : values()){
            if(!UNKNOW.equals(param)){
                sb.append(param.value).append("、");
            }
        }
        // Removes the separator left after the last entry.
        return sb.substring(0,sb.length() - 1);
    }

}
