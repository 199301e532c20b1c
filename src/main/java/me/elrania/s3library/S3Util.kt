/*
 * Holds one process-wide S3Util, whose configuration is built from an IS3InitConfig, and uploads
 * files to S3 with it. The companion properties read and write that shared configuration, and fall
 * back to fixed defaults while no instance exists. An upload first resolves a bucket into the
 * UploadConfig and builds an object key. It then derives credentials and an auth region from a
 * Jus3Params, obtains an S3Client and hands it the file with a wrapping
 * InnerS3FileTransferListener. The synchronous path runs the asynchronous one and waits until a
 * terminal callback fires.
 */
package me.elrania.s3library

import android.content.Context
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver
import com.amazonaws.regions.Regions
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class S3Util private constructor(initConfig: Companion.S3InitConfiguration) {
    /**
     * getInstance replaces this whole object when it is given a new config, while the companion
     * setters change its fields in place.
     */
    internal var initCfg = initConfig
    private val TAG = "S3Util"

    companion object {
        private var instance: S3Util? = null

        /**
         * The getter returns the default while no instance exists, and the setter then does
         * nothing because the safe call skips the assignment. The other companion properties work
         * the same way.
         */
        var appType: JuAWSAppType
            get() = instance?.let { it.initCfg.appType } ?: JuAWSAppType.JuAWSAppTypeElrania
            set(value) {
                instance?.initCfg?.appType = value
            }

        var envType: S3EnvType
            get() = instance?.let { it.initCfg.envType } ?: S3EnvType.DN1
            set(value) {
                instance?.initCfg?.envType = value
            }

        var juAwsRegionType: JuAWSRegionType
            get() = instance?.let { it.initCfg.juAwsRegionType } ?: JuAWSRegionType.JuAWSRegionUnknown
            set(value) {
                instance?.initCfg?.juAwsRegionType = value
                // Setting the region enum also recomputes regionType from its ordinal, which keeps
                // the pair consistent. Setting regionType directly leaves juAwsRegionType
                // unchanged.
                instance?.initCfg?.regionType = Utils.JuAWSRegionTypeOrdinal2AwsRegions(value.ordinal)
            }

        var regionType: Regions
            get() = instance?.let { it.initCfg.regionType } ?: Regions.US_WEST_1
            set(value) {
                instance?.initCfg?.regionType = value
            }

        val isInfoSafeMode: Boolean
            get() = instance?.let { it.initCfg.isInfoSafeMode } ?: false

        @Synchronized
        fun getInstance(cfgger: IS3InitConfig? = null): S3Util {
            when {
                instance == null && cfgger != null -> {
                    instance = S3Util(S3InitConfiguration(cfgger))
                }

                instance != null && cfgger != null -> {
                    instance!!.initCfg = S3InitConfiguration(cfgger)
                }

                else -> {
                    //do nothing
                }
            }

            return instance!!
        }

        interface IS3InitConfig {
            val appContext: Context
            val appType: JuAWSAppType
            val evnType: S3EnvType
            val juAwsRegionType: JuAWSRegionType
            val isInfoSafeMode: Boolean
        }

        abstract class BaseS3InitConfig : IS3InitConfig {
            override val appType: JuAWSAppType
                get() = JuAWSAppType.JuAWSAppTypeElrania

            override val evnType: S3EnvType
                get() = S3EnvType.DN1

            override val juAwsRegionType: JuAWSRegionType
                get() = JuAWSRegionType.JuAWSRegionUnknown

            //信息安全模式，默认开启
            override val isInfoSafeMode: Boolean
                get() = true
        }

        /**
         * Copies the interface values once into mutable fields, with evnType stored in envType.
         * regionType is derived from the region enum's ordinal, so an enum entry with no matching
         * AWS name makes construction throw.
         */
        class S3InitConfiguration(cfgger: IS3InitConfig) {
            var ctx: Context = cfgger.appContext
            var appType: JuAWSAppType = cfgger.appType
            var envType: S3EnvType = cfgger.evnType
            var juAwsRegionType: JuAWSRegionType = cfgger.juAwsRegionType
            var regionType: Regions = Utils.JuAWSRegionTypeOrdinal2AwsRegions(
                cfgger.juAwsRegionType.ordinal
            )
            var isInfoSafeMode: Boolean = cfgger.isInfoSafeMode
        }
    }

    /**
     * 上传文件
     */
    fun uploadFile(
        file: File,
        config: UploadConfig,
        transferListener: S3FileTransferListener
    ): TransferObserver? {
        // Dispatches on config.isAsyncMode, and both paths return the observer produced by the
        // client's uploadFile.
        return if (config.isAsyncMode) {
            uploadFileAsync(file, config, transferListener)
        } else {
            uploadFileSync(file, config, transferListener)
        }
    }

    /**
     * 上传文件
     */
    private fun uploadFileAsync(
        file: File,
        config: UploadConfig,
        transferListener: S3FileTransferListener
    ): TransferObserver? {
        val curTag = "${TAG}.uploadFileAsync"

        // Writes the resolved bucket back into config. Later steps and the inner listener read it
        // through attachedBucketConfig!!, so a null from findBucketConfig makes them throw.
        if (config.specifiedBucketConfig == null) {
            config.attachedBucketConfig = S3BucketConfigProvider.findBucketConfig(config)
        } else {
            config.attachedBucketConfig = config.specifiedBucketConfig
        }

        val finalKey = S3KeyCreator.createKey(config)

        S3LibLogger.i(curTag, "uploadConfig: $config")
        S3LibLogger.i(curTag, "attachedBucketConfig: ${config.attachedBucketConfig}")
        S3LibLogger.i(curTag, "finalKey: $finalKey")

        var juAWSParams: Jus3Params? = null
        // China regions always pass the Elrania app type, whatever initCfg.appType holds.
        if (Utils.isInChinaRegion(config.regionType)) {
            val juAWSUtilJni = Jus3UtilJni(
                JuAWSAppType.JuAWSAppTypeElrania.ordinal,
                Utils.AwsRegions2JuAWSRegionType(config.regionType).ordinal
            )
            juAWSParams = Jus3Params(juAWSUtilJni)
        } else {
            //AWS服务器
            val juAWSUtilJni = Jus3UtilJni(initCfg.appType.ordinal,
                Utils.AwsRegions2JuAWSRegionType(config.regionType).ordinal
            )
            juAWSParams = Jus3Params(juAWSUtilJni)
        }
        // The auth region comes back from the params as an ordinal and is mapped to Regions. The
        // bucket's own region and the accelerate flag come from the config.
        val s3Client = S3Client.obtainS3Client(
            initCfg.ctx,
            Utils.JuAWSRegionTypeOrdinal2AwsRegions(juAWSParams.authRegion),
            config.attachedBucketConfig!!.region,
            juAWSParams.poolId,
            juAWSParams.accessIdOfReadS3,
            juAWSParams.accessKeyOfReadS3,
            config.enableAccelerate
        )

        val innerListener = InnerS3FileTransferListener(s3Client,
            transferListener,
            config,
            config.attachedBucketConfig!!,
            finalKey,
            file)

        val ob = s3Client.uploadFile(finalKey,
            config.attachedBucketConfig!!.bucketName,
            file,
            innerListener)

        return ob
    }

    /**
     * 上传文件
     */
    private fun uploadFileSync(
        file: File,
        config: UploadConfig,
        transferListener: S3FileTransferListener
    ): TransferObserver? {
        val curTag = "${TAG}.uploadFileSync"

        S3LibLogger.i(curTag, "----bgn")

        // The callback thread sets this flag and the waiting loop below reads it; the
        // AtomicBoolean makes the set visible to the loop.
        val taskOverFlag = AtomicBoolean(false)
        val ob = this.uploadFileAsync(file, config, object : S3FileTransferListener() {
            // Each terminal callback sets the flag in finally, so the wait ends even when the
            // caller's listener throws. Progress updates leave the flag untouched.
            override fun onFileTransferSuccess(fileUrl: String) {
                try {
                    transferListener.onFileTransferSuccess(fileUrl)
                } finally {
                    taskOverFlag.set(true)
                }
            }

            override fun onFileTransferFailed(ex: Throwable) {
                try {
                    transferListener.onFileTransferFailed(ex)
                } finally {
                    taskOverFlag.set(true)
                }
            }

            override fun onCanceled() {
                try {
                    transferListener.onCanceled()
                } finally {
                    taskOverFlag.set(true)
                }
            }

            override fun onFileTransferUpdateProgress(bytesTotal: Long, bytesReceived: Long) {
                transferListener.onFileTransferUpdateProgress(bytesTotal, bytesReceived)
            }
        })

        // Blocks the calling thread, yielding again and again, until success, failure or cancel
        // has been reported. The observer is returned only after that.
        while (!taskOverFlag.get()) {
            try {
                Thread.yield()
            } catch (e: Throwable) {
                continue
            }
        }

        S3LibLogger.i(curTag, "----end")

        return ob
    }
}
