/*
 * Wraps two AWS S3 clients and hands them out through obtainS3Client. uploadClient uses Cognito
 * caching credentials for TransferUtility uploads, object downloads, endpoint URL resolution and
 * ACL changes. urlSignClient uses the fixed read key pair with the S3SignerType signer, and only
 * preSignUrl uses it. Upload state and progress reach the caller's S3BaseListener through a
 * TransferListener set on the returned observer. The constructor is private, so instances come
 * from the companion cache, which holds them weakly under an MD5 of the creation parameters.
 */
package me.elrania.s3library

import android.content.Context
import com.amazonaws.ClientConfiguration
import com.amazonaws.DefaultRequest
import com.amazonaws.HttpMethod
import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicAWSCredentials
import com.amazonaws.auth.CognitoCachingCredentialsProvider
import com.amazonaws.auth.Presigner
import com.amazonaws.auth.Signer
import com.amazonaws.handlers.RequestHandler2
import com.amazonaws.http.HttpMethodName
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtilityOptions
import com.amazonaws.regions.RegionUtils
import com.amazonaws.regions.Regions
import com.amazonaws.services.s3.AmazonS3Client
import com.amazonaws.services.s3.S3ClientOptions
import com.amazonaws.services.s3.internal.S3HttpUtils
import com.amazonaws.services.s3.internal.S3QueryStringSigner
import com.amazonaws.services.s3.internal.ServiceUtils
import com.amazonaws.services.s3.model.CannedAccessControlList
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest
import com.amazonaws.services.s3.model.GetObjectRequest
import com.amazonaws.services.s3.model.S3ObjectInputStream
import com.amazonaws.util.ValidationUtils
import java.io.File
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

class S3Client private constructor(context: Context,
                                   authRegion: Regions,
                                   bucketRegion: Regions,
                                   poolId: String,
                                   accessIdOfReadS3: String,
                                   accessKeyOfReadS3: String,
                                   pathStyleAccess: Boolean = true) {
    /**
     * Despite its name, this Cognito-backed client also serves download, getResourceUrl and
     * setObjectACL.
     */
    private val uploadClient: AmazonS3Client
    private val transferUtility: TransferUtility
    /**
     * Only preSignUrl uses this client, so signed URLs carry the read key pair rather than Cognito
     * credentials.
     */
    private val urlSignClient: AmazonS3Client
    /**
     * The shared counter increments once per instance, so clients log under distinct tags such as
     * S3Client#0 and S3Client#1.
     */
    val TAG: String = "S3Client#" + counter.andIncrement

    init {
        // Only uploadClient receives these options; urlSignClient is built without them.
        val options = S3ClientOptions.builder().setPathStyleAccess(pathStyleAccess).build()
        val credentialsProvider = CognitoCachingCredentialsProvider(context, poolId, authRegion)
        uploadClient = AmazonS3Client(credentialsProvider).apply {
            setS3ClientOptions(S3ClientOptions(options))
            setRegion(RegionUtils.getRegion(bucketRegion.getName()))
        }
        val builder = TransferUtility.builder()
        builder.s3Client(uploadClient)
        // The application context is used so the utility does not keep a shorter-lived context,
        // such as an activity, reachable.
        builder.context(context.applicationContext)
        builder.transferUtilityOptions(TransferUtilityOptions())
        transferUtility = builder.build()
        // getCredentials returns the same key pair on every call and refresh does nothing, so
        // these credentials stay fixed for the client's life.
        val credentialsProvider2 = object: AWSCredentialsProvider {
            override fun refresh() {
            }
            override fun getCredentials(): AWSCredentials? {
                return BasicAWSCredentials(accessIdOfReadS3, accessKeyOfReadS3)
            }
        }
        val clientConfig = ClientConfiguration()
        // Forces the SDK's S3SignerType signer for URLs signed by this client.
        clientConfig.signerOverride = "S3SignerType"
        urlSignClient = AmazonS3Client(credentialsProvider2,
                clientConfig).apply {
            setRegion(RegionUtils.getRegion(bucketRegion.getName()))
        }
        S3LibLogger.i(TAG, "init done!!!")
    }

    /**
     * This counter is per instance and is read and incremented under the instance lock, so
     * concurrent calls get distinct log suffixes.
     */
    var uploadFileCallCount = 0

    /**
     * Calls onClientAttached before the transfer starts. It returns the observer, whose id
     * cancelUpload accepts. If starting the upload throws, it returns null and the listener has
     * already received onFileTransferFailed on the calling thread.
     */
    fun uploadFile(key:String,
                   bucketName:String,
                   file: File,
                   listener: S3BaseListener?): TransferObserver? {
        // For example, the third call on client S3Client#0 logs under S3Client#0.uploadFile#2.
        val tag = TAG + ".uploadFile#" + synchronized(this) { uploadFileCallCount++ }
        S3LibLogger.i(tag, "call bgn with: key:$key bucketName:$bucketName file:${file.path}")
        listener?.onClientAttached(this)
        var observer:TransferObserver? = null
        try {
            observer = transferUtility.upload(bucketName, key, file).apply {
                setTransferListener(object : TransferListener {
                    // Only COMPLETED, FAILED and CANCELED reach the listener; every other state is
                    // only logged. Success passes an empty string, and FAILED passes a generic
                    // exception because this callback carries no cause.
                    override fun onStateChanged(id: Int, state: TransferState) {
                        S3LibLogger.i(tag, "onStateChanged($id, ${state.name})")
                        listener?.let {
                            if (state == TransferState.COMPLETED) {
                                listener.onFileTransferSuccess("")
                            } else if (state == TransferState.FAILED) {
                                listener.onFileTransferFailed(Exception("amazon s3 library inner failed ! "))
                            } else if (state == TransferState.CANCELED) {
                                listener.onCanceled()
                            }
                        }
                    }
                    override fun onProgressChanged(id: Int, bytesCurrent: Long, bytesTotal: Long) {
                        S3LibLogger.i(tag, "onProgressChanged($id, $bytesCurrent, $bytesTotal)")
                        listener?.let {
                            listener.onFileTransferUpdateProgress(bytesCurrent, bytesTotal)
                        }
                    }
                    // Unlike the FAILED state, this path forwards the SDK's own exception to the
                    // listener.
                    override fun onError(id: Int, ex: Exception) {
                        S3LibLogger.i(tag, "onError($id, $ex)")
                        listener?.let {
                            listener.onFileTransferFailed(ex)
                        }
                    }
                })
            }
        }catch(t:Throwable) {
            // A throwable from starting the upload is printed and sent to the listener, and
            // observer stays null.
            t.printStackTrace()
            listener?.let {
                listener.onFileTransferFailed(t)
            }
        }
        S3LibLogger.i(tag, "call end")
        return observer
    }

    /**
     * transferId is the id of an observer returned by uploadFile.
     */
    fun cancelUpload(transferId:Int) {
        val tag = TAG + ".cancelUpload"
        transferUtility.cancel(transferId)
        S3LibLogger.i(tag, transferId.toString())
    }

    /**
     * timeStampInMillis is an absolute epoch time in milliseconds, not a duration.
     */
    fun preSignUrl(bucketName:String,
                   key:String,
                   timeStampInMillis:Long): String {
        val tag = TAG + ".preSignUrl"
        val maxTS = Int.MAX_VALUE
        // The product is computed in Long, so it does not overflow: 2147483647 × 1000 =
        // 2147483647000 ms. Any later timestamp is clamped to that value.
        val maxTSInMillis = maxTS  * 1000L
        val finalTS = if (timeStampInMillis > maxTSInMillis) {
            maxTSInMillis
        } else {
            timeStampInMillis
        }
        val expirationTime = Date(finalTS)
        val generatePresignedUrl = GeneratePresignedUrlRequest(bucketName,
                key).apply {
            expiration = expirationTime
        }
        if (generatePresignedUrl.expiration == null) {
            // default expiration of 15 minutes
            generatePresignedUrl.expiration = Date(System.currentTimeMillis() + 900000L)
        }
        // The URL is signed with urlSignClient's fixed read credentials.
        val rtv = urlSignClient.generatePresignedUrl(generatePresignedUrl).toString()
        S3LibLogger.i(tag, rtv)
        return rtv
    }

    /**
     * Streams the whole object into file through the Cognito-backed client. Failures are printed
     * and not rethrown, so the file may be left partly written.
     */
    fun download(file: File,
                 bucketName:String,
                 key:String) {
        var inputStream: S3ObjectInputStream? = null
        var fos:FileOutputStream? = null
        try {
            inputStream = uploadClient.getObject(GetObjectRequest(
                    bucketName,
                    key)).objectContent
            fos = FileOutputStream(file)
            inputStream.copyTo(fos)
        }catch (t:Throwable) {
            t.printStackTrace()
        }finally {
            // The nested finally closes fos even when closing the input stream throws.
            try {
                inputStream?.close()
            } finally {
                fos?.close()
            }
        }
    }

    /**
     * Builds the object's unsigned URL from uploadClient's region and addressing settings without
     * sending a request.
     */
    fun getResourceUrl(bucketName:String, key:String):String {
        val tag = TAG + ".getResourceUrl"
        var rtv:String? = null
        try {
            // The request has no original request and only carries the endpoint and resource path
            // that the next call fills in.
            val request = DefaultRequest<Any>(null, "Amazon S3")
            uploadClient.resolveRequestEndpoint(request, bucketName, key, null)
            val uri = ServiceUtils.convertRequestToUrl(request, false)
            rtv = uri.toString()
        } catch (thr:Exception) {
        }
        S3LibLogger.i(tag, rtv.toString())
        return rtv!!
    }

    /**
     * Uses the Cognito credentials. The log line is written only on success, and failures are
     * printed and swallowed.
     */
    fun setObjectACL(bucketName:String,
                     key:String,
                     cannedAccessControlList:CannedAccessControlList) {
        val tag = TAG + ".setObjectACL"
        try {
            uploadClient.setObjectAcl(bucketName, key, cannedAccessControlList)
            S3LibLogger.i(tag, "$bucketName $key $cannedAccessControlList")
        }catch(t: Throwable) {
            t.printStackTrace()
        }
    }

    companion object {
        /**
         * One counter shared by all instances, used only to number TAG.
         */
        private var counter = AtomicInteger(0)
        /**
         * Read and written only inside synchronized(clientCache). Entries whose client was
         * collected stay in the map until the same key is created again.
         */
        private var clientCache:MutableMap<String,WeakReference<S3Client>> = HashMap()

        /**
         * Returns the cached client for an identical parameter set if it is still alive, and
         * otherwise builds and caches a new one.
         */
        @Suppress("LocalVariableName", "unused")
        fun obtainS3Client(context: Context,
                           authRegion: Regions,
                           bucketRegion: Regions,
                           poolId: String,
                           accessIdOfReadS3: String,
                           accessKeyOfReadS3: String,
                           pathStyleAccess: Boolean = true): S3Client {
            var client:S3Client?
            synchronized(clientCache) {
                // The key includes context.hashCode(), so the same settings passed with another
                // Context produce a separate client.
                val originKey = "context#" +
                        context.hashCode() +
                        "_" +
                        authRegion.getName() +
                        "_" +
                        bucketRegion.getName() +
                        "_" +
                        poolId +
                        "_" +
                        accessIdOfReadS3 +
                        "_" +
                        accessKeyOfReadS3 +
                        "_" + pathStyleAccess
                // the secret key is masked before the key is logged
                val logKey = if (accessKeyOfReadS3.isEmpty()) originKey else originKey.replace(accessKeyOfReadS3, "***")
                // The key is logged only when S3Util.isInfoSafeMode is false.
                S3LibLogger.i(S3Client::class.java.simpleName,
                        "obtainS3Client with originKey:${if (!S3Util.isInfoSafeMode) logKey else ""}")
                // MD5 turns the key into 16 bytes, and each byte is formatted as two lowercase hex
                // digits, giving a 32-character map key that is also logged.
                val bytes = originKey.toByteArray(Charsets.UTF_8)
                val md = try {
                    MessageDigest.getInstance("MD5")
                } catch (nse: NoSuchAlgorithmException) {
                    throw IllegalStateException(nse)
                }
                val digest = md.digest(bytes)
                val md5Key = digest.joinToString("") { "%02x".format(it) }
                S3LibLogger.i(S3Client::class.java.simpleName,
                        "obtainS3Client with key:$md5Key")
                // The weak reference only yields a client while something else still holds it
                // strongly; otherwise a new client replaces the entry.
                client = clientCache[md5Key]?.get()
                if (client != null) {
                    S3LibLogger.i(S3Client::class.java.simpleName,
                            "obtainS3Client find in cache !")

                } else {
                    S3LibLogger.i(S3Client::class.java.simpleName,
                            "obtainS3Client create new !")
                    val newClient = S3Client(context,
                            authRegion,
                            bucketRegion,
                            poolId,
                            accessIdOfReadS3,
                            accessKeyOfReadS3,
                            pathStyleAccess)
                    client = newClient
                    clientCache[md5Key] = WeakReference(newClient)
                }
            }
            // Both branches assign client, so it is non-null here.
            return client!!
        }
    }
}
