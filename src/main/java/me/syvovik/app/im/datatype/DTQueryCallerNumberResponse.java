/*
 * Rest call response adding whether a caller number is bound, and that number as text.
 */
package me.syvovik.app.im.datatype;

public class DTQueryCallerNumberResponse extends DTRestCallBase {
    public boolean isBindingCallerNumber;
    public String callerNumber;
}
