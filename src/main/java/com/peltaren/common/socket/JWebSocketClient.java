/*
 * WebSocket client on the RFC 6455 protocol whose four lifecycle callbacks each write a fixed tag
 * and the callback name to the log at error level.
 */
package com.peltaren.common.socket;

import android.util.Log;

import java.net.URI;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * WebSocket客户端
 *
 */
public class JWebSocketClient extends WebSocketClient {


    public JWebSocketClient(URI serverUri) {
        // Draft_6455 fixes the handshake and framing to RFC 6455; opening the connection still
        // needs a later call to connect() on this instance.
        super(serverUri, new Draft_6455());
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Log.e("JWebSocketClient", "onOpen()");
    }

    @Override
    public void onMessage(String message) {
        Log.e("JWebSocketClient", "onMessage()");
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Log.e("JWebSocketClient", "onClose()");
    }

    @Override
    public void onError(Exception ex) {
        Log.e("JWebSocketClient", "onError()");
    }
}
