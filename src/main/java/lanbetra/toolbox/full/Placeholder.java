/*
 * Declares an empty public class with no fields or methods.
 */
package lanbetra.toolbox.full;

public class Placeholder {}
