/*
 * Holds one case row, a serial number and a description, which Gson fills through the serialized
 * names; the row is passed between Android components as a Parcelable, and CREATOR rebuilds
 * instances with the Parcel constructor.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaseItem implements Parcelable, Comparable {

    @Expose
    @SerializedName("SrNo")
    public long serialNo;

    @Expose
    @SerializedName("CaseDescription")
    public String description;

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    public static final Creator<CaseItem> CREATOR = new Creator() {
        @Override
        public CaseItem createFromParcel(Parcel in) {
            return new CaseItem(in);
        }

        @Override
        public CaseItem[] newArray(int size) {
            return new CaseItem[size];
        }
    };

    /**
     * Reads the fields in the same order writeToParcel writes them, the long first and then the
     * string; changing either order breaks unparceling.
     */
    public CaseItem(Parcel in) {
        this.serialNo = in.readLong();
        this.description = in.readString();
    }

    public CaseItem() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(this.serialNo);
        out.writeString(this.description);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
