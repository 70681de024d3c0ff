// Stand-in for Firebase Remote Config's ConfigUpdate, not the SDK.
package com.google.firebase.remoteconfig;

import java.util.Set;

public abstract class ConfigUpdate {
    public abstract Set<String> getUpdatedKeys();
}
