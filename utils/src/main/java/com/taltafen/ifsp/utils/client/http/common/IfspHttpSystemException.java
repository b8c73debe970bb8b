/*
 * Unchecked exception that callers need not declare, built from a message, a cause, both, or
 * neither.
 */
package com.taltafen.ifsp.utils.client.http.common;

public class IfspHttpSystemException extends RuntimeException {
    private static final long serialVersionUID = 4173095907744750383L;

    public IfspHttpSystemException() {}
  
    public IfspHttpSystemException(String paramString) {
        super(paramString);
    }
  
    public IfspHttpSystemException(Throwable t) {
        super(t);
    }
  
    public IfspHttpSystemException(String paramString, Throwable t) {
        super(paramString, t);
    }
}
