/*
 * Builds a plain-text diagnostic report and hands it to FeedbackActivity.sendFeedbackEmail,
 * optionally with a zip of recent log files attached. The report covers the platform, app version,
 * device, SIM, network, locale, connection and login state, account and subscription details,
 * problem type and photo paths, then the user's text. The single run method collects each value
 * into a labelled line and appends the lines in a fixed order. When includeLogs is set, it first
 * calls TZLog.zipPreviousLogs, then picks files from the log directory that span up to seven
 * calendar days and writes them into log.zip in that directory. The zip's absolute path is
 * attached only if the zip exists once writing ends.
 */
package app.setting.tasks

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import app.config.ConnectionManager2
import app.config.UserSessionState
import app.hub.AccountHolder
import app.messaging.network.TpClientManager
import app.util3.ExtensionFilter
import app.util3.FileTimeComparator
import app.util3.TelephonyUtil
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.prodNameStr
import com.tz.android.businessline.core.model.response.serveRemainDays
import com.tz.android.businessline.core.model.response.subStateStr
import com.tz.android.businessline.setting.FeedbackActivity
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.connect.Connector
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Holds the activity used for resources and system services, the FeedbackActivity whose problem
 * type and photo paths are reported, the user's text, and whether logs are attached.
 */
class SendFeedbackContinuation(
    val activity: Activity,
    val feedbackActivity: FeedbackActivity,
    val feedbackText: String,
    val includeLogs: Boolean,
) {
    /**
     * Runs synchronously on the calling thread, including the listing, sorting and zipping of the
     * log directory.
     */
    fun run() {
        val sb = StringBuilder()
        //手机操作系统版本
        var releaseVersion = Build.VERSION.RELEASE
        // The release string is cut to at most 15 characters, so a 20-character release keeps only
        // its first 15.
        var platformVersion = if (releaseVersion.length > 15) releaseVersion.substring(0, 15) else releaseVersion
        val mPlatform = "Platform: Android $platformVersion"

        val name = activity.resources?.getString(me.elrania.s3library.R.string.app_name)
        val mSysAppName = "App: $name"

        val mSysAppVersion = "Version: ${AppUtils.getVersionName(activity)}(${AppUtils.getVersionCode(activity)})"

        // a device with a ready SIM card is reported as a phone
        var devicetype = if (TelephonyManager.SIM_STATE_READY == (TelephonyUtil.sTelephonyManager?.simState ?: 0)) {
            "Phone"
        } else {
            "Pad"
        }
        val mPhoneType = "Model: ${devicetype}_${Build.MANUFACTURER}_${android.os.Build.MODEL}"
        val mDeviceID = "DeviceID: ${TpClientManager.getInstance().deviceId}"

        val telephonyManager = TelephonyUtil.sTelephonyManager
        // A null shared TelephonyManager leaves the provider blank instead of failing.
        val mServiceProvider = "Service Provider: ${if (telephonyManager == null) "" else telephonyManager.simOperator}"
        // activeNetworkInfo is null when no network is active, which is folded into the -1 case
        // below.
        val activeNetworkInfo =
            (activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // -1 stands for no available network
        val type = if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable) {
            -1
        } else {
            activeNetworkInfo.type
        }
        // Network types not listed here map to an empty string, so the label still appears with
        // nothing after it.
        val mDataNetwork = "Data Network: ${when (type) {
            -1 -> "NO"
            ConnectivityManager.TYPE_MOBILE -> "MOBILE"
            ConnectivityManager.TYPE_WIFI -> "WIFI"
            ConnectivityManager.TYPE_WIMAX -> "WIMAX"
            ConnectivityManager.TYPE_MOBILE_HIPRI -> "MOBILE_HIPRI"
            ConnectivityManager.TYPE_MOBILE_SUPL -> "MOBILE_SUPL"
            ConnectivityManager.TYPE_MOBILE_DUN -> "MOBILE_DUN"
            else -> ""
        }}"
        val mTimeZone = "Time Zone: ${TimeZone.getDefault().id}"
        val mCountryCode = "CountryOrRegion: ${Locale.getDefault().country}"
        // The country part is lowercased, so a locale of language en and country US gives "en-us",
        // and an empty country gives "en-".
        val mLanguage = "Language: ${Locale.getDefault().let { "${it.language}-${it.country.lowercase(Locale.getDefault())}" }}"
        // Codes 1 to 7 are named and any other value is INVALID. The string already ends in a
        // newline and another is appended later, so a blank line follows it in the report.
        val mLoginStaus = run {
            val name = when (ConnectionManager2.ConnectionHolder.instance.connectStatus) {
                1 -> "DISCONNECTED"
                2 -> "CONNECTING"
                3 -> "CONNECTED_FAIL"
                4 -> "CONNECTED"
                5 -> "LOGING"
                6 -> "LOGIN_FAIL"
                7 -> "LOGINED"
                else -> "INVALID"
            }
            "Connect/Login Status: ${Connector.currentConnectServerIp()},$name\n"
        }
        val mReportUser = "Reported user: ${UserSessionState.SessionHolder.instance.userIdText}"

        // With no current user the let block is skipped and the template prints "null". The same
        // holds for the next three account lines.
        val mProductName = "productname:${AccountHolder.currentUser?.let { it.prodNameStr }}"
        val mSubscriptionTimes = "subscriptiontimes:${AccountHolder.currentUser?.teamInfo?.teamSubNum}"
        val mServeDayRemains = "serve_day_remains:${AccountHolder.currentUser?.let { it.serveRemainDays }}"
        val mCurrentSubscriptionState = "current_subscription_state:${AccountHolder.currentUser?.let { it.subStateStr }}"
        val mProblemType = "problemType:${feedbackActivity.problemType}"
        // Blank photo paths are dropped first, and only the first two remaining paths are
        // reported; a missing one prints "null".
        val picTwo = feedbackActivity.photoPaths.filter { it.isNotEmpty() }
        val mPicOne = "picOne:${picTwo.toList().getOrNull(0)}"
        val mPicTwo = "picTwo:${picTwo.toList().getOrNull(1)}"


        sb.append(mPlatform);
        sb.append("\n");
        sb.append(mSysAppName);
        sb.append("\n");
        sb.append(mSysAppVersion);
        sb.append("\n")
        sb.append(mPhoneType);
        sb.append("\n");
        sb.append(mDeviceID);
        sb.append("\n");
        sb.append(mServiceProvider);
        sb.append("\n");
        sb.append(mDataNetwork);
        sb.append("\n");
        sb.append(mTimeZone);
        sb.append("\n");
        sb.append(mCountryCode);
        sb.append("\n");
        sb.append(mLanguage);
        sb.append("\n");
        sb.append(mLoginStaus);
        sb.append("\n");
        sb.append(mReportUser);
        sb.append("\n");
        sb.append(mProductName);
        sb.append("\n");
        sb.append(mSubscriptionTimes);
        sb.append("\n");
        sb.append(mServeDayRemains);
        sb.append("\n");
        sb.append(mCurrentSubscriptionState);
        sb.append("\n");
        sb.append(mProblemType);
        sb.append("\n");
        sb.append(mPicOne)
        sb.append("\n");
        sb.append(mPicTwo);
        sb.append("\n");
        sb.append("Feedback or issue:");
        sb.append("\n");
        sb.append(feedbackText);

        //获取时区设置
        val cal = Calendar.getInstance()
        val zoneStr = cal.timeZone.getDisplayName(false, TimeZone.SHORT, Locale.US)
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        var date = sdf.format(Date())
        // The subject is the id text, then the local time as yyyy-MM-dd HH:mm:ss, then the short
        // standard-time zone name, separated by spaces.
        val subject = UserSessionState.SessionHolder.instance.elraniaIdText + " " + date + " " +zoneStr
        if (!includeLogs) {
            // Do not include log file
            FeedbackActivity.sendFeedbackEmail(activity, subject, sb.toString(), null)
            return
        }
        val s = TZLog.getLogDirPath()
        TZLog.zipPreviousLogs(s, false, false)
        // The directory path is joined to "log.zip" with no separator added, so it must already
        // end with one for the zip to land inside the directory.
        val zipFile = s + "log.zip"
        val file = File(zipFile)
        // An old log.zip is removed before listing, so it cannot be picked up by the "zip" entry
        // of the filter and packed into the new zip.
        if (file.exists() && file.isFile) {
            file.delete()
        }
        val filterList = ArrayList<String>()
        filterList.add("data")
        filterList.add("zip")
        filterList.add("txt")
        val sdcard = s
        val folder = File(sdcard)
        val files =
            if (folder.isDirectory) folder.listFiles(ExtensionFilter(filterList)) else null
        if (null != files) {
            // This system property is set for the whole process, not just this sort. If the sort
            // throws, the failure is only logged and the files keep their listing order.
            System.setProperty("java.util.Arrays.useLegacyMergeSort", "true")
            try {
                Arrays.sort(files, FileTimeComparator())
            } catch (e: Exception) {
                TZLog.e("FileUtil", " sort file list  exception " + e.toString())
            }
        }
        var newFiles: Array<File>? = if (files != null)
            files
        else
            null
        if (newFiles != null) {
            // Seven or fewer files are all kept. The day loop treats the first file after sorting
            // as its starting anchor.
            if (newFiles.size > 7) {
                // more than 7 files, keep only the logs of the latest 7 days
                var newestTime: Long = newFiles[0].lastModified()
                var count = 1
                val result = ArrayList<File>()
                result.add(newFiles[0])
                // Example: first file on day 10, next on day 10, then day 9. The day-10 file lands
                // inside the window, so count stays 1. The day-9 file is before the start, so
                // count becomes 2 and the anchor moves to day 9.
                for (i in 1 until newFiles.size) {
                    val currentFileModifyTime = newFiles[i].lastModified()
                    //get the start date
                    val dateStart = Calendar.getInstance()
                    dateStart.setTime(Date(newestTime))
                    dateStart.set(Calendar.HOUR_OF_DAY, 0)
                    dateStart.set(Calendar.MINUTE, 0)
                    dateStart.set(Calendar.SECOND, 0)
                    if (currentFileModifyTime < dateStart.getTimeInMillis()) {
                        //小于开始日期 天数+1
                        count++
                        newestTime = currentFileModifyTime
                        result.add(newFiles[i])
                    } else {
                        //get end date
                        val dateEnd = Calendar.getInstance()
                        dateEnd.setTime(Date(newestTime))
                        dateEnd.set(Calendar.HOUR_OF_DAY, 23)
                        dateEnd.set(Calendar.MINUTE, 59)
                        dateEnd.set(Calendar.SECOND, 59)
                        if (currentFileModifyTime > dateEnd.getTimeInMillis()) {
                            //大于结束日期 天数+1
                            count++
                            newestTime = currentFileModifyTime
                            result.add(newFiles[i])
                        } else {
                            result.add(newFiles[i])
                        }
                    }
                    // The loop stops right after the file that opens the seventh day is added, so
                    // that day contributes only that one file.
                    if (count >= 7) {
                        break
                    }
                }
                newFiles = result.toTypedArray()
            }
        }
        // With no listing the array is empty, and the zip is written with no entries.
        val inputPath = newFiles ?: arrayOf()
        val zipTarget = File(zipFile)
        if (zipTarget.exists() && zipTarget.isFile) {
            zipTarget.delete()
            TZLog.i("ZipUtil", "delete " + zipFile + " successsully!")
        }
        try {
            // Each file is copied through this 1024-byte buffer.
            val buffer = ByteArray(1024)
            val fileOutput = FileOutputStream(zipFile)
            fileOutput.use {
            val zipOutput = ZipOutputStream(fileOutput)
            zipOutput.use {
            for (i in inputPath.indices) {
                val input = FileInputStream(inputPath[i])
                input.use {
                // Entries use only the bare file name. Two files with the same name would raise a
                // ZipException, an IOException, which sends control to the catch block.
                val entryName = inputPath[i].name
                val entry = ZipEntry(entryName)
                // Each entry keeps its source file's modification time.
                entry.setTime(inputPath[i].lastModified())
                zipOutput.putNextEntry(entry)
                while (true) {
                    val read = input.read(buffer)
                    // read returns -1 at end of file, which ends the copy of that entry.
                    if (read <= 0) {
                        break
                    }
                    zipOutput.write(buffer, 0, read)
                }
                zipOutput.closeEntry()
                input.close()
                }
            }
            zipOutput.close()
            }
            }
        } catch (e: IOException) {
            TZLog.e("ZipUtil", e.stackTraceToString())
            // On any IOException, including a file that cannot be opened, the partial zip is
            // deleted so the email goes without an attachment.
            File(zipFile).delete()
        }
        val attachFile = File(zipFile)
        // Only an existing zip is attached; otherwise the same subject and body are sent with no
        // attachment.
        if (attachFile.exists() && attachFile.isFile) {
            val attachFiles = ArrayList<String>()
            attachFiles.add(attachFile.getAbsolutePath())
            FeedbackActivity.sendFeedbackEmail(activity, subject, sb.toString(), attachFiles)
        } else {
            FeedbackActivity.sendFeedbackEmail(activity, subject, sb.toString(), null)
        }
    }
}
