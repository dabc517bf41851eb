/*
 * Keeps one WebSocket connection to a fixed URL, turns incoming JSON text frames into
 * SocketMessage objects for a single SocketListener, sends SocketRequest objects as JSON, and
 * retries after failures. connect() creates or recreates the socket and opens it on a new thread;
 * the nested adapter receives the socket library's callbacks, and its error, connect-error and
 * disconnect handlers call reconnect() five seconds later. The webSocket field is the state shared
 * by callers and callbacks, and the error and disconnect retries compare the failing socket
 * against it under the client's lock, so a callback from a replaced socket does nothing. close()
 * clears the listener and the socket.
 */
package com.selmenia.sosedionline.data.messages;

import android.annotation.SuppressLint;
import android.util.Log;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.selmenia.sosedionline.data.api.DefaultHeaders;
import com.selmenia.sosedionline.data.prefs.PreferencesStore;
import com.selmenia.sosedionline.data.model.socket.SocketMessage;
import com.selmenia.sosedionline.data.model.socket.SocketRequest;
import com.selmenia.sosedionline.data.model.socket.SocketType;

import io.reactivex.functions.Consumer;
import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SocketClient {

    /**
     * Receives parsed messages and connection changes; these calls arrive on the socket library's
     * threads, the RxJava io scheduler or the thread that called reconnect(), not on the main
     * thread.
     */
    public interface SocketListener {
        void onMessage(SocketMessage message);
        void onConnected();
        void onDisconnected();
    }

    private SocketClient.SocketListener listener = null;
    /**
     * When true, onDisconnected schedules no retry; close() sets it, and reconnect() sets it only
     * while it swaps the socket.
     */
    private boolean closedByUser = false;
    final private DefaultHeaders headers;
    private String url;
    private Thread thread;
    private WebSocket webSocket;

    private Gson gson;

    /**
     * One adapter instance serves every socket this client creates; connect() removes it before
     * adding it so a new socket never holds it twice.
     */
    private WebSocketAdapter socketListener = new WebSocketAdapter() {


        // Used by the disconnect path: it reconnects only if the socket that closed is still the
        // current one, so a retry for a socket already replaced by reconnect() or dropped by
        // close() is skipped.
        private void retryReconnect(WebSocket failed) {
            synchronized (SocketClient.this) {
                if (failed == webSocket) reconnect();
            }
        }

        // Unlike the other two retry paths, this one does not check which socket failed, so every
        // connect error leads to reconnect() five seconds later.
        private void retryConnect() {
            reconnect();
        }

        private void retryAfterError(WebSocket failed) {
            synchronized (SocketClient.this) {
                if (failed == webSocket) reconnect();
            }
        }

        @Override
        public void onTextMessage(WebSocket websocket, String text) {
            Log.d("WebSocketAdapter", "onTextMessage:" +text);
            // Parsing and dispatch run on the io scheduler rather than the socket's reading
            // thread; a frame that fails to parse is printed and dropped, and the listener never
            // sees it.
            Observable.just(text)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(raw -> parseText(raw))
                    .observeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe((msg) -> dispatchMessage(msg), Throwable::printStackTrace);
        }

        @Override
        public void onConnected(WebSocket websocket, Map<String, List<String>> map) {
            Log.d("WebSocketAdapter", "onConnected");
            if (listener != null) listener.onConnected();
        }

        @Override
        public void onConnectError(WebSocket websocket, WebSocketException cause) {
            Log.d("WebSocketAdapter", "Error -->"+cause.getMessage());
            // The socket's threads have no Looper, so the retry is timed by a scheduler thread.
            Completable.timer(5, TimeUnit.SECONDS).subscribe(this::retryConnect);
        }

        // A new Gson is built on every frame with the custom SocketMessage deserializer; the
        // injected gson field is used only for sending.
        private SocketMessage parseText(String raw) throws Exception {
            GsonBuilder gsonBuilder = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            gsonBuilder.registerTypeAdapter(SocketMessage.class, (JsonDeserializer<SocketMessage>)
                    (json, type, context) ->parseMessage(json, type, context));

            // Get the Gson instance and use it to parse
            Gson gson = gsonBuilder.create();
            return gson.fromJson(raw, SocketMessage.class);
        }

        private void dispatchMessage(SocketMessage msg) throws Exception {
            if (listener != null) {
                listener.onMessage(msg);
                Log.d("MessagesProvider", "onTextMessage: " +msg.type);
            }
        }

        // Example: {"type":"X","data":{"a":1}} gives type SocketType.X and dataJson "{\"a\":1}",
        // left as text for the listener to decode. A missing "type" key throws
        // NullPointerException, a name not in SocketType throws IllegalArgumentException from
        // valueOf, and a non-object "data" throws ClassCastException; each ends in the error
        // consumer of onTextMessage.
        private SocketMessage parseMessage(JsonElement json, Type msgType, JsonDeserializationContext context) throws JsonParseException {
            JsonObject main = json.getAsJsonObject();
            SocketMessage msg = new SocketMessage();
            msg.type = SocketType.valueOf(main.get("type").getAsString());
            JsonObject dataObj = main.getAsJsonObject("data");
            if (dataObj != null) {
                msg.dataJson = dataObj.toString();
            }
            return msg;
        }

        @Override
        public void onError(WebSocket websocket, WebSocketException cause) {
            Log.d("WebSocketAdapter", "Error -->"+cause.getMessage());
            // The failed socket is captured so retryAfterError can ignore it if reconnect() or
            // close() has replaced it during the five seconds.
            Completable.timer(5, TimeUnit.SECONDS).subscribe(() -> retryAfterError(websocket));
        }

        @Override
        public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) {
            Log.d("WebSocketAdapter", "onDisconnected closedByUser:"+closedByUser);
            if (listener != null) listener.onDisconnected();
            // The listener is told in every case; a retry follows only when this client did not
            // close the socket and the server's close frame, if any, did not give "Unauthorized"
            // as its reason, so an unauthorized close stays closed.
            if (!closedByUser && (serverCloseFrame == null || !"Unauthorized".equals(serverCloseFrame.getCloseReason()))) {
                Completable.timer(5, TimeUnit.SECONDS).subscribe(() -> retryReconnect(websocket));
            }
        }

    };

    /**
     * The listener may be null, and every notification checks for that; request headers come from
     * the store through DefaultHeaders.
     */
    public SocketClient(SocketClient.SocketListener listener, String url, Gson gson, PreferencesStore store) {
        this.url = url;
        this.gson = gson;
        this.listener = listener;
        headers = new DefaultHeaders(store);
    }


    /**
     * Writes the injected Gson's JSON of msg as one text frame and returns msgToSend unchanged so
     * the Rx chain passes the request on; with no socket yet, the NullPointerException goes to
     * send()'s error consumer, which prints it.
     */
    private SocketRequest sendRequest(SocketRequest msg, SocketRequest msgToSend) throws Exception {
        String sel = gson.toJson(msg);
        Log.d("WebSocketAdapter", "sendMessage" +sel);
        webSocket.sendText(sel);
        return msgToSend;
    }

    private static void onRequestSent(SocketRequest msg) throws Exception {

    }

    /**
     * Called only when connect() first builds a socket, before the socket is opened.
     */
    private void applyHeaders() {
        for (Map.Entry<String, String> header: headers.getHeaders()) {
            webSocket.addHeader(header.getKey(), header.getValue());
        }
    }

    /**
     * Runs on the thread connect() starts, because connect() on the socket blocks until the
     * handshake ends; a null socket here means close() ran first, and a failed connect is only
     * printed.
     */
    private void openSocket() {
        try {
            if (webSocket == null) {
                return;
            }
            webSocket.connect();
            closedByUser = false;
        } catch (Exception e) {
            e.printStackTrace();
            closedByUser = false;
        }
    }

    /**
     * The first call builds a socket for url with a 60000 ms ping interval, no error on a missing
     * close frame, the shared adapter and the default headers; later calls recreate the existing
     * socket instead. If building throws while no socket existed, webSocket stays null and no
     * thread starts; otherwise connect() returns without waiting for the handshake.
     */
    public void connect() {


        try {
            if (webSocket != null) {
                webSocket = webSocket.recreate();
                closedByUser = false;
            } else {
                webSocket = new WebSocketFactory().createSocket(url);
                webSocket.setMissingCloseFrameAllowed(true);
                webSocket.setPingInterval(60000L);
                webSocket.removeListener(socketListener);
                webSocket.addListener(socketListener);
                applyHeaders();
                closedByUser = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (webSocket == null) {
            return;
        }

        // Runs openSocket() on a new thread right after connect() sets things up; close()
        // interrupts this thread.
        thread = new Thread(this::openSocket);
        thread.start();
    }

    @SuppressLint("CheckResult")
    public void send(SocketRequest req) {
        if (req == null) {
            return;
        }
        io.reactivex.Single.just(req)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(msg -> sendRequest(req, msg))
                .subscribe((Consumer<SocketRequest>) msgToSend -> SocketClient.onRequestSent(msgToSend),
                        (Consumer<Throwable>) Throwable::printStackTrace);
    }

    /**
     * Runs on the caller's thread and blocks until the new handshake ends; the listener hears
     * onDisconnected first. If the new connect throws, the assignment never happens and webSocket
     * still holds the old, disconnected socket.
     */
    public void reconnect() {
        // Set while the old socket is replaced; a close callback that arrives later is skipped by
        // the failed == webSocket check in the retry paths.
        closedByUser = true;
        if (listener != null) listener.onDisconnected();
        try {
            // After close() there is no socket left to replace.
            if (webSocket != null) { webSocket.disconnect(); webSocket = webSocket.recreate().connect(); }
        } catch (WebSocketException | IOException e) {
            e.printStackTrace();
        }
        closedByUser = false;
    }

    /**
     * Drops the listener before disconnecting so no further callbacks reach it, then detaches the
     * adapter, clears the socket and interrupts the opening thread; exceptions are swallowed,
     * including when connect() never ran and thread is null. A later connect() then builds a brand
     * new socket.
     */
    public void close() {
        closedByUser = true;
        listener = null;
        try {
            if (webSocket != null) {
                webSocket.disconnect();
                webSocket.removeListener(socketListener);
                webSocket = null;
            }
        } catch (Exception e) {

        }
        listener = null;
        try {
            this.thread.interrupt();
        } catch (Exception e) { }
    }
}
