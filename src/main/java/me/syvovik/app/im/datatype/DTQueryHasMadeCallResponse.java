/*
 * Rest call response adding a single flag, hasMadeCall, to the base result fields.
 */
package me.syvovik.app.im.datatype;

public class DTQueryHasMadeCallResponse extends DTRestCallBase {
    public boolean hasMadeCall;
}
