/*
 * Rest call response type adding nothing to the inherited result fields.
 */
package me.syvovik.app.im.datatype;

public class DTUploadMyProfileResponse extends DTRestCallBase {
}
