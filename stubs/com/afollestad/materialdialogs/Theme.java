// Stand-in for the material-dialogs library's themes.
package com.afollestad.materialdialogs;

public enum Theme {
    LIGHT, DARK
}
