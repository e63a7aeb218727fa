/*
 * Scales the web view's text zoom from a seek bar, with each progress step worth 4 percent; for
 * example, progress 25 gives 100, the normal size.
 */
package app.data;

import android.widget.SeekBar;

import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

public class TextZoomListener implements SeekBar.OnSeekBarChangeListener {
    public final ShowCompaniesAct activity;

    public TextZoomListener(ShowCompaniesAct activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Applied on every change, including programmatic ones, because fromUser is not checked.
        activity.webView.getSettings().setTextZoom(progress * 4);
    }
}
