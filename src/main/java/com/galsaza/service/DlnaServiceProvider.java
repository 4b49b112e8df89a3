/*
 * Wraps a speaker address and sends each command on its own new thread, so requests run in
 * parallel and their replies may arrive in any order; the two query methods are request with a
 * fixed getLoginInfo command.
 */
package com.galsaza.service;

/**
 * Sends commands to the speaker's HTTP interface at host (host:port).
 */
public class DlnaServiceProvider {
    private final String host;

    public DlnaServiceProvider(String host) {
        this.host = host;
    }

    /**
     * GETs /httpapi.asp?command=COMMAND on a background thread; the reply or the failure reaches
     * callback (may be null) on the main looper.
     */
    public void request(String command, ServiceCallback callback) {
        new Thread(new RequestRunnable(host, command, callback)).start();
    }

    public void queryDoubanState(DoubanStateCallback callback) {
        request("getLoginInfo:douban", callback);
    }

    public void queryPandoraState(PandoraStateCallback callback) {
        request("getLoginInfo:pandora", callback);
    }
}
