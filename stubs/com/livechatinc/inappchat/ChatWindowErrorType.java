// Stand-in for the LiveChat in-app chat library (not served): the error kinds a chat window reports.
package com.livechatinc.inappchat;

public enum ChatWindowErrorType {
    WebViewClient, InitialConfiguration, NoInternetConnection
}
