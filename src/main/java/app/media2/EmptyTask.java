/*
 * Implements Runnable with an empty run method, so running it has no effect.
 */
package app.media2;

public final class EmptyTask implements Runnable {
    @Override
    public final void run() {
    }
}
