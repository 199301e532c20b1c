package me.syvovik.app.im.ping;

/**
 * One navigation server domain with its weight (pw, lower is preferred) and access history.
 */
public class NavItem {
    /**
     * Failures in a row after which a domain is not used while another is available.
     */
    private static final int MAX_FAILED_COUNT = 3;

    public String protocolName;
    public String domain;
    public String port;
    public String actionPath;
    public int pw;
    public long expireTime;
    public int version;
    public int failedCount;
    public int successCount;
    public long startFailedTime;
    public long endFailedTime;

    public boolean isAcessDenied() {
        return failedCount >= MAX_FAILED_COUNT;
    }

    private String getHostUrl() {
        return protocolName + "://" + domain + (port == null || port.isEmpty() ? "" : ":" + port);
    }

    /**
     * The server-list request url, e.g. https://nav-1.example:443/css.
     */
    public String getUrl() {
        return getHostUrl() + (actionPath == null ? "" : actionPath);
    }

    /**
     * The client ip query url of the domain.
     */
    public String getQueryAPIUrl() {
        return getHostUrl() + "/ipcc";
    }
}
