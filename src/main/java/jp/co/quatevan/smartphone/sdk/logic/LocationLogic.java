/*
 * Requests a single location fix for a QuateVanLayout and writes its latitude and longitude into
 * the layout's mad object. requestUpdate starts an MLocationManager at most once while the
 * requested flag is set. The manager's callbacks pass fixes to setLocation, which stores the first
 * non-null one and stops updates. A timeout also stops updates and sets beTimeout. The layout is
 * held through a weak reference, so pending location callbacks do not keep it alive.
 */
package jp.co.quatevan.smartphone.sdk.logic;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.lang.ref.WeakReference;

import jp.co.quatevan.smartphone.sdk.QuateVanLayout;
import jp.co.quatevan.smartphone.sdk.common.log.MLog;
import jp.co.quatevan.smartphone.sdk.common.logic.BetterLocationManager;

public class LocationLogic {
  MLocationManager locManager;

  String provider;

  Location location;

  /**
   * Set only on timeout; nothing in this class clears it.
   */
  public boolean beTimeout = false;

  /**
   * Read and written inside synchronized(this), so concurrent requestUpdate calls start the
   * manager once, until removeUpdate clears the flag.
   */
  public Boolean requested = false;

  WeakReference<QuateVanLayout> layoutRef;

  /**
   *コンストラクタ
   */
  public LocationLogic(QuateVanLayout layout){
    layoutRef = new WeakReference<QuateVanLayout>(layout);
  }
  /**
   * 位置情報の更新を要求します。
   * @param context
   */
  public void requestUpdate(Context context) {
    MLog.d("requestUpdate");
    // Check and set under the same lock; a second call while a request is active returns without
    // restarting anything.
    synchronized (this) {
      if (requested) {
        return;
      } else {
        requested = true;
      }
    }
    try {
      // Created on first use and reused by later requests after removeUpdate.
      if (locManager == null) {
        locManager = new MLocationManager(
            (LocationManager) context.getSystemService(Context.LOCATION_SERVICE));
        locManager.setUseLastKnownLocation(false);
      }
      locManager.start();

    } catch (Exception e) {
      MLog.e("failed to requestUpdate. "+ e.getMessage());
      MLog.d(" stacktrace", e);
    }
  }

  /**
   * 位置情報の更新を停止します
   */
  public void removeUpdate() {
    MLog.d("removeUpdates");
    // Cleared before stopping, so a later requestUpdate can start again even if stop throws.
    synchronized (this) {
      requested = false;
    }
    try {
      if (this.locManager != null) {
        locManager.stop();
      }
    } catch (Exception e) {
      MLog.e("failed to removeUpdate. "+ e.getMessage());
      MLog.d(" stacktrace", e);
    }
  }
  /**
   * 取得できた位置情報を設定します
   * @param location
   */
  void setLocation(Location location) {
    if (location == null) {
      MLog.d("location == null");
      return;
    }
    QuateVanLayout layout = layoutRef.get();
    if(layout == null) {
      MLog.d("QuateVanLayoutが取得できませんでした");
      return;
    }
    layout.mad.latitude = location.getLatitude();
    layout.mad.longitude = location.getLongitude();
    MLog.d("latitude=" + layout.mad.latitude + " longitude="
        + layout.mad.longitude);

    // 位置情報が取得出来た後に更新リクエストを停止する
    removeUpdate();
  }
  class MLocationManager extends BetterLocationManager {

    public MLocationManager(LocationManager locationManager) {
      super(locationManager);
    }

    @Override
    protected void onLocationProgress(long remainingMills) {
      MLog.d("location progress... " + remainingMills);
    }

    @Override
    protected void onLocationTimeout() {
      MLog.d("location timeout.");
      removeUpdate();
      beTimeout = true;
    }

    @Override
    protected void onUpdateLocation(Location location, int numberUpdatable) {
      MLog.d("update location.");
      setLocation(location);
    }

    /**
     * Empty, so an unavailable provider neither stops updates nor sets beTimeout.
     */
    @Override
    protected void onLocationProviderNotAvailable() {
    }

  }
}
