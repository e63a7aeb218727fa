/*
 * Carries a level number and its ids string, which Gson fills from Level and LevelIDs; it is
 * parceled as a long followed by a string.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LevelItem implements Parcelable, Comparable {

    @Expose
    @SerializedName("Level")
    public long level;

    @Expose
    @SerializedName("LevelIDs")
    public String levelIds;


    public static final Creator<LevelItem> CREATOR = new Creator() {
        @Override
        public LevelItem createFromParcel(Parcel in) {
            return new LevelItem(in);
        }

        @Override
        public LevelItem[] newArray(int size) {
            return new LevelItem[size];
        }
    };

    /**
     * Must read in the order writeToParcel writes, level first and then levelIds, or the values
     * are misread.
     */
    public LevelItem(Parcel in) {
        level = in.readLong();
        levelIds = in.readString();
    }

    public LevelItem() {

    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(level);
        out.writeString(levelIds);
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
