/*
 * Broadcast receiver that, for every intent it gets, asks the native TP client for the connected
 * edge zone id, using the client's own native pointer, and maps that id to an S3 region type. The
 * entry, the mapped result and the exit are all logged under the application's tag.
 */
package app.account2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.tz.android.businessline.BLApplication
import me.elrania.s3library.JuAWSRegionType
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI

class RegionChangeReceiver(private val application: BLApplication) : BroadcastReceiver() {
    override fun onReceive(ctx: Context, intent: Intent) {
        TZLog.i(application.tag, "S3Util.setJuAwsRegionType enter")
        // The zone is queried on each broadcast rather than cached, so it reflects the connection
        // as it is at that moment.
        val zoneID = TpClientForJNI.INSTANCE.nativeGetConnectedEdgeZoneID(TpClientForJNI.INSTANCE.getmPtr())
        var awsRegionType = JuAWSRegionType.JuAWSRegionUnknown
        // Several ids share a region: 3 and 4 both give CNNorth1, 9 and 10 give USGovWest1, and 2
        // and 13 give SAEast1. Any id outside 0 to 14 leaves the type at JuAWSRegionUnknown.
        when(zoneID) {
            0 -> awsRegionType = JuAWSRegionType.JuAWSRegionUSEast1
            1 -> awsRegionType = JuAWSRegionType.JuAWSRegionUSWest1
            2 -> awsRegionType = JuAWSRegionType.JuAWSRegionSAEast1
            3 -> awsRegionType = JuAWSRegionType.JuAWSRegionCNNorth1
            4 -> awsRegionType = JuAWSRegionType.JuAWSRegionCNNorth1
            5 -> awsRegionType = JuAWSRegionType.JuAWSRegionAPNortheast1
            6 -> awsRegionType = JuAWSRegionType.JuAWSRegionAPSoutheast1
            7 -> awsRegionType = JuAWSRegionType.JuAWSRegionEUWest1
            8 -> awsRegionType = JuAWSRegionType.JuAWSRegionAPSoutheast2
            9 -> awsRegionType = JuAWSRegionType.JuAWSRegionUSGovWest1
            10 -> awsRegionType = JuAWSRegionType.JuAWSRegionUSGovWest1
            11 -> awsRegionType = JuAWSRegionType.JuAWSRegionEUWest3
            12 -> awsRegionType = JuAWSRegionType.JuAWSRegionAPSouth1
            13 -> awsRegionType = JuAWSRegionType.JuAWSRegionSAEast1
            14 -> awsRegionType = JuAWSRegionType.JuAWSRegionEUWest2
        }

        // The raw id and the mapped type are logged together, so an Unknown result can be matched
        // to the id that produced it.
        TZLog.i(application.tag, "S3Util.setJuAwsRegionType zoneID:" + zoneID + " awsRegionType:" + awsRegionType)
        TZLog.i(application.tag, "S3Util.setJuAwsRegionType Leave")
    }
}
