// The project's own stand-in for JPush's class of this name (not served; JPush is a
// server-backed push service that can't be had), written from how this app calls it.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Base of the app's push service. With no push server there is nothing for it to do, and it
 * offers no binding.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
