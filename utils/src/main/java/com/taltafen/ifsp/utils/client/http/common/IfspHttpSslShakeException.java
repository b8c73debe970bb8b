/*
 * Checked exception that wraps another exception as its cause, reporting an SSL handshake failure.
 */
package com.taltafen.ifsp.utils.client.http.common;

/**
 * 类IfspHttpSslShakeException.java的实现描述：SSL握手异常类
 */
public class IfspHttpSslShakeException extends Exception {
    
    /** serialVersionUID */
    private static final long serialVersionUID = 9190412766569764976L;

    /**
     * @param e exception
     */
    public IfspHttpSslShakeException(Exception e){
        super(e);
    }
}
