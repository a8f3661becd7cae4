/*
 * Shared constants for the loader base classes: a log tag and a default DisplayOptions set to
 * pause on scroll and display when scrolling stops.
 */
package base.util.ui.loader;

import base.util.ui.loader.handler.DisplayOptions;

public interface ImageLoadable {

      String TAG = "a" ;
      DisplayOptions defaultOptions = new DisplayOptions(null
              ,true,true) ;
}
