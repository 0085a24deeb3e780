/*
 * Serves one fixed PNG, read-only, through the content URI that uri() builds. openFile accepts a
 * URI only when its last segment is NAME. It then opens that file from the public Pictures folder
 * when external storage is mounted, or from the app's internal files folder otherwise. The query
 * and write methods do nothing.
 */
package lib.crlxcvel.hbifi;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Lets the app that a picture is shared with read it: serves, read-only, the how2draw.png that
 * PaintActivity.sharePaint writes, from the same folder, and no other file.
 */
public class ShareProvider extends ContentProvider {
	static final String NAME = "how2draw.png";

	static Uri uri(Context context) {
		return Uri.parse("content://" + context.getPackageName() + ".share/" + NAME);
	}

	@Override
	public boolean onCreate() {
		// There is nothing to set up, because openFile finds the file again on each call.
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return "image/png";
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		// Only the last path segment is checked, so every URI whose path ends in the name gets the
		// same file.
		if (!NAME.equals(uri.getLastPathSegment()))
			throw new FileNotFoundException(uri.toString());
		File path;
		// "mounted" is the value of Environment.MEDIA_MOUNTED; without it, the internal files
		// folder is used instead.
		if ("mounted".equals(Environment.getExternalStorageState())) {
			path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		} else {
			path = getContext().getFilesDir();
		}
		// The requested mode is ignored and the file is always opened read-only; a missing file
		// makes open throw FileNotFoundException.
		return ParcelFileDescriptor.open(new File(path, NAME), ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		// Only file access is offered: a query gives no cursor, insert gives null, and delete and
		// update below report 0 rows.
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
