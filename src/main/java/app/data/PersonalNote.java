/*
 * A personal note record (number, title, body, date) that is read from the notes table and can be
 * passed between Android components as a Parcelable.
 */
package app.data;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonalNote implements Parcelable, Comparable{

    public long noteNo;
    public String noteTitle;
    public String noteBody;
    public String noteDate;

    public PersonalNote(){

    }

    /**
     * Reads the fields in the order writeToParcel writes them, the long first and then the three
     * strings. Changing one order without the other would put values in the wrong fields.
     */
    public PersonalNote(Parcel in) {

        noteNo = in.readLong();
        noteTitle = in.readString();
        noteBody = in.readString();
        noteDate = in.readString();

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeLong(noteNo);
        dest.writeString(noteTitle);
        dest.writeString(noteBody);
        dest.writeString(noteDate);
    }

    /**
     * The static CREATOR that the Parcelable mechanism uses to rebuild single notes and note
     * arrays.
     */
    public static final Creator<PersonalNote> CREATOR = new Creator<PersonalNote>() {
        @Override
        public PersonalNote createFromParcel(Parcel in) {
            return new PersonalNote(in);
        }

        @Override
        public PersonalNote[] newArray(int size) {
            return new PersonalNote[size];
        }
    };


    @Override
    public int compareTo(Object obj) {
        PersonalNote compareNote=(PersonalNote)obj;

        return 0;
    }


}
