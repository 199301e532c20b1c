// Stand-in for the LiveChat in-app chat library (not served): a message the chat window received.
package com.livechatinc.inappchat.models;

public class NewMessageModel {
}
