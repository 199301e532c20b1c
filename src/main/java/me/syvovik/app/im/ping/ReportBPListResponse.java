/*
 * ResponseBase subtype that adds no fields or methods of its own.
 */
package me.syvovik.app.im.ping;

public class ReportBPListResponse extends ResponseBase {
}
