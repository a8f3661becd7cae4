/*
 * Declares a final class with no members in the lanbetra.luckad package.
 */
package lanbetra.luckad;

public final class LuckAdEmpty {
}
