package com.baidu.adp.lib.pool;

/**
 * Makes, readies and drops the objects of an ObjectPool.
 */
public interface ObjectFactory<T> {
    T createObject();

    void destroyObject(T object);

    T activateObject(T object);

    T passivateObject(T object);
}
