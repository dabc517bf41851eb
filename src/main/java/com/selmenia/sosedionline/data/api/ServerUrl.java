package com.selmenia.sosedionline.data.api;

/**
 * The one setting that points the app at another server, e.g. the stand-in in stubs/server: the
 * system property sosedi.server, a base URL such as http://127.0.0.1:8080. Read where the REST,
 * marketplace, websocket and image URLs are built; unset, each keeps the code's own URL.
 */
public final class ServerUrl {
    public static final String PROPERTY = "sosedi.server";

    /** A REST base URL: the setting, or the given default. */
    public static String rest(String codeUrl) {
        String server = System.getProperty(PROPERTY);
        // An empty property counts as unset.
        return server == null || server.isEmpty() ? codeUrl : server;
    }

    /** The websocket URL up to the token: ws(s)://host/ws/?token= on the set server, or the given default. */
    public static String socket(String codeUrl) {
        String server = System.getProperty(PROPERTY);
        return server == null || server.isEmpty() ? codeUrl : server.replaceFirst("^http", "ws") + "/ws/?token=";
    }

    private ServerUrl() { }
}
