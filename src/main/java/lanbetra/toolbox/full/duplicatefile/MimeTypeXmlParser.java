/*
 * Reads MIME type entries from an XML resource and registers each one in a MimeTypeRegistry. parse
 * stores the parser and registry, then walks the events to the end of the document. Each type
 * element becomes one registration, with an icon when one resolves.
 */
package lanbetra.toolbox.full.duplicatefile;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import lanbetra.toolbox.full.iconicdroid.Toolbox;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MimeTypeXmlParser {

  private Context context;
  private MimeTypeRegistry registry;
  private XmlPullParser parser;

  public MimeTypeXmlParser(Context context, String key)
  {
    // The key argument is not kept.
    this.context = context;
  }

  public void parse(XmlResourceParser parser, MimeTypeRegistry registry)
    throws IOException, XmlPullParserException
  {
    this.parser = parser;
    this.registry = registry;
    parseDocument();
  }

  public void parseDocument() throws IOException, XmlPullParserException
  {
    int eventType = parser.getEventType();

    while (eventType != XmlPullParser.END_DOCUMENT) {
    String tag;

      switch (eventType) {
        case XmlPullParser.START_DOCUMENT:
        break;

        case XmlPullParser.START_TAG:
          tag = parser.getName();
          // Only elements named type are read; the MimeTypes root and any other tag are passed
          // over.
          if ((!tag.equals("MimeTypes"))
            && (tag.equals("type"))) {
          readMimeType();
        }
        break;

      case XmlPullParser.END_TAG:
        tag = parser.getName();
        if (tag.equals("MimeTypes")) {

	 }

      break;

      }

    eventType = parser.next();

    }
  }

  private void readMimeType() {	
    String extension = parser.getAttributeValue(null, "extension");
    String mimeType = parser.getAttributeValue(null, "mimetype");
    String icon = parser.getAttributeValue(null, "icon");

    try {
    if (icon != null) {

      Drawable drawable = Toolbox.getIconDrawable(context, icon);
      if (drawable != null) {
	registry.register(extension, mimeType, drawable);
	return;
      }
    }
    }
    catch (Exception e) {
    	e.printStackTrace();
    }
    // Reached when there is no icon attribute, the icon gives no drawable, or loading it throws;
    // the type is then registered without an icon.
    registry.register(extension, mimeType);
  }

}
