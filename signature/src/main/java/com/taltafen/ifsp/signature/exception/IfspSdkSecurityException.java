/*
 * Unchecked exception that keeps an error code and message in its own fields.
 */
package com.taltafen.ifsp.signature.exception;

public class IfspSdkSecurityException extends RuntimeException{

    private String code;
    private String message;
    private Throwable throwable;

    public IfspSdkSecurityException(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
