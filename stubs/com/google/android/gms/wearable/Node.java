/*
 * Stand-in for Play services' wearable Node (the library is not served here): one connected watch,
 * made by Wearable.connect. Only the members that the app calls.
 */
package com.google.android.gms.wearable;

public final class Node {
    private final String mId;
    private final String mDisplayName;

    Node(String id, String displayName) {
        mId = id;
        mDisplayName = displayName;
    }

    public String getId() {
        return mId;
    }

    public String getDisplayName() {
        return mDisplayName;
    }
}
