/*
 * A DTRestCallBase with no extra members; only the type itself differs.
 */
package me.syvovik.app.im.datatype;

public class DTCheckGoogleVoiceNumberResponse extends DTRestCallBase {
}
