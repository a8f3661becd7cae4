/*
 * Declares an empty package-private class with no members.
 */
package lanbetra.toolbox.full.lockscreen;

class LockScreenStub {
}
