/*
 * Working replacement for the upload task of the Tencent Cloud COS SDK (com.tencent.cos.xml). The
 * task PUTs the file's bytes with OkHttp to the object's address on the replacement storage server
 * and reports, on OkHttp's thread: progress while the bytes go out, the state (WAITING,
 * IN_PROGRESS, then COMPLETED or FAILED), and the result: onSuccess with a COSXMLUploadTaskResult
 * whose accessUrl is the object's address, or onFail with a CosXmlClientException (no file, no
 * connection) or a CosXmlServiceException (the server answered with an error status).
 *
 * The app sets the listeners after upload() has started the task, so a result listener set after
 * the task ended is given the result at once.
 */
package com.tencent.cos.xml.transfer;

import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Uploads the whole file in one PUT with no signature or authorization header, whereas the COS SDK
 * signs each request with the credential provider's key and sends large files as multipart uploads
 * in slices. This task also offers no pause, resume or cancel, which the SDK's upload task has.
 */
public class COSXMLUploadTask {
    private static final long PROGRESS_CHUNK = 8 * 1024;

    private final CosXmlRequest request;
    private CosXmlProgressListener progressListener;
    private CosXmlResultListener resultListener;
    private TransferStateListener stateListener;

    private TransferState state = TransferState.WAITING;
    private boolean finished;
    private CosXmlResult result;
    private CosXmlClientException clientException;
    private CosXmlServiceException serviceException;

    COSXMLUploadTask(CosXmlRequest request) {
        this.request = request;
    }

    public void setCosXmlProgressListener(CosXmlProgressListener listener) {
        synchronized (this) {
            progressListener = listener;
        }
    }

    public void setCosXmlResultListener(CosXmlResultListener listener) {
        boolean done;
        synchronized (this) {
            resultListener = listener;
            done = finished;
        }
        if (done && listener != null) {
            deliver(listener);
        }
    }

    public void setTransferStateListener(TransferStateListener listener) {
        synchronized (this) {
            stateListener = listener;
        }
    }

    void start(OkHttpClient client, final String url, final File file) {
        if (file == null || !file.isFile()) {
            finish(null, new CosXmlClientException("upload file does not exist: " + file, null), null);
            return;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        final MediaType mediaType = MediaType.parse(type != null ? type : "application/octet-stream");
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return mediaType;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                changeState(TransferState.IN_PROGRESS);
                long target = file.length();
                long complete = 0;
                try (Source source = Okio.source(file)) {
                    long read;
                    while ((read = source.read(sink.buffer(), PROGRESS_CHUNK)) != -1) {
                        sink.emit();
                        complete += read;
                        progress(complete, target);
                    }
                }
            }
        };
        Request httpRequest = new Request.Builder().url(url).put(body).build();
        client.newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, new CosXmlClientException("upload to " + url + " failed: " + e, e), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (response.isSuccessful()) {
                        COSXMLUploadTaskResult uploaded = new COSXMLUploadTaskResult();
                        uploaded.httpCode = response.code();
                        uploaded.httpMessage = response.message();
                        uploaded.accessUrl = url;
                        finish(uploaded, null, null);
                    } else {
                        finish(null, null, new CosXmlServiceException("upload to " + url + " answered "
                                + response.code() + " " + response.message()));
                    }
                } finally {
                    response.close();
                }
            }
        });
    }

    private void progress(long complete, long target) {
        CosXmlProgressListener listener;
        synchronized (this) {
            listener = progressListener;
        }
        if (listener != null) {
            listener.onProgress(complete, target);
        }
    }

    private void changeState(TransferState newState) {
        TransferStateListener listener;
        synchronized (this) {
            if (state == newState) {
                return;
            }
            state = newState;
            listener = stateListener;
        }
        if (listener != null) {
            listener.onStateChanged(newState);
        }
    }

    private void finish(CosXmlResult uploaded, CosXmlClientException clientError,
                        CosXmlServiceException serviceError) {
        CosXmlResultListener listener;
        synchronized (this) {
            result = uploaded;
            clientException = clientError;
            serviceException = serviceError;
            finished = true;
            listener = resultListener;
        }
        changeState(uploaded != null ? TransferState.COMPLETED : TransferState.FAILED);
        if (listener != null) {
            deliver(listener);
        }
    }

    private void deliver(CosXmlResultListener listener) {
        if (result != null) {
            listener.onSuccess(request, result);
        } else {
            listener.onFail(request, clientException, serviceException);
        }
    }

    /** The result of a finished upload; accessUrl is where the object is served. */
    public static class COSXMLUploadTaskResult extends CosXmlResult {
    }
}
