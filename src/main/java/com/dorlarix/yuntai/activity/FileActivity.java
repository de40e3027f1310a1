/*
 * Shows a titled page that downloads the file named by the intent's "url" extra and hands it to
 * another app as a PDF. onCreate reads the title and URL, download fetches the body through
 * Retrofit's enqueue and writes it on a worker thread into the cache directory, and showFile moves
 * back to the UI thread to hide the progress dialog and either report failure or fire an
 * ACTION_VIEW intent through a FileProvider URI.
 */
package com.dorlarix.yuntai.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlarix.yuntai.base.BaseActivity;
import com.dorlarix.yuntai.utils.net.IdeaApi;
import com.dorlarix.yuntai.utils.net.IdeaApiService;
import com.dorlarix.yuntaibusiness.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 下载专栏的 PDF 文件并用其他应用打开
 */
public class FileActivity extends BaseActivity {

    @BindView(R.id.view_bar)
    View viewBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file);
        ButterKnife.bind(this);
        setBarHigh(viewBar);
        tvTitle.setText(getIntent().getStringExtra("title"));
        String url = getIntent().getStringExtra("url");
        // An empty or absent url only shows a toast; no dialog is opened and the page stays up.
        if (TextUtils.isEmpty(url)) {
            showToast("文件地址为空");
        } else {
            download(url);
        }
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }

    /**
     * 下载文件到缓存目录
     */
    private void download(final String url) {
        showDialog();
        IdeaApi.createRetrofit().create(IdeaApiService.class).download(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(@NonNull Call<ResponseBody> call, @NonNull final Response<ResponseBody> response) {
                // A non-success HTTP status goes straight to showFile(null), so server errors get
                // the same failure toast as network errors.
                if (!response.isSuccessful()) {
                    showFile(null);
                    return;
                }
                //边下载边写文件，不能在主线程
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a url ending in /docs/guide.pdf is saved as guide.pdf in
                        // getCacheDir, so two urls with the same last segment write to the same
                        // file.
                        File file = new File(getCacheDir(), Uri.parse(url).getLastPathSegment());
                        try (FileOutputStream out = new FileOutputStream(file)) {
                            // bytes() reads the whole body into memory before writing; an
                            // IOException while reading or writing turns file into null, which
                            // showFile reports as a failed download.
                            out.write(response.body().bytes());
                        } catch (IOException e) {
                            file = null;
                        }
                        showFile(file);
                    }
                }).start();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseBody> call, @NonNull Throwable t) {
                showFile(null);
            }
        });
    }

    /**
     * 打开下载好的文件，file 为空时提示下载失败
     */
    private void showFile(final File file) {
        // Each outcome of download ends here, so the dialog shown at its start is hidden on the UI
        // thread whichever thread made the call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideDialog();
                if (file == null) {
                    showToast("文件下载失败");
                    return;
                }
                try {
                    // The authority string has to match the FileProvider declared for the app, and
                    // the read-grant flag lets the viewing app open the content URI.
                    startActivity(new Intent(Intent.ACTION_VIEW)
                            .setDataAndType(FileProvider.getUriForFile(FileActivity.this, "com.dorlarix.yuntaibusiness.fileprovider", file), "application/pdf")
                            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
                } catch (ActivityNotFoundException e) {
                    showToast("没有可以打开PDF文件的应用");
                }
            }
        });
    }
}
