// Stand-in for the material-dialogs library's themes.
package c.a.a;

public enum q {
    LIGHT, DARK
}
