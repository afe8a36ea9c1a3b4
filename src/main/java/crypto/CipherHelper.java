package crypto;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the current time for the ranking request. The caller sets the key, the IV and an
 * AES/CBC/NoPadding cipher, so the clear text is padded with spaces to the 16-byte block.
 */
public final class CipherHelper {
    public IvParameterSpec ivSpec;
    public SecretKeySpec keySpec;
    public Cipher cipher;

    /**
     * The arguments are the caller's tags for the request; the encryption does not depend on them.
     */
    public CipherHelper(int kind, boolean debug) {
    }

    public byte[] encrypt() throws Exception {
        StringBuilder text = new StringBuilder(String.valueOf(System.currentTimeMillis() / 1000L));
        while (text.length() % 16 != 0) {
            text.append(' ');
        }
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        return cipher.doFinal(text.toString().getBytes(StandardCharsets.UTF_8));
    }

    public static String encode(byte[] data) {
        StringBuilder hex = new StringBuilder(data.length * 2);
        for (byte b : data) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
