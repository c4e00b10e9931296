/*
 * DownloadTask calls exactly one of these per run: onDownloadSuccess with the written file, or
 * onDownloadError.
 */
package com.gallelor.lotus.model.stream;

import java.io.File;

/**
 * Told on the main thread how a DownloadTask ended.
 */
public interface OnDownloadFile {
    void onDownloadError();

    void onDownloadSuccess(File file);
}
