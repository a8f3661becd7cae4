/*
 * Runs strings through TextCrypto's two decrypt variants with the key from buildKey. On any
 * Exception each method prints it and returns the input unchanged.
 */
package lanbetra.toolbox.full.clean.textkeys;

public class TextKeys {
    public static final String keyPrefix = "b";

    public static String resolve(String original) {
        try {
            // If decrypt throws, the assignment never happens, so the caller gets back the string
            // it passed in.
            original = TextCrypto.decrypt(buildKey(), original);
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }

        return original;
    }

    // The cipher key is assembled piece by piece rather than kept as one literal
    private static final String buildKey() {
        final String k1 = "" + "YOUR";
        final String k2 = k1 + "_CIPHER";
        final String k3 = k2 + "_KEY";
        return k3;

    }

    /**
     * Same contract as resolve but through decryptAlt; used when reading stored package names.
     */
    public static String resolveAlt(String original) {
        try {
            original = TextCrypto.decryptAlt(buildKey(), original);
        } catch (Exception e) {
            e.printStackTrace();
            return original;
        }
        return original;
    }
}
