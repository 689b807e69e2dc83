/*
 * Standard Base64 with '+', '/' and '=' padding. A static block fills ENCODE_TABLE (index to
 * character) and DECODE_TABLE (character code to index, -1 otherwise). encode maps each 3-byte
 * group to four characters; decode strips whitespace in place, reverses the mapping, and returns
 * null on malformed input. AliPay uses encode to build its token.
 */
package com.dorlatra.internetbar.pay;

/**
 * Base64 编码解码类。
 */

public final class Base64 {
    // Base64编码表
    private static final char[] ENCODE_TABLE = new char[(int) (26 * 2 + 10 + 2)];
    /**
     * Indexed by character code, so only codes below 128 can be looked up; isBase64Char checks
     * that bound before indexing.
     */
    private static final byte[] DECODE_TABLE = new byte[128];
    static {
        // decode hash table
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = (byte) -1;
        }
        // 'A'-'Z' map to 0-25, 'a'-'z' to 26-51 and '0'-'9' to 52-61; for example 'T' is 19 and
        // 'u' is 46.
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }
        DECODE_TABLE['+'] = 62;
        DECODE_TABLE['/'] = 63;

        // encode hash table
        for (int i = 0; i <= 25; i++) {
            ENCODE_TABLE[i] = (char) ('A' + i);
        }
        for (int i = 0, j = 26; i <= 25; i++, j++) {
            ENCODE_TABLE[j] = (char) ('a' + i);
        }
        for (int i = 0, j = 52; i <= 9; i++, j++) {
            ENCODE_TABLE[j] = (char) ('0' + i);
        }
        int offset = 52 + 10;
        ENCODE_TABLE[offset] = '+';
        ENCODE_TABLE[offset + 1] = '/';
    }

    private static boolean isWhitespace(char ch) {
        return (ch == ' ' || ch == '\r' || ch == '\n' || ch == '\t');
    }

    private static boolean isPadding(char ch) {
        return (ch == '=');
    }

    private static boolean isBase64Char(char ch) {
        return (ch < 128 && DECODE_TABLE[ch] != -1);
    }

    /**
     * Moves non-whitespace characters to the front of buffer, overwriting it, and returns their
     * count; characters past that count are stale and callers ignore them. A null buffer counts as
     * 0.
     */
    private static int removeWhitespace(char[] buffer) {
        if (buffer == null) {
            return 0;
        }
        // count characters that's not whitespace
        int len = 0;
        int length = buffer.length;
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(buffer[i])) {
                buffer[len++] = buffer[i];
            }
        }
        return len;
    }

    public static String encode(byte[] buffer) {
        if (buffer == null) {
            return null;
        } else {
            // Null gives null and an empty array gives "". Output is four characters per full
            // 3-byte group, plus four for a 1- or 2-byte tail: 4 bytes are 32 bits, giving 4*1 + 4
            // = 8 characters.
            int bits = buffer.length * 8;
            if (bits == 0) {
                return "";
            } else {
                int chars = 4 * (bits / 24) + ((bits % 24 != 0) ? 4 : 0); // 4
                                                                           // chars
                                                                           // every
                                                                           // group:3
                                                                           // bytes
                char[] outBuffer = new char[chars];

                int pos = 0, i = 0;
                for (; i < (bits / 24); i++) { // process 3 bytes on every
                                               // iterator
                    int b0 = buffer[pos++];
                    int b1 = buffer[pos++];
                    int b2 = buffer[pos++];

                    // The low bits of each byte are saved here, before b0, b1 and b2 are
                    // overwritten with their high bits.
                    int b1small4 = b1 & 0x0f;
                    int b0small2 = b0 & 0x03;
                    int b2small6 = b2 & 0x3f;

                    // shifted values are truncated to a byte so negative input bytes map into the table
                    b0 = (byte) (((b0 & 0x80) == 0) ? (b0 >> 2) : ((b0 >> 2) ^ 0xc0));
                    // For b1, byte 0xF0 (-16) >> 4 is -1; xor 0xf0 and the byte cast leave 0x0f =
                    // 15, the unsigned high nibble.
                    b1 = (byte) (((b1 & 0x80) == 0) ? (b1 >> 4) : ((b1 >> 4) ^ 0xf0));
                    b2 = (byte) (((b2 & 0x80) == 0) ? (b2 >> 6) : ((b2 >> 6) ^ 0xfc));

                    // Example "Man" (77, 97, 110): 77>>2 = 19 gives 'T'; (1<<4)|6 = 22 gives 'W';
                    // (1<<2)|1 = 5 gives 'F'; 110 & 0x3f = 46 gives 'u', so the result is "TWFu".
                    outBuffer[i * 4 + 0] = ENCODE_TABLE[b0];
                    outBuffer[i * 4 + 1] = ENCODE_TABLE[(b0small2 << 4) | b1];
                    outBuffer[i * 4 + 2] = ENCODE_TABLE[(b1small4 << 2) | b2];
                    outBuffer[i * 4 + 3] = ENCODE_TABLE[b2small6];
                }
                // tail
                switch (bits % 24) {
                case 8: {
                    int b0 = buffer[pos];
                    int b0small2 = b0 & 0x03;
                    b0 = (byte) (((b0 & 0x80) == 0) ? (b0 >> 2) : ((b0 >> 2) ^ 0xc0));
                    outBuffer[i * 4 + 0] = ENCODE_TABLE[b0];
                    outBuffer[i * 4 + 1] = ENCODE_TABLE[(b0small2 << 4)];
                    int offset = i * 4 + 2;
                    outBuffer[offset] = '=';
                    outBuffer[offset + 1] = '=';
                }
                    break;
                case 16: {
                    int b0 = buffer[pos++];
                    int b1 = buffer[pos];
                    int b1small4 = b1 & 0x0f;
                    int b0small2 = b0 & 0x03;
                    b0 = (byte) (((b0 & 0x80) == 0) ? (b0 >> 2) : ((b0 >> 2) ^ 0xc0));
                    b1 = (byte) (((b1 & 0x80) == 0) ? (b1 >> 4) : ((b1 >> 4) ^ 0xf0));

                    outBuffer[i * 4 + 0] = ENCODE_TABLE[b0];
                    outBuffer[i * 4 + 1] = ENCODE_TABLE[(b0small2 << 4) | b1];
                    outBuffer[i * 4 + 2] = ENCODE_TABLE[(b1small4 << 2)];
                    outBuffer[i * 4 + 3] = '=';
                }
                    break;
                default:
                    break;
                }

                return new String(outBuffer);
            }
        }
    }

    public static byte[] decode(String s) {
        if (s == null) {
            return null;
        } else {
            char[] buffer = s.toCharArray();
            byte[] outBuffer;
            // Whitespace anywhere is dropped first, so "TW Fu" decodes like "TWFu". The remaining
            // length must be a multiple of 4, and a length of zero gives an empty array.
            int len = removeWhitespace(buffer);

            if (len % 4 != 0) { // length must be multi 4
                return null;
            }
            int pos = 0, outBufferpos = 0, _4tibble = len / 4;
            if (_4tibble == 0) {
                return new byte[0];
            }

            // Sized for full groups; padded input is copied into a shorter array later.
            outBuffer = new byte[_4tibble * 3];

            int i = 0;
            char ch0, ch1, ch2, ch3;
            // Every group except the last must be four alphabet characters; '=' or any other
            // character here makes the result null.
            while (i < _4tibble - 1) {
                if (!isBase64Char((ch0 = buffer[pos++])) || !isBase64Char((ch1 = buffer[pos++])) || !isBase64Char((ch2 = buffer[pos++])) || !isBase64Char((ch3 = buffer[pos++]))) {
                    return null;
                }
                int b0 = DECODE_TABLE[ch0];
                int b1 = DECODE_TABLE[ch1];
                int b2 = DECODE_TABLE[ch2];
                int b3 = DECODE_TABLE[ch3];
                // Reassembles 24 bits: the 6 bits of b0 with the top 2 of b1, the low 4 of b1 with
                // the top 4 of b2, then the low 2 of b2 with b3. The byte cast drops bits above
                // eight.
                outBuffer[outBufferpos++] = (byte) ((b0 << 2) | (b1 >> 4));
                outBuffer[outBufferpos++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                outBuffer[outBufferpos++] = (byte) (b3 | (b2 << 6));
                i++;
            }
            if (!isBase64Char((ch0 = buffer[pos++])) || !isBase64Char((ch1 = buffer[pos++]))) {
                return null;
            }
            int b0 = DECODE_TABLE[ch0];
            int b1 = DECODE_TABLE[ch1];

            ch2 = buffer[pos++];
            ch3 = buffer[pos++];
            // In the last group, no padding gives three bytes, "xx==" gives one and "xxx=" gives
            // two; '=' followed by a non-'=' falls through to the final null.
            if (isBase64Char(ch2) && isBase64Char(ch3)) {
                int b2 = DECODE_TABLE[ch2];
                int b3 = DECODE_TABLE[ch3];
                outBuffer[outBufferpos++] = (byte) ((b0 << 2) | (b1 >> 4));
                outBuffer[outBufferpos++] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                outBuffer[outBufferpos++] = (byte) (b3 | (b2 << 6));
                return outBuffer;
            }
            if (isPadding(ch2) && isPadding(ch3)) {
                if ((b1 & 0xf) != 0) { // last 4 bits should be 0 when padding
                                       // '=' in byte 3
                    return null;
                }
                // For "TQ==": T is 19 and Q is 16, the low four bits of 16 are 0, so the single
                // byte is (19<<2)|(16>>4) = 77.
                byte[] decodedOutBuffer = new byte[outBufferpos + 1];
                System.arraycopy(outBuffer, 0, decodedOutBuffer, 0, outBufferpos);
                decodedOutBuffer[outBufferpos] = (byte) ((b0 << 2) | (b1 >> 4));
                return decodedOutBuffer;
            }
            if (!isPadding(ch2) && isPadding(ch3)) {
                int b2 = DECODE_TABLE[ch2];
                if ((b2 & 0x3) != 0) { // last 2 bits should be 0 when padding
                                       // '=' in byte 4
                    return null;
                }
                byte[] decodedOutBuffer = new byte[outBufferpos + 2];
                System.arraycopy(outBuffer, 0, decodedOutBuffer, 0, outBufferpos);
                decodedOutBuffer[outBufferpos++] = (byte) ((b0 << 2) | (b1 >> 4));
                decodedOutBuffer[outBufferpos] = (byte) (((b1 & 0xf) << 4) | ((b2 >> 2) & 0xf));
                return decodedOutBuffer;
            }
            return null;
        }
    }
}
