/* Stand-in for a Firebase Remote Config update (not served here): the changed keys. */
package com.google.firebase.remoteconfig;

import java.util.Set;

public final class ConfigUpdate {
    private final Set updatedKeys;

    public ConfigUpdate(Set keys) {
        this.updatedKeys = keys;
    }

    public Set getUpdatedKeys() {
        return updatedKeys;
    }
}
