/* Stand-in for the document store's SDK (see FirebaseFirestore): a collection by its path. */
package com.google.firebase.firestore;

public class CollectionReference extends Query {
    CollectionReference(String path) {
        super(path, null);
    }

    public DocumentReference document(String id) {
        return new DocumentReference(path + "/" + id);
    }
}
