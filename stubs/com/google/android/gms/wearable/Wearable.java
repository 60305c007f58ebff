/*
 * Stand-in for the watch link of Play services' wearable library (not served here; the watch is a
 * device). It knows the connected watches (none until a caller connects one), keeps every message
 * the phone sends so that it can be read back, and hands what the watch sends to the listener that
 * the app registered. It answers nothing by itself: the watch's part is played by whoever calls
 * connect, receive and getSentMessages.
 */
package com.google.android.gms.wearable;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class Wearable {

    public interface MessageListener {
        void onMessageReceived(String path, byte[] data);
    }

    /** A message the phone sent to a watch. */
    public static final class Message {
        public final String nodeId;
        public final String path;
        public final byte[] data;

        Message(String nodeId, String path, byte[] data) {
            this.nodeId = nodeId;
            this.path = path;
            this.data = data;
        }

        public String getText() {
            return data == null ? "" : new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final List<Node> sNodes = new ArrayList<>();
    private static final List<Message> sSent = new ArrayList<>();
    private static MessageListener sListener;

    private Wearable() {
    }

    public static synchronized List<Node> getConnectedNodes() {
        return new ArrayList<>(sNodes);
    }

    public static synchronized void sendMessage(String nodeId, String path, byte[] data) {
        sSent.add(new Message(nodeId, path, data));
    }

    public static synchronized void setMessageListener(MessageListener listener) {
        sListener = listener;
    }

    // The watch's side.

    public static synchronized Node connect(String id, String displayName) {
        Node node = new Node(id, displayName);
        sNodes.add(node);
        return node;
    }

    public static synchronized void disconnect() {
        sNodes.clear();
    }

    /** The live list of what the phone sent, oldest first. */
    public static synchronized List<Message> getSentMessages() {
        return sSent;
    }

    public static void receive(String path, byte[] data) {
        MessageListener listener;
        synchronized (Wearable.class) {
            listener = sListener;
        }
        if (listener != null) {
            listener.onMessageReceived(path, data);
        }
    }
}
