/*
 * Holds the ad view settings. The constructor seeds them from values read through SettingsUtil,
 * and load then overwrites them with fields from a JSON string sent by the delivery server. load
 * replaces backgroundColor only when the server sends a non-empty value other than the text
 * "null", and replaces rotationInterval only when it parses to a non-zero integer; otherwise the
 * earlier values stay. load never sets the loaded flag, so callers mark it through setLoaded.
 */
package jp.co.quatevan.smartphone.sdk.entity;

import jp.co.quatevan.smartphone.sdk.common.log.MLog;
import jp.co.quatevan.smartphone.sdk.common.utils.SettingsUtil;
import jp.co.quatevan.smartphone.sdk.common.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配信サーバから取得出来る設定情報を保持するEntityクラス
 */
public class Settings {
  public static String BACKGROUND_COLOR = "backgroundColor";
  public static String GPS_FLG = "gpsFlag";
  public static String ROTATION_INTERVAL = "rotationInterval";
  public static String ANDROID_ID_FLG = "androidIdFlag";
  public static String SUBSCRIBER_ID = "subscriberId";

  public String backgroundColor = "";
  public String subscriberId;
  public boolean gpsFlag = false;
  public int rotationInterval = 10;
  public boolean isEffectiveAndroidId = false;

  boolean loaded = false;

  public void setLoaded(boolean loaded) {
    this.loaded = loaded;
  }
  public boolean isLoaded() {
    return loaded;
  }

  public Settings() {
    this.backgroundColor = SettingsUtil.get("backgroundColor");
    this.gpsFlag = Boolean.valueOf(SettingsUtil.get("gpsFlag"));
    // Integer.valueOf throws NumberFormatException when the stored value is missing or not
    // numeric. Boolean.valueOf gives true only for a case-insensitive "true".
    this.rotationInterval = Integer.valueOf(SettingsUtil.get("rotationInterval"));
  }

  public void load(String json) {
    MLog.d(json);
    try {
      JSONObject obj = new JSONObject(json);
      // getString throws JSONException if any of these five keys is absent, and the outer catch
      // then skips every assignment below, subscriberId included.
      String backgroundColor = obj.getString(BACKGROUND_COLOR);
      String gpsFlag = obj.getString(GPS_FLG);
      String rotationInterval = obj.getString(ROTATION_INTERVAL);
      String androidIdFlg = obj.getString(ANDROID_ID_FLG);
      subscriberId = obj.getString(SUBSCRIBER_ID);

      if(StringUtil.isNotEmpty(backgroundColor) && !"null".equals(backgroundColor)){
        this.backgroundColor = backgroundColor;
      }

      // Flags arrive as strings and only "1" turns them on, so "0", "true" or an empty value all
      // give false.
      this.gpsFlag = "1".equals(gpsFlag);

      try {
        int rotationIntervalInt = Integer.valueOf(rotationInterval);
        // A zero interval is ignored: "0" keeps the earlier value, such as 10, while "30" sets 30.
        if(rotationIntervalInt != 0) {
          this.rotationInterval = rotationIntervalInt;
        }
      } catch (NumberFormatException e) {
        MLog.e("NumberFormartException on rotationInterval."
            + " rotationInterval=" + rotationInterval, e);
      }

      this.isEffectiveAndroidId = "1".equals(androidIdFlg);

    } catch (JSONException e) {
      MLog.e("failed to parse json.", e);
    }
  }
  @Override
  public String toString() {
    return "Settings [backgroundColor=" + backgroundColor + ", gpsFlag="
        + gpsFlag + ", rotationInterval=" + rotationInterval + ", subscriberId=" + subscriberId + ", isEffectiveAndroidId=" + isEffectiveAndroidId + ", loaded=" + loaded
        + "]";
  }
}
