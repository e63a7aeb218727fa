/*
 * Turns the stored search results into the search screen's list and, unless notes are licensed,
 * adds a banner ad. It fills three static parallel arrays from SearchAct.searchResults and builds
 * one row label per result. It then attaches RemedyAdapter and SearchItemClickListener and checks
 * the licence in LawDatabase before any ad work. It changes views of the owning activity, so it
 * must run on that activity's UI thread.
 */
package app.data;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.util.Bundles;
import app.util.SharedPrefs;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.snackbar.Snackbar;
import com.pririlin.TheProbationofOffendersAct1958.R;
import com.pririlin.TheProbationofOffendersAct1958.SearchAct;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchSetupTask implements Runnable {
    public final SearchAct.SearchTask owner;

    public SearchSetupTask(SearchAct.SearchTask task) {
        this.owner = task;
    }

    @Override
    public void run() {
        final SearchAct outer = owner.outer;

        // All three arrays are sized and filled by the same index, so index i in each refers to
        // the same result; SearchItemClickListener relies on this when a row is tapped.
        SearchAct.resultNames = new String[SearchAct.searchResults.size()];
        SearchAct.resultUrls = new String[SearchAct.searchResults.size()];
        SearchAct.resultIds = new int[SearchAct.searchResults.size()];

        for (int i = 0; i < SearchAct.searchResults.size(); i++) {
            // srNo is narrowed to int to fit resultIds.
            SearchAct.resultIds[i] = (int) SearchAct.searchResults.get(i).srNo;
            SearchAct.resultUrls[i] = SearchAct.searchResults.get(i).actId;
            SearchAct.resultNames[i] = SearchAct.searchResults.get(i).sectionName;
        }

        List<TextHolder> items = new ArrayList<>();

        for (int i = 0; i < SearchAct.searchResults.size(); i++) {
            // Each label joins the act id and section name; for example "5" and "Definitions" give
            // "5. Definitions".
            items.add(new TextHolder(SearchAct.resultUrls[i] + ". " + SearchAct.resultNames[i]));
        }

        /* List View Goes Here
         */

        outer.listView = outer.findViewById(R.id.RemedyList);

        outer.listView.setBackgroundDrawable(ThemeResources.getMainGradientDrawable(outer));

        RemedyAdapter itemAdapter = new RemedyAdapter(outer, items);

        outer.listView.setAdapter(itemAdapter);

        outer.listView.setOnItemClickListener(new SearchItemClickListener(outer));

        Boolean isAdsRemoved = false;
        try {
            // If the licence check throws, a snackbar is shown and the flag stays false, so ads
            // are still set up.
            isAdsRemoved = new LawDatabase(outer).isNotesLicensed();
        } catch (Exception e) {
            Snackbar.make(outer.findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
        }
        if (!isAdsRemoved) {

            // Without a network connection no ad view is created at all.
            if (!SharedPrefs.isNetworkConnected(owner.outer.context)) {
                return;
            }

            // Create a banner ad.
            owner.outer.adView = new AdView(owner.outer.context);
            owner.outer.adView.setAdSize(AdSize.BANNER); // This is the ad size.
            owner.outer.adView.setAdUnitId(owner.outer.getString(R.string.banner_ad_id));

            // Add the ad view to the layout.
            LinearLayout layout = owner.outer.findViewById(R.id.linearlayout);
            layout.addView(owner.outer.adView);

            AdRequest adRequest;

            // The stored user preference decides personalisation: true sends a plain request, and
            // false adds the npa extra for non-personalised ads.
            if (SharedPrefs.getBoolean(owner.outer.getApplicationContext().getResources().getString(R.string.userEUShowOptionsValue), owner.outer.getApplicationContext())) {
                adRequest = new AdRequest.Builder().build();
            } else {
                // request non-personalized ads
                Bundle extras = Bundles.of("npa", "1");

                AdRequest.Builder builder = new AdRequest.Builder();
                builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                adRequest = builder.build();
            }

            List<String> testDeviceIds = Arrays.asList("F20CCC28CE2EE73CCA6D2F26E6D03794", "8A1644F6BABC8FED8C8963EB384B9F11");
            List<String> deviceIds = new ArrayList<>();
            deviceIds.clear();
            if (testDeviceIds != null) {
                deviceIds.addAll(testDeviceIds);
            }
            // The -1 arguments leave child-directed and under-age tagging unspecified, and the
            // list registers test devices. The configuration is global and is set before loadAd so
            // that it applies to this request.
            RequestConfiguration configuration = new RequestConfiguration(-1, -1, null, deviceIds, null);
            MobileAds.setRequestConfiguration(configuration);

            // Start loading the ad.
            owner.outer.adView.loadAd(adRequest);
        }
    }
}
