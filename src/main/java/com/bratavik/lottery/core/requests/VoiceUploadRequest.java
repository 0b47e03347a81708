package com.bratavik.lottery.core.requests;

import java.util.HashMap;
import java.util.Map;

/**
 * Uploads a recorded voice clip (base64 of the file, its format and length); the answer's body is
 * the address of the stored clip.
 */
public class VoiceUploadRequest extends LotteryRequest<String> {
    private static final int API_CODE = 60106;

    private final String data;
    private final String format;
    private final int seconds;

    private VoiceUploadRequest(String data, String format, int seconds) {
        super(API_CODE);
        this.data = data;
        this.format = format;
        this.seconds = seconds;
    }

    public static VoiceUploadRequest create(String base64Data, String format, int seconds) {
        return new VoiceUploadRequest(base64Data, format, seconds);
    }

    @Override
    protected Object buildParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("data", data);
        params.put("format", format);
        params.put("seconds", seconds);
        return params;
    }
}
