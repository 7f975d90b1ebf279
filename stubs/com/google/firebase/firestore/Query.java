/*
 * Stand-in for the document store's SDK (see FirebaseFirestore): a query on one collection.
 * Like the store, orderBy leaves out the documents that lack the field and sorts the rest by it,
 * booleans before numbers before strings, numbers by value; ties, and queries without orderBy,
 * go by document id.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Query {
    public enum Direction { ASCENDING }

    final String path;
    private final String field;

    Query(String path, String field) {
        this.path = path;
        this.field = field;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(path, field);
    }

    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> documents = new ArrayList<>();
        try {
            JSONObject collection = FirebaseFirestore.read().optJSONObject(path);
            for (Iterator<String> ids = collection == null ? new JSONObject().keys() : collection.keys(); ids.hasNext(); ) {
                String id = ids.next();
                QueryDocumentSnapshot document = new QueryDocumentSnapshot(id, collection.getJSONObject(id));
                if (field == null || document.get(field) != null) {
                    documents.add(document);
                }
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        documents.sort((a, b) -> {
            int order = field == null ? 0 : compare(a.get(field), b.get(field));
            return order != 0 ? order : a.getId().compareTo(b.getId());
        });
        return Tasks.forResult(new QuerySnapshot(documents));
    }

    private static int compare(Object a, Object b) {
        int rank = Integer.compare(rank(a), rank(b));
        if (rank != 0) {
            return rank;
        } else if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        } else if (a instanceof Boolean || a instanceof String) {
            return ((Comparable<Object>) a).compareTo(b);
        }
        return 0;
    }

    private static int rank(Object value) {
        return value instanceof Boolean ? 0 : value instanceof Number ? 1 : value instanceof String ? 2 : 3;
    }
}
