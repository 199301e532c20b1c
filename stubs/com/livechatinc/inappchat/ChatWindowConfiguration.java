// Stand-in for the LiveChat in-app chat library (not served): the visitor data a chat window opens with.
package com.livechatinc.inappchat;

import java.util.Map;

public class ChatWindowConfiguration {
    public final String visitorName;
    public final String visitorEmail;
    public final Map<String, String> customParams;

    public ChatWindowConfiguration(String visitorName, String visitorEmail, Map<String, String> customParams) {
        this.visitorName = visitorName;
        this.visitorEmail = visitorEmail;
        this.customParams = customParams;
    }
}
