// Stand-in for an outside path helper, kept beside the player view whose source it gives: turns a
// picked file's URI into a file path.
package com.dalvivex.library;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.net.URISyntaxException;

public class PathUtil {

    /**
     * A file: URI gives its path, a content: URI the file path that the content resolver holds
     * for it; any other URI throws.
     */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst() && cursor.getString(0) != null) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        throw new URISyntaxException(String.valueOf(uri), "No file path for this URI");
    }
}
