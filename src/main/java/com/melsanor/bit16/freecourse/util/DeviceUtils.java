/*
 * Collects device and app facts: dp-to-pixel conversion, a version string, a channel name with a
 * default, the IMEI and a device id. getDeviceId tries the IMEI, then the Wi-Fi MAC from
 * getWifiMacAddress, then the SIM serial, then the UUID from getUuid. It returns the first
 * non-empty one behind a prefix that names its source.
 */
package com.melsanor.bit16.freecourse.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.c.a.a.b;
import com.melsanor.bit16.freecourse.config.prefs.PrefsStore;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class DeviceUtils {

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getAppVersion(Context context) {
        String version = "-";
        try {
            PackageInfo packageInfo =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // Gives versionName_versionCode, for example "1.2.0_15"; any failure leaves "-".
            version = packageInfo.versionName + '_' + packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static String getChannel(Context context, String defaultChannel) {
        String channel = defaultChannel;

        //获得渠道使用封装好的api：
        b channelInfo = com.c.a.a.g.a(context);
        if (channelInfo != null) {
            // The value from channelInfo replaces the default only when it is non-empty; a null
            // channelInfo or an empty value keeps defaultChannel.
            String ch = channelInfo.a();
            if (!TextUtils.isEmpty(ch)) {
                channel = ch;
            }
        }
        return channel;
    }

    private static String getWifiMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                // Only the interface named wlan0, in any letter case, is read; if there is none,
                // the loop ends and null is returned.
                if (!intf.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] mac = intf.getHardwareAddress();
                if (mac == null) {
                    // An interface with no hardware address yields "", which getDeviceId treats
                    // the same as null.
                    return "";
                }

                StringBuilder buf = new StringBuilder();
                for (byte aMac : mac) {
                    // %02X prints each byte as two uppercase hex digits, negative bytes included:
                    // {0x1A, (byte) 0xB2} gives "1A:B2:" before the trailing colon is cut.
                    buf.append(String.format("%02X:", aMac));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                return buf.toString();
            }
        } catch (Exception ex) {
            // for now eat exceptions
        }
        return null;
    }

    public static String getDeviceId(Context context) {
        StringBuilder deviceId = new StringBuilder();
        // Every result starts with "d" followed by a marker for its source, for example
        // "dwifi1A:2B:3C:4D:5E:6F".
        deviceId.append("d");
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            if (!StringUtils.isEmpty(imei)) {
                deviceId.append("imei").append(imei);
                return deviceId.toString();
            }
            String wifiMac = getWifiMacAddress();
            // An address equal to 02:00:00:00:00:00 is skipped like an empty one, and the SIM
            // serial is tried next.
            if (StringUtils.isNotEmpty(wifiMac) && !wifiMac.equals("02:00:00:00:00:00")) {
                deviceId.append("wifi").append(wifiMac);
                return deviceId.toString();
            }
            String sn = tm.getSimSerialNumber();
            if (!StringUtils.isEmpty(sn)) {
                deviceId.append("sn").append(sn);
                return deviceId.toString();
            }
            String uuid = getUuid(context);
            if (!StringUtils.isEmpty(uuid)) {
                deviceId.append("uuid").append(uuid);
                return deviceId.toString();
            }
        } catch (Exception e) {
            // Any exception, such as a null TelephonyManager or a denied permission, lands here.
            // The builder still holds only "d", because each append is followed directly by a
            // return.
            deviceId.append("uuid").append(getUuid(context));
        }
        // Reached after the catch, or with only "d" when no source, the UUID included, gave a
        // non-empty value.
        return deviceId.toString();
    }

    @NonNull
    public static String getUuid(Context context) {
        // UUID.randomUUID() runs on every call and serves only as the default passed to
        // PrefsStore.getString.
        return PrefsStore.getString(PrefsStore.PrefKey.deviceUUId, UUID.randomUUID().toString());
    }

    public static String getImei(Context context){
        TelephonyManager tm=(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // With no telephony service the result is null. getImei exists from API 26, so older
        // versions fall back to getDeviceId.
        if(tm == null){
            return null;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            return tm.getImei();
        }else{
            return tm.getDeviceId();
        }
    }
}
