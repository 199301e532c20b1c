/*
 * Caps a stack trace at 1024 frames by keeping its first and last halves and dropping the middle.
 */
package app.trace;

public final class StackTraceLimiter implements StackTraceFilter {
    private final int maxFrames;

    public StackTraceLimiter(){
        maxFrames = 1024;
    }

    @Override
    public final StackTraceElement[] filter2(StackTraceElement[] stack) {
        // A stack of 1024 frames or fewer, including an empty one, is returned as the same array.
        if (stack.length <= maxFrames) {
            return stack;
        }
        // For example, with 3000 frames less and more are both 512, so frames 0 to 511 and 2488 to
        // 2999 are kept.
        int less = maxFrames / 2;
        int more = maxFrames - less;
        StackTraceElement[] newStack = new StackTraceElement[maxFrames];
        System.arraycopy(stack, 0, newStack, 0, more);
        System.arraycopy(stack, stack.length - less, newStack, more, less);
        return newStack;
    }
}
