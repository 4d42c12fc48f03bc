package lip.com.pianoteacher.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend sends music ids, video and share urls AES encrypted (ECB, PKCS5 padding, Base64)
 * with this key.
 */
public class AESUtils {

    private static final String KEY = "PianoTeacher2018";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /** The plain text, or null when the text is not one the key encrypted. */
    public static String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key must be 16, 24 or 32 bytes, or init throws and the result is null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF_8), "AES"));
            byte[] data = Base64.decode(encrypted, Base64.DEFAULT);
            // Empty Base64 yields null. Null input, bad Base64 and wrong padding all end in the
            // catch and also yield null.
            return data.length == 0 ? null : new String(cipher.doFinal(data), UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
