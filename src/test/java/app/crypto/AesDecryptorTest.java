/*
 * Encrypts a sample string with AES/CBC/PKCS5Padding, using the key from
 * AesDecryptor.createKeySpec and a fixed IV, then expects decryptBase64 to return the original
 * text.
 */
package app.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class AesDecryptorTest {

    @Test
    public void decryptsWhatAes256CbcWithTheSha256KeyAndFixedIvEncrypted() throws Exception {
        SecretKeySpec key = AesDecryptor.createKeySpec("secret");
        byte[] iv = {1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 0};
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        String encrypted = Base64.getEncoder().encodeToString(
                cipher.doFinal("héllo wörld".getBytes(StandardCharsets.UTF_8)));

        // A 32-byte key selects AES-256. The non-ASCII text shows that decryptBase64 reads the
        // plaintext as UTF-8 and uses the same IV as the encryption above.
        assertEquals(32, key.getEncoded().length);
        assertEquals("héllo wörld", AesDecryptor.decryptBase64(key, encrypted));
    }
}
