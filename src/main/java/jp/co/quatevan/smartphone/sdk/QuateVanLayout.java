/*
 * A RelativeLayout that hosts a JavaScript-enabled WebView and fills it with ads, driven by window
 * visibility. init must run first; until then visibility changes and reload do nothing. When the
 * window becomes visible, settings are fetched by SettingsApiTask if not yet loaded; otherwise
 * location updates are requested and a one-thread scheduler loads ads into the WebView once or at
 * a fixed interval. When it is hidden, the schedule is cancelled and location updates stop.
 * apiSettings, mad and future are shared between the UI thread, the AsyncTask and the scheduler
 * thread, and a touch-down also opens the current redirect URL.
 */
package jp.co.quatevan.smartphone.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import jp.co.quatevan.smartphone.sdk.common.log.MLog;
import jp.co.quatevan.smartphone.sdk.common.utils.EnvUtil;
import jp.co.quatevan.smartphone.sdk.common.utils.SettingsUtil;
import jp.co.quatevan.smartphone.sdk.common.utils.StringUtil;
import jp.co.quatevan.smartphone.sdk.common.utils.SubscriberIdUtil;
import jp.co.quatevan.smartphone.sdk.entity.Settings;
import jp.co.quatevan.smartphone.sdk.logic.AdLogic;
import jp.co.quatevan.smartphone.sdk.logic.LocationLogic;
import jp.co.quatevan.smartphone.sdk.logic.SettingsApiLogic;
import jp.co.quatevan.smartphone.sdk.task.AdTask;

public class QuateVanLayout extends RelativeLayout{

    /** 内部のWebViewに指定するタグ名 */
    public static final String TAG_WEBVIEW = "quatevan.webview";
    /** 内部的に使うWebView。Layoutのサイズに合わせて広告を表示する。 */
    private WebView wv;
    /** WebViewのレイアウトになるアクティビティ. メモリリークにならないようWeakに保持 */
    private WeakReference<Activity> activityRef;
    /** ParameterAPIの値を保持するためのエンティティ */
    Settings apiSettings;
    /** JavaScriptに渡す追加パラメータ */
    public QuateVanJs mad;
    /** ロケーションロジック */
    LocationLogic locationLogic;
    /** スケジューラー */
    ScheduledExecutorService scheduler;
    /** 次回実行処理 */
    ScheduledFuture future;
    /** 広告取得ロジック */
    AdLogic adLogic;
    /** 最大の幅 */
    public int maxWidth = 0;
    /** 最大の高さ */
    int maxHeight = 0;

    /** 最初に計測された幅 */
    private int widthSize;
    /** 初期化済みか */
    boolean initialized = false;

    boolean permissionLocDisabled = false;

    /** スケジュール済みか？ */
    Boolean isScheduled = false;


    // ======================
    /**
     * コンストラクタ
     * @param context
     */
    public QuateVanLayout(Context context){
        super(context);
        // Every constructor creates a one-thread scheduler, so ad loads and cancellations run one
        // at a time in submission order.
        scheduler = Executors.newScheduledThreadPool(1);
        adLogic = new AdLogic();
    }

    public QuateVanLayout(Context context, AttributeSet attrs){
        super(context, attrs);
        scheduler = Executors.newScheduledThreadPool(1);
        adLogic = new AdLogic();
    }
    public QuateVanLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scheduler = Executors.newScheduledThreadPool(1);
        adLogic = new AdLogic();
    }

    /**
     * 初期化
     *
     * @param activity このViewを保持するアクティビティ
     */
    public void init(Activity activity) {
        // With no activity the method returns before setting initialized, so the layout stays
        // inert.
        if (activity == null) {
            MLog.e("Activityがnullのため初期化を中断します");
            return;
        }

        // Only a weak reference is kept; later uses read it through get().
        this.activityRef = new WeakReference<Activity>(activity);

        EnvUtil.setEnv(activity);
        SettingsUtil.load(activity);

        // The current maxHeight and maxWidth are passed here, so limits set after init do not
        // reach this call.
        mad = QuateVanJs.getInstance(activity, maxHeight, maxWidth);

        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        setFocusable(false);
        initWebView(activity);
        initialized = true;
    }

    /**
     * WebViewの初期化
     * @param activity
     */
    void initWebView(Activity activity) {
        wv = new WebView(activity);
        wv.setHorizontalScrollBarEnabled(false);
        wv.setVerticalScrollBarEnabled(false);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setTag(TAG_WEBVIEW);
        wv.setFocusable(false);
        this.addView(wv);
    }

    /**
     * 全てのMotionEventを取得し、ACTION_DOWNとなった場合のみリダイレクト先へ飛ばす。
     * 常にfalseを返し、イベントは子Viewへ渡す
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event){
    	MLog.d("★★★★★onInterceptTouchEvent");
        // Always returning false leaves every touch with the child WebView; ACTION_DOWN also opens
        // the redirect URL.
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            MLog.d("Intercepted ACTION_DOWN event");

            final String url = mad.getRedirectUrl();
            if( StringUtil.isEmpty(url)) {
                MLog.d("RedirectURL is empty.");
                return false;
            }

            MLog.d("RedirectURL is " + url);
            try{
                Intent intent =
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // FLAG_ACTIVITY_NEW_TASK opens the viewer in its own task; any failure to start it
                // is logged, and the touch still goes on to the children.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                if(activityRef != null) {
                    Activity activity = activityRef.get();
                    if(activity != null) {
                    activity.startActivity(intent);
                    }
                }
            }catch(Exception e){
                MLog.w("Could not handle click to " + url, e);
            }
        }
        return false;
    }


    /**
     * サイズ変更
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        MLog.d("★★★★onMeasure");
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // A positive maximum below the offered size replaces the spec with AT_MOST that maximum;
        // for example, maxWidth 320 with 480 offered becomes AT_MOST 320, while maxWidth 0 leaves
        // the spec as given.
        if(0 < maxWidth && maxWidth < width){
            widthMeasureSpec = MeasureSpec
                    .makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
        }
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if(0<maxHeight && maxHeight<height){
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight,
                    MeasureSpec.AT_MOST);
        }

        MLog.d("QuateVanLayout width=" + width + " height=" + height + " maxWidth=" + maxWidth + " maxHeight=" + maxHeight);
        MLog.d("widthSize"+widthSize+"widthSize"+width);
        // widthSize keeps the first positive offered width, taken before the cap, and later passes
        // leave it unchanged.
        if (widthSize <= 0) {
            widthSize = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {

        MLog.d("★★★★visibilityChangeしてます::::::" + visibility);
        super.onWindowVisibilityChanged(visibility);
        // super runs first, so normal visibility dispatch happens even before init.
        if (!initialized) {
            MLog.w("初期化されていません");
            return;
        }

        String visStr = null;
        if (visibility == VISIBLE) {
            visStr = "VISIBLE";
        } else {
            visStr = "NOT VISIBEL";
        }
        MLog.d("onWindowVisibilityChanged :" + visStr);

        // Hiding stops both the ad schedule and location updates; showing either fetches settings
        // first, and that fetch's completion starts them, or starts them directly when settings
        // are already loaded.
        if (VISIBLE != visibility) {
            MLog.d("スケジューラ停止");
            cancelSchedule();
            removeUpdate();
        } else {
            if( apiSettings == null || !apiSettings.isLoaded() ) {
                new SettingsApiTask().execute(mad.spotId);
            } else {
                requestUpdate();
                startSchedule();
            }
        }
    }

    void cancelSchedule() {
        // isScheduled and future are read and written under this lock by both cancelSchedule and
        // startSchedule.
        synchronized (this) {
            if( isScheduled ) {
                // 後から始めたスケジュールを止めないよう、今のものを止める
                final ScheduledFuture scheduled = future;
                scheduler.schedule(new Runnable() {
                    public void run() {
                        if( scheduled == null ) {
                            MLog.d("future is null.");
                        } else {
                            MLog.d("@@@ scheduler canceld.");
                            scheduled.cancel(true);
                        }
                    }
                }, 0, TimeUnit.SECONDS);
                isScheduled = false;
            }
        }
    }

    void startSchedule() {
        synchronized (this) {
            if( isScheduled ) {
                MLog.d("@@@ already scheduled.");
                return;
            } else if(apiSettings == null || !apiSettings.isLoaded() ) {
                // タイマーで10秒後に設定情報とって来る
                Runnable settingsCmd = new Runnable() {
                    public void run() {
                        new SettingsApiTask().execute(mad.spotId);
                    }
                };
                // Without loaded settings no ad schedule starts: a settings fetch is retried after
                // 10 seconds and isScheduled stays false, so the fetch's completion can start the
                // real schedule.
                scheduler.schedule(settingsCmd, 10, TimeUnit.SECONDS);
                return;
            }

            // 広告取得処理
            Runnable command = new Runnable() {
                public void run() {
                    // Exceptions are caught inside run because an exception escaping a fixed-rate
                    // task would suppress all of its later runs.
                    try {
                        String subscriberId = SubscriberIdUtil.get(activityRef.get());
                        // Ads load only with a non-empty subscriber id; without one this run ends,
                        // and a repeating schedule tries again at the next interval.
                        if( StringUtil.isEmpty(subscriberId) ) {
                            MLog.d("端末IDが取得できないため終了します");
                            return;
                        }
                        mad.setSubscriberId(subscriberId);
                        adLogic.loadAd(wv, mad);

                    } catch (Exception e) {
                        MLog.e("広告取得時にエラー");
                        MLog.d(" stacktrace", e);
                    }
                } // run()
            }; //Runnable command

            // 広告の取得をセットする。0以下の間隔なら一度だけ取得する。
            int interval = apiSettings.rotationInterval;
            // A rotationInterval of 30 loads now and then every 30 seconds; 0 or a negative value
            // loads once, immediately.
            if( interval <= 0 ) {
                MLog.d("ad loaded only once.");
                future = scheduler.schedule(command, 0, TimeUnit.SECONDS);
            } else {
                MLog.d("ad loaded every " + interval + "sec.");
                future = scheduler.scheduleAtFixedRate(command, 0, interval, TimeUnit.SECONDS);
            }
            isScheduled = true;
            MLog.d("@@@ start schedule. interval=" + interval + "s");
        }
    }

    /**
     * 画面から外れたらスケジューラのスレッドを止める。再び付いたときのために新しいスケジューラを用意する
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // shutdownNow drops queued tasks and interrupts a running one, so any pending ad load or
        // cancel is lost; the fresh scheduler serves a later reattach.
        scheduler.shutdownNow();
        scheduler = Executors.newScheduledThreadPool(1);
    }

    /**
     * 位置情報取得をストップする
     */
    void removeUpdate() {
        // There is nothing to stop when settings are missing, GPS is off in settings, or no
        // LocationLogic was ever created.
        if( apiSettings == null || !apiSettings.gpsFlag ) {
            return;
        }
        if( locationLogic == null ) {
            return;
        }
        locationLogic.removeUpdate();
    }

    /**
     * 位置情報の取得を開始する
     */
    void requestUpdate() {
        // Location is requested only when GPS is enabled in settings and mad has no location yet;
        // LocationLogic is created on first need, and an existing one whose beTimeout is set gets
        // no further requests.
        if( (mad != null && mad.haveLocation()) || (apiSettings == null || !apiSettings.gpsFlag) ) {
            return;
        }

        if (locationLogic == null) {
            locationLogic = new LocationLogic(this);
        } else if( locationLogic.beTimeout) {
            return;
        }

        Activity activity = activityRef.get();
        if( activity != null ) {
            locationLogic.requestUpdate(activity);
        }
    }

    /**
     * 広告の更新
     */
    public void reload() {
        MLog.d("reloadがよばれています");
        if( !initialized ) {
            MLog.w("初期化されていません");
            return;
        }

        // After the same init, settings and subscriber id checks as the scheduled load, reload
        // runs a single AdTask on the WebView right away and leaves the schedule untouched.
        if(apiSettings == null || !apiSettings.isLoaded() ) {
            MLog.d("設定情報が取得できていないため終了します");
            return;
        }

        String subscriberId = SubscriberIdUtil.get(activityRef.get());
        if( StringUtil.isEmpty(subscriberId) ) {
            MLog.d("端末IDが取得できないため終了します");
            return;
        }

        mad.setSubscriberId(subscriberId);
        MLog.d("AdTask.execute()してます");
        new AdTask(wv).execute(mad);

    }

    // 非同期でリクエストを処理する
    class SettingsApiTask extends AsyncTask<String, Integer, Void> {
        SettingsApiLogic logic = new SettingsApiLogic();

        @Override
        protected Void doInBackground(String... params) {

            // This writes apiSettings off the UI thread: an already loaded Settings is kept as is,
            // otherwise the loadSettings result replaces it and its background color is copied
            // into mad.
            if( apiSettings == null ) {
                apiSettings = new Settings();
            }

            if(!apiSettings.isLoaded()) {
                String spotId = params[0];
                apiSettings = logic.loadSettings(activityRef.get(), spotId);
                // 背景をセット
                mad.color = apiSettings.backgroundColor;
            }
            return null; // 取ってこれなかったら10秒後にリトライ
        }

        @Override
        protected void onPostExecute(Void val) {
            // This runs on the UI thread after the fetch; cancelling first clears isScheduled so
            // startSchedule is not skipped as already scheduled, and if settings are still
            // unloaded, startSchedule queues the retry.
            requestUpdate();
            cancelSchedule();
            startSchedule();
        }
    }

}
