/*
 * Pairs a SQL selection with its positional arguments and can merge several such pairs into one.
 */
package lanbetra.toolbox.full.cache;

class QueryClause {

    String selection = "";
    String[] selectionArgs = null;

    QueryClause(String selection, String[] selectionArgs) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
    }

    /**
     * Joins selections with " and " and appends arguments in the same order, so each ? keeps its
     * value. E.g. "(A)" with [a] plus "(B)" with [b, c] gives "(A) and (B)" with [a, b, c].
     */
    QueryClause(QueryClause... queries) {
        int counts = queries.length;
        QueryClause query;
        if (counts > 0) {
            for (int i = 0; i < counts; i++) {
                query = queries[i];
                if (i < counts - 1) {
                    this.selection += query.selection
                        + SqlUtils.andSeparator();
                } else {
                    this.selection += query.selection;
                }
                this.selectionArgs = SqlUtils.concatArrays(
                        this.selectionArgs, query.selectionArgs);
            }
        }
    }
}
