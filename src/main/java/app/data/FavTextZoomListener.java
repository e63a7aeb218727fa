/*
 * As a SeekBar moves, applies its position as the text zoom of the favourites WebView. It also
 * stores the position and asks the favourites pager adapter to redraw its pages.
 */
package app.data;

import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.SeekBar;

import com.pririlin.TheProbationofOffendersAct1958.R;
import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

public class FavTextZoomListener implements SeekBar.OnSeekBarChangeListener {
    public final ShowFavList favList;
    public final SeekBar seekBar;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        WebView webView =  favList.findViewById(R.id.RemedyWebfav);
        // Text zoom is a percentage, so progress 25 gives 100, the normal size, and progress 50
        // gives 200.
        int textZoom = progress * 4;
        webView.getSettings().setTextZoom(textZoom);

        SharedPreferences.Editor editor = ShowFavList.prefs.edit();
        // Stores the progress of the seekBar field, not the callback argument. The two are the
        // same bar when this listener is attached to that field's bar.
        editor.putInt("WebViewPreferences", this.seekBar.getProgress());
        editor.commit();
        //Update pagerAdapter for the favourites pager
        ShowFavList.viewPager.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    public FavTextZoomListener(ShowFavList favList, SeekBar seekBar) {
        this.favList=favList;
        this.seekBar=seekBar;
    }
}
