/*
 * Final package-private class with no fields, methods or constructors declared.
 */
package util.ui;

final class EmptyMarker
{
}
