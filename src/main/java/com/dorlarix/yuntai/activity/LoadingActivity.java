/*
 * Splash screen that plays a video and reveals four images in turn while it asks the backend for
 * the latest version. The image sequence in timeHandler sets canSkip2 and the version check sets
 * canSkip1; jumpActivity opens MainActivity or LoginActivity only when both are set, choosing by
 * whether saved login data has an id. A newer server version opens an update dialog. Accepting it
 * downloads the APK through DownloadManager, polls progress on a Timer into the dialog's seek bar,
 * and opens the package installer once the file's signature matches this app's.
 */
package com.dorlarix.yuntai.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlarix.yuntai.MyApplication;
import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.bean.EditionBody;
import com.dorlarix.yuntai.bean.InitData;
import com.dorlarix.yuntai.bean.LoginData;
import com.dorlarix.yuntai.utils.CommonUtils;
import com.dorlarix.yuntai.utils.LogUtils;
import com.dorlarix.yuntai.utils.SPUtil;
import com.dorlarix.yuntai.utils.net.BaseParams;
import com.dorlarix.yuntai.utils.net.BasicResponse;
import com.dorlarix.yuntai.utils.net.DefaultObserver;
import com.dorlarix.yuntai.utils.net.ErrorResult;
import com.dorlarix.yuntai.utils.net.IdeaApi;
import com.dorlarix.yuntai.utils.net.IdeaApiService;
import com.dorlarix.yuntai.utils.net.ResultHandler;
import com.dorlarix.yuntai.view.dialog.Apk_dialog;
import com.dorlarix.yuntai.view.dialog.SimpleDialog;
import com.dorlarix.yuntaibusiness.R;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadingActivity extends BaseActivity {

    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;

    /**
     * Set when the version check ends without an update to install, or when a login attempt ends;
     * one of the two conditions jumpActivity needs.
     */
    private boolean canSkip1 = false;
    /**
     * Set when the image sequence completes; the other condition for jumpActivity.
     */
    private boolean canSkip2 = false;
    /**
     * Step counter for timeHandler: values 1 to 3 reveal iv2 to iv4, and 4 ends the splash.
     */
    private int tag = 1;
    /**
     * Suffix for the downloaded APK's file name; downApk and openFile both build the name from it,
     * so it must not change between the two.
     */
    String vcode;
    SeekBar seek;
    Apk_dialog apk_dialog;
    /**
     * Request code shared by both runtime permission requests in this class.
     */
    private final int CHECK_PERMISSION = 1001;
    DownloadManager downloadManager;
    /**
     * Polling timer for download progress; kept in a field so the timer task and onDestroy can
     * cancel it.
     */
    Timer myTimer;
    /**
     * Runs on the main thread, and each message advances tag: iv2, iv3 and iv4 appear 666 ms apart
     * with alternating slide directions, then the sequence ends after 3000 ms more, about 666 × 3
     * + 3000 = 4998 ms after onCreate.
     */
    Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Animations are loaded fresh for each message so every view gets its own instance;
            // fill-after keeps each image at its end position.
            Animation animation2 = AnimationUtils.loadAnimation(mBaseActivity, R.anim.load_left_to_right);
            animation2.setFillAfter(true);
            Animation animation = AnimationUtils.loadAnimation(mBaseActivity, R.anim.load_right_to_left);
            animation.setFillAfter(true);//使txt停留在动画结束时的状态
            switch (tag) {
                case 1:
                    iv2.setAnimation(animation);
                    iv2.setVisibility(View.VISIBLE);
                    tag++;
                    timeHandler.sendEmptyMessageDelayed(0, 666);
                    break;
                case 2:
                    iv3.setAnimation(animation2);
                    iv3.setVisibility(View.VISIBLE);
                    tag++;
                    timeHandler.sendEmptyMessageDelayed(0, 666);
                    break;
                case 3:
                    iv4.setAnimation(animation);
                    iv4.setVisibility(View.VISIBLE);
                    tag++;
                    timeHandler.sendEmptyMessageDelayed(0, 3000);
                    break;
                case 4:
                    canSkip2 = true;
                    timeHandler.removeMessages(0);
                    jumpActivity();
                    break;
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ButterKnife.bind(this);

        // Caches the screen width and height in SPUtil preferences.
        SPUtil.putWindowsWidth(this, CommonUtils.getwindowsHW(this, "w"));
        SPUtil.putWindowsHeight(this, CommonUtils.getwindowsHW(this, "h"));


        //获取deviceId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6.0 and later the phone-state permission is requested at runtime and the
            // version check waits for onRequestPermissionsResult; otherwise the device id is read
            // at once and sent as push_id.
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE}, CHECK_PERMISSION);
            } else {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                getEdition(telephonyManager.getDeviceId());
            }
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            getEdition(telephonyManager.getDeviceId());
        }

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.load_left_to_right);
        animation.setFillAfter(true);
        iv1.setAnimation(animation);
        iv1.setVisibility(View.VISIBLE);
        // Starts the image sequence: iv1 shows now and timeHandler reveals the rest.
        timeHandler.sendEmptyMessageDelayed(0, 666);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The video plays while the activity is visible; playback is stopped in onStop.
        videoView.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoView.stopPlayback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops download polling when the screen is destroyed so the timer task no longer posts to
        // it.
        if (myTimer != null) {
            myTimer.cancel();
        }
    }

    /**
     * 请求版本信息
     */
    private void getEdition(String push_id) {
        // Sends the device id, local version, OS and saved account name, plus the saved user id
        // and name when stored login data has an id, as the map built by CommonUtils.getPostMap.
        EditionBody param = new EditionBody();
        param.push_id = push_id;
        param.edition_no = CommonUtils.getVersion(mBaseActivity);
        param.os = "android";
        param.user_name = SPUtil.getString(mBaseActivity, "account", "");
        if (!TextUtils.isEmpty(SPUtil.getLoginData(mBaseActivity).id)) {
            param.user_id = SPUtil.getLoginData(mBaseActivity).id;
            param.real_name = SPUtil.getLoginData(mBaseActivity).name;
        } else {
            param.user_id = "";
            param.real_name = "";
        }
        // Uses Retrofit's enqueue, so on Android the callbacks arrive on the main thread; this
        // call passes its own base URL instead of the default one.
        IdeaApi.createRetrofit("https://appweb.backend.example:8071/appweb/mobileApi/").create(IdeaApiService.class).getEdition(CommonUtils.getPostMap(param)).enqueue(new Callback<ErrorResult<InitData>>() {

            @Override
            public void onResponse(@NonNull Call<ErrorResult<InitData>> call, @NonNull Response<ErrorResult<InitData>> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<ErrorResult<InitData>>() {
                    @Override
                    public void onSuccess(ErrorResult<InitData> t) {
                        InitData data = t.data;
                        SPUtil.saveInitData(mBaseActivity, data);
                        //有新版本时提示更新，is_mustdown 为 1 时必须更新
                        if (Integer.parseInt(data.edition_no_android) > CommonUtils.getVersion(mBaseActivity)) {
                            // The server version is parsed as an integer and compared with the
                            // local version, e.g. 12 > 11 with is_mustdown "1" gives type "1"
                            // (forced), and any other is_mustdown gives "2" (optional).
                            doVerson("1".equals(data.is_mustdown) ? "1" : "2");
                        } else {
                            noNeedUpdate();
                        }
                    }

                    @Override
                    public void onNetError() {
                        // Network and server errors are treated like "no update", so the splash
                        // still moves on.
                        noNeedUpdate();
                    }

                    @Override
                    public void onError(String errorno, String msg) {
                        noNeedUpdate();
                    }
                });
            }


            @Override
            public void onFailure(@NonNull Call<ErrorResult<InitData>> call, @NonNull Throwable t) {
                noNeedUpdate();
            }
        });
    }

    /**
     * Marks the version step done and tries to navigate; navigation still waits for the image
     * sequence.
     */
    private void noNeedUpdate() {
        canSkip1 = true;
        jumpActivity();
    }

    /**
     * 跳转到主页或登录页
     */

    private void jumpActivity() {
        // Both flags are required, so whichever of the version check and the image sequence
        // finishes last performs the navigation.
        if (canSkip1 && canSkip2) {
            if (!TextUtils.isEmpty(SPUtil.getLoginData(mBaseActivity).id)) {
                startActivity(new Intent(mBaseActivity, MainActivity.class));
            } else {
                startActivity(new Intent(mBaseActivity, LoginActivity.class));
            }

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any result other than a grant for this request code, including a denial, still runs the
        // version check, with an empty push_id.
        if (requestCode == CHECK_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            getEdition(telephonyManager.getDeviceId());
        } else {
            getEdition("");
        }
    }

    /**
     * 登录
     */
    private void login() {
        // Logs in again with the saved account and password; every outcome marks canSkip1 and
        // tries to navigate, and the new login data is saved only on success.
        JSONObject json = new JSONObject();
        try {
            json.put("account", SPUtil.getString(mBaseActivity, "account", ""));
            json.put("passWord", SPUtil.getString(mBaseActivity, "password", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        BaseParams baseParams = new BaseParams(json.toString());
        String params = new Gson().toJson(baseParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);

        IdeaApi.createRetrofit().create(IdeaApiService.class).login(requestBody)
                .compose(this.<BasicResponse<LoginData>>bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultObserver<BasicResponse<LoginData>>(LoadingActivity.this) {

                    @Override
                    public void onSuccess(BasicResponse<LoginData> data) {
                        hideDialog();
                        SPUtil.saveLoginData(mBaseActivity, data.getResults());
                        canSkip1 = true;
                        jumpActivity();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideDialog();
                        canSkip1 = true;
                        jumpActivity();
                    }

                    @Override
                    public void onFail(BasicResponse<LoginData> data) {
                        super.onFail(data);
                        hideDialog();
                        canSkip1 = true;
                        jumpActivity();
                    }

                });
    }

    /**
     * 下载apk
     */


    private void doVerson(final String type) {
        // Type "1" makes the update forced, so declining closes the app via MyApplication; type
        // "2" lets the user skip and continue. Accepting never sets canSkip1, so the splash stays
        // until the download path opens the installer.
        apk_dialog = new Apk_dialog(mBaseActivity);
        new SimpleDialog(mBaseActivity, "有新版需要更新", new SimpleDialog.Callback() {
            @Override
            public void yes() {
                // The suffix joins the saved Android edition name, an underscore and an
                // 8-character random string, so each download gets a new file name.
                vcode = SPUtil.getString(mBaseActivity, "edition_name_android", "") + "_" + CommonUtils.getRandomString(8);
                apk_dialog.show();
                // Made non-cancelable so the progress dialog cannot be dismissed while the
                // download runs.
                apk_dialog.setCancelable(false);
                seek = apk_dialog.getSeekBar();
                if (SPUtil.getString(mBaseActivity, "download_url_android", "") != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On Android 6.0 and later, writing to the public download folder needs
                        // storage permission; when it is missing it is requested, and the download
                        // is not started here.
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CHECK_PERMISSION);
                        } else {
                            downApk(SPUtil.getString(mBaseActivity, "download_url_android", ""));
                        }
                    } else {
                        downApk(SPUtil.getString(mBaseActivity, "download_url_android", ""));
                    }
                }
            }

            @Override
            public void no() {
                if (type.equals("2")) {
                    noNeedUpdate();
                } else {
                    MyApplication.getInstance().finish();
                }

            }
        }).show();
    }


    //使用系统下载器下载
    public void downApk(String url) {
        //创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        //设置下载路径和文件名
        request.setDestinationInExternalPublicDir("/download/", mBaseActivity.getResources().getString(R.string.app_name1) + vcode + ".apk");
        downloadManager = (DownloadManager) mBaseActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The system DownloadManager queues the request and returns the id that updateViews uses
        // to query progress.
        final Long downlaodId = downloadManager.enqueue(request);
        updateViews(downlaodId);
    }

    //监听下载进度并更新对应UI
    private void updateViews(final Long downlaodId) {
        // Polls every 10 ms, starting at once, on the timer's background thread; UI changes go
        // through runOnUiThread.
        myTimer = new Timer();
        myTimer.schedule(new TimerTask() {
            @SuppressLint("NewApi")
            @Override
            public void run() {
                //查询进度
                DownloadManager.Query query = new DownloadManager.Query();
                // Filtering by this download id leaves the cursor with at most one row.
                query.setFilterById(downlaodId);
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                Cursor cursor = dm.query(query);
                //下载被移除或失败时停止查询
                if (!cursor.moveToFirst() || cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_FAILED) {
                    cursor.close();
                    myTimer.cancel();
                    return;
                }
                //已下载字节数
                float bytes_so_far = cursor.getInt(cursor.getColumnIndex
                        (DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                //总字节数
                float totalSize = cursor.getInt(cursor.getColumnIndex
                        (DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                cursor.close();
                // The percentage is computed in float before truncation, e.g. 5,242,880 of
                // 10,485,760 bytes gives 50.
                final int dl_progress = (int) (bytes_so_far * 100 / totalSize);
                //下载完成
                if (dl_progress >= 100) {
                    // Cancelling first stops further ticks from posting another install attempt.
                    myTimer.cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showToast("下载完成");
                            //安装apk
                            apk_dialog.dismiss();
                            seek.setProgress(dl_progress);
                            // Rebuilds the same path that downApk gave DownloadManager, from
                            // app_name1 and vcode.
                            openFile(new File(Environment.getExternalStoragePublicDirectory("/download/"), mBaseActivity.getResources().getString(R.string.app_name1) + vcode + ".apk"));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //更新进度
                            seek.setProgress(dl_progress);
                        }
                    });
                }

            }
        }, 0, 10);
    }

    private void openFile(File file) {

        LogUtils.i("OpenFile", file.getName());

        // The installer is offered only when the APK's package name and signatures match the
        // installed app; otherwise the file is left unopened.
        if (!isSignedLikeThisApp(file)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);

        //判读版本是否在7.0以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android 7.0 a file URI cannot be shared with other apps, so a FileProvider
            // content URI with a read grant is used; the authority must match the provider
            // declared for this app.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.dorlarix.yuntaibusiness.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Older versions take a plain file URI, and NEW_TASK is set only on this branch.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        List<ResolveInfo> resolveLists = getPackageManager().queryIntentActivities(intent, 0);
        //有可处理安装包的应用时才跳转
        if (resolveLists.size() > 0) {

            startActivity(intent);
        }
    }

    /**
     * Returns true only if the archive parses, carries signatures and has this app's package name,
     * and its signature array equals the installed app's in order and content; a failed lookup of
     * the installed package returns false.
     */
    private boolean isSignedLikeThisApp(File file) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(installed.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
