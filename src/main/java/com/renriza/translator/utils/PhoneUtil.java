/*
 * Builds a device identifier that always starts with "a", followed by a tag and the first source
 * available: the Wi-Fi MAC plus the stored UUID, then the IMEI, then the SIM serial, then the
 * stored UUID alone. The UUID is created once and kept in the config preferences, so it stays the
 * same until that file is cleared.
 */
package com.renriza.translator.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.util.UUID;

public class PhoneUtil {


    /**
     * Example: with MAC "m" and UUID "u" the result is "awifimu"; with no MAC but IMEI "123" it is
     * "aimei123".
     */
    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();
        deviceId.append("a");
        try {
            //wifi mac地址
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            String wifiMac = info.getMacAddress();
            String uuid = getUUID(context);
            // Only the Wi-Fi branch adds the UUID after the hardware value.
            if (!TextUtils.isEmpty(wifiMac)) {
                deviceId.append("wifi");
                deviceId.append(wifiMac);
                deviceId.append(uuid);
                return deviceId.toString();
            }
            //IMEI（imei）
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (!TextUtils.isEmpty(imei)) {
                deviceId.append("imei");
                deviceId.append(imei);
                return deviceId.toString();
            }
            //序列号（sn）
            String sn = tm.getSimSerialNumber();
            if (!TextUtils.isEmpty(sn)) {
                deviceId.append("sn");
                deviceId.append(sn);
                return deviceId.toString();
            }
            //如果上面都没有， 则生成一个id：随机码
            if (!TextUtils.isEmpty(uuid)) {
                deviceId.append("id");
                deviceId.append(uuid);
                Log.e("getDeviceId : getUUID", deviceId.toString());
                return deviceId.toString();
            }
        } catch (Exception e) {
            // Any exception, such as missing telephony permission, gives "a" + "id" + UUID, the
            // same form as the last fallback.
            e.printStackTrace();
            deviceId.append("id").append(getUUID(context));
            Log.e("getDeviceId exception: ", deviceId.toString());
        }
        // getUUID never returns an empty string, so these lines run only after the catch block.
        Log.e("getDeviceId : ", deviceId.toString());
        return deviceId.toString();
    }
    /**
     * 得到全局唯一UUID
     */
    public static String getUUID(Context context){
        // When no UUID is saved yet, a random one is created and saved, so later calls return the
        // same value.
        String uuid = SharePrefUtil.getString(context, SharePrefUtil.SP_CONFIG, "uuid", "");
        if(TextUtils.isEmpty(uuid)){
            uuid = UUID.randomUUID().toString();
            SharePrefUtil.saveString(context, SharePrefUtil.SP_CONFIG, "uuid", uuid);
        }
        return uuid;
    }
}
