/*
 * Drives the personal-notes screens end to end on top of the AppFlow helpers: a note is opened
 * from a section's reader, saved, listed, paged, edited, shared, deleted and searched, and each
 * result is checked through toasts, dialogs, list rows and the LawDatabase record count. The first
 * test depends on its step order, because every step works on the notes the earlier steps left
 * behind. The other tests cover saves that are empty or unpaid, how the database search matches
 * notes, and a rule that the notes content provider rejects a path that leaves its cache folder.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.data.LawDatabase;
import app.data.NotePagerAdapter;
import app.data.PersonalNote;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

public class PersonalNotesTest extends AppFlow {
    /**
     * Product id that the tests pass to recordPurchase to unlock notes; PurchasesAdsAndPromptsTest
     * uses the same string.
     */
    static final String PRODUCT = "probationofoffenders1958actnotesandadvertisment";

    ShowPersonalNote noteOf(String caseId) {
        // The reader takes the case id as the string extra "CaseID", so "3" and "13" below each
        // open a different section.
        ShowCompaniesAct reader = start(ShowCompaniesAct.class, new Intent(app, ShowCompaniesAct.class).putExtra("CaseID", caseId));
        shadowOf(reader).clickMenuItem(R.id.ic_personalnote);
        // The editor is the screen that the personal-note menu item started.
        return follow(ShowPersonalNote.class);
    }

    void save(ShowPersonalNote editor, String text) {
        ((EditText) editor.findViewById(R.id.personalNote)).setText(text);
        editor.findViewById(R.id.PersonalSave).performClick();
        // idle(0) comes before any caller reads the toast or dialog that the save produces.
        idle(0);
    }

    void buy(ShowPersonalNote editor) {
        // A purchase is recorded on this editor's own billing client, so the success dialog
        // appears on this screen.
        editor.billingClient.recordPurchase(PRODUCT);
        idle(0);
        // The latest AlertDialog must carry the success title, which shows that the purchase was
        // accepted before anything is saved.
        assertEquals(app.getString(R.string.inapp_purchase_success), shadowOf(SectionTest.dialog()).getTitle().toString());
    }

    static List<String> noteRows(ShowPersonalNotesList list) {
        ListView view = list.findViewById(R.id.personalNoteList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter inflate a fresh row for each position.
            android.view.View row = view.getAdapter().getView(i, null, view);
            // Each row joins the ID, title and date texts; because the expected row reads "1 )
            // 2.Definitions <today>", the ID view supplies its own trailing space.
            rows.add(((TextView) row.findViewById(R.id.personalID)).getText() + "" + ((TextView) row.findViewById(R.id.personaltitle)).getText() + " " + ((TextView) row.findViewById(R.id.persoanldate)).getText());
        }
        return rows;
    }

    @Test
    public void paidNotesAreWrittenListedPagedEditedSharedDeletedAndSearched() throws Exception {
        MainActivity main = launchMain();
        ShowPersonalNote editor = noteOf("3");
        // Case id "3" opens the section headed "2.Definitions", so the case id and the section
        // number differ.
        assertEquals("2.Definitions", ((TextView) editor.findViewById(R.id.textView1)).getText().toString());
        // Buying comes first, because an unpaid save only brings up the upgrade dialog, as the
        // second test shows.
        buy(editor);
        save(editor, "Probation officer's report");
        assertEquals("Note created successfully.", ShadowToast.getTextOfLatestToast());
        // A second save for the same section gives the update toast rather than a second create.
        save(editor, "Probation officer's report");
        assertEquals("Note updated successfully.", ShadowToast.getTextOfLatestToast());
        save(noteOf("13"), "Supervision duties");

        // A fresh main screen is built from the same intent and must now show the personal-notes
        // menu item.
        main = start(MainActivity.class, main.getIntent());
        assertTrue(SectionTest.visible(main, R.id.ic_personalnote));
        shadowOf(main).clickMenuItem(R.id.ic_personalnote);
        ShowPersonalNotesList list = follow(ShowPersonalNotesList.class);
        // The row date uses the dd-MMM-yyyy pattern, for example "02-Feb-2026", which is the same
        // form the search test stores.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        assertEquals(List.of("1 ) 2.Definitions " + today, "2 ) 13.Probation officers " + today), noteRows(list));

        ListView rows = list.findViewById(R.id.personalNoteList);
        // Tapping position 1, the second row, opens the pager already on page 1.
        rows.performItemClick(null, 1, 1);
        ShowPersonalNotesPager pager = follow(ShowPersonalNotesPager.class);
        assertEquals(1, pager.pager.getCurrentItem());
        // Page 0 holds the first note, and the adapter's notes array is indexed by the current
        // page.
        pager.pager.setCurrentItem(0, false);
        assertEquals("Probation officer's report", ((NotePagerAdapter) pager.adapter).notes[pager.pager.getCurrentItem()]);

        shadowOf(pager).clickMenuItem(R.id.EditPErsonalNotesa);
        Intent edit = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowPersonalNote.class.getName(), edit.getComponent().getClassName());
        // Starting the editor from the edit intent shows the current page's text already filled
        // in.
        assertEquals("Probation officer's report", ((EditText) start(ShowPersonalNote.class, edit).findViewById(R.id.personalNote)).getText().toString());

        shadowOf(pager).clickMenuItem(R.id.SharePersonalNote);
        // The share intent is wrapped in a chooser, so the file Uri sits in the EXTRA_STREAM of
        // the inner intent.
        Uri shared = shadowOf(app).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = app.getContentResolver().openInputStream(shared)) {
            // The "\\A" delimiter makes Scanner return the whole stream as one token.
            assertTrue(new Scanner(in).useDelimiter("\\A").next().contains("Probation officer's report"));
        }

        // Deleting from page 0 removes the "report" note, so one record remains.
        shadowOf(pager).clickMenuItem(R.id.DeletePersonalNote);
        SectionTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(1, new LawDatabase(app).countRecords("PersonalNote"));

        // A search intent delivered to the open list screen forwards the query to SearchNotes,
        // which finds only the supervision note.
        list.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "supervision"));
        SearchNotes found = follow(SearchNotes.class);
        ListView results = found.findViewById(R.id.RemedyList);
        assertEquals(1, results.getAdapter().getCount());
        results.performItemClick(null, 0, 0);
        assertEquals(8L, follow(ShowPersonalNote.class).srNo);
        // Launching the list screen directly with a search intent also forwards to SearchNotes.
        start(ShowPersonalNotesList.class, new Intent(Intent.ACTION_SEARCH).setClass(app, ShowPersonalNotesList.class).putExtra(SearchManager.QUERY, "supervision"));
        assertEquals(1, ((ListView) follow(SearchNotes.class).findViewById(R.id.RemedyList)).getAdapter().getCount());
        // Only that single forward was started; no further screen follows it.
        assertNull(shadowOf(app).getNextStartedActivity());
        // A search intent that has no query lists nothing.
        list.onNewIntent(new Intent(Intent.ACTION_SEARCH));
        assertEquals(0, ((ListView) follow(SearchNotes.class).findViewById(R.id.RemedyList)).getAdapter().getCount());

        shadowOf(pager).clickMenuItem(R.id.DeletePersonalNote);
        SectionTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // Deleting the last note closes the pager itself.
        assertTrue(pager.isFinishing());
        assertEquals(0, new LawDatabase(app).countRecords("PersonalNote"));
    }

    @Test
    public void savingAskedForNothingWhenEmptyAndForTheUpgradeWhenUnpaid() throws Exception {
        launchMain();
        ShowPersonalNote editor = noteOf("3");
        // A note made only of spaces and a newline counts as empty.
        save(editor, " \n ");
        assertEquals("Note Can not be Empty", ShadowToast.getTextOfLatestToast());
        save(editor, "A note");
        assertEquals(app.getString(R.string.Upgrade_alert_message), shadowOf(SectionTest.dialog()).getMessage().toString());
        // Accepting the upgrade starts a purchase, and with none recorded it ends cancelled, so no
        // note is stored.
        SectionTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(app.getString(R.string.inapp_purchase_cancel), shadowOf(SectionTest.dialog()).getTitle().toString());
        assertEquals(0, new LawDatabase(app).countRecords("PersonalNote"));
    }

    @Test
    public void notesAreFoundByTitleTextDateOrNumber() throws Exception {
        LawDatabase db = new LawDatabase(app);
        // insertNote takes the note number, title, text, date and table; searchNotes then matches
        // in any letter case against the title, text, date or number.
        db.insertNote(3, "2.Definitions", "Court", "01-Jan-2026", "PersonalNote");
        db.insertNote(9, "14.Duties", "Reports", "02-Feb-2026", "PersonalNote");
        // Each pair is a query and the expected concatenated note numbers: "feb" reaches note 9
        // only through its date "02-Feb-2026", and "bail" matches nothing, so it gives "".
        for (String[] query : new String[][]{{"duties", "9"}, {"COURT", "3"}, {"feb", "9"}, {"3", "3"}, {"2.Definitions", "3"}, {"bail", ""}}) {
            StringBuilder found = new StringBuilder();
            for (Object note : db.searchNotes(query[0])) {
                found.append(((PersonalNote) note).noteNo);
            }
            // The query is passed as the assertion message, so a failure names the query that went
            // wrong.
            assertEquals(query[0], query[1], found.toString());
        }
    }

    @Test
    public void theNotesProviderServesOnlyFilesInTheCache() throws Exception {
        try {
            // An encoded "../" climbs from the provider's folder into shared_prefs; opening it
            // must throw FileNotFoundException, and if the open succeeds, fail() stops the test.
            app.getContentResolver().openInputStream(Uri.parse("content://" + app.getPackageName() + "/..%2Fshared_prefs%2Fx.xml"));
            fail();
        } catch (FileNotFoundException expected) {
        }
    }
}
