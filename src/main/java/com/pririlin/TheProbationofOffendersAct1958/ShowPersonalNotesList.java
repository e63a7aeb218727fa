/*
 * Lists every saved personal note as a numbered row with its title and date. Tapping a row opens
 * ShowPersonalNotesPager with that row's position under "SrNo". onCreate copies the notes from
 * LawDatabase into parallel arrays indexed by row. If there are none, it shows a toast and closes.
 * A search intent, whether the launching one or one delivered later through onNewIntent, is
 * forwarded to SearchNotes with its query. onRestart replaces the activity with a fresh instance,
 * so the list is reloaded from the database.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data.LawDatabase;
import app.data.NoteRecord;
import app.data.OptionItem;
import app.data.PersonalNote;
import app.data.PersonalNotesAdapter;
import app.data.ThemeResources;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ShowPersonalNotesList extends AppCompatActivity {

	public ListView notesListView;
	public LawDatabase dbHelper = null;
	/**
	 * These are static, so they are shared by every instance and outlive the activity. They are
	 * rebuilt in onCreate, and index i matches list row i.
	 */
	public static String[] noteTitles, noteDates;
	public ArrayList<PersonalNote> notes = new ArrayList<PersonalNote>();
	public ArrayList<NoteRecord> noteRecords = new ArrayList<>();
	/**
	 * One-based display numbers: row i shows i + 1.
	 */
	public int[] noteNumbers;
	public static int[] noteIds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setTheme(ThemeResources.getThemeStyleId(this));
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_show_personal_notes_list);

		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(ThemeResources.getPrimaryColor(this));
		}

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setBackground(ThemeResources.getMainGradientDrawable(this));
		setSupportActionBar(toolbar);

		// The title is hidden, so the toolbar shows only the gradient and menu items.
		getSupportActionBar().setDisplayShowHomeEnabled(false);
		getSupportActionBar().show();
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setBackgroundDrawable(ThemeResources.getMainGradientDrawable(this));
		if (Build.VERSION.SDK_INT >= 21) getSupportActionBar().setElevation(0);

		LinearLayout personalNoteListLayout = this
				.findViewById(R.id.showpersonalnoteslist);
		personalNoteListLayout.setBackground(ThemeResources.getPersonalNoteDrawable(this));

		TextView listTitle = this.findViewById(R.id.Title);
		listTitle.setTextColor(ThemeResources.getNotesHeadingTextColor(this));

		TextView listSectionNo = this
				.findViewById(R.id.PatientSrNo);
		listSectionNo.setTextColor(ThemeResources.getNotesHeadingSubTextColor(this));

		TextView listSectionTitle = this
				.findViewById(R.id.PatientName);
		listSectionTitle.setTextColor(ThemeResources.getNotesHeadingSubTextColor(this));

		TextView listDate = this.findViewById(R.id.dov);
		listDate.setTextColor(ThemeResources.getNotesHeadingSubTextColor(this));

		// A launching search intent is forwarded before the notes load. The list below it is still
		// built.
		handleSearchIntent(getIntent());

		// On failure, notes stays empty, so the "No Record Found" path below closes the screen
		// after this toast.
		try {
			dbHelper = new LawDatabase(this);
			notes = dbHelper.getAllNotes();
            noteRecords = dbHelper.getNoteChapters();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), R.string.Developer_working, Toast.LENGTH_SHORT).show();
		} finally {
			if (dbHelper != null) {
				dbHelper = null;
			}
		}

		// The arrays are sized from notes, so they have length 0 after an empty or failed load.
		noteIds = new int[notes.size()];
		noteNumbers = new int[notes.size()];
		noteTitles = new String[notes.size()];
		noteDates = new String[notes.size()];

		for (int i = 0; i < notes.size(); i++) {

			noteNumbers[i] = i + 1;
			// noteNo is a long narrowed to int, which keeps only its low 32 bits.
			noteIds[i] = (int) notes.get(i).noteNo;
			noteTitles[i] = notes.get(i).noteTitle;
			noteDates[i] = notes.get(i).noteDate;
		}

		// For example, three notes give rows numbered 1, 2 and 3.
		if (noteTitles.length > 0) {

			List<OptionItem> optionList = new ArrayList<OptionItem>();

			for (int i = 0; i < noteTitles.length; i++)
				optionList.add(new OptionItem(noteNumbers[i], noteTitles[i],
						noteDates[i]));

			notesListView = findViewById(R.id.personalNoteList);

			PersonalNotesAdapter personalNoteAdapter = new PersonalNotesAdapter(
					this, optionList);
			notesListView.setAdapter(personalNoteAdapter);
			notesListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent i = new Intent(ShowPersonalNotesList.this,
							ShowPersonalNotesPager.class);
					// This passes the zero-based row position, not the stored note number. Tapping
					// the row shown as 1 passes 0.
					i.putExtra("SrNo", position);
					startActivity(i);
				}
			});
		} else {
			Toast.makeText(getApplicationContext(), "No Record Found",
					Toast.LENGTH_SHORT).show();
			// Closes the screen rather than leaving an empty list on display.
			finish();
		}

	}

	public final void handleSearchIntent(Intent intent) {

		// Forward a search query to the notes search screen
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {

			// The content view is disabled before SearchNotes starts, with request code 0.
			Intent listSectionIntent = new Intent(ShowPersonalNotesList.this,
					SearchNotes.class);
			Window w = ShowPersonalNotesList.this.getWindow();
			View inflated = w.getDecorView().findViewById(
					android.R.id.content);
			inflated.setEnabled(false);
			listSectionIntent.putExtra("query",
					intent.getStringExtra(SearchManager.QUERY));
			startActivityForResult(listSectionIntent, 0);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.show_personal_notes_list, menu);

		return true;
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Important: set the new intent
		setIntent(intent);
		// Called after setIntent, so getIntent also returns this newest intent.
		handleSearchIntent(intent);
	}

	@Override
	public boolean onSearchRequested() {
		Bundle appData = new Bundle();
		appData.putString("extra", "exttra info");
		// Starts in-app search with no initial query, no text preselected, and the extra bundle as
		// app data.
		startSearch(null, false, appData, false);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle menu button clicks
		if (item.getItemId() == R.id.ic_notepad_search) {
			// The menu is rebuilt before the search UI opens.
			invalidateOptionsMenu();
			onSearchRequested();
			return true;
		} else if(item.getItemId() == R.id.ic_home) {
			finish();
			return true;
		}
		else {
			// Returns false for other items so that other handlers can process them.
			return false;
		}

	}

	@Override
	public void onRestart() {
		super.onRestart();
		// Finishing and starting a new instance reruns onCreate. That reloads the notes and the
		// static arrays, so the list reflects database changes made while this screen was stopped.
		finish();
		startActivity(new Intent(ShowPersonalNotesList.this,
				ShowPersonalNotesList.class));
	}
}
