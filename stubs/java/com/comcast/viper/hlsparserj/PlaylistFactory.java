// Stand-in for the hlsparserj library's entry point: a small M3U parser.
package com.comcast.viper.hlsparserj;

import com.comcast.viper.hlsparserj.tags.UnparsedTag;

import java.util.ArrayList;

public class PlaylistFactory {

    /**
     * Reads the playlist text line by line: each #EXTINF line becomes a tag, whose URI is the next
     * line that is neither empty nor a comment or tag.
     */
    public static Playlist parsePlaylist(PlaylistVersion version, String playlist) {
        ArrayList<UnparsedTag> tags = new ArrayList<>();
        UnparsedTag open = null;
        for (String line : playlist.split("\r?\n")) {
            line = line.trim();
            if (line.startsWith("#EXTINF")) {
                open = new UnparsedTag(line);
                tags.add(open);
            } else if (!line.isEmpty() && !line.startsWith("#") && open != null) {
                open.setURI(line);
                open = null;
            }
        }
        return new Playlist(tags);
    }
}
