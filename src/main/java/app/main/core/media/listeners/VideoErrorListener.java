/*
 * Callback that receives an Exception and returns a boolean answer.
 */
package app.main.core.media.listeners;

public interface VideoErrorListener {
    boolean onError(Exception e);
}
