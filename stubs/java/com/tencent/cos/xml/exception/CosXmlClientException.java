/*
 * Working replacement for the client-side error of the Tencent Cloud COS SDK (com.tencent.cos.xml):
 * the upload could not be made (no such file, no connection, an I/O error).
 */
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {

    public CosXmlClientException(String message, Throwable cause) {
        super(message, cause);
    }
}
