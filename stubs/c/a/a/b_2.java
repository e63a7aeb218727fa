// Stand-in for the material-dialogs library's dialog buttons.
package c.a.a;

public enum b_2 {
    POSITIVE, NEUTRAL, NEGATIVE
}
