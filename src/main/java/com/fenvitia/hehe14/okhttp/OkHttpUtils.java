package com.fenvitia.hehe14.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.fenvitia.hehe14.F;
import com.fenvitia.hehe14.util.LogUtil;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 网络请求：一个共享的 OkHttpClient，按 tag 取消
 */
public class OkHttpUtils {

    private static OkHttpUtils instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    /** Delivers replies on the main thread; each message's token is its call's tag. */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface ResultCallback<T> {
        void onResponse(T result);
    }

    public static synchronized OkHttpUtils getInstance() {
        if (instance == null) {
            instance = new OkHttpUtils();
        }
        return instance;
    }

    /**
     * GETs F.BASE_URL + path, tagged with tag. Gson parses the JSON reply into clazz and the
     * callback gets it on the main thread, unless the call was cancelled by then. A failure is
     * only logged.
     */
    public <T> void get(Object tag, String path, final Class<T> clazz, final ResultCallback<T> callback) {
        Request request = new Request.Builder().url(F.BASE_URL + path).tag(tag).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.d("OkHttpUtils", call.request().url() + " failed: " + e);
            }

            @Override
            public void onResponse(final Call call, Response response) throws IOException {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        LogUtil.d("OkHttpUtils", call.request().url() + " answered " + response.code());
                        return;
                    }
                    final T result = gson.fromJson(body.string(), clazz);
                    handler.postAtTime(() -> {
                        if (!call.isCanceled()) {
                            callback.onResponse(result);
                        }
                    }, call.request().tag(), SystemClock.uptimeMillis());
                }
            }
        });
    }

    /**
     * Cancels the queued and running calls tagged with tag; their replies are not delivered.
     */
    public void cancelTag(Object tag) {
        handler.removeCallbacksAndMessages(tag);
        List<Call> calls = new ArrayList<>(client.dispatcher().queuedCalls());
        calls.addAll(client.dispatcher().runningCalls());
        for (Call call : calls) {
            if (call.request().tag() == tag) {
                call.cancel();
            }
        }
    }
}
