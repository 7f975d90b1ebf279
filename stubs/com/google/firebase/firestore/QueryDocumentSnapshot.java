/* Stand-in for the document store's SDK (see FirebaseFirestore): one document and its fields. */
package com.google.firebase.firestore;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class QueryDocumentSnapshot {
    private final String id;
    private final Map<String, Object> data = new LinkedHashMap<>();

    QueryDocumentSnapshot(String id, JSONObject fields) {
        this.id = id;
        for (Iterator<String> names = fields.keys(); names.hasNext(); ) {
            String name = names.next();
            // Nested objects stay JSONObject and arrays JSONArray here, where Firestore gives Map
            // and List.
            data.put(name, fields.isNull(name) ? null : fields.opt(name));
        }
    }

    public String getId() {
        return id;
    }

    public Map<String, Object> getData() {
        return data;
    }

    public Object get(String field) {
        return data.get(field);
    }
}
