/*
 * Command for a generic REST call named by apiName, with apiParams text, an optional payload, the
 * user id and country code; setters fill most fields one at a time.
 */
package me.syvovik.app.im.datatype;

public class DTCommonRestCallCmd extends DTRestCallBase {
    public String apiName;
    public String apiParams;
    public String payload;
    public long userId;
    /**
     * Defaults to true, so the call requires login unless setbNeedLogin(false) is called.
     */
    public boolean bNeedLogin = true;
    public int nUserCountryCode;

    public void setApiName(String apiName) {
        this.apiName = apiName;
    }

    public void setApiParams(String apiParams) {
        this.apiParams = apiParams;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setbNeedLogin(boolean bNeedLogin) {
        this.bNeedLogin = bNeedLogin;
    }

    public void setnUserCountryCode(int nUserCountryCode) {
        this.nUserCountryCode = nUserCountryCode;
    }
}
