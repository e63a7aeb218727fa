/*
 * Wraps a single record id so it can be passed between Android components in a Parcel.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

public class RecordIdRef implements Parcelable,Comparable {
    public long recordId;
    public RecordIdRef(Parcel in) {

        // Reads the one long that writeToParcel writes. Adding a field means updating both methods
        // with the same order.
        recordId = in.readLong();
    }

    public RecordIdRef() {
    }

    /**
     * The Parcelable contract requires this static CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<RecordIdRef> CREATOR = new Creator<RecordIdRef>() {
        @Override
        public RecordIdRef createFromParcel(Parcel in) {
            return new RecordIdRef(in);
        }

        @Override
        public RecordIdRef[] newArray(int size) {
            return new RecordIdRef[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(recordId);
    }

    @Override
    public int compareTo(Object another) {
        RecordIdRef ref = (RecordIdRef) another;
        return 0;
    }
}
