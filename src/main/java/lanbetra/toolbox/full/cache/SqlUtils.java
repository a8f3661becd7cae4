/*
 * Static builders for MediaStore selection fragments on the _data column. Each pattern gets one ?
 * placeholder, so the pattern array passed as arguments lines up with the string built from its
 * length. MediaFileScanner extends this class to use the helpers directly.
 */
package lanbetra.toolbox.full.cache;

import android.provider.MediaStore;

import java.util.List;

public class SqlUtils implements MediaStore.Files.FileColumns {

    static String likeAnyOf(String[] arr) {
        return likeAnyOfCount(arr.length);
    }

    static String likeAnyOfCount(int count) {
        return joinLikes(count, orSeparator());
    }

    /**
     * For count 2 the result is "(_data like ? or _data like ?)".
     */
    static String joinLikes(int count, String separator) {
        String result = "";
        for (int i = 0; i < count; i++) {
            result += dataLike();
            if (i < count - 1) {
                result += separator;
            }
        }

        return parenthesize(result);
    }

    static String dataLike() {
        return likeCondition("_data", true);
    }

    static String parenthesize(String query) {
        return "(" + query + ")";
    }

    static String likeCondition(String colname, boolean like) {
        return colname + (like ? " like ?" : " not like ?");
    }

    static String notLikeAnyOf(String[] arr) {
        return notLikeAnyOfCount(arr.length);
    }

    static String notLikeAnyOfCount(int count) {
        return joinNotLikes(count,andSeparator());
    }

    /**
     * For count 2 the result is "(_data not like ? and _data not like ?)", which holds only when
     * no pattern matches.
     */
    static String joinNotLikes(int count, String separator) {
        String result = "";
        for (int i = 0; i < count; i++) {
            result += dataNotLike();
            if (i < count - 1) {
                result += separator;
            }
        }

        return parenthesize(result);
    }

    static String dataNotLike() {
        return likeCondition("_data", false);
    }

    /**
     * Neither array is copied when the other is null; both null gives null.
     */
    static String[] concatArrays(String[] arr1, String[] arr2) {
        String[] result = null;
        if (arr1 != null && arr2 != null) {
            result = new String [arr1.length + arr2.length];
            System.arraycopy(arr1, 0, result, 0, arr1.length);
            System.arraycopy(arr2, 0, result, arr1.length, arr2.length);
        } else if (arr1 != null && arr2 == null) {
            result = arr1;
        } else if (arr1 == null && arr2 != null) {
            result = arr2;
        }
        return result;
    }

    /**
     * Wraps each entry as %entry% so it matches anywhere in a path.
     */
    static String[] likePatterns(List<String> ignoredPackages) {
        String[] result = new String[ignoredPackages.size()];
        for (int i = 0; i < ignoredPackages.size(); i++) {
            result[i] = "%" + ignoredPackages.get(i) + "%";
        }
        return result;
    }

    /**
     * For ("_id", "parent") this gives "_id not in (select distinct parent from files)", i.e. rows
     * that are no other row's parent.
     */
    static String notInSubquery(String colname, String table) {
        String query = "select distinct " + table + " from files";
        query = parenthesize(query);
        query = colname + " not in " + query;
        return query;
    }

    static String orSeparator() {
        return " or ";
    }

    static String andSeparator() {
        return " and ";
    }

}
