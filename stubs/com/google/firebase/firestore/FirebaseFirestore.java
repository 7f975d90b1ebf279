/*
 * Stand-in for the cloud document store's SDK, which no registry here serves and whose server
 * can't be reached. It reads every document from a JSON file: one object whose keys are
 * collection paths ("categorie", "categorie/amore/amore") and whose values map document ids to
 * their fields. The file is named by the system property "firestore.data", by default the
 * sample stubs/firestore.json.
 */
package com.google.firebase.firestore;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();

    public static FirebaseFirestore getInstance() {
        return INSTANCE;
    }

    public CollectionReference collection(String path) {
        return new CollectionReference(path);
    }

    /** Read anew on every query, so edits to the file show on the next one. */
    static JSONObject read() throws IOException, JSONException {
        String file = System.getProperty("firestore.data", "stubs/firestore.json");
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }
}
