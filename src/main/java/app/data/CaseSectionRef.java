/*
 * Holds a case id and a section id that Gson can fill from JSON and Android can pass between
 * components in a Parcel. The Parcel constructor and writeToParcel must read and write the two
 * longs in the same order.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CaseSectionRef implements Parcelable, Comparable {
    @SerializedName("SectionId")
    @Expose
    public long sectionId;
    @SerializedName("CaseId")
    @Expose
    public long caseId;

    /**
     * Reads caseId before sectionId, the same order writeToParcel writes them. Changing the order
     * on only one side would silently swap the two ids.
     */
    public CaseSectionRef(Parcel in) {
        caseId = in.readLong();
        sectionId = in.readLong();
    }

    public CaseSectionRef() {
    }

    public static final Creator<CaseSectionRef> CREATOR = new Creator<CaseSectionRef>() {
        @Override
        public CaseSectionRef createFromParcel(Parcel in) {
            return new CaseSectionRef(in);
        }

        @Override
        public CaseSectionRef[] newArray(int size) {
            return new CaseSectionRef[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(caseId);
        dest.writeLong(sectionId);
    }

    @Override
    public int compareTo(Object another) {
        CaseSectionRef ref = (CaseSectionRef) another;
       return 0;
    }
}
