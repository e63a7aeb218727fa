/*
 * A SQLiteAssetHelper over the packaged "TPOOA1958" database, which holds encrypted chapter rows,
 * plain-text personal notes, favourites, a license flag, and UI lookup tables. Each public method
 * opens the writable database into the shared static openDatabase, runs one statement and copies
 * the rows into plain objects. It closes the database before returning. Chapter text columns and
 * the UI table columns are Base64 DES ciphertext keyed by DESCRKEY. readChapter and DesDecryptor
 * decrypt the chapter columns, and the UI getters repeat the same steps inline.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class LawDatabase extends SQLiteAssetHelper {
    /**
     * Key string used for every encrypted column; DES keys from its first 8 UTF-8 bytes.
     */
    private static final String DESCRKEY = "DES_KEY_PLACEHOLDER";
    /**
     * Base64 ciphertext that searchChapters decrypts with DESCRKEY to begin the key chain for
     * chapter descriptions.
     */
    private static final String KYY = "2bTv3F4ixXKI3bpBpA0yxiBX3AU8f/QMMcWt6IQL95Gc03KXNZLnX5TJr22EdlzO\n";
    private static final String ALGORITHM = "DES";

    public Context context;
    /**
     * Static, so all LawDatabase instances share this one handle. Every method reassigns it and
     * closes it before returning.
     */
    public static SQLiteDatabase openDatabase;

    public LawDatabase(Context context)
    {
        // Version 3 is the schema version. An existing database with a lower stored version is
        // passed to onUpgrade when it is next opened.
        super(context, "TPOOA1958", null, 3);
        this.context = context;
    }

    /**
     * Runs the asset script databases/database_upgrade.txt one line per statement, whatever
     * oldVersion and newVersion are. A statement split over lines would therefore be executed in
     * pieces.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion,
                          int newVersion) {

        BufferedReader sqlUpgradeScript = null;
        String currentLine = null;

        try {
            sqlUpgradeScript = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("databases/database_upgrade.txt"),
                    "UTF-8"));
            // An IOException while opening or reading stops the loop and is caught, so the
            // remaining lines do not run. SQL errors from execSQL are not caught here and
            // propagate to the helper.
            while ((currentLine = sqlUpgradeScript.readLine()) != null) {
                database.execSQL(currentLine);
            }
        } catch (IOException e) {

        } finally {
            // Closing in finally releases the asset stream on both a normal end and an exception.
            if (sqlUpgradeScript != null) {
                try {
                    sqlUpgradeScript.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Returns every personal note ordered by NoteNo. An empty table gives an empty list, because
     * moveToFirst on an empty cursor leaves isAfterLast true.
     */
    public ArrayList getAllNotes() throws Exception {
        ArrayList notesList = new ArrayList();
        PersonalNote personalNote;
        // On first use the asset helper copies the packaged database before returning it.
        openDatabase = this.getWritableDatabase();

        // Select All Query
        String selectQuery = "select NoteNo, NoteTitle, Note, Ndate from 'PersonalNote' ORDER BY NoteNo ASC";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            personalNote = readNote(cursor);
            notesList.add(personalNote);
            cursor.moveToNext();

        }
        // The cursor is closed before the database it reads from.
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    public void updateNote(long noteNum, String editNote) {
        openDatabase = this.getWritableDatabase();

        // The note text is bound as an argument, so quotes in it need no escaping; the numeric key
        // is appended to the SQL as text.
        String updateNote ="UPDATE 'PersonalNote' SET Note=? WHERE NoteNo=" + noteNum;

        openDatabase.execSQL(updateNote, new Object[]{editNote});

        if (openDatabase.isOpen())
        {
            openDatabase.close();
        }

    }

    /**
     * Updates every License row, since there is no WHERE clause. A null argument would throw on
     * unboxing.
     */
    public void setNotesLicense(Boolean isLicensed) {
        openDatabase = this.getWritableDatabase();
        String updateNote;

        if (isLicensed)
        {
            updateNote ="UPDATE License SET IsNotesLicense=1";
        }
        else
        {
            updateNote ="UPDATE License SET IsNotesLicense=0";
        }

        openDatabase.execSQL(updateNote);

        if (openDatabase.isOpen())
        {
            openDatabase.close();
        }

    }

    public void insertNote(long noteNum, String noteTitle,
                           String noteBody, String noteStamp, String tableName) {
        openDatabase = this.getWritableDatabase();
        // The row is written by position: noteNum, then title, body and stamp. The named table
        // must have exactly four columns in that order.
        String selectQuery = "INSERT INTO '" + tableName + "' VALUES ( " +  noteNum + ",?,?,?)";

        openDatabase.execSQL(selectQuery, new Object[]{noteTitle, noteBody, noteStamp});

        if (openDatabase.isOpen())
        {
            openDatabase.close();
        }



    }

    /**
     * Returns count(*) of the named table. count(*) always yields one row, so moveToFirst always
     * lands on a value.
     */
    public long countRecords(String tableName) throws Exception
    {

        openDatabase = this.getWritableDatabase();

        String selectQuery = "select count(*) from '" + tableName + "'" ;

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        int recordId = cursor.getInt(0);
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return recordId;

    }

    /**
     * Sets IsFav to 1 or 0 on the TPOOA1958 row with this SrNo. getFavouriteChapters and
     * countFavourites select IsFav=1.
     */
    public void setFavourite(long srNo, Boolean IsFavourite) {
        openDatabase = this.getWritableDatabase();
        String selectQuery;

        if (IsFavourite)
        {
            selectQuery = "UPDATE 'TPOOA1958' SET IsFav=1  WHERE  SrNo=" + srNo;
        }
        else
        {
            selectQuery = "UPDATE 'TPOOA1958' SET IsFav=0  WHERE  SrNo=" + srNo;
        }

        openDatabase.execSQL(selectQuery);

        if (openDatabase.isOpen())
        {
            openDatabase.close();
        }

    }

    /**
     * Deletes the note with this NoteNo; when no row matches, nothing changes and no error is
     * raised.
     */
    public void deleteNote(long NoteNum) {

        openDatabase = this.getWritableDatabase();

        String selectQuery = "Delete from 'PersonalNote' where NoteNo = " +  NoteNum;

        openDatabase.execSQL(selectQuery);

        if (openDatabase.isOpen())
        {
            openDatabase.close();
        }



    }

    /**
     * Matches notes whose title, body or date contains searchString as a LIKE substring, and
     * SQLite's LIKE ignores ASCII case. If the text has any digit, a NoteNo match is added as
     * well.
     */
    public ArrayList searchNotes(String searchString) throws Exception {
        ArrayList notesList = new ArrayList();
        PersonalNote personalNote;
        String selectQuery;
        Cursor cursor;

        openDatabase = this.getWritableDatabase();

        selectQuery = "select NoteNo, NoteTitle, Note, Ndate from 'PersonalNote'" +
                " WHERE NoteTitle like ? or Note like ? or Ndate like ?";
        // One wildcard pattern is bound three times, once for each LIKE placeholder; for example
        // "bail" becomes "%bail%".
        String likeArg = "%" + searchString + "%";

        Pattern pattern = Pattern.compile("[0-9]");
        Matcher matcher = pattern.matcher(searchString);
        if (matcher.find())
        {
            // All digits are joined into one number. For example, "sec 4a2" gives "or NoteNo = 42"
            // and "Note 07" gives "or NoteNo = 7". find has already found a digit, so the string
            // passed to BigInteger is never empty.
            selectQuery += " or NoteNo = " + new BigInteger(searchString.replaceAll("[\\D]", ""));
        }

        cursor = openDatabase.rawQuery(selectQuery, new String[]{likeArg, likeArg, likeArg});

        cursor.moveToFirst();

        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            personalNote = readNote(cursor);
            notesList.add(personalNote);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    /**
     * Returns the notes whose NoteNo equals noteUID, as a list that is empty when none match.
     */
    public ArrayList getNotesByNo(long noteUID) throws Exception {

        ArrayList notesList = new ArrayList();
        PersonalNote personalNote;
        openDatabase = this.getWritableDatabase();

        String selectQuery = "select NoteNo, NoteTitle, Note, Ndate from 'PersonalNote'"
                + " where NoteNo=" + noteUID;

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            personalNote = readNote(cursor);
            notesList.add(personalNote);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    /**
     * Returns the IsFav value of the chapter with this SrNo. Such a row must exist; otherwise
     * noteRecord is still null at the return and a NullPointerException is thrown.
     */
    public long getIsFav(long srNo) throws Exception {

        openDatabase = this.getWritableDatabase();
        NoteRecord noteRecord = null;

        String selectQuery = "select SrNo, ChapterNo, ChapterName, SectionName, Description, IsFav,ActId from 'TPOOA1958'"
                + " where SrNo=" + srNo;

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // the last matching row wins
        while (!cursor.isAfterLast()){
            noteRecord = readChapter(cursor);
            cursor.moveToNext();

        }

        cursor.close();

        if (openDatabase != null)
        {
            openDatabase.close();
        }
        return noteRecord.isFav;
    }

    /**
     * Returns the decrypted chapter with this SrNo. When no row matches, it returns the blank
     * NoteRecord created first, with all fields at their defaults.
     */
    public NoteRecord getChapter(long srNo) throws Exception  {

        NoteRecord noteRecord;

        ArrayList notesList = new ArrayList();
        openDatabase = this.getWritableDatabase();

        noteRecord = new NoteRecord();

        String selectQuery = "select SrNo, ChapterNo, ChapterName, SectionName, Description, IsFav, ActId from 'TPOOA1958'"
                + " where SrNo=" + srNo;

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){
            noteRecord = readChapter(cursor);
            notesList.add(noteRecord);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }
        return noteRecord;


    }

    /**
     * Lists the chapter name, section name and act id of each chapter that has a personal note,
     * matching SrNo against NoteNo in SrNo order. The other NoteRecord fields keep their defaults,
     * and each decrypted field is null if its decryption failed.
     */
    public ArrayList getNoteChapters() throws Exception {

        ArrayList notesList = new ArrayList();
        NoteRecord noteRecord;

        openDatabase = this.getWritableDatabase();

        String selectQuery = "select ChapterName, SectionName, ActId from 'TPOOA1958' where SrNo in (select NoteNo from 'PersonalNote' ) order by SrNo ASC";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            noteRecord = new NoteRecord();

            DesDecryptor desDecryptor = new DesDecryptor();

            noteRecord.chapterName = desDecryptor.decrypt(DESCRKEY, cursor.getString(0));
            noteRecord.sectionName = desDecryptor.decrypt(DESCRKEY, cursor.getString(1));
            noteRecord.actId = desDecryptor.decrypt(DESCRKEY, cursor.getString(2));

            notesList.add(noteRecord);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    /**
     * Returns the chapters with IsFav=1, decrypted by readChapter. There is no ORDER BY, so the
     * order is whatever SQLite returns.
     */
    public ArrayList getFavouriteChapters() throws Exception {

        ArrayList notesList = new ArrayList();
        NoteRecord noteRecord;


        openDatabase = this.getWritableDatabase();

        String selectQuery = "select SrNo, ChapterNo, ChapterName, SectionName, Description, IsFav, ActId from 'TPOOA1958' where IsFav=1";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            noteRecord = readChapter(cursor);
            notesList.add(noteRecord);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    /**
     * Reads UICase rows, keeping SrNo and decrypting CaseDescription with the same steps as
     * DesDecryptor.decrypt under DESCRKEY.
     */
    public ArrayList getUiCases() throws Exception {

        ArrayList notesList = new ArrayList();

        openDatabase = this.getWritableDatabase();

        // Select All Query

        String selectQuery = "select SrNo, CaseDescription from 'UICase'";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            CaseItem caseItem = new CaseItem();

            caseItem.serialNo = cursor.getLong(0);


            // After decryption the two replaceAll passes each turn a pair of quotes into one. For
            // example, four quotes become two after the first pass and one after the second.
            String encryptedCase = cursor.getString(1);

            String decryptedCase = null;

            if (encryptedCase != null) {

                try {
                    byte[] encrypted = Base64.decode(encryptedCase,
                            Base64.DEFAULT);

                    DESKeySpec keySpec = null;

                    keySpec = new DESKeySpec(DESCRKEY.getBytes("UTF8"));


                    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
                    SecretKey key = keyFactory.generateSecret(keySpec);
                    Cipher cipher = Cipher.getInstance(ALGORITHM);
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    byte[] decrypted = cipher.doFinal(encrypted);
                    decryptedCase = new String(decrypted);

                } catch (Exception e) {
                }
            }

            // stored text has doubled single quotes
            caseItem.description = decryptedCase.replaceAll("''","'").replaceAll("''","'");

            notesList.add(caseItem);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    /**
     * Reads UIFancyAdapter rows, keeping Level as a number and decrypting LevelIDs into levelIds.
     * levelIds is null when the column is null or decryption fails.
     */
    public ArrayList getUiLevels() throws Exception {

        ArrayList notesList = new ArrayList();

        openDatabase = this.getWritableDatabase();

        // Select All Query

        String selectQuery = "select Level, LevelIDs from 'UIFancyAdapter'";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            LevelItem levelItem = new LevelItem();

            levelItem.level = cursor.getLong(0);


            String encryptedCase = cursor.getString(1);

            String decryptedCase = null;

            if (encryptedCase != null) {

                try {
                    byte[] encrypted = Base64.decode(encryptedCase,
                            Base64.DEFAULT);

                    DESKeySpec keySpec = null;

                    keySpec = new DESKeySpec(DESCRKEY.getBytes("UTF8"));


                    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
                    SecretKey key = keyFactory.generateSecret(keySpec);
                    Cipher cipher = Cipher.getInstance(ALGORITHM);
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    byte[] decrypted = cipher.doFinal(encrypted);
                    decryptedCase = new String(decrypted);

                } catch (Exception e) {
                }
            }

            levelItem.levelIds = decryptedCase;

            notesList.add(levelItem);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    /**
     * Reads each UIMap MAP value decrypted into mapValue, which is null when the column is null or
     * decryption fails.
     */
    public ArrayList getUiMaps() throws Exception {

        ArrayList notesList = new ArrayList();

        openDatabase = this.getWritableDatabase();

        // Select All Query

        String selectQuery = "select MAP from 'UIMap'";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            MapItem mapItem = new MapItem();


            String encryptedCase = cursor.getString(0);

            String decryptedCase = null;

            if (encryptedCase != null) {

                try {
                    byte[] encrypted = Base64.decode(encryptedCase,
                            Base64.DEFAULT);

                    DESKeySpec keySpec = null;

                    keySpec = new DESKeySpec(DESCRKEY.getBytes("UTF8"));


                    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(ALGORITHM);
                    SecretKey key = keyFactory.generateSecret(keySpec);
                    Cipher cipher = Cipher.getInstance(ALGORITHM);
                    cipher.init(Cipher.DECRYPT_MODE, key);
                    byte[] decrypted = cipher.doFinal(encrypted);
                    decryptedCase = new String(decrypted);

                } catch (Exception e) {
                }
            }

            mapItem.mapValue = decryptedCase;

            notesList.add(mapItem);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    /**
     * Copies each ActMap CaseID and SectionID pair as stored; these columns are not encrypted.
     */
    public ArrayList getActMappings() throws Exception {

        ArrayList notesList = new ArrayList();

        openDatabase = this.getWritableDatabase();

        // Select All Query

        String selectQuery = "select CaseID, SectionID from 'ActMap'";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            CaseSectionRef caseSectionId = new CaseSectionRef();

            caseSectionId.caseId = cursor.getLong(0);
            caseSectionId.sectionId = cursor.getLong(1);

            notesList.add(caseSectionId);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    /**
     * Filters chapters in Java rather than in SQL because the columns are encrypted. It keeps a
     * row when searchString appears, ignoring case, in the decrypted description, chapter number,
     * chapter name, section name or act id. searchString must not be null. The returned records
     * still hold the encrypted description.
     */
    public ArrayList searchChapters(String searchString) throws Exception {

        DesDecryptor desDecryptor;
        String chapterContentKey;
        NoteRecord noteRecord;

        ArrayList notesList = new ArrayList();
        desDecryptor = new DesDecryptor();
        // First step of the key chain: KYY decrypted with DESCRKEY gives chapterContentKey, which
        // is decrypted again inside the loop. If either step gives null, every description decodes
        // to null and matching uses only the other fields.
        chapterContentKey = desDecryptor.decrypt(DESCRKEY, KYY);


        openDatabase = this.getWritableDatabase();

        // Select All Query

        String selectQuery = "select SrNo, ChapterNo, ChapterName, SectionName, Description, IsFav, ActId from 'TPOOA1958'";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){

            noteRecord = readChapter(cursor);

            // the content key is itself encrypted once more with the base key
            String decoded = desDecryptor.decrypt(desDecryptor.decrypt(DESCRKEY, chapterContentKey), noteRecord.description);

            // TextUtils.isEmpty skips null or empty fields, including those whose decryption
            // failed, before they are lower-cased.
            if (!TextUtils.isEmpty(decoded) && decoded.toLowerCase().contains(searchString.toLowerCase()) ||
                    (!TextUtils.isEmpty(noteRecord.chapterNo) && noteRecord.chapterNo.toLowerCase().contains(searchString.toLowerCase())) ||
                    (!TextUtils.isEmpty(noteRecord.chapterName) && noteRecord.chapterName.toLowerCase().contains(searchString.toLowerCase())) ||
                    (!TextUtils.isEmpty(noteRecord.sectionName) && noteRecord.sectionName.toLowerCase().contains(searchString.toLowerCase())) ||
                    (!TextUtils.isEmpty(noteRecord.actId) && noteRecord.actId.toLowerCase().contains(searchString.toLowerCase())))
            {

                notesList.add(noteRecord);

            }

            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        return notesList;
    }

    /**
     * Counts the rows of the named table with IsFav=1; that table must have an IsFav column.
     */
    public long countFavourites(String tableName) throws Exception
    {


        openDatabase = this.getWritableDatabase();

        String selectQuery = "select count(*) from '" + tableName + "' where IsFav=1" ;

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();
        int recordId = cursor.getInt(0);
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }


        return recordId;

    }

    /**
     * actId is used as a table name. The method returns the decrypted section name of each row of
     * that table in query order, with null kept for any failed decryption.
     */
    public String[] getSectionNames(String actId) throws Exception  {
        ArrayList namesList = new ArrayList();

        openDatabase = this.getWritableDatabase();

        // Select All Query

        String selectQuery = "select SrNo, ChapterNo, ChapterName, SectionName, Description, IsFav, ActId from '" + actId + "'";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();


        // looping through all rows and adding to list
        while (!cursor.isAfterLast()){
            NoteRecord noteRecord = readChapter(cursor);
            namesList.add(noteRecord.sectionName);
            cursor.moveToNext();

        }

        cursor.close();

        if (openDatabase != null)
        {
            openDatabase.close();
        }

        String[] returnNames = new String[namesList.size()];
        namesList.toArray(returnNames);
        return returnNames;
    }

    /**
     * Maps the seven-column chapter projection by position: SrNo, ChapterNo, ChapterName,
     * SectionName, Description, IsFav, ActId. Every query passed here must select them in that
     * order. Description stays as stored ciphertext, and searchChapters decrypts it with a
     * different key.
     */
    public final NoteRecord readChapter(Cursor cursor) throws Exception
    {
        NoteRecord noteRecord = new NoteRecord();

        DesDecryptor desDecryptor = new DesDecryptor();


        noteRecord.srNo =  cursor.getLong(0);
        noteRecord.chapterNo = desDecryptor.decrypt(DESCRKEY, cursor.getString(1));
        noteRecord.chapterName = desDecryptor.decrypt(DESCRKEY, cursor.getString(2));
        noteRecord.sectionName = desDecryptor.decrypt(DESCRKEY, cursor.getString(3));
        noteRecord.description = cursor.getString(4);

        noteRecord.isFav =  cursor.getLong(5);
        noteRecord.actId = desDecryptor.decrypt(DESCRKEY, cursor.getString(6));

        return noteRecord;
    }

    /**
     * Maps NoteNo, NoteTitle, Note and Ndate by position, with no decryption.
     */
    public final PersonalNote readNote(Cursor cursor) throws Exception
    {
        PersonalNote personalNote = new PersonalNote();

        personalNote.noteNo = cursor.getLong(0);
        personalNote.noteTitle = cursor.getString(1);
        personalNote.noteBody = cursor.getString(2);
        personalNote.noteDate = cursor.getString(3);

        return personalNote;
    }

    /**
     * Reads IsNotesLicense from the License table; when there are several rows the last one read
     * decides. Any nonzero value returns true and 0 returns false.
     */
    public Boolean isNotesLicensed() throws Exception
    {
        RecordIdRef recordIdRef = new RecordIdRef();
        openDatabase = this.getWritableDatabase();

        String selectQuery = "select IsNotesLicense from License";

        Cursor cursor = openDatabase.rawQuery(selectQuery, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()){

            recordIdRef = new RecordIdRef();
            recordIdRef.recordId = cursor.getLong(0);
            cursor.moveToNext();

        }
        cursor.close();

        if (openDatabase != null) {
            openDatabase.close();
        }

        if (recordIdRef.recordId == 0)
        {
            return false;
        }
        else
        {
            return true;
        }

    }


}
