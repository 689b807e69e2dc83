/*
 * Resolves an image uri to a file path. A file uri gives its own path, a content uri is queried
 * for the media DATA column, and any other scheme or any failure yields null.
 */
package com.dorlatra.internetbar.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's uri.
 */
public class UriUtils {

    /**
     * The path of a file: or media content: uri, or null when it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null)
            return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()))
            return uri.getPath();
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor on every path and allows a null cursor from the
            // resolver. A RuntimeException from the query, such as a permission error, returns
            // null.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndex gives -1 when the provider has no DATA column, and that case
                    // falls through to null.
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0)
                        return cursor.getString(index);
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }

    public static String getPathFromUri(Context context, Uri uri) {
        return getPath(context, uri);
    }
}
