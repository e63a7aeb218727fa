// Stand-in for the rate-this-app library's cancel listener: a cancelled dialog asks again later.
package c.d.a;

import android.content.Context;
import android.content.DialogInterface;

public class e_2 implements DialogInterface.OnCancelListener {
    final Context context;

    public e_2(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        g.askLater(context);
    }
}
