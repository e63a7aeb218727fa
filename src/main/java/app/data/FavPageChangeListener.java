/*
 * Updates a counter label each time the favourites ViewPager settles on a page. Scroll progress
 * and scroll state callbacks are ignored.
 */
package app.data;

import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

public class FavPageChangeListener implements ViewPager.OnPageChangeListener{
    public final ShowFavList favList;
    public final TextView countLabel;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int position) {

    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so position 2 with five pages in the static pagerAdapter shows
        // "3 of 5 Favourites".
        countLabel.setText((position+1)+" of "+ShowFavList.pagerAdapter.pages.size()+" Favourites" );
    }

    public FavPageChangeListener(ShowFavList favList, TextView countLabel) {
        this.favList =favList;
        this.countLabel =countLabel;
    }
}
