/*
 * Working replacement for a result of the Tencent Cloud COS SDK (com.tencent.cos.xml): the storage
 * server's status and the address the object is served at.
 */
package com.tencent.cos.xml.model;

public class CosXmlResult {
    public int httpCode;
    public String httpMessage;
    public String accessUrl;
}
