/*
 * Checked exception for certificate handling; each constructor passes its message and cause
 * straight to Exception, so callers must declare or catch it.
 */
package com.taltafen.ifsp.signature.cert;

@Deprecated
public class IfspSdkException extends Exception {


    private static final long serialVersionUID = -1001413285372680925L;

    public IfspSdkException() {
    }

    public IfspSdkException(String msg) {
        super(msg);
    }

    public IfspSdkException(Throwable cause) {
        super(cause);
    }

    public IfspSdkException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
