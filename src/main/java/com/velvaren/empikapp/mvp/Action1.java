package com.velvaren.empikapp.mvp;

/**
 * action taking a single argument
 *
 * @param <T> generic type
 */
public interface Action1<T> {
    /**
     * function to be executed with given parameter
     *
     * @param o object to be passed to the function
     */
    void accept(T o);
}
