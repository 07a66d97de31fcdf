// Stand-in for the app maker's in-house library (com.library, not published): CommonUtil.
package com.library.utils;

import android.content.Context;

import java.io.File;

public class CommonUtil {

    /** The app's storage root: its external files folder when there is one, else its files folder. */
    public static String getBasePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
