// Stand-in for the Mobile Ads banner view: a plain labelled view that can be added to and removed
// from a layout. Nothing is fetched and no ad is shown.
package c.c.b.b.a;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class h extends TextView {

    public h(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(0xFF424242);
        setBackgroundColor(0xFFE0E0E0);
    }

    public void setAdSize(f size) {
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    // load: nothing is fetched
    public void b(e_2 request) {
    }

    // destroy
    public void a() {
    }

    // pause
    public void c() {
    }

    // resume
    public void d() {
    }
}
