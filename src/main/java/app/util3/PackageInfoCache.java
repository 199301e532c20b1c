package app.util3;

import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Packages installed on the device, as read by the app; empty until filled.
 */
public final class PackageInfoCache {
    public static final List<PackageInfo> installedPackages = new ArrayList<>();

    public static final List<PackageInfo> packageInfos = installedPackages;
}
