/*
 * Builds an S3 object key by joining the bucket root prefix, the lifecycle type, optional DN1 and
 * user segments, a timestamp for non-temporary China-region objects, and the file name.
 */
package me.elrania.s3library

import java.util.Date

object S3KeyCreator {
    fun createKey(uploadCfg: UploadConfig):String {
        // Without an attached bucket config, the literal prefix d1/ is used.
        val keyPfx = if (uploadCfg.attachedBucketConfig != null) {
            uploadCfg.attachedBucketConfig!!.rootPrefix.toString()
        } else {
            """d1/"""
        }
        val lftPfx = if (uploadCfg.lifeCircleType != null) {
            // For example, DelInOneMonth gives "2/", and a missing lifecycle type gives "0/".
            uploadCfg.lifeCircleType!!.type.toUInt().toString() + "/"
        } else {
            "0/"
        }
        val dn1Pfx = if (Utils.isDN1()) "DN1/" else ""
        val s3UserId = uploadCfg.userId
        // Temporary objects leave out the user segment even when userId is set.
        val userId = if (s3UserId != null && !uploadCfg.isTempS3Obj()) s3UserId.toString() + "/" else ""
        val s3FileName = uploadCfg.fileName
        val fileName = if (s3FileName != null) s3FileName.toString() else ""

        val keyBuilder = StringBuilder()
        keyBuilder.append(keyPfx)
        keyBuilder.append(lftPfx)
        keyBuilder.append(dn1Pfx)
        keyBuilder.append(userId)
        if (!uploadCfg.isTempS3Obj() && uploadCfg.isChinaRegionCfg) {
            // Current epoch milliseconds become their own path segment. Example: root "a/", type
            // 2, no DN1, user 42, not China, file "x.jpg" gives "a/2/42/x.jpg".
            keyBuilder.append(Date().time.toString() + "/")
        }
        keyBuilder.append(fileName)
        return keyBuilder.toString()
    }
}
