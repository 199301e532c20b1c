package app.restcall;

import me.syvovik.app.im.datatype.DTRestCallBase;

/**
 * A reply whose body is not decoded; it carries only the common result fields.
 */
public class EmptyRestCallResponse extends DTRestCallBase {
}
