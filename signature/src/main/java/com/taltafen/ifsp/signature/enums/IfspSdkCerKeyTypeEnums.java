/*
 * Names key-store file formats as text codes and turns a code read from settings back into a
 * constant. Lookup ignores case and falls back to UNKNOW, and describe joins the known codes for
 * messages.
 */
package com.taltafen.ifsp.signature.enums;

/**
 * 证书文件类型编码
 */
public enum IfspSdkCerKeyTypeEnums {

    JKS("JKS"),

    P12("P12"),

    PKCS12("PKCS12"),

    JCEKS("JCEKS"),

    JCK("JCK"),

    PFX("PFX"),

    UNKNOW("");

    private String value;

    /**
     * Overloads rather than overrides equals: a String is compared case-sensitively with the code,
     * while an enum argument still reaches Object.equals and compares identity.
     */
    public boolean equals(String value) {
        return this.value.equals(value);
    }


    public String getValue() {
        return value;
    }

    IfspSdkCerKeyTypeEnums(String value) {
        this.value = value;
    }

    /**
     * For example "pkcs12" returns PKCS12; text matching no code returns UNKNOW.
     */
    public static IfspSdkCerKeyTypeEnums cerKeyType(String cerKeyTypeValue) {
        for(IfspSdkCerKeyTypeEnums cerKeyType : values()){
            if(cerKeyType.value.equalsIgnoreCase(cerKeyTypeValue)){
                return cerKeyType;
            }
        }
        return UNKNOW;
    }

    public static String describe() {
        StringBuffer sb = new StringBuffer();
        for(IfspSdkCerKeyTypeEnums cerKeyType : values()){
            if(!UNKNOW.equals(cerKeyType)){
                sb.append(cerKeyType.value).append("、");
            }
        }
        // Cuts the trailing separator, giving JKS、P12、PKCS12、JCEKS、JCK、PFX.
        return sb.substring(0,sb.length() - 1);
    }

    public static void main(String[] args) {
        System.out.println(describe());
        System.out.println(P12);
        System.out.println(P12.getValue());
        System.out.println(cerKeyType(P12.getValue()));
        System.out.println(P12.equals(P12.getValue()));
        System.out.println(PKCS12.equals(PKCS12.getValue()));
    }


}
