/*
 * Decrypts a Base64-encoded DES ciphertext with a key built from the UTF-8 bytes of a string. It
 * returns the plaintext, or null when either argument is null or any step throws.
 */
package app.data;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesDecryptor {

    /**
     * The fields are public and mutable, so a caller may change the charset, cipher name or Base64
     * flags before calling decrypt.
     */
    public String charset = "UTF8";
    public String algorithm = "DES";
    public int flags = Base64.DEFAULT;

    public String decrypt(String mykey, String input)
    {
        String decoded = null;

        if (mykey != null && input != null)
        {

            try {
                byte[] encrypted = Base64.decode(input,
                        flags);

                DESKeySpec keySpec = null;

                // DESKeySpec reads only the first 8 bytes of this array and throws when there are
                // fewer. The exception is caught below and the result is null.
                byte[] key = (mykey).getBytes(charset);

                keySpec = new DESKeySpec(key);


                SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(algorithm);
                SecretKey secretKey = keyFactory.generateSecret(keySpec);
                Cipher cipher = Cipher.getInstance(algorithm);
                cipher.init(Cipher.DECRYPT_MODE, secretKey);
                byte[] decrypted = cipher.doFinal(encrypted);
                // The plaintext bytes are decoded with the platform default charset, not with the
                // charset field.
                decoded = new String(decrypted);

            } catch (Exception e) {
            }

        }
        return decoded;
    }


}
