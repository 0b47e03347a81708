/*
 * An empty class that declares no constants or other members.
 */
package com.bratavik.lottery.phone.app;

public class AppConstants {
}
