/*
 * Declares a no-argument action that CallbackDispatcher runs by integer id.
 */
package app.config;

public interface Callback {
    public void invoke();
}
