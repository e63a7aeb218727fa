// Stand-in for the material-dialogs library's dialog, as ChangelogDialog builds it: a framework
// AlertDialog holding the custom view, an OK button, and a neutral button that calls back.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;

public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    // The button colours are used when their flags are set.
    public static class Builder {
        public final Context context;
        public Theme theme = Theme.LIGHT;
        public View customView;
        public CharSequence positiveText;
        public CharSequence neutralText;
        public ColorStateList positiveColor;
        public ColorStateList neutralColor;
        public boolean positiveColorSet;
        public boolean neutralColorSet;
        public SingleButtonCallback onNeutralCallback;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * wrapInScrollView is ignored here; the library puts the view inside a scroll view when it
         * is true.
         */
        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            return this;
        }

        public Builder positiveText(int positiveTextId) {
            positiveText = context.getText(positiveTextId);
            return this;
        }
    }

    public MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == Theme.DARK ? android.R.style.Theme_DeviceDefault_Dialog_Alert : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        setView(builder.customView);
        setButton(BUTTON_POSITIVE, builder.positiveText, (OnClickListener) null);
        setButton(BUTTON_NEUTRAL, builder.neutralText, (dialog, which) -> builder.onNeutralCallback.onClick(this, DialogAction.NEUTRAL));
        setOnShowListener(dialog -> {
            if (builder.positiveColorSet)
                getButton(BUTTON_POSITIVE).setTextColor(builder.positiveColor);
            if (builder.neutralColorSet)
                getButton(BUTTON_NEUTRAL).setTextColor(builder.neutralColor);
        });
    }
}
