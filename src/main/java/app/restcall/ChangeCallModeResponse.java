package app.restcall;

import me.syvovik.app.im.datatype.DTRestCallBase;

/**
 * Reply to a change of call mode; it carries only the common result fields.
 */
public class ChangeCallModeResponse extends DTRestCallBase {
}
