/*
 * Gathers device and network facts for connection setup: a country code, emulator and VPN
 * detection, MD5 and SHA-1 hex strings, the app version name, a ping average and the labels of
 * installed apps. The methods are static and mostly independent. getInstallAppName reads installed
 * packages through getPkgInfoList, which caches them in the shared pkgInfoList field. The
 * app-related methods take their Context from TpClientForJNI.INSTANCE.
 */
package me.syvovik.app.im.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import me.syvovik.app.im.log.TZLog;
import me.syvovik.app.im.tp.TpClientForJNI;

public class DtUtilForConnect {
    private static final String tag = "DtUtilForConnect";

    /**
     * Cache of installed packages; getPkgInfoList refills it whenever it is null or empty, so a
     * device reporting no packages is queried again on each call.
     */
    public static List<PackageInfo> pkgInfoList = new ArrayList<PackageInfo>();

    /**
     * The country comes only from the time zone ID; both lookups are done by
     * TZSystemContextForConnect.
     */
    public static String getLocalISOCountryCode() {
        String timezoneId =  TZSystemContextForConnect.getTimeZone();

        return TZSystemContextForConnect.getCountryCodeByTimezoneID(timezoneId);
    }

    public static boolean isRunningOnEmulator() {
        String fingerprint = Build.FINGERPRINT;
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        String brand = Build.BRAND;
        String product = Build.PRODUCT;
        StringBuilder builder = new StringBuilder();
        builder.append("isRunningOnEmulator fingerprint ").append(fingerprint).append(" model ").append(model).append(" manufacture ").append(manufacturer);
        builder.append(" brand ").append(brand).append(" product ").append(product);
        TZLog.i(tag, builder.toString());
        // The checks run in three stages, and any match returns true at once. Matching is
        // case-sensitive, so a model containing "emulator" in lower case does not match
        // "Emulator".
        boolean generic = fingerprint.startsWith("generic") ||
                model.contains("google_sdk") ||
                model.contains("Emulator") ||
                model.contains("Android SDK built for x86") ||
                manufacturer.contains("Genymotion");
        if (generic) {
            return true;
        }
        // generic is false here, so |= acts as plain assignment; both brand and Build.DEVICE must
        // start with "generic", e.g. brand "generic_x86" with device "generic_x86".
        generic |= (brand.startsWith("generic") && Build.DEVICE.startsWith("generic"));
        if (generic) {
            return true;
        }
        // Only an exact product of "google_sdk" matches, unlike the contains test on model above.
        generic |= "google_sdk".equals(product);
        return generic;
    }

    public static boolean checkVPN(Context mContext) {
        if( mContext != null ) {
            ConnectivityManager cmgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if ( cmgr != null ) {
                try {
                    // A non-null VPN NetworkInfo decides the answer by itself. The interface scan
                    // runs only when the context, the manager or that info is null, or when the
                    // query throws, including a NullPointerException if the second getNetworkInfo
                    // call returns null.
                    if (cmgr.getNetworkInfo(ConnectivityManager.TYPE_VPN) != null)
                        return cmgr.getNetworkInfo(ConnectivityManager.TYPE_VPN).isConnectedOrConnecting();
                } catch (Exception e) {
                    return checkVPNConnectionByNetworkInterface();
                }
            }
        }
        return checkVPNConnectionByNetworkInterface();
    }
    public static boolean checkVPNConnectionByNetworkInterface(){
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface
                    .getNetworkInterfaces();
            if (interfaces != null) {
                for (NetworkInterface networkInterface : Collections
                        .list(interfaces)) {
                    // Interfaces that are down or have no addresses are skipped, so a tunnel that
                    // exists but is idle does not count.
                    if (!networkInterface.isUp()
                            || networkInterface.getInterfaceAddresses()
                                .size() == 0) {
                        continue;
                    }
                    // Only the exact names tun0 and ppp0 count, so tun1 returns false; any error
                    // in the scan is printed and also yields false.
                    if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Produces the same 16-character result as CryptoUtils.get32MD5Str; every failure, checked or
     * not, leaves unwrapped through sneakyThrow.
     */
    public static String get32MD5Str(String data) throws NoSuchAlgorithmException {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(data.getBytes());
            byte[] byteArray = messageDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();
            for (int i = 0; i < byteArray.length; i++) {
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1) {
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF & byteArray[i]));
                } else {
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
                }
            }
            return md5StrBuff.toString().substring(0, 16);
        } catch (Throwable e) {
            throw DtUtilForConnect.<RuntimeException>sneakyThrow(e);
        }

    }

    // rethrows the original exception unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
        throw (T) e;
    }


    public static String getAppVersionName() {
        Context mContext = TpClientForJNI.INSTANCE.getApplicationContext();
        String versionName = "";
        try {
            // If the lookup throws NameNotFoundException, the method returns "" rather than
            // anything from PackageInfo.
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    /**
     * Returns the full 40-character lowercase SHA-1 hex of md5.getBytes(); on any Exception,
     * including a null argument, it logs and returns "". A byte 0x05 is padded to "05" by the
     * check below.
     */
    public static String hashKey(String md5) {
        String hashCode = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            digest.update(md5.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer(messageDigest.length * 2);
            for (int i = 0; i < messageDigest.length; i++) {
                if ((messageDigest[i] & 0xFF) < 0x10)
                    hexString.append("0");

                hexString.append(Integer.toString(messageDigest[i] & 0xFF, 16));
            }

            hashCode = hexString.toString();
        } catch (Exception e) {
            TZLog.e(tag, "hashKey exception e= " + e.getMessage());
        }
        return hashCode;
    }

    /**
     * Value pingServer reports when no reply time could be counted.
     */
    public final static int PING_TIMEOUT = 100000;

    /**
     * Ping service
     * @param ipAddr
     * @return delay time
     */
    public static int pingServer(String ipAddr, int PingCount) {

        // Starts at PING_TIMEOUT, so a failed run, an exception or output with no time= lines all
        // report the timeout.
        int TimeDelay = PING_TIMEOUT;
        int pingSuccessCount = 0;
        // A null or empty address returns 0, which is distinct from PING_TIMEOUT; zero or negative
        // counts fall back to 3 pings.
        if (ipAddr == null || ipAddr.equals("")) {
            return 0;
        }

        if (PingCount <= 0 )
            PingCount = 3;
        Process p = null;
        BufferedReader buf = null;
        try {
            p = Runtime.getRuntime().exec(new String[] {"/system/bin/ping", "-c", String.valueOf(PingCount), ipAddr});
            // waitFor blocks until ping exits; the exit status is only logged, and the output is
            // parsed either way.
            int status = p.waitFor();

            if (status == 0) {
                TZLog.i(tag, String.format("ping %s success.", ipAddr));
            } else {
                TZLog.i(tag, String.format("ping %s failed.", ipAddr));
            }

            //count the delay

            buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
            String str = new String();
            int Sum = 0;
            while((str = buf.readLine()) != null) {
                // For a line ending "time=12.3 ms", the text from the index of "time=" plus 5 up
                // to " ms" is "12.3".
                if (str.contains("time=") && str.contains(" ms")) {
                    //sucess ping,  get the delay time
                    int iCutBegin = str.indexOf("time=");
                    int iCutEnd = str.indexOf(" ms");
                    String szTime = str.substring(iCutBegin + 5, iCutEnd);
                    try {
                        // Sum is an int, so each compound add truncates: replies of 12.3, 15.8 and
                        // 20.1 give sums 12, 27 and 47.
                        Sum += Float.parseFloat(szTime);
                    } catch(NumberFormatException nfe) {
                        TZLog.e(tag, nfe.toString());
                    }
                    // A reply is counted even when its time failed to parse, adding nothing to
                    // Sum.
                    ++pingSuccessCount;
                }
            }

            if (pingSuccessCount != 0) {
                // Integer division: the sums above give 47 / 3 = 15 ms.
                TimeDelay = Sum / pingSuccessCount;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (buf != null) {
                try {
                    buf.close();
                } catch (Exception ignored) {
                }
            }
            if (p != null) {
                p.destroy();
            }
        }
        return TimeDelay;
    }

    public static ArrayList<String> getInstallAppName(String[] applicationIdList) {
        int i = 0;
        ArrayList<String> appNameList = new ArrayList<String>();

        List<PackageInfo> packageinfo = getPkgInfoList();

        ArrayList<String> appList= new ArrayList<String>();
        // Result order follows the installed package list, not applicationIdList. The break means
        // each installed package adds at most one label. A null applicationIdList throws
        // NullPointerException.
        for(PackageInfo packageInfo1 : packageinfo) {
            String packageName = packageInfo1.packageName;
            i = 0;
            for ( i = 0; i < applicationIdList.length; i++) {
                if (applicationIdList[i].equals(packageName)) {
                    String appName = packageInfo1.applicationInfo.loadLabel(TpClientForJNI.INSTANCE.getApplicationContext().getPackageManager()).toString() ;
                    appList.add(appName);
                    TZLog.d(tag, "getInstallAppName app = " + appName);
                    break;
                }

            }
        }
        return appList;
    }

    private static List<PackageInfo> getPkgInfoList() {
        // The first call, or any call after the list was emptied or set to null, asks
        // PackageManager for all installed packages with flags 0.
        if (pkgInfoList == null || pkgInfoList.size() == 0) {

            pkgInfoList = TpClientForJNI.INSTANCE.getApplicationContext().getPackageManager().getInstalledPackages(0);
        }
        return pkgInfoList;
    }



}
