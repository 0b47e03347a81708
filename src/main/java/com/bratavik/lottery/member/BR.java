package com.bratavik.lottery.member;

/**
 * Data binding variable ids of the member layouts: _all (a whole-object change) is 0, as the
 * bindings' onChange handlers expect; viewModel is 1 as in the other modules.
 */
public class BR {
    public static final int _all = 0;
    public static final int viewModel = 1;
    public static final int memberInfo = 3;
}
