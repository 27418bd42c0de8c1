/*
 * Checks that a purchase payload was signed by the holder of a given RSA public key. It decodes
 * the Base64 X.509 key, decodes the Base64 signature, and checks the signature as SHA1withRSA over
 * the UTF-8 bytes of the signed data. Missing input, an undecodable signature, a bad key during
 * verification or a signature error all give false. An unusable key spec throws IOException.
 */
package app.ads2;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class SignatureVerifier {
    public static final boolean verifyPurchase(final String encodedPublicKey, final String signedData, final String signature) throws IOException {
        Intrinsics.checkNotNullParameter(signedData, "signedData");
        // A null signedData throws before this check. Null or empty key or signature returns
        // false.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(encodedPublicKey) || TextUtils.isEmpty(signature)) {
            Log.d("Security-Exception", "Missing data");
            return false;
        }
        PublicKey generatePublic;
        try {
            // Flag 0 is Base64.DEFAULT. A malformed key string throws IllegalArgumentException,
            // which this method does not catch.
            final byte[] decode = Base64.decode(encodedPublicKey, 0);
            Intrinsics.checkNotNullExpressionValue(decode, "decode(encodedPublicKey, Base64.DEFAULT)");
            final KeyFactory instance = KeyFactory.getInstance("RSA");
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance(KEY_FACTORY_ALGORITHM)");
            generatePublic = instance.generatePublic(new X509EncodedKeySpec(decode));
            Intrinsics.checkNotNullExpressionValue(generatePublic, "{\n                val decodedKey: ByteArray = Base64.decode(encodedPublicKey, Base64.DEFAULT)\n                val keyFactory: KeyFactory = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM)\n                keyFactory.generatePublic(X509EncodedKeySpec(decodedKey))\n            }");
        }
        catch (NoSuchAlgorithmException ex) {
            // A missing RSA key factory is rethrown unchecked rather than reported as a failed
            // check.
            throw new RuntimeException(ex);
        }
        catch (InvalidKeySpecException ex5) {
            final String message = Intrinsics.stringPlus("Invalid key specification: ", ex5);
            throw new IOException(message);
        }
        byte[] decode2;
        try {
            decode2 = Base64.decode(signature, 0);
            Intrinsics.checkNotNullExpressionValue(decode2, "{\n                Base64.decode(signature, Base64.DEFAULT)\n            }");
        }
        catch (IllegalArgumentException ex) {
            Log.d("Security-Exception", "Base64 decoding failed");
            ex.printStackTrace();
            // A signature that is not valid Base64 counts as not verified.
            return false;
        }
        // This stays false if verification throws InvalidKeyException or SignatureException.
        boolean verified = false;
        try {
            final Signature instance2 = Signature.getInstance("SHA1withRSA");
            Intrinsics.checkNotNullExpressionValue(instance2, "getInstance(SIGNATURE_ALGORITHM)");
            instance2.initVerify(generatePublic);
            // Signing and checking must use the same bytes, so the data is encoded as UTF-8.
            final byte[] bytes = signedData.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "(this as java.lang.String).getBytes(charset)");
            instance2.update(bytes);
            // A signature that does not match returns false here, with no exception.
            verified = instance2.verify(decode2);
        }
        catch (NoSuchAlgorithmException ex2) {
            Log.d("Security-Exception", "\"RSA\" is guaranteed to be available");
            ex2.printStackTrace();
            throw new RuntimeException(ex2);
        }
        catch (InvalidKeyException ex3) {
            Log.d("Security-Exception", "Invalid key specification");
            ex3.printStackTrace();
        }
        catch (SignatureException ex4) {
            Log.d("Security-Exception", "Signature exception");
            ex4.printStackTrace();
        }
        return verified;
    }
}
