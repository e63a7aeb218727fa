/*
 * Dialog button listener for ShowFavList with an empty click handler.
 */
package app.data;

import android.content.DialogInterface;

import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

public class FavListCloseListener implements DialogInterface.OnClickListener{
    public final ShowFavList favList;

    public FavListCloseListener(ShowFavList favList) {
        this.favList =favList;
    }

    /**
     * Pressing the button changes nothing in ShowFavList or its preferences.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
