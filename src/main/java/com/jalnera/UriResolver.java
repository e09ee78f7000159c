/*
 * Resolves an image Uri to a file path by its scheme. A file Uri returns its path directly. A
 * document Uri, from KitKat on, is split at the colon of its document id. Any other content Uri is
 * looked up in its data column through queryData.
 */
package com.jalnera;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * The file path of a picked or cropped image: file URIs, the media store, and the documents of
 * the media and external storage providers. Null when the provider names no file.
 */
public class UriResolver {

    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            // A document id such as primary:DCIM/a.jpg splits into the volume name "primary" and
            // the relative path "DCIM/a.jpg".
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is mapped onto the external storage directory. Any other
                // volume, or an id without a colon, gives null.
                return "primary".equalsIgnoreCase(split[0]) && split.length > 1
                        ? Environment.getExternalStorageDirectory() + "/" + split[1] : null;
            }
            if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                // The part after the colon is matched against _id in the external images table.
                return queryData(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return queryData(context, uri, null, null);
        }
        return null;
    }

    /**
     * Returns the data column of the first row. A null cursor, no rows, a missing column or any
     * thrown exception all give null, and the cursor is always closed.
     */
    static String queryData(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                    selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
