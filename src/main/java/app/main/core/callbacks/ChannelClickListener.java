package app.main.core.callbacks;

/**
 * Marks the screen that a channel list reports to; the adapter starts the player from it.
 */
public interface ChannelClickListener {
}
