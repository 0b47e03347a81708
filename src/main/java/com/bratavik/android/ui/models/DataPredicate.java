package com.bratavik.android.ui.models;

/**
 * A test on what a list loaded: whether it counts as empty (the empty view's predicate) or
 * whether more can be loaded after it (the load-more view's predicate).
 */
public interface DataPredicate {
    boolean test(Object data);
}
