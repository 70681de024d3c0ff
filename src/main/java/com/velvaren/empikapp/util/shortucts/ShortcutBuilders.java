/*
 * Offers one static factory that starts a ShortcutInfo.Builder for a given context and shortcut
 * id.
 */
package com.velvaren.empikapp.util.shortucts;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilders {

    public static ShortcutInfo.Builder createBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }

}
