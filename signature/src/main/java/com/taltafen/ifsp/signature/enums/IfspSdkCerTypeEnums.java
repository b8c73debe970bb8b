/*
 * Pairs each certificate type code with a second constant carrying its label, so one enum serves
 * both lookups and help text. Code and label constants are told apart only by whether the constant
 * name contains NAME, which describe and describeName rely on, while cerType matches either kind
 * by its text.
 */
package com.taltafen.ifsp.signature.enums;

/**
 * 证书类型编码
 */

@Deprecated
public enum IfspSdkCerTypeEnums {

    /**
     * Each code constant is followed by its label constant; a new type needs both, and a label
     * whose constant name lacks NAME would be listed among the codes.
     */
    CERNULL("00"),
    CERNULLNAME("无签名"),

    PUBLIC("01"),
    PUBLICNAME("01：公钥数字证书(cer)"),

    PRIVATE("02"),
    PRIVATENAME("02：私钥数字证书(pfx)"),

    MD5("03"),
    Md5NAME("03：md5密钥"),

    RSAPUBLIC("04"),
    RSAPUBLICNAME("04：RSA公钥证书信息"),

    RSAPRIVATE("05"),
    RSAPRIVATENAME("05：RSA私钥证书信息"),

    HTTPSRAPRIVATE("06"),
    HTTPSRAPRIVATENAME("06：HTTPS SSL双向认证私钥证书信息"),

    HTTPSPUBLIC("07"),
    HTTPSPUBLICNAME("07：HTTPS SSL双向认证公钥证书信息"),

    UNKNOW("");

    private String value;

    public String getValue() {
        return value;
    }

    IfspSdkCerTypeEnums(String value) {
        this.value = value;
    }

    /**
     * For example "02" returns PRIVATE, an exact label string returns its NAME constant, and
     * anything else returns UNKNOW.
     */
    public static IfspSdkCerTypeEnums cerType(String cerTypeValue) {
        for(IfspSdkCerTypeEnums cerType : values()){
            if(cerType.value.equalsIgnoreCase(cerTypeValue)){
                return cerType;
            }
        }
        return UNKNOW;
    }

    public static String describe() {
        StringBuffer sb = new StringBuffer();
        for(IfspSdkCerTypeEnums certifType : values()){
            if(!UNKNOW.equals(certifType) && !certifType.toString().contains("NAME")){
                sb.append(certifType.value).append("、");
            }
        }
        // Yields 00、01、02、03、04、05、06、07 once the trailing separator is cut.
        return sb.substring(0,sb.length() - 1);
    }

    public static String describeName() {
        StringBuffer sb = new StringBuffer();
        for(IfspSdkCerTypeEnums certifType : values()){
            if(!UNKNOW.equals(certifType) && certifType.toString().contains("NAME")){
                sb.append(certifType.value).append("、");
            }
        }
        return sb.substring(0,sb.length() - 1);
    }


    public static void main(String[] args){
        System.out.println(PRIVATE.getValue());
        System.out.println(PRIVATE);
        System.out.println(UNKNOW);
        System.out.println(cerType("02"));
        System.out.println(UNKNOW.equals(cerType("02")));
        System.out.println(describe());
        System.out.println(describeName());
    }


}
