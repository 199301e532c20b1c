/*
 * Reads distribution channel settings from the bundled asset appchannel.properties once, when the
 * class is first loaded. The channel type and utm value are exposed as static fields; the other
 * properties are only logged.
 */
package app.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.base.BaseApplication;
import me.syvovik.app.im.log.TZLog;

/**
 * 不同渠道配置信息
 */
public final class ChannelConfig {
    public static String utm = "";
    public static int channelType = 1;

    static {
        InputStream inputStream = null;
        // Any failure is caught and logged, including a missing asset, a null application object
        // or a non-numeric channeltype, leaving channelType at 1 and utm empty. A missing
        // channeltype key instead parses "0".
        try {
            inputStream =
                    BaseApplication.instance.getResources().getAssets().open("appchannel.properties");
            Properties prop = new Properties();
            prop.load(inputStream);
            String channel = prop.getProperty("channeltype", "0");
            channelType = Integer.valueOf(channel);
            String downloadUrl = prop.getProperty("downloadurl", "");
            String updateUrl = prop.getProperty("updateurl", "");
            String reateUrl = prop.getProperty("rateurl", "");
            String utmString = prop.getProperty("utm", "");
            utm = utmString;
            TZLog.d("AppChannelConfigMgr", "downloadUrl: "
                    + downloadUrl
                    + " updateUrl: "
                    + updateUrl
                    + " reateUrl: "
                    + reateUrl
                    + "channel: "
                    + channel
                    + "utm: "
                    + utm
            );
        } catch (Exception e) {
            TZLog.e("AppChannelConfigMgr", "readAndConfigChannle exception = " + e.getLocalizedMessage());
        } finally {
            // The stream is closed on every path that opened it.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {

                    e.printStackTrace();
                }
            }
        }
    }

}
