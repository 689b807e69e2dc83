/*
 * Returns true only when the external storage state is exactly mounted; read-only and every other
 * state give false.
 */
package com.dorlatra.internetbar.ad;

import android.os.Environment;

public class StorageChecker {
    public static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }
}
