/*
 * Declares the six callbacks a transfer reports to: settings before upload, progress, success with
 * a URL, failure, cancel and client attachment.
 */
package me.elrania.s3library

import java.io.File

interface S3BaseListener {
    fun onPreUploadCfg(
        uploadConfig: UploadConfig,
        s3BucketConfig: S3BucketConfig,
        bucketName: String,
        key: String,
        file: File,
    )

    fun onFileTransferSuccess(fileUrl: String)

    fun onFileTransferFailed(ex: Throwable)

    fun onFileTransferUpdateProgress(transferredBytes: Long, totalBytes: Long)

    fun onCanceled()

    fun onClientAttached(client: S3Client)

}
