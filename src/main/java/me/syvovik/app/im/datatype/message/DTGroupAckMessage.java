/*
 * DTMessage subtype that adds nothing to the base message fields.
 */
package me.syvovik.app.im.datatype.message;

public class DTGroupAckMessage extends DTMessage {
}
