// Stand-in for the support library's DocumentFile: a document under a tree the user granted
// through ACTION_OPEN_DOCUMENT_TREE, handled by the framework's DocumentsContract.
package android.support.v4.provider;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.text.TextUtils;

public class DocumentFile {

	private final Context context;
	private final Uri uri;

	private DocumentFile(Context context, Uri uri) {
		this.context = context;
		this.uri = uri;
	}

	public static DocumentFile fromTreeUri(Context context, Uri treeUri) {
		String documentId = DocumentsContract.isDocumentUri(context, treeUri)
				? DocumentsContract.getDocumentId(treeUri)
				: DocumentsContract.getTreeDocumentId(treeUri);
		return new DocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(treeUri, documentId));
	}

	/**
	 * The direct child with this display name, or null.
	 */
	public DocumentFile findFile(String displayName) {
		Uri childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(uri, DocumentsContract.getDocumentId(uri));
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(childrenUri, new String[] {
					DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME }, null, null, null);
			while (cursor != null && cursor.moveToNext()) {
				if (displayName.equals(cursor.getString(1))) {
					return new DocumentFile(context, DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0)));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;
	}

	public DocumentFile createDirectory(String displayName) {
		return create(DocumentsContract.Document.MIME_TYPE_DIR, displayName);
	}

	public DocumentFile createFile(String mimeType, String displayName) {
		return create(mimeType, displayName);
	}

	private DocumentFile create(String mimeType, String displayName) {
		try {
			Uri created = DocumentsContract.createDocument(context.getContentResolver(), uri, mimeType, displayName);
			return created != null ? new DocumentFile(context, created) : null;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public boolean delete() {
		try {
			return DocumentsContract.deleteDocument(context.getContentResolver(), uri);
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * True when this app holds write permission on the document and its provider lets it be
	 * written, deleted, or (for a folder) take new children.
	 */
	public boolean canWrite() {
		if (context.checkCallingOrSelfUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
			return false;
		}
		Cursor cursor = null;
		try {
			cursor = context.getContentResolver().query(uri, new String[] {
					DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_FLAGS }, null, null, null);
			if (cursor == null || !cursor.moveToFirst() || TextUtils.isEmpty(cursor.getString(0))) {
				return false;
			}
			int flags = cursor.getInt(1);
			if ((flags & DocumentsContract.Document.FLAG_SUPPORTS_DELETE) != 0) {
				return true;
			}
			// A folder without create support gives false here even with FLAG_SUPPORTS_WRITE; the
			// support class still returns true from that write flag.
			if (DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(0))) {
				return (flags & DocumentsContract.Document.FLAG_DIR_SUPPORTS_CREATE) != 0;
			}
			return (flags & DocumentsContract.Document.FLAG_SUPPORTS_WRITE) != 0;
		} catch (Exception e) {
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}
}
