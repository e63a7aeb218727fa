/*
 * Static helpers that read a whole stream into a string, open the first entry of a zip stream,
 * split text on a separator character outside double quotes, and copy one stream into another
 * before closing both. The helpers share no state, and each works only on the arguments it is
 * given.
 */
package app.util.io;

import android.util.Log;

import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class StreamUtils {
	public static final String TAG = SQLiteAssetHelper.class.getSimpleName();

	public static String readStreamToString(InputStream in){
		// The "\A" delimiter matches only at the start of input, so next() returns everything left
		// in the stream as one token; an empty stream makes next() throw NoSuchElementException.
		return new Scanner(in).useDelimiter("\\A").next();
	}

	public static ZipInputStream openFirstZipEntry(InputStream inputStream)
		throws IOException
	{
		ZipInputStream result = new ZipInputStream(inputStream);
		// getNextEntry leaves the stream at the start of the first entry's data, so reads from the
		// returned stream give that entry's bytes; an archive with no entries returns null.
		final ZipEntry zipEntry = result.getNextEntry();

		if(zipEntry != null){
			Log.w(TAG, "extracting file: '" + zipEntry.getName() + "'...");
			return result;
		}else{
			return null;
		}
	}

	// Splits on the splitter character, except inside double-quoted sections; empty parts are skipped
	public static List<String> splitOutsideQuotes(String str, char splitter){
		List<String> result = new ArrayList<String>();
		StringBuilder builder = new StringBuilder();
		char[] chars = str.toCharArray();
		boolean insideQuotes = false;

		for(int i = 0; i < str.length(); i++){
			if(chars[i] == '"') insideQuotes = !insideQuotes;
			if(chars[i] == splitter && !insideQuotes){
				// Trimming happens after this length check, so a part made only of spaces still
				// adds an empty string: "a, ,b" gives [a, "", b], while "a,,b" gives [a, b].
				if(builder.length() > 0){
					result.add(builder.toString().trim());
					builder = new StringBuilder();
				}
			}else{
				// Quote characters are appended like any other character, so 'a,"b,c",,d' split on
				// ',' gives [a, "b,c", d] with the quotes kept.
				builder.append(chars[i]);
			}
		}

		if(builder.length() > 0) result.add(builder.toString().trim());

		return result;
	}

	public static void copyStream(InputStream in, OutputStream out) throws IOException{
		byte[] buffer = new byte[1024];
		int read;

		try {
			while((read = in.read(buffer)) > 0) out.write(buffer, 0, read);

			out.flush();
		} finally {
			out.close();
			in.close();
		}
	}
}
