package com.bratavik.lottery.app.services;

import com.bratavik.lottery.core.app.AppExtension;

/**
 * The app extension of a flavour that extends nothing.
 */
public class DefaultAppExtension implements AppExtension {
}
