/*
 * Single callback with no arguments; the caller decides when it fires.
 */
package app.main.core.media.listeners;

public interface VideoPreparedListener {
    void onPrepared();
}
