/*
 * Stand-in for the outside push SDK (not served by any registry): registration only, no messages
 * ever arrive. It keeps which activities have registered so the app's push code can be followed.
 */
package com.stubs.push;

import java.util.LinkedHashSet;
import java.util.Set;

public class PushClient {
    private final Set<String> registered = new LinkedHashSet<>();

    public void register(String owner) {
        registered.add(owner);
    }

    public void unregister(String owner) {
        registered.remove(owner);
    }

    public boolean isRegistered(String owner) {
        return registered.contains(owner);
    }
}
