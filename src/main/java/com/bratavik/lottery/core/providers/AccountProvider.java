package com.bratavik.lottery.core.providers;

import com.bratavik.android.core.reactive.ReplayValueSubject;

/**
 * Implemented by a host activity that tracks its account status (a status code, such as the one
 * that asks for a login); fragments follow it.
 */
public interface AccountProvider {
    ReplayValueSubject<Integer> getStatus();
}
