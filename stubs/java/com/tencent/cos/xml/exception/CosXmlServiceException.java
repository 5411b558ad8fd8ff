/*
 * Working replacement for the server-side error of the Tencent Cloud COS SDK (com.tencent.cos.xml):
 * the storage server answered the upload with an error status.
 */
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {

    public CosXmlServiceException(String message) {
        super(message);
    }
}
