/*
 * A plain holder that pairs a numeric id with a display label and a value string.
 */
package app.data;

public class OptionItem {
    public String label;
    public String value;
    public int id;

    public OptionItem( int ID, String labelStr, String valStr){
        label = labelStr;
        value = valStr;
        id = ID;
    }
}
