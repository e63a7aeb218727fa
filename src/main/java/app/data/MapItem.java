/*
 * Holds a map string with its serial number, which Gson fills from MAP and SrNo; it is parceled as
 * the string first and then the long.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MapItem implements Parcelable, Comparable {

    @Expose
    @SerializedName("MAP")
    public String mapValue;

    @Expose
    @SerializedName("SrNo")
    public long serialNo;

    public static final Creator<MapItem> CREATOR = new Creator() {
        @Override
        public MapItem createFromParcel(Parcel in) {
            return new MapItem(in);
        }

        @Override
        public MapItem[] newArray(int size) {
            return new MapItem[size];
        }
    };

    /**
     * The read order mirrors writeToParcel, mapValue and then serialNo; reading in any other order
     * would misread the stream.
     */
    public MapItem(Parcel in) {
        mapValue = in.readString();
        serialNo = in.readLong();
    }

    public MapItem() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mapValue);
        out.writeLong(serialNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int compareTo(Object o) {
        return 0;
    }
}
