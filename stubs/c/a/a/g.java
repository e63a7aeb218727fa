// Stand-in for the material-dialogs library's dialog, as ChangelogDialog builds it: a framework
// AlertDialog holding the custom view, an OK button, and a neutral button that calls back.
package c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class g extends AlertDialog {

    // the neutral button's callback
    public interface i {
        void a(g dialog, b_2 which);
    }

    // The builder: a_6 context, J theme, b custom view, e positive text, o neutral text, v/w the
    // positive/neutral colours (used when E0/G0 are set), A the neutral callback.
    public static class a_2 {
        public final Context a_6;
        public q J = q.LIGHT;
        public View customView;
        public CharSequence positiveText;
        public CharSequence o;
        public ColorStateList v;
        public ColorStateList w;
        public boolean E0;
        public boolean G0;
        public i A;

        public a_2(Context context) {
            a_6 = context;
        }

        public a_2 b(View view, boolean wrapInScrollView) {
            customView = view;
            return this;
        }

        public a_2 e(int positiveTextId) {
            positiveText = a_6.getText(positiveTextId);
            return this;
        }
    }

    public g(a_2 builder) {
        super(builder.a_6, builder.J == q.DARK ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        setView(builder.customView);
        setButton(BUTTON_POSITIVE, builder.positiveText, (OnClickListener) null);
        setButton(BUTTON_NEUTRAL, builder.o, (dialog, which) -> builder.A.a(this, b_2.NEUTRAL));
        setOnShowListener(dialog -> {
            if (builder.E0)
                getButton(BUTTON_POSITIVE).setTextColor(builder.v);
            if (builder.G0)
                getButton(BUTTON_NEUTRAL).setTextColor(builder.w);
        });
    }
}
