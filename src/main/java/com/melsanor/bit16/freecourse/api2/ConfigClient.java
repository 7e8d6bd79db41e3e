/*
 * Forwards online-config lookups by key to a wrapped ConfigService. create() wraps the remote
 * repository implementation, and the public constructor accepts any other implementation, such as
 * a test double.
 */
package com.melsanor.bit16.freecourse.api2;

import com.melsanor.bit16.freecourse.remote.OnlineConfigRepositoryImpl;
import com.melsanor.bit16.freecourse.bean.OnlineConfig;

import io.reactivex.Flowable;

/**
 * <p>ConfigService实现</p>
 *
 */
public class ConfigClient implements ConfigService {

    private final ConfigService delegate;

    public ConfigClient(ConfigService delegate) {
        this.delegate = delegate;
    }

    @Override
    public Flowable<OnlineConfig> getOnlineConfig(String keyName) {
        // The key goes to the delegate unchanged, and its Flowable is returned as is; this class
        // adds no caching or mapping.
        return delegate.getOnlineConfig(keyName);
    }

    public static ConfigClient create() {
        return new ConfigClient(new OnlineConfigRepositoryImpl());
    }
}
