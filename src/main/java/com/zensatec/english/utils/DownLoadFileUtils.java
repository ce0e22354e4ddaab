/*
 * Downloads a URL into the app's own external downloads directory under the given file name, then
 * shows a toast with the saved path or a failure message. The request is queued on OkGo's shared
 * OkHttp client, so the callback runs off the main thread. Every toast is therefore posted through
 * OkGo's delivery handler, which runs on the main looper.
 */
package com.zensatec.english.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到应用的下载目录，并提示保存位置
 */
public class DownLoadFileUtils {

    public static void downloadFile(Context context, String url, String fileName) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        Handler main = OkGo.getDelivery();
        OkGo.getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> ToastUtil.show(context, "下载失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Both resources close on every path, so the response body is released even when
                // the status check throws.
                try (Response r = response; InputStream in = r.body().byteStream()) {
                    // A non-2xx status is turned into an IOException so it reaches the same
                    // failure toast as a network error; on success an existing file of that name
                    // is overwritten.
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code());
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    main.post(() -> ToastUtil.show(context, "已保存到 " + file.getAbsolutePath()));
                } catch (IOException e) {
                    main.post(() -> ToastUtil.show(context, "下载失败"));
                }
            }
        });
    }
}
