/*
 * Names, by their text, the digest, cipher and signature algorithms and the BC entry the SDK
 * refers to, with a case-insensitive lookup that falls back to UNKNOW and a describe listing for
 * messages.
 */
package com.taltafen.ifsp.signature.enums;

public enum IfspSdkSignAtureTypeEnums {


    MD5("MD5"),

    SHA1("SHA-1"),

    SHA256("SHA-256"),

    RSA("RSA"),

    AES("AES"),

    SHA1withRSA("SHA1withRSA"),

    SHA256withRSA("SHA256withRSA"),

    BC("BC"),

    UNKNOW("");

    private String value;

    /**
     * String overload compared case-sensitively; enum arguments go to Object.equals instead.
     */
    public boolean equals(String value) {
        return this.value.equals(value);
    }


    public String getValue() {
        return value;
    }

    IfspSdkSignAtureTypeEnums(String value) {
        this.value = value;
    }

    /**
     * Matches the value, not the constant name: "sha-256" returns SHA256 but "SHA256" returns
     * UNKNOW.
     */
    public static IfspSdkSignAtureTypeEnums cerKeyType(String algorithmValue) {
        for(IfspSdkSignAtureTypeEnums algorithm : values()){
            if(algorithm.value.equalsIgnoreCase(algorithmValue)){
                return algorithm;
            }
        }
        return UNKNOW;
    }

    public static String describe() {
        StringBuffer sb = new StringBuffer();
        for(IfspSdkSignAtureTypeEnums algorithm : values()){
            if(!UNKNOW.equals(algorithm)){
                sb.append(algorithm.value).append("、");
            }
        }
        return sb.substring(0,sb.length() - 1);
    }

    public static void main(String[] args){
    }


}
