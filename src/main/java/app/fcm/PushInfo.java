/*
 * Plain holder for one push message's fields, filled and read directly through its public fields.
 * toString joins every field into one "name:value" line for logging.
 */
package app.fcm;

import java.util.Arrays;

/**
 * Push message info.
 */
public final class PushInfo {
    public int pushType;
    public int notificationType;
    public String metaData;
    public String title;
    public String content;
    public String displayName;
    public String[] localArgs;
    public boolean noSound;

    @Override
    public final String toString() {
        // localArgs goes through Arrays.toString so its elements show rather than the array
        // identity, and a null array prints as "null". The timestamp entry is always printed as 0.
        return new StringBuilder()
                .append("push info")
                .append(" = pushType:").append(pushType)
                .append("; notificationType:").append(notificationType)
                .append("; metaData:").append(metaData)
                .append("; title:").append(title)
                .append("; content:").append(content)
                .append("; displayName:").append(displayName)
                .append("; localArgs:").append(localArgs == null ? null : Arrays.toString(localArgs))
                .append("; noSound:").append(noSound)
                .append("; timestamp:").append(0L)
                .toString();
    }
}
