/*
 * Stand-in for the outside push SDK (not served by any registry): registration only, no messages
 * ever arrive.
 */
package com.stubs.push;

public class PushClient {

    public void register(String owner) {
    }

    public void unregister(String owner) {
    }
}
