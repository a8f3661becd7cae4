/*
 * Clears recent-search suggestion stores and history tables behind named content provider
 * authorities, reads and clears the clipboard, and lists recent store searches as HistoryItem
 * objects. The methods catch exceptions and log them under the tag ay. An absent or refusing
 * provider therefore leaves a call without effect, and the list methods return whatever they
 * gathered before the failure.
 */
package lanbetra.toolbox.full.clean;

import android.content.Context;
import android.content.SearchRecentSuggestionsProvider;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.SearchRecentSuggestions;
import android.text.ClipboardManager;

import base.util.Closer;
import base.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryCleaner {
    public static final String TAG = "ay";

    /**
     * Clears the suggestion store, then deletes every row of the history table under the same
     * authority. A failure in clearSuggestionHistory is logged there, so the delete still runs;
     * clearMapsHistory works the same way.
     */
    public static void clearEarthHistory(Context mContext) {
        try {
            clearSuggestionHistory(mContext, "com.google.android.earth.SearchHistoryProvider");
            mContext.getContentResolver().delete(Uri.parse("content://com.google.android.earth.SearchHistoryProvider/history"), null, null);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    /**
     * Wraps SearchRecentSuggestions in query-only mode for the given authority; clearHistory
     * removes all suggestions saved there.
     */
    private static void clearSuggestionHistory(Context mContext, String uri) {
        try {
            new SearchRecentSuggestions(mContext, uri, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    public static void clearMapsHistory(Context mContext) {
        try {
            clearSuggestionHistory(mContext, "com.google.android.maps.SearchHistoryProvider");
            mContext.getContentResolver().delete(Uri.parse("content://com.google.android.maps.SearchHistoryProvider/history"), null, null);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    public static void clearGmailHistory(Context mContext) {
        try {
            clearSuggestionHistory(mContext, "com.google.android.gmail.SuggestionProvider");
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    /**
     * Returns zero or one item, the single item holding the clipboard text when that text is
     * non-empty. Looper.prepare throws if the calling thread already has a looper, and the catch
     * then returns the list empty.
     */
    public static List<HistoryItem> getClipboardItems(Context mContext) {
        List<HistoryItem> clipboardItems = new ArrayList();
        try {
            String text = null;
            Looper.prepare();
            CharSequence clipboardText = ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
            if (clipboardText != null) {
                text = clipboardText.toString();
            }
            if (text != null) {
                if (text.length() > 0) {
                    HistoryItem item = new HistoryItem(text);
                    item.iconUri = "drawable://2131230962";
                    clipboardItems.add(item);
                }
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
        return clipboardItems;
    }

    /**
     * Setting null text empties the clipboard, using the same text-only ClipboardManager as
     * getClipboardItems.
     */
    public static void clearClipboard(Context mContext) {
        try {
            ((ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE)).setText(null);
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    public static void clearPlaceholder(Context mContext) {
    }

    /**
     * Clears two suggestion authorities in turn; if the first throws, the second is skipped
     * because both share one try block.
     */
    public static void clearPlayStoreHistory(Context mContext) {
        try {
            new SearchRecentSuggestions(mContext, "com.google.android.finsky.RecentSuggestionsProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
            new SearchRecentSuggestions(mContext, "com.android.vending.SuggestionsProvider", SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory();
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    /**
     * Queries the suggestion table with one empty selection argument and aliases the query column
     * to suggest_intent_query, reading at most getCount rows. Rows with a null query are skipped,
     * and the cursor is closed in every case.
     */
    public static List<HistoryItem> getPlayStoreSearches(Context mContext) {
        List<HistoryItem> items = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(Uri.parse("content://com.google.android.finsky.RecentSuggestionsProvider/search_suggest_query"), new String[]{"_id", "query AS suggest_intent_query"}, null, new String[]{""}, null);
            if (!(cursor == null || cursor.getCount() <= 0)) {
                for (int i = 0; i < cursor.getCount() && cursor.moveToNext(); i++) {
                    String history = cursor.getString(cursor.getColumnIndex("suggest_intent_query"));
                    if (history != null) {
                        HistoryItem item = new HistoryItem(history);
                        item.query = history;
                        items.add(item);
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        } finally {
            Closer.closeQuietly(cursor);
        }
        return items;
    }
}
