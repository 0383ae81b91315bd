/*
 * A map from language code to text that can travel in Bundles and Intents as a Parcelable.
 * writeToParcel writes the map, and CREATOR rebuilds it through the Parcel constructor, which
 * reads it back in the same form.
 */
package fr.zenberel.modules.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/** A text in several languages, keyed by language code. */
public class LocalizedString implements Parcelable {

    private final HashMap<String, String> values;

    public LocalizedString(Map<String, String> values) {
        // Copies the caller's map, so later changes to that map do not reach this object.
        this.values = new HashMap<>(values);
    }

    protected LocalizedString(Parcel in) {
        values = new HashMap<>();
        // Reads what writeToParcel wrote with writeMap. The class loader is used to rebuild the
        // values, which are strings here.
        in.readMap(values, String.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(values);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The static CREATOR field that Android's Parcelable mechanism looks up to rebuild instances
     * from a Parcel.
     */
    public static final Creator<LocalizedString> CREATOR = new Creator<LocalizedString>() {
        @Override
        public LocalizedString createFromParcel(Parcel in) {
            return new LocalizedString(in);
        }

        @Override
        public LocalizedString[] newArray(int size) {
            return new LocalizedString[size];
        }
    };
}
