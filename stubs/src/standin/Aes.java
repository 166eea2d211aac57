// Stand-in for the servers the app talks to (stubs/): not a real service.
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a payload exactly as the screens decrypt it (V3InfoM, V3FancyFragTop, frag_V3Enjoy,
 * fragV3EnjoyMulti): AES/CBC/PKCS5Padding, key = the first 16 UTF-8 bytes of the key string,
 * zero-padded, IV = the same bytes; Base64 text. Pass the key expression the reading screen uses.
 *
 * The Base64 is standard, padded and on one line. The screens decode with
 * android.util.Base64.decode(s, DEFAULT), which skips every byte outside the alphabet (line breaks,
 * the quotes around the reply), so this text is safe both quoted in a reply and on its own; a
 * Base64 part must not share a split field with other text, though.
 */
public final class Aes {
    private Aes() {
    }

    public static String encrypt(String plain, String key) {
        try {
            return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, key)
                    .doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reverse, for tests; like the app it ignores non-Base64 characters. */
    public static String decrypt(String base64, String key) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.getMimeDecoder().decode(base64)),
                    StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Cipher cipher(int mode, String key) throws Exception {
        byte[] k = new byte[16];
        byte[] b = key.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(b, 0, k, 0, Math.min(b.length, k.length));
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(k, "AES"), new IvParameterSpec(k));
        return c;
    }
}
