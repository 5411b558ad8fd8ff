/*
 * Callbacks for preparation, success with a file path, and failure with a Throwable.
 */
package com.vise.bledemo.utils;

/**
 *
 * 功能描述：成功失败监听
 */

public interface AndroidDownloadManagerListener {

    void onPrepare();

    void onSuccess(String filepath);

    void onFailed(Throwable throwable);
}
