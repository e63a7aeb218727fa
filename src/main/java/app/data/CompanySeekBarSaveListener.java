/*
 * When a dialog button is pressed, saves a SeekBar position as the "WebViewPreferences" integer in
 * the companies screen's preferences, then closes the dialog.
 */
package app.data;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

public class CompanySeekBarSaveListener implements DialogInterface.OnClickListener{
    public final ShowCompaniesAct company;
    public final SeekBar seekBar;

    public CompanySeekBarSaveListener(ShowCompaniesAct companiesAct, SeekBar seekBar) {
        this.company =companiesAct;
        this.seekBar =seekBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor =company.prefs.edit();
        editor.putInt("WebViewPreferences", seekBar.getProgress());
        // commit() writes synchronously, so the value is stored before dismiss runs.
        editor.commit();
        dialog.dismiss();
    }
}
