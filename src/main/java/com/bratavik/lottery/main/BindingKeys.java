/*
 * Integer ids of the data-binding variables. DataBinderMapperImpl maps 0, 1 and 2 to "_all",
 * "viewModel" and "model".
 */
package com.bratavik.lottery.main;

/**
 * ViewModel或Model绑定的key
 */
public class BindingKeys {
    public static final int allId = 0;
    public static final int viewModelId = 1;
    public static final int modelId;

    static {
        modelId = 2;
    }
}
