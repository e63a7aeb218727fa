/*
 * Content provider that opens files in the app's cache directory read-only, naming each file by
 * the last path segment of the URI. onCreate builds the matcher that openFile checks first.
 * openFile then resolves the name against the cache directory and rejects any file whose canonical
 * path lies outside that directory. Query, type lookup, insert, delete and update do nothing and
 * return null or zero.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class CachedFileProvider extends ContentProvider
{
	public UriMatcher uriMatcher;

	@Override public boolean onCreate()
	{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		// "*" matches one path segment of any text under this authority, so only single-segment
		// URIs get code 1 and deeper paths are rejected in openFile.
		uriMatcher.addURI("com.pririlin.TheProbationofOffendersAct1958", "*", 1);
		return true;
	}

	@Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
	{
		if(uriMatcher.match(uri) != 1)
		{
			throw new FileNotFoundException("Unsupported uri: " + uri.toString());
		}

		File cacheDir = getContext().getCacheDir();
		// The segment is joined to the cache path as plain text, so a name such as "../x" would
		// point outside the cache; the canonical check below turns that into
		// FileNotFoundException.
		File returnFile = new File(cacheDir + File.separator + uri.getLastPathSegment());
		if(!isInsideDirectory(cacheDir, returnFile))
		{
			throw new FileNotFoundException("Unsupported uri: " + uri.toString());
		}
		return ParcelFileDescriptor.open(returnFile, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	private static boolean isInsideDirectory(File dir, File file) throws FileNotFoundException
	{
		try
		{
			String base = dir.getCanonicalPath();
			// The trailing separator keeps a sibling directory from passing the check: with a base
			// of /data/app/cache the prefix is /data/app/cache/, so /data/app/cache2/f is
			// rejected.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return file.getCanonicalPath().startsWith(prefix);
		}
		catch(IOException e)
		{
			// A failure while resolving canonical paths is rethrown as FileNotFoundException, the
			// only checked exception openFile declares.
			throw new FileNotFoundException(e.getMessage());
		}
	}

	@Override public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
				      String sortOrder)
	{
		return null;
	}

	@Override public String getType(Uri uri)
	{
		return null;
	}

	@Override public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override public int update(Uri uri, ContentValues values, String selection,
				    String[] selectionArgs)
	{
		return 0;
	}
}
