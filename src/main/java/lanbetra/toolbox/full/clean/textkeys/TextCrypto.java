/*
 * Offers two decryption entry points with the same key-and-text signature. Neither reads its
 * arguments, and both throw UnsupportedOperationException.
 */
package lanbetra.toolbox.full.clean.textkeys;

/**
 * No cipher is shipped for the leftover database, so every call fails and TextKeys keeps the text
 * as it is.
 */
public class TextCrypto {
    public static String decrypt(String key, String text) throws Exception {
        throw new UnsupportedOperationException("no cipher");
    }

    public static String decryptAlt(String key, String text) throws Exception {
        throw new UnsupportedOperationException("no cipher");
    }
}
