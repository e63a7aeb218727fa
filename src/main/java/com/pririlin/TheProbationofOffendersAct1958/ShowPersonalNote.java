/*
 * Shows and saves the personal note for one section, keyed by the "SrNo" extra, and sells the
 * licence that saving requires. onCreate loads any existing note from LawDatabase into the editor
 * and sets up the Play Billing client. The Save button checks a licence flag stored in the
 * database. Unlicensed users get an upgrade dialog. Licensed users either update the existing note
 * or insert a new dated one. Purchase callbacks write the licence flag through setPurchased and
 * acknowledge purchases. isPurchased reads that same flag back, so the database is the only place
 * the licence state lives.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import app.data.BillingStateListener;
import app.data.DismissClickListener;
import app.data.LawDatabase;
import app.data.PersonalNote;
import app.data.PersonalNoteNoOpClickListener;
import app.data.PurchaseClickListener;
import app.data.ThemeResources;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressLint("NewApi")
public class ShowPersonalNote extends AppCompatActivity implements
		PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {
	/**
	 * Created fresh for each database use and set back to null afterwards, so no instance is held
	 * between uses.
	 */
	public LawDatabase dbHelper = null;
	/**
	 * Holds what getNotesByNo returned for srNo. Only the first element fills the editor, and
	 * whether the list is empty decides between update and insert.
	 */
	public ArrayList<PersonalNote> notes = new ArrayList<PersonalNote>();
	public EditText personalNoteEditor;
	/**
	 * Read from the "SrNo" extra. It keeps its default 0 when the intent has no extras.
	 */
	public long srNo;
	public long lastUpdateTime = 0;
	public TextView sectionTitleView;
	public BillingClient billingClient;
	/**
	 * Gets its one product id near the end of onCreate.
	 */
	public List<String> skuList = new ArrayList<>();
	public List<SkuDetails> purchaseList = new ArrayList<>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme has to be set before super.onCreate and setContentView so the inflated views
		// use its styles.
		setTheme(ThemeResources.getThemeStyleId(this));
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_personal_note);

		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(ThemeResources.getPrimaryColor(this));
		}

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setBackground(ThemeResources.getMainGradientDrawable(this));
		setSupportActionBar(toolbar);


		// The title is wrapped in a font tag so that Html.fromHtml draws it in the theme's title
		// colour.
		getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getTitleTextHex(this) + "\">" + getString(R.string.title_activity_show_personal_note) + "</font>"));
		getSupportActionBar().setBackgroundDrawable(ThemeResources.getMainGradientDrawable(this));
		if (Build.VERSION.SDK_INT >= 21) getSupportActionBar().setElevation(0);

		LinearLayout masterLayout = findViewById(R.id.showpersonalmasterlayout);
		masterLayout.setBackground(ThemeResources.getPersonalNoteDrawable(this));
		LinearLayout childLayout = findViewById(R.id.showchildpersonallayou);
		childLayout.setBackground(ThemeResources.getPersonalNoteDrawable(this));

		personalNoteEditor = findViewById(R.id.personalNote);

		// With no extras, srNo stays 0 and sectionTitleView is never looked up.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			srNo = extras.getLong("SrNo");
			sectionTitleView = findViewById(R.id.textView1);
			sectionTitleView.setTextColor(ThemeResources.getNotesHeadingSubTextColor(this));
			String actId = extras.getString("ActId");
			String sectionNo = extras.getString("SectionName");
			// For example, ActId "3" and SectionName "4" show "3.4". Without an ActId, only the
			// section name is shown.
			if (actId != null){
				sectionTitleView.setText(actId + "." + sectionNo);
			} else {
				sectionTitleView.setText(sectionNo);
			}

		}

		// Any exception here is swallowed and notes keeps its empty initial list, so the editor
		// starts blank.
		try {
			dbHelper = new LawDatabase(this);
			notes = dbHelper.getNotesByNo(srNo);

		} catch (Exception e) {
		} finally {
			if (dbHelper != null) {
				dbHelper = null;
			}
		}

		if (!notes.isEmpty()) {
			personalNoteEditor.setText(notes.get(0).noteBody);
		}

		Button PersonalSave = findViewById(R.id.PersonalSave);
		PersonalSave.setTextColor(ThemeResources.getNotesHeadingSubTextColor(this));
		PersonalSave.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {

				// Line breaks become spaces before trimming, so input made only of spaces and line
				// breaks counts as empty. For example, "\n \n" becomes "   " and then "", length
				// 0.
				if (personalNoteEditor.getText().toString()
						.replace("\n", " ").trim().length() == 0) {
					Toast.makeText(getApplicationContext(),
							"Note Can not be Empty", Toast.LENGTH_SHORT).show();

				} else {
						// An unlicensed user gets a dialog that can't be cancelled, so they must
						// pick a button. The positive button goes to PurchaseClickListener and the
						// negative one to PersonalNoteNoOpClickListener. Nothing is saved on this
						// path.
						if (isPurchased() == false) {
							new AlertDialog.Builder(ShowPersonalNote.this)
									.setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowPersonalNote.this) + "\">" + getResources().getString(R.string.app_name) + " " + "2.12"  + "</font>"))
									.setCancelable(false)
									.setMessage(
											Html.fromHtml("<font color=\"" + ThemeResources.getPopupContentTextColor(ShowPersonalNote.this) + "\">" +
													getResources().getString(
															R.string.Upgrade_alert_message) + "</font>"))
									.setPositiveButton(
											Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowPersonalNote.this) + "\">" +
													getResources()
															.getString(
																	R.string.Upgrade_alert_positive_button) + "</font>"),
											new PurchaseClickListener(ShowPersonalNote.this))
									.setNegativeButton(
											Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowPersonalNote.this) + "\">" +
													getResources()
															.getString(
																	R.string.Upgrade_alert_negative_button) + "</font>"),
											new PersonalNoteNoOpClickListener(ShowPersonalNote.this))
									.create().show();
						}

						// The licence is read from the database a second time instead of reusing
						// the result above.
						if (isPurchased() == true) {
							try {
							dbHelper = new LawDatabase(ShowPersonalNote.this);
							// Notes are queried again so that the update-or-insert choice reflects
							// what the database holds right now.
							notes = dbHelper.getNotesByNo(srNo);
							if (!notes.isEmpty()) {

								// The whole editor text is stored untrimmed, under the same srNo
								// key.
								dbHelper.updateNote(srNo, personalNoteEditor.getText()
										.toString());

								Toast.makeText(getApplicationContext(),
										"Note updated successfully.",
										Toast.LENGTH_SHORT).show();

							} else {
								// The pattern gives a two-digit day, the month's short name in the
								// default locale, and a four-digit year.
								Calendar c = Calendar.getInstance();
								System.out.println("Current time => " + c.getTime());

								SimpleDateFormat df = new SimpleDateFormat(
										"dd-MMM-yyyy");
								String formattedDate = df.format(c.getTime());
								// A new note takes the section label shown in the header as its
								// title, plus the body, the formatted date and the type
								// "PersonalNote".
								dbHelper.insertNote(srNo, sectionTitleView.getText()
										.toString(),
										personalNoteEditor.getText().toString(), formattedDate, "PersonalNote");

								Toast.makeText(getApplicationContext(),
										"Note created successfully.",
										Toast.LENGTH_SHORT).show();
							}

							} catch (Exception e) {
								// Any failure in the lookup, update or insert ends up here as a
								// generic toast.
								Toast.makeText(getApplicationContext(), R.string.Developer_working, Toast.LENGTH_SHORT).show();
							} finally {
								if (dbHelper != null) {
									dbHelper = null;
								}
							}
						}

				}
			}
		});

		// Clear only closes the screen, so unsaved editor text is discarded.
		Button PersonalClear = findViewById(R.id.personalClear);
		PersonalClear.setTextColor(ThemeResources.getNotesHeadingSubTextColor(this));
		PersonalClear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				finish();
			}
		});


		// This id must match the one checked in onPurchasesUpdated for the licence to be recorded.
		skuList.add("probationofoffenders1958actnotesandadvertisment");
		// The billing library requires enablePendingPurchases on the builder. Purchase results
		// arrive at this activity's onPurchasesUpdated, and BillingStateListener receives the
		// connection state.
		billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
		billingClient.startConnection(new BillingStateListener(this));
	}


	/**
	 * @param isPurchased
	 *            Payment status
	 */
	public final void setPurchased(Boolean isPurchased) {
		try {
			new LawDatabase(this).setNotesLicense(isPurchased);
		} catch (Exception e) {
		}
	}

	/**
	 * Returns false when the database read throws, so a failed read counts as unlicensed.
	 */
	public final Boolean isPurchased() {
		Boolean checkrecord = false;

		try {
			checkrecord = new LawDatabase(this).isNotesLicensed();
		} catch (Exception e) {
		}
		return checkrecord;
	}

	@SuppressLint("LongLogTag")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		// Only an OK result with a non-null list is processed. USER_CANCELED shows a message, and
		// other response codes are ignored.
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
			for (Purchase purchase : purchases) {
				// Pending purchases are skipped here until an update reports them as PURCHASED.
				if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
					// The licence is recorded only for the notes product id. invalidateOptionsMenu
					// then rebuilds the menu.
					if(purchase.getSku().equals("probationofoffenders1958actnotesandadvertisment")) {
						setPurchased(true);
						Log.d("inappbilling", "InsideRemoveView");
						invalidateOptionsMenu();
					}
					// Play refunds purchases that stay unacknowledged, so every purchased item not
					// yet acknowledged is acknowledged, whatever its id. The result arrives at
					// onAcknowledgePurchaseResponse.
					if (!purchase.isAcknowledged()) {
						AcknowledgePurchaseParams acknowledgePurchaseParams =
								AcknowledgePurchaseParams.newBuilder()
										.setPurchaseToken(purchase.getPurchaseToken()).build();
						billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
					}
				}
			}
		} else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
			showMessage(R.string.inapp_purchase_cancel);
		}
	}

	@Override
	public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
		// A success dialog appears only when the acknowledgement returns OK. Failures show
		// nothing.
		if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
			showMessage(R.string.inapp_purchase_success);
		}
	}

	/**
	 * Shows the string resource as the dialog title, with one "OK!" button handled by
	 * DismissClickListener.
	 */
	public final void showMessage(int stringResId) {
		AlertDialog.Builder dlgAlert  = new AlertDialog.Builder(this);
		dlgAlert.setTitle(stringResId);
		dlgAlert.setPositiveButton("OK!",
				new DismissClickListener(this));
		dlgAlert.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.show_personal_note, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
	}


	@Override
	public void onStart() {
		super.onStart();
		// Rebuilds the menu each time the screen becomes visible again.
		invalidateOptionsMenu();

	}

}
