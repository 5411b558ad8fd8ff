/*
 * Process-wide registry of MutableLiveData channels keyed by name. The single instance is created
 * lazily through a holder class.
 */
package cn.prilalix.util;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

public final class LiveDataBus {
    private final Map<String, MutableLiveData<Object>> bus;

    private LiveDataBus() {
        bus = new HashMap<>();
    }

    private static class SingletonHolder {
        private static final LiveDataBus DATA_BUS = new LiveDataBus();
    }

    public static LiveDataBus get() {
        return SingletonHolder.DATA_BUS;
    }

    /**
     * The first call for a key creates its channel. Later calls return that same instance whatever
     * type is passed, because the cast is unchecked.
     */
    public <T> MutableLiveData<T> with(String key, Class<T> type) {
        if (!bus.containsKey(key)) {
            bus.put(key, new MutableLiveData<>());
        }
        return (MutableLiveData<T>) bus.get(key);
    }

    public MutableLiveData<Object> with(String key) {
        return with(key, Object.class);
    }
}
