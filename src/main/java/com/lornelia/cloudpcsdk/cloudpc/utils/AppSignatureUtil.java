/*
 * Produces a fingerprint of the running app's signing certificate. The package's signatures are
 * read from PackageManager, the first one is MD5-hashed, and the digest is written as uppercase
 * hex pairs joined by colons.
 */
package com.lornelia.cloudpcsdk.cloudpc.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AppSignatureUtil {

    /**
     * 获取应用签名MD5
     */
    public static String getSignatureMd5(Context mContext) {
        // Returns an empty string both when no signature is available and when MD5 is unavailable,
        // so callers cannot tell those cases apart.
        Signature[] signatures = getSignatures(mContext);
        if (signatures == null || signatures.length == 0) {
            return "";
        }
        // Only the first signature is used; any further signers are ignored.
        Signature signature = signatures[0];
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(signature.toByteArray());
            byte[] digest = md.digest();
            String toHexString = toHexString(digest);
            return toHexString;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Writes each byte as two hex characters and joins them with ':' with no trailing separator. A
     * 16-byte MD5 digest gives 47 characters, and bytes {0x0A, 0xFF} give "0A:FF".
     */
    private static String toHexString(byte[] block) {
        StringBuffer buf = new StringBuffer();
        int len = block.length;
        for (int i = 0; i < len; i++) {
            byte2hex(block[i], buf);
            if (i < len - 1) {
                buf.append(":");
            }
        }
        return buf.toString();
    }

    private static void byte2hex(byte b, StringBuffer buf) {
        char[] hexChars = new char[]{'0', '1', '2', '3', '4', '5',
                '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        // Masking with 0xf0 before shifting keeps a negative byte's sign bits out of the index.
        // For (byte)0xAB, high is 10 ('A') and low is 11 ('B').
        int high = ((b & 0xf0) >> 4);
        int low = (b & 0x0f);
        buf.append(hexChars[high]);
        buf.append(hexChars[low]);
    }

    private static Signature[] getSignatures(Context mContext) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            // Returns null when the package is not found or no info comes back, which the caller
            // turns into an empty string.
            packageInfo = pm.getPackageInfo(mContext.getPackageName(),
                    PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        if (packageInfo == null) {
            return null;
        }
        return packageInfo.signatures;
    }

}
