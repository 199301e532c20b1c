/*
 * Contract for a function that maps one array of stack frames to another.
 */
package app.trace;

public interface StackTraceFilter {
    StackTraceElement[] filter2(StackTraceElement[] crashStack) ;
}
