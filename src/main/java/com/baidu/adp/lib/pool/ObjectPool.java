package com.baidu.adp.lib.pool;

import java.util.LinkedList;

/**
 * Keeps up to max idle objects for reuse; initial objects are made at once. borrowObject takes an
 * idle one or makes a new one; returnObject keeps it, or drops it when the pool is full.
 */
public class ObjectPool<T> {
    private final ObjectFactory<T> mFactory;
    private final int mMax;
    private final LinkedList<T> mIdle = new LinkedList<>();

    public ObjectPool(ObjectFactory<T> factory, int max, int initial) {
        this.mFactory = factory;
        this.mMax = max;
        for (int i = 0; i < initial && i < max; i++) {
            this.mIdle.add(factory.passivateObject(factory.createObject()));
        }
    }

    public T borrowObject() {
        T object = this.mIdle.isEmpty() ? this.mFactory.createObject() : this.mIdle.removeFirst();
        return object == null ? null : this.mFactory.activateObject(object);
    }

    public void returnObject(T object) {
        if (object == null) {
            return;
        }
        if (this.mIdle.size() < this.mMax) {
            this.mIdle.add(this.mFactory.passivateObject(object));
        } else {
            this.mFactory.destroyObject(object);
        }
    }
}
