/*
 * Signs UTF-8 text with an RSA private key given as Base64 PKCS#8 data and returns the signature
 * Base64-encoded, or null on any failure.
 */
package com.dorlatra.internetbar.pay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

    /**
     * sha2 picks SHA-256 instead of SHA-1 as the digest. Callers must check for a null result.
     */
    public static String sign(String content, String privateKey, boolean sha2) {
        try {
            PKCS8EncodedKeySpec spec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));

            // This takes RSA from whichever registered provider offers it. The catch below
            // turns any failure into a null result.
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PrivateKey key = keyFactory.generatePrivate(spec);

            Signature signature = Signature.getInstance(signatureAlgorithm(sha2));

            signature.initSign(key);
            // The content is hashed as UTF-8 bytes, so the verifier must use the same encoding.
            signature.update(content.getBytes("UTF-8"));

            byte[] signed = signature.sign();
            return Base64.encode(signed);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static String signatureAlgorithm(boolean sha2) {
        return sha2 ? "SHA256WithRSA" : "SHA1WithRSA";
    }
}
