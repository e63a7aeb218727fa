/*
 * Picks the colors, drawables and style for the user's chosen app theme. Every themed getter first
 * calls getSelectedThemeName, which reads the stored theme name and substitutes the default
 * theme's name when it is empty. The getter then compares that name, in a fixed order, against six
 * theme-name string resources through matchesString, and the first match picks the resource. A
 * name that matches none falls back to the default theme's resource. Int getters return packed
 * color ints, the "Hex" getters return "#RRGGBB" strings with alpha removed, and the Drawable
 * getters return drawables; the last two methods are URL and HTTP-method helpers for OkHttp
 * requests.
 */
package app.data;

import static app.util.ResourceStrings.matchesString;
import static app.util.SharedPrefs.getString;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.pririlin.TheProbationofOffendersAct1958.R;
import okhttp3.HttpUrl;

/**
 * Stateless holder of static lookups with no fields, so the class keeps nothing between calls and
 * each getter asks getString for the theme name again; a theme change is therefore picked up by
 * the next call without any reset step.
 */
public final class ThemeResources {

    /**
     * Returns the primary color int for the stored theme. For example, an empty stored value
     * becomes the AppThemeDefault name in getSelectedThemeName, matches the first test and yields
     * colorPrimaryDefault; a stored name equal to none of the six resources runs through every
     * test and reaches the final else, which also yields colorPrimaryDefault.
     */
    public static int getPrimaryColor(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Tests run top to bottom and return on the first hit, so if two theme-name resources ever
        // held the same text, the earlier branch would always win and the later one could never be
        // reached.
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getColor(R.color.colorPrimaryDefault);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getColor(R.color.colorPrimaryBlack);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getColor(R.color.colorPrimaryNightMode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getColor(R.color.colorPrimaryRoyalBlue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getColor(R.color.colorPrimaryLime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getColor(R.color.colorPrimaryteal);
        else
            return ctx.getResources().getColor(R.color.colorPrimaryDefault);
    }

    /**
     * Same theme selection as getPrimaryColor but without an else: the title text color is loaded
     * as the default up front, each matching branch overwrites it, and an unmatched name simply
     * keeps that default.
     */
    public static int getTitleTextColor(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Pre-loading the default means the value is defined on every path, which Java requires
        // before the return; the AppThemeDefault branch below reloads the same resource, so
        // removing that branch would change nothing.
        int hexTextColor = ctx.getResources().getColor(R.color.title_text_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_teal);
        // Full ARGB int straight from resources, alpha byte included, unlike the "#RRGGBB" strings
        // built by the Hex getters.
        return hexTextColor;
    }

    /**
     * Picks exactly the same title_text_color resource as getTitleTextColor for every theme name,
     * but hands it back as a six-digit hex string instead of an int, so the two must be kept in
     * step when a theme is added.
     */
    public static String getTitleTextHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        int hexTextColor = ctx.getResources().getColor(R.color.title_text_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexTextColor = ctx.getResources().getColor(R.color.title_text_color_teal);
        // The mask keeps only the low 24 bits (red, green, blue) and drops alpha, and %06X prints
        // them as six uppercase hex digits padded with zeros. For example, 0xFF1A2B3C becomes
        // 0x1A2B3C and then "#1A2B3C", while 0x80000005 becomes "#000005"; without the mask a
        // negative int would format as eight digits.
        return String.format("#%06X", 0xFFFFFF & hexTextColor);
    }

    /**
     * Hex string of the about_background_color resource for the stored theme, chosen by the same
     * six-way chain with the default resource kept when no name matches.
     */
    public static String getAboutBackgroundColorHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Default loaded first so an unrecognised theme name still produces a color string rather
        // than an unassigned variable.
        int hexAboutBackgroundColor = ctx.getResources().getColor(R.color.about_background_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexAboutBackgroundColor = ctx.getResources().getColor(R.color.about_background_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexAboutBackgroundColor = ctx.getResources().getColor(R.color.about_background_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexAboutBackgroundColor = ctx.getResources().getColor(R.color.about_background_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexAboutBackgroundColor = ctx.getResources().getColor(R.color.about_background_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexAboutBackgroundColor = ctx.getResources().getColor(R.color.about_background_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexAboutBackgroundColor = ctx.getResources().getColor(R.color.about_background_color_teal);
        // Alpha is discarded here too, so a translucent background color in resources comes back
        // fully opaque in this string.
        return String.format("#%06X", 0xFFFFFF & hexAboutBackgroundColor);
    }

    /**
     * Hex string of the about_text_color resource for the stored theme; it uses the same matching
     * order and default fallback as the background getter above.
     */
    public static String getAboutTextColorHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Seeded with the default resource, which the first branch reloads and which survives when
        // every comparison fails.
        int hexAboutTextColor = ctx.getResources().getColor(R.color.about_text_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexAboutTextColor = ctx.getResources().getColor(R.color.about_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexAboutTextColor = ctx.getResources().getColor(R.color.about_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexAboutTextColor = ctx.getResources().getColor(R.color.about_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexAboutTextColor = ctx.getResources().getColor(R.color.about_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexAboutTextColor = ctx.getResources().getColor(R.color.about_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexAboutTextColor = ctx.getResources().getColor(R.color.about_text_color_teal);
        // Same 24-bit mask and padding as the other Hex getters, e.g. 0xFF00FF00 gives "#00FF00".
        return String.format("#%06X", 0xFFFFFF & hexAboutTextColor);
    }

    /**
     * Hex string of the webview_background_color resource for the stored theme, picked by
     * comparing the name against the six theme resources in order.
     */
    public static String getWebviewBackgroundHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Starting value is the default-theme resource, so an unknown name falls through the chain
        // and returns it.
        int hexBackgroundColor = ctx.getResources().getColor(R.color.webview_background_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexBackgroundColor = ctx.getResources().getColor(R.color.webview_background_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexBackgroundColor = ctx.getResources().getColor(R.color.webview_background_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexBackgroundColor = ctx.getResources().getColor(R.color.webview_background_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexBackgroundColor = ctx.getResources().getColor(R.color.webview_background_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexBackgroundColor = ctx.getResources().getColor(R.color.webview_background_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexBackgroundColor = ctx.getResources().getColor(R.color.webview_background_color_teal);
        // Only red, green and blue survive the mask, e.g. 0xFFFFFFFF gives "#FFFFFF".
        return String.format("#%06X", 0xFFFFFF & hexBackgroundColor);
    }

    /**
     * Hex string of the webview_text_color resource for the stored theme, using the shared
     * matching order and default fallback.
     */
    public static String getWebviewTextHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Default assigned up front; a matching branch replaces it and no branch leaves it
        // unassigned.
        int hexWebviewTextColor = ctx.getResources().getColor(R.color.webview_text_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexWebviewTextColor = ctx.getResources().getColor(R.color.webview_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexWebviewTextColor = ctx.getResources().getColor(R.color.webview_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexWebviewTextColor = ctx.getResources().getColor(R.color.webview_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexWebviewTextColor = ctx.getResources().getColor(R.color.webview_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexWebviewTextColor = ctx.getResources().getColor(R.color.webview_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexWebviewTextColor = ctx.getResources().getColor(R.color.webview_text_color_teal);
        // Formats the chosen color as "#RRGGBB", dropping the alpha byte, e.g. 0xFF000000 gives
        // "#000000".
        return String.format("#%06X", 0xFFFFFF & hexWebviewTextColor);
    }

    /**
     * Hex string of the webview_sub_header_text_color resource for the stored theme, chosen by the
     * same ordered comparisons.
     */
    public static String getWebviewSubHeaderTextHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // The default resource stays in place when the stored name matches none of the six theme
        // strings.
        int hexWebviewSubHeaderColor = ctx.getResources().getColor(R.color.webview_sub_header_text_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexWebviewSubHeaderColor = ctx.getResources().getColor(R.color.webview_sub_header_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexWebviewSubHeaderColor = ctx.getResources().getColor(R.color.webview_sub_header_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexWebviewSubHeaderColor = ctx.getResources().getColor(R.color.webview_sub_header_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexWebviewSubHeaderColor = ctx.getResources().getColor(R.color.webview_sub_header_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexWebviewSubHeaderColor = ctx.getResources().getColor(R.color.webview_sub_header_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexWebviewSubHeaderColor = ctx.getResources().getColor(R.color.webview_sub_header_text_color_teal);
        // Mask and zero padding always give exactly six hex digits after "#", e.g. 0xFF0000AB
        // gives "#0000AB".
        return String.format("#%06X", 0xFFFFFF & hexWebviewSubHeaderColor);
    }

    /**
     * Hex string of the Show_Result_Header_Background_Color resource for the stored theme; the
     * resource names here use a different capitalisation, so a new theme's entry must copy that
     * spelling exactly.
     */
    public static String getShowResultHeaderBackgroundHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Seeded with the Default variant so that an unmatched theme name still returns a value.
        int hexShowResultHeaderBackgroundColor = ctx.getResources().getColor(R.color.Show_Result_Header_Background_Color_Default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexShowResultHeaderBackgroundColor = ctx.getResources().getColor(R.color.Show_Result_Header_Background_Color_Default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexShowResultHeaderBackgroundColor = ctx.getResources().getColor(R.color.Show_Result_Header_Background_Color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexShowResultHeaderBackgroundColor = ctx.getResources().getColor(R.color.Show_Result_Header_Background_Color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexShowResultHeaderBackgroundColor = ctx.getResources().getColor(R.color.Show_Result_Header_Background_Color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexShowResultHeaderBackgroundColor = ctx.getResources().getColor(R.color.Show_Result_Header_Background_Color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexShowResultHeaderBackgroundColor = ctx.getResources().getColor(R.color.Show_Result_Header_Background_Color_teal);
        // Alpha removed and the remaining 24 bits printed as six uppercase hex digits.
        return String.format("#%06X", 0xFFFFFF & hexShowResultHeaderBackgroundColor);
    }

    /**
     * Hex string of the Show_Result_Header_Text_Color resource for the stored theme, picked in the
     * same order as its background counterpart above.
     */
    public static String getShowResultHeaderTextHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Default color loaded before the chain, so it is what comes back when nothing matches.
        int hexShowResultHeaderTextColor = ctx.getResources().getColor(R.color.Show_Result_Header_Text_Color_Default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexShowResultHeaderTextColor = ctx.getResources().getColor(R.color.Show_Result_Header_Text_Color_Default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexShowResultHeaderTextColor = ctx.getResources().getColor(R.color.Show_Result_Header_Text_Color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexShowResultHeaderTextColor = ctx.getResources().getColor(R.color.Show_Result_Header_Text_Color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexShowResultHeaderTextColor = ctx.getResources().getColor(R.color.Show_Result_Header_Text_Color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexShowResultHeaderTextColor = ctx.getResources().getColor(R.color.Show_Result_Header_Text_Color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexShowResultHeaderTextColor = ctx.getResources().getColor(R.color.Show_Result_Header_Text_Color_teal);
        // Same "#RRGGBB" formatting, e.g. 0xFFABCDEF gives "#ABCDEF".
        return String.format("#%06X", 0xFFFFFF & hexShowResultHeaderTextColor);
    }

    /**
     * Hex string of the show_author_webpage_background_color resource for the stored theme, found
     * by the shared six-way comparison.
     */
    public static String getShowAuthorWebpageBackgroundHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Starting value is the default resource; the chain only overwrites it on a match.
        int hexWebpageBackgroundColor = ctx.getResources().getColor(R.color.show_author_webpage_background_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexWebpageBackgroundColor = ctx.getResources().getColor(R.color.show_author_webpage_background_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexWebpageBackgroundColor = ctx.getResources().getColor(R.color.show_author_webpage_background_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexWebpageBackgroundColor = ctx.getResources().getColor(R.color.show_author_webpage_background_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexWebpageBackgroundColor = ctx.getResources().getColor(R.color.show_author_webpage_background_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexWebpageBackgroundColor = ctx.getResources().getColor(R.color.show_author_webpage_background_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexWebpageBackgroundColor = ctx.getResources().getColor(R.color.show_author_webpage_background_color_teal);
        // Returns the 24-bit color as a "#RRGGBB" string with the alpha byte masked off.
        return String.format("#%06X", 0xFFFFFF & hexWebpageBackgroundColor);
    }

    /**
     * Hex string of the show_author_webpage_text_color resource for the stored theme, chosen like
     * the webpage background getter.
     */
    public static String getShowAuthorWebpageTextHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Default resource first, so an unknown theme name yields the default text color.
        int hexWebpageTextColor = ctx.getResources().getColor(R.color.show_author_webpage_text_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexWebpageTextColor = ctx.getResources().getColor(R.color.show_author_webpage_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexWebpageTextColor = ctx.getResources().getColor(R.color.show_author_webpage_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexWebpageTextColor = ctx.getResources().getColor(R.color.show_author_webpage_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexWebpageTextColor = ctx.getResources().getColor(R.color.show_author_webpage_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexWebpageTextColor = ctx.getResources().getColor(R.color.show_author_webpage_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexWebpageTextColor = ctx.getResources().getColor(R.color.show_author_webpage_text_color_teal);
        // Six zero-padded hex digits after "#", with alpha dropped by the mask.
        return String.format("#%06X", 0xFFFFFF & hexWebpageTextColor);
    }

    /**
     * Hex string of the show_author_webpage_header_text_color resource for the stored theme, using
     * the same matching order.
     */
    public static String getShowAuthorWebpageHeaderTextHex(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        // Pre-loaded default keeps the result defined when the name matches none of the six
        // themes.
        int hexWebpageHeaderTextColor = ctx.getResources().getColor(R.color.show_author_webpage_header_text_color_default);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            hexWebpageHeaderTextColor = ctx.getResources().getColor(R.color.show_author_webpage_header_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            hexWebpageHeaderTextColor = ctx.getResources().getColor(R.color.show_author_webpage_header_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            hexWebpageHeaderTextColor = ctx.getResources().getColor(R.color.show_author_webpage_header_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            hexWebpageHeaderTextColor = ctx.getResources().getColor(R.color.show_author_webpage_header_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            hexWebpageHeaderTextColor = ctx.getResources().getColor(R.color.show_author_webpage_header_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            hexWebpageHeaderTextColor = ctx.getResources().getColor(R.color.show_author_webpage_header_text_color_teal);
        // Formats the selected header color as "#RRGGBB", discarding alpha.
        return String.format("#%06X", 0xFFFFFF & hexWebpageHeaderTextColor);
    }

    /**
     * Returns the show-author button text color as an int, with a final else that returns the
     * default resource for a name matching no theme.
     */
    public static int getShowAuthorButtonTextColor(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getColor(R.color.show_author_button_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getColor(R.color.show_author_button_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getColor(R.color.show_author_button_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getColor(R.color.show_author_button_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getColor(R.color.show_author_button_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getColor(R.color.show_author_button_text_color_teal);
        else
            return ctx.getResources().getColor(R.color.show_author_button_text_color_default);
    }

    /**
     * Returns the show-author button background drawable for the stored theme; the final else
     * gives the same drawable as the AppThemeDefault branch. Drawables loaded from one resource
     * share constant state, so a caller that changes the drawable's state should call mutate() on
     * it first.
     */
    public static Drawable getShowAuthorButtonDrawable(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.button_show_author);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.button_show_author_black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.button_show_author_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.button_show_author_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.button_show_author_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.button_show_author_teal);
        else
            return ctx.getResources().getDrawable(R.drawable.button_show_author);
    }

    /**
     * Returns the main gradient background drawable for the stored theme, with unknown names
     * getting the default gradient through the final else.
     */
    public static Drawable getMainGradientDrawable(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_main_gradient);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_main_gradient_black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_main_gradient_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_main_gradient_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_main_gradient_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_main_gradient_teal);
        else
            return ctx.getResources().getDrawable(R.drawable.background_main_gradient);
    }

    /**
     * Returns the personal-note background drawable for the stored theme; the default branch and
     * the fallback load the same resource.
     */
    public static Drawable getPersonalNoteDrawable(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_personal_note);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_personal_note_black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_personal_note_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_personal_note_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_personal_note_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getDrawable(R.drawable.background_personal_note_teal);
        else
            return ctx.getResources().getDrawable(R.drawable.background_personal_note);
    }

    /**
     * Returns the notes heading text color int for the stored theme, defaulting to
     * notes_heading_text_color_default when no name matches.
     */
    public static int getNotesHeadingTextColor(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_text_color_teal);
        else
            return ctx.getResources().getColor(R.color.notes_heading_text_color_default);
    }

    /**
     * Returns the notes sub-heading text color int for the stored theme, with the same matching
     * order and default fallback as the heading color.
     */
    public static int getNotesHeadingSubTextColor(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_sub_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_sub_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_sub_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_sub_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_sub_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getColor(R.color.notes_heading_sub_text_color_teal);
        else
            return ctx.getResources().getColor(R.color.notes_heading_sub_text_color_default);
    }

    /**
     * Returns the popup header text color int for the stored theme; an unmatched name gets
     * popup_header_text_color_default.
     */
    public static int getPopupHeaderTextColor(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_header_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_header_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_header_text_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_header_text_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_header_text_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_header_text_color_teal);
        else
            return ctx.getResources().getColor(R.color.popup_header_text_color_default);
    }

    /**
     * Returns the popup content text color int for the stored theme, checking the names in the
     * shared order and falling back to the default resource.
     */
    public static int getPopupContentTextColor(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_content_text_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_content_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_content_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_content_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_content_text_color_Black);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getColor(R.color.popup_content_text_color_teal);
        else
            return ctx.getResources().getColor(R.color.popup_content_text_color_default);
    }

    /**
     * Returns the powered_by color int for the stored theme, with the default resource for any
     * name that matches none of the six themes.
     */
    public static int getPoweredByColor(Context ctx) {
        String selectedTheme = getSelectedThemeName(ctx);
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getColor(R.color.powered_by_color_default);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getColor(R.color.powered_by_color_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getColor(R.color.powered_by_color_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getColor(R.color.powered_by_color_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getColor(R.color.powered_by_color_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getColor(R.color.powered_by_color_teal);
        else
            return ctx.getResources().getColor(R.color.powered_by_color_default);
    }

    /**
     * Unlike the other getters, the theme name is passed in rather than read through
     * getSelectedThemeName, so a caller can look it up once and reuse it. An empty or unknown name
     * here is not normalised: it simply matches no branch and gets default_single_node, the same
     * color the default theme gets.
     */
    public static int getSingleNodeColor(String selectedTheme, Context ctx) {
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            return ctx.getResources().getColor(R.color.default_single_node);
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            return ctx.getResources().getColor(R.color.default_single_node_Black);
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            return ctx.getResources().getColor(R.color.default_single_node_night_mode);
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            return ctx.getResources().getColor(R.color.default_single_node_royal_blue);
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            return ctx.getResources().getColor(R.color.default_single_node_lime);
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            return ctx.getResources().getColor(R.color.default_single_node_teal);
        else
            return ctx.getResources().getColor(R.color.default_single_node);
    }

    /**
     * Resolves the style resource id for the stored theme by looking up the style by name in this
     * app's package at runtime. getIdentifier returns 0 when no style of that name exists, so
     * renaming a style in resources without updating its string here would silently yield 0.
     */
    public static int getThemeStyleId(Context ctx) {
        final String selectedTheme = getSelectedThemeName(ctx);
        // Assigned on every branch, including the final else, so it is always set before the
        // return.
        int style;
        if (matchesString(ctx, R.string.AppThemeDefault, selectedTheme))
            style = ctx.getResources().getIdentifier("AppTheme", "style", ctx.getPackageName());
        else if (matchesString(ctx, R.string.AppThemeBlack, selectedTheme))
            style = ctx.getResources().getIdentifier("AppThemeBlack", "style", ctx.getPackageName());
        else if (matchesString(ctx, R.string.AppThemeNightMode, selectedTheme))
            style = ctx.getResources().getIdentifier("AppThemeNightMode", "style", ctx.getPackageName());
        else if (matchesString(ctx, R.string.AppThemeRoyalBlue, selectedTheme))
            style = ctx.getResources().getIdentifier("AppThemeRoyalBlue", "style", ctx.getPackageName());
        else if (matchesString(ctx, R.string.AppThemeLime, selectedTheme))
            style = ctx.getResources().getIdentifier("AppThemeLime", "style", ctx.getPackageName());
        else if (matchesString(ctx, R.string.AppThemeTeal, selectedTheme))
            style = ctx.getResources().getIdentifier("AppThemeTeal", "style", ctx.getPackageName());
        else
            style = ctx.getResources().getIdentifier("AppTheme", "style", ctx.getPackageName());
        // Either the id of one of the six named styles or 0 if that name is missing; the
        // "AppTheme" style serves both the default theme and unmatched names.
        return style;
    }

    /**
     * Single source of the current theme name for every getter above that takes only a Context: it
     * returns the string stored under the key "ThemeSelected", or the AppThemeDefault string
     * resource when that value is empty.
     */
    public static String getSelectedThemeName(Context ctx) {
        // getString must give back a non-null value here, since equalsIgnoreCase is called on its
        // result on the next line.
        String selectedTheme = getString("ThemeSelected", ctx);
        // Comparing with "" ignoring case is true only for the empty string, so a stored empty
        // value is replaced by the default name and every lookup then takes the AppThemeDefault
        // branch.
        if (selectedTheme.equalsIgnoreCase(""))
            selectedTheme = ctx.getResources().getString(R.string.AppThemeDefault);
        // Returned as stored (except for the empty case), so the callers' matchesString checks
        // decide whether it names a known theme.
        return selectedTheme;
    }

    // Path of the URL, followed by "?" and the query when there is one.
    public static String getRequestPath(HttpUrl url) {
        String path = url.encodedPath();
        // Null when the URL has no query, which selects the plain-path branch below.
        String query = url.encodedQuery();
        return query != null ? path + "?" + query : path;
    }

    // Every method except GET and HEAD may carry a request body.
    public static boolean permitsRequestBody(String method) {
        // The comparison is exact and case-sensitive: "GET" and "HEAD" return false, while "get",
        // "POST", "PUT" and "DELETE" all return true. A null method throws NullPointerException
        // from equals.
        return !method.equals("GET") && !method.equals("HEAD");
    }
}
