package com.renriza.translator.activity.MultiMachineChat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The chat connection's settings (the server, set by MultiMachineChatActivity) and its frame header:
 * each frame starts with its length in 4 bytes, high byte first.
 */
public class BackService extends Service {
    public static String HOST = "ch.server.example";
    public static int PORT = 8888;
    public static boolean isAlive = false;

    public static byte[] intToBytes2(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    public static int byteToInt2(byte[] src, int offset) {
        return ((src[offset] & 0xFF) << 24) | ((src[offset + 1] & 0xFF) << 16)
                | ((src[offset + 2] & 0xFF) << 8) | (src[offset + 3] & 0xFF);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
