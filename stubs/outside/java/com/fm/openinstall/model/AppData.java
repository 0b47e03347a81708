/*
 * Stand-in for OpenInstall's install data (outside code): the channel code and the bound data.
 */
package com.fm.openinstall.model;

import android.text.TextUtils;

public class AppData {
    private final String channel;
    private final String data;

    public AppData(String channel, String data) {
        this.channel = channel;
        this.data = data;
    }

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    public boolean isEmpty() {
        return TextUtils.isEmpty(channel) && TextUtils.isEmpty(data);
    }
}
