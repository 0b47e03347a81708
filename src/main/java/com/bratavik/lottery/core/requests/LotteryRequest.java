package com.bratavik.lottery.core.requests;

import android.text.TextUtils;

import com.bratavik.lottery.core.LotteryUrls;
import com.bratavik.lottery.core.UserSession;
import com.bratavik.lottery.core.models.ActivateInfo;
import com.bratavik.lottery.core.utils.JsonUtil;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A request to the app's server. Each request class gives its API code (and business version)
 * and builds its parameters; the request posts them as JSON to the API address
 * (LotteryUrls.getApiUrl()) and reads the JSON answer into a LotteryResponse of the body type T.
 * The call runs on an I/O thread and its result arrives on the main thread.
 */
public abstract class LotteryRequest<T> {

    /**
     * Activates the app with the server; emits the ActivateInfo (version info, config, basic
     * data), which ActivateRequest.onActivateSuccess keeps.
     */
    public static final Observable<ActivateInfo> ACTIVATE =
            Observable.defer(() -> ActivateRequest.create().asBodyObservable());

    private static final int DEFAULT_BUSINESS_VERSION = 1;
    private static final int TIMEOUT_MILLIS = 15000;

    private final int apiCode;
    private final int businessVersion;

    protected LotteryRequest(int apiCode) {
        this(apiCode, DEFAULT_BUSINESS_VERSION);
    }

    protected LotteryRequest(int apiCode, int businessVersion) {
        this.apiCode = apiCode;
        this.businessVersion = businessVersion;
    }

    /**
     * The request's parameters (usually a Map), sent as the "params" object.
     */
    protected abstract Object buildParams();

    /**
     * The whole answer, on success and on a server error code alike; an unreachable server or an
     * unreadable answer reaches onError.
     */
    public Observable<LotteryResponse<T>> asSimpleObservable() {
        return Observable.fromCallable(this::execute)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body of a successful answer; a server error code reaches onError as a ServerException
     * with the server's message.
     */
    public Observable<T> asBodyObservable() {
        return asSimpleObservable().flatMap(response -> response.isSuccess()
                ? Observable.just(response.getBody())
                : Observable.<T>error(new ServerException(response.getCode(), response.getMessage())));
    }

    /**
     * Sends the request now, on the calling thread.
     */
    private LotteryResponse<T> execute() throws IOException {
        String apiUrl = LotteryUrls.getApiUrl();
        if (TextUtils.isEmpty(apiUrl)) {
            throw new IOException("No server address set");
        }
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("apiCode", apiCode);
        envelope.put("version", businessVersion);
        String token = UserSession.getInstance().getToken();
        if (token != null) {
            envelope.put("token", token);
        }
        Object params = buildParams();
        envelope.put("params", params == null ? new HashMap<String, Object>() : params);
        byte[] payload = JsonUtil.toJson(envelope).getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(apiUrl).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setFixedLengthStreamingMode(payload.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("Server answered HTTP " + status);
            }
            String json;
            try (InputStream in = connection.getInputStream()) {
                json = readAll(in);
            }
            LotteryResponse<T> response = JsonUtil.fromJson(json,
                    TypeToken.getParameterized(LotteryResponse.class, getBodyType()).getType());
            if (response == null) {
                throw new IOException("Empty answer from the server");
            }
            return response;
        } finally {
            connection.disconnect();
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return new String(buffer.toByteArray(), StandardCharsets.UTF_8);
    }

    /**
     * T as the request class declares it, following type variables through the subclasses
     * (BasePagingLotteryRequest&lt;PagedResults&lt;X&gt;, R&gt; gives PagedResults&lt;X&gt;).
     */
    private Type getBodyType() {
        Map<TypeVariable<?>, Type> bindings = new HashMap<>();
        Class<?> type = getClass();
        while (type != null && type != LotteryRequest.class) {
            Type superType = type.getGenericSuperclass();
            Class<?> superClass = type.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] arguments = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] variables = superClass.getTypeParameters();
                for (int i = 0; i < variables.length; i++) {
                    Type argument = arguments[i];
                    while (argument instanceof TypeVariable && bindings.containsKey(argument)) {
                        argument = bindings.get(argument);
                    }
                    bindings.put(variables[i], argument);
                }
            }
            type = superClass;
        }
        Type body = bindings.get(LotteryRequest.class.getTypeParameters()[0]);
        return body == null || body instanceof TypeVariable ? Object.class : body;
    }

    /**
     * A server answer with an error code; the message is the server's.
     */
    public static class ServerException extends Exception {
        private final int code;

        public ServerException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
