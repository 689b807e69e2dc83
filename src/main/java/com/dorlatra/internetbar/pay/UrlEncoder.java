/*
 * Percent-encodes strings for URLs in form-encoding style. Letters, digits and - _ . * pass
 * through unchanged, and a space becomes "+". Every other character is converted to bytes in the
 * chosen charset, and each byte is written as % followed by two uppercase hex digits. When no
 * character needs encoding, the input instance is returned as is.
 */
package com.dorlatra.internetbar.pay;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;

public class UrlEncoder {

    private static String charset = "UTF-8";// 默认编码集;

    /**
     * Indexed by char code, and only codes below 256 are looked up; true marks a character that is
     * copied unchanged.
     */
    private static boolean[] safeChars = new boolean[256];

    static {
        for (int i = 'a'; i <= 'z'; i++) {
            safeChars[i] = true;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            safeChars[i] = true;
        }
        for (int i = '0'; i <= '9'; i++) {
            safeChars[i] = true;
        }
        // Space is marked safe here, but encode turns it into "+".
        safeChars[' '] = true;
        safeChars['-'] = true;
        safeChars['_'] = true;
        safeChars['.'] = true;
        safeChars['*'] = true;
        if (charset == null || charset.trim().length() == 0) {
            charset = "UTF-8";
        }
    }

    /**
     * 将I转成16进制数
     *
     * @param i:被转换的数
     * @param radix:进制数
     */
    private static char toDigit(int i, int radix) {
        // An out-of-range digit or radix gives char 0 instead of throwing.
        if (i >= radix || i < 0) {
            return 0;
        }
        if (radix < 2 || radix > 36) {
            return 0;
        }
        if (i < 10) {
            return (char) ('0' + i);
        }
        // Values 10 to 15 map to 'a' to 'f'; encode uppercases them afterwards.
        return (char) ('a' + i - 10);
    }

    public static String encode(String str) {
        // Null and empty input both return "".
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return encode(str, charset);
    }

    /**
     * If enc is unsupported, the default UTF-8 charset is used instead.
     */
    public static String encode(String s, String enc) {
        // buf collects the output, while baos receives the charset bytes of one unsafe character
        // at a time.
        StringBuffer buf = new StringBuffer(s.length());
        OutputStreamWriter writer = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(10);
        try {
            writer = new OutputStreamWriter(baos, enc);
        } catch (UnsupportedEncodingException e1) {
            try {
                writer = new OutputStreamWriter(baos, charset);
            } catch (UnsupportedEncodingException e2) {
                writer = null;
            }
        } catch (OutOfMemoryError e3) {
            // If memory runs out while creating the writer, the input is returned unencoded.
            return s;
        }
        boolean fileChanged = false;
        boolean needToCheckUnicode = false;
        for (int i = 0; i < s.length(); i++) {
            int c = s.charAt(i);
            if (c < 256 && safeChars[c]) {
                if (c == ' ') {
                    c = '+';
                    fileChanged = true;
                }
                buf.append((char) c);
                // After a run of safe characters, a fresh writer over baos is created before the
                // next unsafe character is written.
                needToCheckUnicode = true;
            } else {
                try {
                    if (needToCheckUnicode) {
                        try {
                            writer = new OutputStreamWriter(baos, enc);
                            needToCheckUnicode = false;
                        } catch (OutOfMemoryError e5) {
                            return "";
                        }
                    }
                    if (writer != null) {
                        writer.write(c);
                    }
                    // A high surrogate (U+D800 to U+DBFF) followed by a low surrogate is written
                    // as a pair, so the charset encodes the full code point (four bytes in UTF-8);
                    // i++ then skips the low half.
                    if (c >= 55296 && c <= 56319 && i + 1 < s.length()) {
                        int d = s.charAt(i + 1);
                        if (d >= 56320 && d <= 57343) {
                            writer.write(d);
                            i++;
                        }
                    }
                    writer.flush();
                } catch (IOException e4) {
                    // On a write failure the partial bytes are dropped and the character is left
                    // out of the output.
                    baos.reset();
                    continue;
                }
                byte[] ba = baos.toByteArray();
                for (int j = 0; j < ba.length; j++) {
                    buf.append('%');
                    // Shifting a signed byte sign-extends it, so the mask keeps only the high
                    // nibble. Byte 0xA9 (-87) gives 10, printed as 'A'; with low nibble 9 the
                    // result is "%A9".
                    char ch = toDigit((ba[j] >> 4) & 0x0f, 16);
                    if (isAsciiLetter(ch)) {
                        ch = (char) (ch - ('a' - 'A'));
                    }
                    buf.append(ch);
                    ch = toDigit(ba[j] & 0x0f, 16);
                    if (isAsciiLetter(ch)) {
                        ch = (char) (ch - ('a' - 'A'));
                    }
                    buf.append(ch);
                }
                // Cleared so the next unsafe character starts with an empty byte buffer.
                baos.reset();
                fileChanged = true;
            }
        }
        // If nothing was percent-encoded and no space was turned into "+", the original instance
        // is returned.
        return fileChanged ? buf.toString() : s;
    }

    private static boolean isAsciiLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

}
