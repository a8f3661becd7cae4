/*
 * Maps file extensions to MIME types and MIME types to icons, filled once from the app's XML
 * resource through MimeTypeXmlParser into a single shared instance. getMimeType asks the
 * platform's MimeTypeMap first and the loaded entries second.
 */
package lanbetra.toolbox.full.duplicatefile;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.webkit.MimeTypeMap;

import base.util.FileUtil;

import clean.booster.phone.R;

import java.util.HashMap;
import java.util.Map;

public class MimeTypeRegistry {
    private static MimeTypeRegistry instance;
    private Map<String, String> extensionToMime = new HashMap<String, String>();
    private Map<String, Drawable> mimeToIcon = new HashMap<String, Drawable>();

    private MimeTypeRegistry() {
    }

    public static MimeTypeRegistry getInstance(Context context) {
        if (instance == null) {
            MimeTypeXmlParser mimeParser = null;
            try {
                mimeParser = new MimeTypeXmlParser(context, context
                        .getPackageName());
            } catch (Exception e) {
            }

            try {
                Resources resources = context.getResources();
                XmlResourceParser parser = resources
                        .getXml(R.xml.b);

                // The instance is set before parsing, so later calls return it even if parsing
                // then fails part way.
                instance = new MimeTypeRegistry();
                mimeParser.parse(parser, instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    public void register(String extension, String mimeType, Drawable icon) {
        register(extension, mimeType);
        // Icons are keyed by MIME type, so two extensions with the same type share whichever icon
        // was registered last.
        mimeToIcon.put(mimeType, icon);
    }

    public void register(String extension, String mimeType) {
        extension = extension.toLowerCase();
        extensionToMime.put(extension, mimeType);
    }

    public String getMimeType(String path) {
        String extension = FileUtil.getExtension(path);

        if (extension.length() > 0) {
            final MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();

            final String mimeTypeByExt = mimeTypeMap.getMimeTypeFromExtension(extension
                    .substring(1));
            if (mimeTypeByExt != null)
                return mimeTypeByExt;
        }

        extension = extension.toLowerCase();
        String mimetype = extensionToMime.get(extension);
        return (mimetype == null) ? "*/*" : mimetype;
    }

    public Drawable getIcon(String mimeType) {
        return mimeToIcon.get(mimeType);
    }
}
