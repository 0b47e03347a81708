package com.bratavik.lottery.core.interfaces;

/**
 * Implemented by a parent fragment and asked by its child lists: true when the parent's header
 * (app bar) is fully expanded, so the child may pull to refresh and load.
 */
public interface HeaderExpansionProvider {
    boolean isHeaderExpanded();
}
