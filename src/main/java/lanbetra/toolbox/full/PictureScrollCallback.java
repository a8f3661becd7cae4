/*
 * Lets PictureScrollView report each animated scroll step and its end.
 */
package lanbetra.toolbox.full;

public interface PictureScrollCallback {
    void onScroll(float leftEdge);

    void onScrollEnd();
}
