/*
 * Creates an Android CursorWindow with the given name and maximum size in bytes.
 */
package com.velvaren.empikapp.data.dao;

import android.database.CursorWindow;

public abstract class CursorWindowFactory {
    public static CursorWindow create(String name, long maxSize) {
        return new CursorWindow(name, maxSize);
    }
}
