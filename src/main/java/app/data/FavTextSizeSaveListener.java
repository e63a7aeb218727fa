/*
 * When a dialog button is pressed, saves the SeekBar position under the "WebViewPreferences" key
 * of the static ShowFavList preferences, then closes the dialog.
 */
package app.data;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

public class FavTextSizeSaveListener implements DialogInterface.OnClickListener {
    public final ShowFavList favList;
    public final SeekBar seekBar;

    public FavTextSizeSaveListener(ShowFavList favList, SeekBar seekBar) {
        this.favList =favList;
        this.seekBar =seekBar;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor =  ShowFavList.prefs.edit();
        editor.putInt("WebViewPreferences", seekBar.getProgress());
        // This is the same key FavTextZoomListener writes while a bar moves. The synchronous
        // commit finishes before the dialog is dismissed.
        editor.commit();
        dialog.dismiss();
    }
}
