/*
 * Names the HTTP request methods, maps a method string to its constant ignoring case with UNKNOW
 * as the fallback, and joins the known method names into one display string.
 */
package com.taltafen.ifsp.utils.client.http.common;

/**
 * HTTP请求方式
 */
public enum IfspHttpMethodEnum {

    POST("POST"), GET("GET"), UNKNOW("");

    private String value;

    public String getValue() {
        return value;
    }

    private IfspHttpMethodEnum(String value) {
        this.value = value;
    }

    /**
     * Returns the first constant whose value matches ignoring case, so "post" gives POST; null, an
     * unmatched string or an empty string gives UNKNOW.
     */
    public static IfspHttpMethodEnum cerType(String methodValue) {
        for (IfspHttpMethodEnum method : IfspHttpMethodEnum.values()) {
            if (method.value.equalsIgnoreCase(methodValue)) {
                return method;
            }
        }

        return IfspHttpMethodEnum.UNKNOW;
    }

    public static String describe() {
        StringBuffer sb = new StringBuffer();

        for (IfspHttpMethodEnum method : IfspHttpMethodEnum.values()) {
            if (!IfspHttpMethodEnum.UNKNOW.equals(method)
                    && !method.toString().contains("NAME")) {
                sb.append(method.value);
                sb.append("、");
            }
        }

        // Cuts the one-character trailing separator, giving "POST、GET".
        return sb.substring(0, sb.length() - 1);
    }

    public static void main(String[] args) {

        System.out.println(IfspHttpMethodEnum.GET.getValue());
        System.out.println(IfspHttpMethodEnum.POST.getValue()
                );
        System.out.println(IfspHttpMethodEnum.describe());
    }

}
