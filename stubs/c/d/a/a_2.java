// Stand-in for the rate-this-app library's string ids (the texts are in the app's strings.xml).
package c.d.a;

import com.pririlin.TheProbationofOffendersAct1958.R;

public final class a_2 {
    public static final int rta_dialog_title = R.string.rta_dialog_title;
    public static final int rta_dialog_message = R.string.rta_dialog_message;
    public static final int rta_dialog_ok = R.string.rta_dialog_ok;
    public static final int rta_dialog_no = R.string.rta_dialog_no;
    public static final int rta_dialog_cancel = R.string.rta_dialog_cancel;
}
