package com.bratavik.android.ui.data;

/**
 * Marks a request that only a signed-in user may send (paying, asking to publish); the server
 * refuses it without the user's token.
 */
public interface SignedInRequest {
}
