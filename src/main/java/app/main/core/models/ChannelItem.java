/*
 * Holds one playlist channel as four strings and can be passed in Intent extras. The Parcel
 * constructor and writeToParcel must use the same order: name, url, group, logo. A field added to
 * only one of them shifts every later field.
 */
package app.main.core.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One playlist entry. Two items are the same channel when name and url match.
 */
public class ChannelItem implements Parcelable {

    public String name;
    public String url;
    public String group;
    public String logo;

    public ChannelItem() {
    }

    protected ChannelItem(Parcel in) {
        name = in.readString();
        url = in.readString();
        group = in.readString();
        logo = in.readString();
    }

    public static final Creator<ChannelItem> CREATOR = new Creator<ChannelItem>() {
        @Override
        public ChannelItem createFromParcel(Parcel in) {
            return new ChannelItem(in);
        }

        @Override
        public ChannelItem[] newArray(int size) {
            return new ChannelItem[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(group);
        dest.writeString(logo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // A null or foreign object is never equal to a channel.
        if (!(o instanceof ChannelItem)) {
            return false;
        }
        ChannelItem other = (ChannelItem) o;
        // group and logo are ignored, so the same name and url under another group counts as the
        // same channel. hashCode uses the same two fields to stay consistent, and two null names
        // compare as equal.
        return Objects.equals(name, other.name) && Objects.equals(url, other.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url);
    }
}
