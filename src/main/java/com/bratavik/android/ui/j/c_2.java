package com.bratavik.android.ui.j;

/**
 * Marks a request that only a signed-in user may send (paying, asking to publish); the server
 * refuses it without the user's token. The name is the one the requests were built against.
 */
public interface c_2 {
}
