// Stand-in for the learnpainless core library's NetworkUtils: whether a network connection is up,
// from ConnectivityManager; with showMsg, a missing connection is also told in a toast.
package com.learnpainless.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnectionAvailable(Context context) {
        return isConnectionAvailable(context, false);
    }

    public static boolean isConnectionAvailable(Context context, boolean showMsg) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        if (!connected && showMsg) {
            ToastUtils.shortToast(context, "No internet connection.");
        }
        return connected;
    }
}
