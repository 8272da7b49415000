/*
 * Downloads the whole apk into memory on a plain thread and reports no progress, unlike the
 * library, which tells a download listener how far it has got; a failed download or MD5 mismatch
 * ends in a toast, and a match goes to the installer.
 */
package ezy.boost.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

/**
 * Stand-in for the app-update library (not served by any registry; its class names are shrunk to letters), written from its callers here: the offered update. update() downloads the apk, checks its MD5 and hands it to the installer;
 * ignore() remembers the version, so that it is not offered again.
 */
public class e {
    private final Context context;
    private final o info;

    e(Context context, o info) {
        this.context = context;
        this.info = info;
    }

    public o c() {
        return info;
    }

    static int ignored(Context context) {
        return context.getSharedPreferences("ezy_update", Context.MODE_PRIVATE).getInt("ignore", -1);
    }

    public void ignore() {
        context.getSharedPreferences("ezy_update", Context.MODE_PRIVATE).edit().putInt("ignore", info.g).apply();
    }

    static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        } finally {
            connection.disconnect();
        }
    }

    public void update() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String message;
                try {
                    byte[] apk = get(info.j);
                    String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(apk)));
                    if (md5.equalsIgnoreCase(info.k)) {
                        final File file = new File(context.getCacheDir(), "update.apk");
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            out.write(apk);
                        }
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                install(file);
                            }
                        });
                        return;
                    }
                    message = "安装包校验失败";
                } catch (Exception error) {
                    message = "下载失败";
                }
                final String failed = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(context, failed, Toast.LENGTH_LONG).show();
                    }
                });
            }
        }.start();
    }

    private void install(File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
