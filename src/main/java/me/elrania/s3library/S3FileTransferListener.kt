/*
 * Gives S3BaseListener implementations empty defaults for client attachment and upload
 * configuration, so subclasses implement only the transfer callbacks.
 */
package me.elrania.s3library

import java.io.File

abstract class S3FileTransferListener : S3BaseListener {
    override fun onClientAttached(client: S3Client) {

    }
    override fun onPreUploadCfg(uploadConfig: UploadConfig,
        s3BucketConfig: S3BucketConfig,
                                bucketName: String,
                                key: String,
                                file: File) {

    }
}
