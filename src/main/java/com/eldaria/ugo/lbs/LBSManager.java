/*
 * Reports one position to a LocationCallBack, trying providers by priority. A cached fix from an
 * enabled provider answers synchronously inside StartLBS. Otherwise a single live update is
 * requested on the main looper and arrives later. Missing permission and the case of no enabled
 * provider both end in Fail instead of Success.
 */
package com.eldaria.ugo.lbs;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.baidu.location.BDLocation;

/**
 * One location fix from the platform LocationManager: the last known one of an enabled provider,
 * else a single update from the first enabled provider. The fix goes to Success as a BDLocation.
 */
public class LBSManager {

    Context mContext;

    public LBSManager(Context context) {
        mContext = context;
    }

    public void StartLBS(final LocationCallBack callBack) {
        final LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // The order sets the priority: GPS is checked before network, and network before passive.
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        String enabled = null;
        try {
            for (String provider : providers) {
                if (!lm.isProviderEnabled(provider)) {
                    continue;
                }
                Location location = lm.getLastKnownLocation(provider);
                if (location != null) {
                    callBack.Success(toBDLocation(location));
                    return;
                }
                // Keeps only the first enabled provider, which serves the live request if none has
                // a cached fix. For example, if GPS is enabled but has no fix and network has one,
                // network answers at once.
                if (enabled == null) {
                    enabled = provider;
                }
            }
            // With no provider enabled it fails at once and registers no listener.
            if (enabled == null) {
                callBack.Fail("定位失败,请打开定位服务");
                return;
            }
            // Zero minimum time and distance ask for the next fix as soon as it arrives; the main
            // looper delivers it on the UI thread.
            lm.requestLocationUpdates(enabled, 0, 0, new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // The listener is removed before the callback, so this request delivers only
                    // one Success.
                    lm.removeUpdates(this);
                    callBack.Success(toBDLocation(location));
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // getLastKnownLocation and requestLocationUpdates throw SecurityException when
            // location permission has not been granted.
            callBack.Fail("定位失败,没有定位权限");
        }
    }

    /**
     * Only latitude and longitude are copied; every other BDLocation field keeps its default.
     */
    static BDLocation toBDLocation(Location location) {
        BDLocation bdLocation = new BDLocation();
        bdLocation.setLatitude(location.getLatitude());
        bdLocation.setLongitude(location.getLongitude());
        return bdLocation;
    }
}
