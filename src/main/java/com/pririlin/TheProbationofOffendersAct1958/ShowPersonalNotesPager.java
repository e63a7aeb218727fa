/*
 * Shows the user's personal notes one per page in a swipeable ViewPager and lets the user delete,
 * edit or share the note on screen from the options menu. loadNotes reads the notes and their
 * section records from LawDatabase into parallel arrays indexed by page position, then hands them
 * to a NotePagerAdapter. The menu handler finds the current note's id through the adapter's
 * serialNos array. Deleting reloads the pager, or closes the screen when the tracked count reaches
 * zero. Sharing writes an HTML file into the cache directory and sends a content URI for it
 * through a chooser. onCreate must assign pager before calling loadNotes, and onRestart relaunches
 * the activity so data changed elsewhere is read again.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.LawDatabase;
import app.data.NoteRecord;
import app.data.NotePagerAdapter;
import app.data.PersonalNote;
import app.data.ThemeResources;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ShowPersonalNotesPager extends AppCompatActivity {

    /**
     * A new LawDatabase is created for each query and set back to null in a finally block, so this
     * field holds a value only while a call is running.
     */
    public LawDatabase database=null;
    public ViewPager pager;
    public PagerAdapter adapter;
    /**
     * Page index to open on. It comes from the "SrNo" extra in onCreate and stays 0 when the
     * intent has no extras.
     */
    public int selectedPosition;
    /**
     * Each of these arrays is reallocated on every loadNotes call, and entry i describes page i of
     * the pager.
     */
    public static int noteIds[];
    /**
     * These are 1-based page numbers, so index 0 holds 1. They are not passed to the adapter.
     */
    public int pageNumber[];
    public static String actIds[];
    public static String sectionNames[];
    public static String noteTexts[];
    public ArrayList<PersonalNote> notes=new ArrayList<PersonalNote>();
    public ArrayList<NoteRecord> records=new ArrayList<NoteRecord>();
    /**
     * Starts as the row count of the PersonalNote table. It is then lowered by one on each
     * confirmed delete, and deciding when the screen closes depends only on this local value.
     */
    public int noteCount=0;

    /**
     * Any exception from the database is swallowed. In that case notes and records keep their
     * previous contents (empty lists on the first call), and the arrays below are built from
     * those.
     */
    public void loadNotes(){
        try {
            database=new LawDatabase(ShowPersonalNotesPager.this);
            notes= database.getAllNotes();
            records= database.getNoteChapters();
            noteCount=(int) database.countRecords("PersonalNote");
        }
        catch (Exception ex) {

        } finally {
            if(database != null)
                database = null;
        }

        // All five arrays are sized by notes.size(). records is read with the same index, so it
        // needs at least as many entries as notes or records.get(i) throws.
        noteIds=new int[notes.size()];
        pageNumber=new int[notes.size()];
        actIds=new String[notes.size()];
        sectionNames=new String[notes.size()];
        noteTexts=new String[notes.size()];
        for(int i=0;i<notes.size();i++){
            pageNumber[i]=i+1;
            // noteNo is cast down to int to fit the id array the adapter expects.
            noteIds[i]=(int) notes.get(i).noteNo;
            noteTexts[i]= notes.get(i).noteBody;
            actIds[i]= records.get(i).actId;
            sectionNames[i]= records.get(i).sectionName;
        }
        // The adapter receives the id, act id, note text and section name arrays. They must stay
        // in the same order because position i in each one belongs to the same note.
        adapter = new NotePagerAdapter(this,noteIds,actIds,noteTexts,sectionNames);
        pager.setAdapter(adapter);
        // All three callbacks are empty, so page changes trigger no work here.
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset,
                          int positionOffsetPixels) {}

            @Override
            public void onPageScrollStateChanged(int value) {}

            @Override
            public void onPageSelected(int value) {}
        });
        // With no notes, onBackPressed leaves the screen instead of showing an empty pager.
        if(adapter.getCount()>0)
            pager.setCurrentItem(selectedPosition);
        else
            onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is read before branching, so every menu action targets the page currently on
        // screen.
        int noteId = ((NotePagerAdapter) adapter).serialNos[pager.getCurrentItem()];

        // Deleting asks for confirmation first. setCancelable(false) means only Yes or No can
        // dismiss the dialog.
        if(item.getItemId() == R.id.DeletePersonalNote){

            AlertDialog aboutDialog = null;
            AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(
                    ShowPersonalNotesPager.this);
            // Html.fromHtml wraps the title, message and buttons in font tags so they use the
            // theme's popup colours.
            aboutBuilder.setTitle(Html.fromHtml("<font color=\""+ThemeResources.getPopupHeaderTextColor(ShowPersonalNotesPager.this)+"\">"+getResources().getString(R.string.app_name)+"</font>"));
            aboutBuilder
                    .setMessage(Html.fromHtml("<font color=\""+ThemeResources.getPopupContentTextColor(this)+"\">Do you really want to delete this Note ?</font>"))
                    .setCancelable(false)
                    .setPositiveButton(Html.fromHtml("<font color=\""+ThemeResources.getPopupHeaderTextColor(this)+"\">Yes</font>"),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    try {
                                        database=new LawDatabase(getApplicationContext());
                                        database.deleteNote(noteId);
                                        // Worked example: a count of 3 becomes 2 and the pager is
                                        // rebuilt by loadNotes; a count of 1 becomes 0, a toast is
                                        // shown and the activity finishes. If deleteNote throws,
                                        // the count is left unchanged and the pager is not
                                        // reloaded.
                                        noteCount=noteCount-1;
                                        if(noteCount==0){
                                            Toast.makeText(getApplicationContext(),"All Personal Notes are Deleted", Toast.LENGTH_LONG).show();
                                            finish();
                                        }else
                                            loadNotes();

                                    }
                                    catch (Exception ex) {

                                    } finally {
                                        if(database != null)
                                            database = null;
                                    }
                                }
                            })
                    .setNegativeButton(Html.fromHtml("<font color=\""+ThemeResources.getPopupHeaderTextColor(this)+"\">No</font>"),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int id) {
                                    dialog.cancel();
                                }
                            });
            aboutDialog = aboutBuilder.create();
            aboutDialog.show();

        }else if(item.getItemId() == R.id.EditPErsonalNotesa){
            ArrayList<PersonalNote> editNote = new ArrayList<PersonalNote>();
            NoteRecord chapter = new NoteRecord();
            try {
                database=new LawDatabase(ShowPersonalNotesPager.this);
                // If getChapter throws, chapter stays the blank NoteRecord created above, and its
                // unset fields are what get passed as extras.
                chapter = database.getChapter(noteId);

            }
            catch (Exception ex) {

            } finally {
                if(database != null)
                    database = null;
            }
            // ShowPersonalNote is opened with SrNo, ActId and SectionName. When the user comes
            // back, onRestart relaunches this activity so any edit shows up.
            Intent it = new Intent(this, ShowPersonalNote.class);
            it.putExtra("SrNo",chapter.srNo);
            it.putExtra("ActId",chapter.actId);
            it.putExtra("SectionName",chapter.sectionName);
            startActivity(it);
        }else if(item.getItemId() == R.id.SharePersonalNote){
            ArrayList<PersonalNote> editNote = new ArrayList<PersonalNote>();
            NoteRecord chapter = new NoteRecord();
            try {
                database=new LawDatabase(ShowPersonalNotesPager.this);
                chapter = database.getChapter(noteId);
                // Both the section record and the note body are fetched by the same note id.
                editNote = database.getNotesByNo(noteId);

            }
            catch (Exception ex) {

            } finally {
                if(database != null)
                    database = null;
            }

            String title = chapter.sectionName;
            // The title is trimmed for the file name. A 40-character section name keeps only its
            // first 25 characters. The same trimmed title is used in both the file path and the
            // shared URI, so the two match.
            if(title.length()>25)
                title=title.substring(0,25);
            String chNo = chapter.chapterNo;
            String chName = chapter.chapterName;
            String sNo = chapter.actId;
            String sname = chapter.sectionName;
            // Only the first note returned for this number is shared.
            String descr = editNote.get(0).noteBody;
            // The timestamp is day/month/year with 24-hour time and seconds, taken from the device
            // clock when Share is tapped.
            String estimatedTime = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(Calendar.getInstance().getTime());
            String arrow = " -> ";
            String textColor = ThemeResources.getWebviewTextHex(this);
            String bgColor = ThemeResources.getWebviewBackgroundHex(this);

            // Chapter label rules: when both parts exist they are joined with the arrow, so
            // chapter "II" named "Probation" gives "II -> Probation". When only one exists, that
            // one is used alone. When neither exists, a single space keeps the table cell
            // non-empty.
            String chapterName;
            if(!TextUtils.isEmpty(chNo) && !TextUtils.isEmpty(chName))
                chapterName = chNo + arrow + chName;
            else if(TextUtils.isEmpty(chNo) && !TextUtils.isEmpty(chName))
                chapterName = chName;
            else if(!TextUtils.isEmpty(chNo) && TextUtils.isEmpty(chName))
                chapterName = chNo;
            else
                chapterName = " ";

            // The shared document is built in steps: a head with inline CSS, a body coloured by
            // the theme, two header banners, the send time, then one table row per field.
            StringBuffer HTML = new StringBuffer();

            HTML.append("<html><head><meta content='en-us' http-equiv=\"Content-Language\" /><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\"/><title>" );
            HTML.append(getResources().getString(R.string.app_name));
            HTML.append("</title><style type=\"text/css\">");
            HTML.append(".auto-style4 {text-align: left;font-size: large;margin-left: 0px;}");
            HTML.append(".auto-style8 {text-decoration: underline;font-family: \"Bookman Old Style\";color: #000080; }");
            HTML.append(".auto-style9 {font-family: \"Bookman Old Style\";}");
            HTML.append(".auto-style10 {font-family: \"Bookman Old Style\", \"color: #000080\"; background-color:#C0C0C0; text-align: center; }");
            HTML.append(".auto-style12{font-family: \"Bookman Old Style\";color: #000080;}");
            HTML.append("#wrapper1 {width:100%;display:table;}");
            HTML.append("#wrapper {width:100%;display:table;}");
            HTML.append("#header1 {color: #E6F0F1;display:table;background-color:#70F2F8;width:100%;text-align:center;height:50px;font-size: 105%;font-weight: bold;}");
            HTML.append("#header2 {background-color:#C0C0C0;display:table;width:100%;height:50px;text-align:center;color: #FFFFFF;font-size: 75%;font-weight: bold;} ");
            HTML.append(".auto-style13 { background-color: #C0C0C0; } ");
            HTML.append(".auto-style15 { color: #000000; font-family: \"Segoe UI\", Tahoma, Geneva, Verdana, sans-serif; } ");
            HTML.append(".auto-style16 { font-family: \"Segoe UI\", Tahoma, Geneva, Verdana, sans-serif; } ");
            HTML.append(".auto-style17 { font-family: \"Bookman Old Style\"; color: black; } ");
            HTML.append("</style></head>");
            // The body's text and background colours come from the theme's webview hex values, so
            // the file looks like the in-app view.
            HTML.append("<body style=\"color: ");
            HTML.append(textColor);
            HTML.append("; background-color: ");
            HTML.append(bgColor);
            HTML.append("\">");
            HTML.append("<div id=\"wrapper1\"><div id=\"wrapper\"><div id=\"header1\"> <p class=\"auto-style15\"><span class=\"auto-style2\" style=\"font-size:xx-large\" >");
            HTML.append(getResources().getString(R.string.app_name));
            HTML.append("</p> </div> <div id=\"header2\"><p style=\"font-size:x-large\">&nbsp;<span class=\"auto-style15\">Note</span> </p> </div> </div></div></div></div></div>");
            HTML.append("<p class='auto-style4' style='height: 16px; width: 100%'> <span style='width: 50%; ' class=\"auto-style12\">Note sent on</span><span style='width: 50%; ' class=\"auto-style17\"> : &nbsp;");
            HTML.append(estimatedTime);
            HTML.append("</span><strong><br class=\"auto-style17\"><span class='auto-style8' style='width: 50%;'>Note Information</span><span class='auto-style9'></span></strong><span class='auto-style9'>&nbsp;&nbsp;&nbsp;&nbsp;</span></p><br>" );
            HTML.append("<table style=\"width: 100%; height: 208px\">");
            HTML.append("<table style='width: 100%;'>");


            // The Country row is written with an empty value cell.
            HTML.append("<tr><td class='auto-style12' style='width:5%'>" );
            HTML.append("Country");
            HTML.append("</td><td style='width:1%'>:</td><td class='auto-style9' style='width: 45%'> ");
            HTML.append("</td></tr>");

            HTML.append("<tr><td class='auto-style12' style='width:5%'>" );
            HTML.append("Act Name");
            HTML.append("</td><td style='width:1%'>:</td><td class='auto-style9' style='width: 45%'> ");
            // The Act Name row shows the app name string rather than a database value.
            HTML.append(getString(R.string.app_name));
            HTML.append("</td></tr>");



            HTML.append("<tr><td class='auto-style12' style='width:5%'>" );
            HTML.append("Chapter");
            HTML.append("</td><td style='width:1%'>:</td><td class='auto-style9' style='width: 45%'> ");
            HTML.append(chapterName);
            HTML.append("</td></tr>");
            HTML.append("<tr><td class='auto-style12' style='width:5%'>" );
            HTML.append("Section No");
            HTML.append("</td><td style='width:1%'>:</td><td class='auto-style9' style='width: 45%'> ");
            HTML.append(sNo);
            HTML.append("</td></tr>");
            HTML.append("<tr><td class='auto-style12' style='width: 5%'>" );
            HTML.append("Section Name");
            HTML.append("</td><td style='width:1%'>:</td><td class='auto-style9' style='width: 45%'>");
            HTML.append(sname);
            HTML.append("</td></tr>");
            HTML.append("<tr><td class='auto-style12' style='width: 5%'>" );
            HTML.append("Note");
            HTML.append("</td><td style='width:1%'>:</td><td class='auto-style9' style='width: 45%'>");
            // The note body is appended as raw text, so any HTML markup inside it is rendered by
            // whatever opens the file.
            HTML.append(descr);
            HTML.append("</td></tr>");

            HTML.append("</table><p class=\"auto-style10\" style=\"height: 31px\"><i><span class=\"auto-style16\"><em><strong>Powered By : Example Soft Pvt.Ltd</strong></em></span><span class=\"auto-style13\">.</span></i></p></body></html>");

            FileOutputStream fOut = null;
            OutputStreamWriter osw = null;
            StringBuffer datax = new StringBuffer();


            // Write the note as an HTML file into the cache directory so it can be shared
            try {
                Context baseContext=this.getBaseContext();
                String msgStemp="";
                // The file name joins the app name, a fixed " -  Notes - " infix and the trimmed
                // title. The URI built further down repeats this exact string.
                String filename = getResources().getString(R.string.app_name)+" -  Notes - "+title+".html";
                String filepath = baseContext.getCacheDir().toString() + "/"+filename;

                File file = new File(filepath);
                // Any existing file with the same name is removed first, so sharing the same note
                // twice replaces the earlier copy.
                if(file.exists())
                    file.delete();

                fOut = new FileOutputStream(filepath);
                osw = new OutputStreamWriter(fOut);
                datax = datax.append(HTML);
                msgStemp = datax.toString();
                osw.write(msgStemp.toString());

            } catch (Exception ex) {
                // A failed write is only logged. The share intent below is still sent.
                ex.printStackTrace();
            }
            finally{
                // The writer is flushed and closed first so its buffered characters reach fOut.
                // The second block still closes the stream when the writer was never created.
                if (osw != null) {
                    try {
                        osw.flush();
                        osw.close();
                    } catch (IOException ioe) {
                    }
                }
                if (fOut != null) {
                    try {
                        fOut.flush();
                        fOut.close();
                    } catch (IOException ioe) {
                    }
                }
            }
            // ACTION_SEND with a text/plain type lets any app that accepts plain sends appear in
            // the chooser, including mail clients, which use the subject and text extras.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("text/plain");

            // FLAG_ACTIVITY_NEW_DOCUMENT asks the system to open the receiving activity as its own
            // document task.
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,getResources().getString(R.string.app_name)+" -  Notes "+"");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                    "\nCreated using "+getResources().getString(R.string.app_name)+" 2.12"+"\n Powered by Example Soft"
            );
            // FLAG_GRANT_READ_URI_PERMISSION gives the receiving app temporary read access to the
            // content URI in EXTRA_STREAM.
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // The URI uses the package name as its authority and the file name as its path. The
            // provider registered under that authority has to map this path to the file in the
            // cache directory.
            emailIntent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.parse("content://com.pririlin.TheProbationofOffendersAct1958/"+getResources().getString(R.string.app_name)+" -  Notes - "+title+".html"));
            startActivity(Intent.createChooser(emailIntent, "Share Note!"));

        }
        // It returns true for every item, including ids not matched above, so the menu event is
        // always treated as handled.
        return true;

    }

    @SuppressLint("LongLogTag")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that views inflated by setContentView pick up
        // its attributes.
        this.setTheme(ThemeResources.getThemeStyleId(this));

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_personal_notes_pager);
        // The status bar colour is only changed on API 21 and above, where
        // Window.setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // finally change the color
            window.setStatusBarColor(ThemeResources.getPrimaryColor(this));
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(ThemeResources.getMainGradientDrawable(this));
        setSupportActionBar(toolbar);
        // The toolbar hides both the home icon and the title. Only the menu actions and the
        // gradient background are shown.
        getSupportActionBar().setDisplayShowHomeEnabled(false);
        getSupportActionBar().show();
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setBackgroundDrawable(ThemeResources.getMainGradientDrawable(this));
        if (Build.VERSION.SDK_INT >= 21) {
            getSupportActionBar().setElevation(0);
        }
        LinearLayout pagerlistid = findViewById(R.id.pagerlistid);
        pagerlistid.setBackground(ThemeResources.getPersonalNoteDrawable(this));
        TextView title = findViewById(R.id.Title);
        title.setTextColor(ThemeResources.getNotesHeadingTextColor(this));

        Bundle extras=getIntent().getExtras();

        if(extras !=null)
        {
            // The "SrNo" extra is used directly as the pager index, so the caller must pass a
            // 0-based position within the note list.
            selectedPosition=extras.getInt("SrNo");
        }

        // Locate the ViewPager in the layout
        pager = findViewById(R.id.personalpager);
        // pager must be assigned before this call because loadNotes calls setAdapter on it.
        loadNotes();
        // This repeats the selection already made inside loadNotes. With an empty adapter,
        // loadNotes has already called onBackPressed.
        pager.setCurrentItem(selectedPosition);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.show_personal_notes_pager, menu);
        // Returning true makes the inflated delete, edit and share items visible.
        return true;
    }

    @Override
    public void onRestart() {
        super.onRestart();  // Always call the superclass method first

        // The activity finishes and starts a fresh copy, so onCreate reloads all notes from the
        // database. The new intent carries no extras, so the copy opens at page 0.
        finish();
        Intent intent = new Intent(this, ShowPersonalNotesPager.class);
        startActivity(intent);

    }

}
