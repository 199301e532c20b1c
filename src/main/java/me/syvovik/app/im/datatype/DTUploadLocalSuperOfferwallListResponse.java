/*
 * Rest call response type with no fields beyond the inherited result fields.
 */
package me.syvovik.app.im.datatype;

public class DTUploadLocalSuperOfferwallListResponse extends DTRestCallBase {
}
