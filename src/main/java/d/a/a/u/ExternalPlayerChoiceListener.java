/*
 * Adds no behaviour: a choice made through it updates both player labels exactly as
 * PlayerChoiceListener does.
 */
package d.a.a.u;

import flix.com.vision.tv.SettingsActivityTV;

/**
 * The IPTV row's player choice; it stores the same player_index as PlayerChoiceListener.
 */
public class ExternalPlayerChoiceListener extends PlayerChoiceListener {

    public ExternalPlayerChoiceListener(SettingsActivityTV activity, CharSequence[] names) {
        super(activity, names);
    }
}
