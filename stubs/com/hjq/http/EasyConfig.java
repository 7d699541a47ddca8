// The project's own replacement for EasyHttp's class of this name (no registry serves EasyHttp),
// written from how this app calls it.
package com.hjq.http;

import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

/**
 * Global setup of the HTTP layer: the OkHttp client that sends every request and the default
 * server that api classes without their own IRequestServer are sent to.
 * Usage: {@code EasyConfig.with(client).setServer(server).into();}
 */
public final class EasyConfig {

    private static volatile EasyConfig sInstance;

    final OkHttpClient client;
    IRequestServer server;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    /**
     * Returns the configuration installed by {@link #into()}; fails if none was installed yet.
     */
    public static EasyConfig getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("EasyConfig.with(client).setServer(server).into() was not called");
        }
        return sInstance;
    }

    public EasyConfig setServer(IRequestServer server) {
        this.server = server;
        return this;
    }

    /**
     * Installs this configuration for all later requests.
     */
    public void into() {
        // Stores this configuration with no check, unlike EasyHttp, whose into() throws when the
        // client or server was not set.
        sInstance = this;
    }
}
