package io.rong.imlib.model;

import android.net.Uri;

/** Stand-in for the IM SDK's group info: id and name (the stand-in shows no portrait). */
public class Group {
    private final String id;
    private final String name;

    /**
     * portraitUri is dropped; the IM SDK's Group keeps it.
     */
    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
