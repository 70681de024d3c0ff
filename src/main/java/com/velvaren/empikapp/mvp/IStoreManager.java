package com.velvaren.empikapp.mvp;

/**
 * One stored value. A Java interface, so Kotlin callers read it as the {@code data} property;
 * each store overrides the calls it supports.
 */
public interface IStoreManager<T> {
    default void clear() {
    }

    /**
     * getData and setData go through load and save, so a store that overrides only load and save
     * also serves the data property. load gives null unless overridden.
     */
    default T getData() {
        return load();
    }

    default void setData(T data) {
        save(data);
    }

    default void saveData(T data) {
        setData(data);
    }

    default T load() {
        return null;
    }

    default void save(T value) {
    }
}
