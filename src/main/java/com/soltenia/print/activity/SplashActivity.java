/*
 * Launch screen that forwards to MainActivity. When it is opened with a data URI, it passes the
 * URI host as "media" and a resolved file path as "file_path". If the host is "media", the path
 * comes from the MediaStore DATA column. Any other host is resolved through GetWeChatFile.getPath.
 */
package com.soltenia.print.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.readword.GetWeChatFile;
import com.soltenia.print.util.MLog;

public class SplashActivity extends BaseActivity {


    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        MLog.i("---SplashActivity---"+ intent.getData());
        //获取Scheme
        Uri uri = intent.getData();
        // With a URI, MainActivity is started and this activity stays on the back stack. Without
        // one, a plain MainActivity start is followed by finish.
        if (uri!=null){
            uri.getScheme();
            String host = uri.getHost();
            Intent intent1 = new Intent();
            intent1.putExtra("media",uri.getHost());
            if ("media".equals(host)){
                String filePath = getRealPathFromURI(intent.getData());
                intent1.putExtra("file_path",filePath);
            }else {
                String path = GetWeChatFile.getPath(SplashActivity.this,uri);
                intent1.putExtra("file_path",path);
            }
            intent1.setClass(this, MainActivity.class);
            startActivity(intent1);
        }else {
            startActivity(new Intent(this,MainActivity.class));
            finish();
        }
    }

    @Override
    public void initData() {
    }

    /**
     * content转化为file
     */
    public String getRealPathFromURI(Uri contentUri) {
        // Only the DATA column is requested, and the value from the first row is returned. The
        // result is null when the cursor has no rows.
        String[] proj = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String result = null;

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            result = cursor.getString(columnIndex);
        }
        cursor.close();
        return result;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

}
