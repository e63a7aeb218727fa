package com.pririlin.TheProbationofOffendersAct1958;

import android.content.SearchRecentSuggestionsProvider;

/**
 * This class handles the search suggestions, which is being used in search
 * option for titles
 * 
 */
public class SuggestionProvider extends SearchRecentSuggestionsProvider {

  /* Authority of this suggestions provider */
  public static final String AUTHORITY = SuggestionProvider.class.getName();

  /**
   * Authority and mode must match the values SplashScreen passes to SearchRecentSuggestions, or
   * saved queries go to a different store.
   */
  public SuggestionProvider() {
    setupSuggestions(AUTHORITY, DATABASE_MODE_QUERIES);
  }
}
