/*
 * Stands between the upload code and a caller's S3FileTransferListener, logging each callback and
 * passing it on. After a client attaches, it forwards that event and then reports the upload
 * settings it was built with. On success it does not pass on the URL it receives. It builds its
 * own from the bucket name and key: an empty string when the expiry is zero or less, otherwise a
 * public or pre-signed URL made on a background coroutine, optionally moved onto a CDN host and
 * changed to http.
 */
package me.elrania.s3library

import com.amazonaws.services.s3.model.CannedAccessControlList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File
import java.util.regex.Pattern

internal class InnerS3FileTransferListener(
    val s3Client: S3Client,
    val transferListener: S3FileTransferListener,
    val uploadConfig: UploadConfig,
    val s3BucketConfig: S3BucketConfig,
    val finalKey: String,
    val file: File,
) : S3FileTransferListener() {
    private val TAG = "InnerS3FileTransferListener"
    /**
     * The caller sees onClientAttached first and only then onPreUploadCfg, which gets this
     * listener's stored config, key and file rather than anything from the client.
     */
    override fun onClientAttached(client: S3Client) {
        super.onClientAttached(client)
        S3LibLogger.i(TAG, "onClientAttached :${client.TAG}")
        transferListener.onClientAttached(client)

        /// 处理相关回调
        onPreUploadCfg(
            uploadConfig,
            s3BucketConfig,
            s3BucketConfig.bucketName!!,
            finalKey,
            file
        )
    }

    override fun onFileTransferSuccess(fileUrl: String) {
        S3LibLogger.i(TAG, "onFileTransferSuccess($fileUrl)")

        // An expiry of zero or less skips all URL work: the caller gets an empty string and the
        // object's ACL is left unchanged.
        val expireMills = uploadConfig.computeUrlExpireTypeInMills()
        if (expireMills <= 0) {
            transferListener.onFileTransferSuccess("")
        } else {
            // The ACL call and the signing run on Dispatchers.Default, and any exception there
            // goes to onFileTransferFailed, so a finished upload can still end in a failure
            // callback.
            GlobalScope.launch(Dispatchers.Default + CoroutineExceptionHandler { _, ex ->
                onFileTransferFailed(ex)
            }) {
                // Public objects are made readable by anyone and get the plain resource URL with
                // no expiry; any other access type gets a pre-signed URL.
                if (uploadConfig.accessType == S3ObjAccessType.PUBLIC) {
                    //////////////////////////////////////////////// 公有读－start
                    s3Client.setObjectACL(
                        s3BucketConfig.bucketName!!,
                        finalKey,
                        CannedAccessControlList.PublicRead
                    )
                    val publicAccessUrl =
                        s3Client.getResourceUrl(s3BucketConfig.bucketName!!, finalKey)
                    S3LibLogger.i(TAG, "getResourceUrl: $publicAccessUrl")

                    var resultUrl: String = convertIntoCloudFrontUrlInternal(publicAccessUrl)
                    if (!uploadConfig.useHttps) {
                        // Drops the first letter s in the string, which for a URL starting with
                        // https is the s of the scheme, giving http.
                        resultUrl = resultUrl.replaceFirst("s", "") //去掉https中的s
                    }
                    transferListener.onFileTransferSuccess(resultUrl)
                    //////////////////////////////////////////////// 公有读－end
                } else {
                    //////////////////////////////////////////////// 私有读－start
                    val expireDate: Long = uploadConfig.genUrlExpireDate()
                    val preSignUrl = s3Client.preSignUrl(
                        s3BucketConfig.bucketName!!,
                        finalKey,
                        expireDate
                    )
                    S3LibLogger.i(TAG, "preSignUrl: $preSignUrl")

                    var resultUrl: String = convertIntoCloudFrontUrlInternal(preSignUrl)
                    if (!uploadConfig.useHttps) {
                        resultUrl = resultUrl.replaceFirst("s", "") //去掉https中的s
                    }
                    transferListener.onFileTransferSuccess(resultUrl)
                    //////////////////////////////////////////////// 私有读－end
                }
            }
        }
    }

    // 将S3地址中的域名替换为CDN域名，并去掉bucket前缀
    private fun convertIntoCloudFrontUrlInternal(urlStr: String): String {
        // Without useShortDomain the S3 URL is returned as is and the CDN fields are never read.
        if (!uploadConfig.useShortDomain) {
            return urlStr
        }

        val chars: CharArray = urlStr.toCharArray()
        var slashsCount = 0
        var firstIndex = 0
        var endIndex = 0
        for (i in chars.indices) {
            val ch = chars[i]
            if (ch == '/') {
                slashsCount++
                if (slashsCount == 1) {
                    firstIndex = i
                }
                if (slashsCount == 3) {
                    endIndex = i
                    break
                }
            }
        }

        // cname为空时改用cdnHost
        var cdnCNAME = s3BucketConfig.cdnCNAME!!
        // cdnCNAME must be non-null here or the !! above throws; an empty value falls back to
        // cdnHost when that is set, and with both empty the URL comes back unchanged.
        if (cdnCNAME.isEmpty() && s3BucketConfig.cdnHost.isNotEmpty()) {
            cdnCNAME = s3BucketConfig.cdnHost
        }

        if (cdnCNAME.isEmpty()) {
            return urlStr
        }

        //去掉前缀后面的/，保留最后剩下的一个
        val endIndex2 = endIndex - 1
        val startReplace = urlStr.substring(firstIndex + 2, endIndex2 + 1)
        // The host is compiled as a regular expression, so its dots match any character, and only
        // the first match is replaced; a $ or backslash in the CDN name would be read as a
        // replacement token.
        var resultUrl: String = Pattern.compile(startReplace).matcher(urlStr).replaceFirst(cdnCNAME)

        val bucketName: String = s3BucketConfig.bucketName!!
        val bucketPrefix = "$bucketName/"
        // The first bucketName/ is then cut out, so host/bucket/key becomes cdn/key.
        resultUrl = Pattern.compile(bucketPrefix).matcher(resultUrl).replaceFirst("")
        return resultUrl
    }

    override fun onPreUploadCfg(
        uploadConfig: UploadConfig,
        s3BucketConfig: S3BucketConfig,
        bucketName: String,
        key: String,
        file: File
    ) {
        S3LibLogger.i(TAG, "onPreUploadCfg(uploadConfig:$uploadConfig, key:$key)")
        transferListener.onPreUploadCfg(uploadConfig, s3BucketConfig, bucketName, key, file)
    }

    /**
     * The coroutine handler above also calls this, so the caller can get it after an upload that
     * itself succeeded.
     */
    override fun onFileTransferFailed(ex: Throwable) {
        S3LibLogger.i(TAG, "onFileTransferFailed(${ex.message})")
        transferListener.onFileTransferFailed(ex)
    }

    override fun onFileTransferUpdateProgress(transferredBytes: Long, totalBytes: Long) {
        S3LibLogger.i(TAG, "onFileTransferUpdateProgress(${transferredBytes},${totalBytes})")
        transferListener.onFileTransferUpdateProgress(transferredBytes, totalBytes)
    }

    override fun onCanceled() {
        S3LibLogger.i(TAG, "onCanceled()")
        transferListener.onCanceled()
    }
}
