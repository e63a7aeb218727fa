package app.data;

/**
 * One row of the act's section table, as LawDatabase reads it.
 */
public class NoteRecord {
    public long srNo;
    public String chapterNo;
    public String chapterName;
    public String sectionName;
    public String description;
    public long isFav;
    /**
     * Printed before the section name, so a heading reads like "2.Definitions".
     */
    public String actId;
}
