/*
 * Reads the spot id from the application's QUATEVAN_KEY meta-data and caches it in a static field.
 * Once a non-empty value is cached, later calls return it without touching the context. An empty
 * result is looked up again on the next call.
 */
package jp.co.quatevan.smartphone.sdk.utils;

import android.content.Context;

import jp.co.quatevan.smartphone.sdk.common.utils.MetaDataUtil;
import jp.co.quatevan.smartphone.sdk.common.utils.StringUtil;

/**
 * 枠IDを取得するUtilClass
 *
 *
 */
public class SpotIdUtil {
  final static String QUATEVAN_KEY = "QUATEVAN_KEY";

  static String spotId = "";

  /**
   * アプリケーションの枠IDを取得します。
   * @param context
   * @return 枠ID
   */
  public static String getSpotId(Context context) {
    if (StringUtil.isNotEmpty(spotId)) {
      return spotId;
    } else {
      synchronized (spotId) {
        spotId = MetaDataUtil.getString(context, QUATEVAN_KEY);
      }
      return spotId;
    }
  }
}
