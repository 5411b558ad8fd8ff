/*
 * Working replacement for the transfer manager of the Tencent Cloud COS SDK (com.tencent.cos.xml):
 * upload starts a COSXMLUploadTask that PUTs the file to the replacement storage server.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.model.CosXmlRequest;

import java.io.File;

public class TransferManager {
    private final CosXmlService cosXmlService;
    private final TransferConfig transferConfig;

    public TransferManager(CosXmlService cosXmlService, TransferConfig transferConfig) {
        this.cosXmlService = cosXmlService;
        this.transferConfig = transferConfig;
    }

    /**
     * Starts uploading the file at srcPath as the object cosPath; the result, progress and state
     * come to the listeners set on the returned task. uploadId (resuming an earlier upload) is not
     * used: every upload is whole.
     */
    public COSXMLUploadTask upload(String bucket, String cosPath, String srcPath, String uploadId) {
        COSXMLUploadTask task = new COSXMLUploadTask(new CosXmlRequest(bucket, cosPath));
        task.start(CosXmlService.getHttpClient(), cosXmlService.getObjectUrl(cosPath),
                srcPath == null ? null : new File(srcPath));
        return task;
    }
}
