package com.bratavik.lottery.phone.util;

public final class PhoneUtils {
    /**
     * The private constructor keeps this class from being instantiated.
     */
    private PhoneUtils() {}

}
