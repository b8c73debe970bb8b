/*
 * Unchecked exception built empty or around a wrapped cause, with no message-only constructor.
 */
package com.taltafen.ifsp.utils.client.http.common;

public class IfspHttpTimeOutException extends RuntimeException {
    private static final long serialVersionUID = 4173095907744750383L;

    public IfspHttpTimeOutException() {}
  
  
    public IfspHttpTimeOutException(Throwable t) {
        super(t);
    }
  
 
}
