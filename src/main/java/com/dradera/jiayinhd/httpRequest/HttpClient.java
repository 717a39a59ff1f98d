/*
 * Sends the app's HTTP requests through one shared OkHttpClient and hands each successful result
 * back to the caller's Handler. The GET, the JSON POST and the multipart feedback upload each
 * enqueue an asynchronous call and share the same response path. A 200 with a non-empty body
 * becomes a Message whose what is the caller's key and whose obj is the body string. A transport
 * error or any other status only logs and shows a toast. Callers match answers to requests solely
 * through that key, so one Handler can serve several requests.
 */
package com.dradera.jiayinhd.httpRequest;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.tincent.android.utils.TXToastUtil;
import com.dradera.jiayinhd.MusicApp;
import com.dradera.jiayinhd.entity.UserViewInfo;
import com.dradera.jiayinhd.event.ImageFile;
import com.dradera.jiayinhd.utils.MyLogger;
import com.dradera.jiayinhd.utils.UIUtils;
import com.dradera.jiayinhd.utils.UpImageFileUtils;
import com.dradera.jiayinhd.utils.lib_mgson.MGson;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpClient {

    /**
     * Connect and write time out after 10 seconds and read after 30. ApiBase is added as an
     * application interceptor, so it runs on every call made through ok, uploads included.
     */
    public HttpClient() {
        // init OkHttpClient
        ok = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ApiBase())
                .build();

    }

    private static HttpClient instance;

    /**
     * Builds the client on first use and returns the same object afterwards, so all callers share
     * one connection pool, dispatcher and interceptor.
     */
    public static HttpClient getInstance() {
        if (null == instance) {
            instance = new HttpClient();
        }
        return instance;
    }
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public Gson gson = MGson.newGson();
    public OkHttpClient ok;

    /**
     * Cancels every queued and running call on the shared dispatcher, not just one screen's.
     * OkHttp reports a cancelled call through onFailure, so each of them also shows the network
     * toast.
     */
    public void cancleAll(){
        ok.dispatcher().cancelAll();
    }

    /**
     * get请求
     */
    public void getHttpRequestGet(final Handler mHandler,final String url,final int key){
        MyLogger.i("getHttpRequestGet",url);
        Request request = new Request.Builder()
                .url(url)
                .build();
        // The callback runs on an OkHttp worker thread; the Looper behind mHandler decides on
        // which thread the message is handled.
        ok.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLogger.i("HttpClient","---IOException---"+e.toString()+"\nurl---"+url);
                showNetworkTips();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyLogger.i("HttpClient","code---"+response.code()+"\nurl---"+url);
                // Only exactly 200 counts as success; 201, 204 and every other code take the error
                // branch.
                if(response.code()==200) {
                    // string() reads the whole body and closes it, so the body can be read only
                    // once.
                    String body = response.body().string();
                    MyLogger.i("body","body---"+body);
                    // An empty 200 body is dropped quietly: no message reaches the Handler and no
                    // toast is shown.
                    if (!TextUtils.isEmpty(body)) {
                        Message message = new Message();
                        message.what = key;
                        message.obj = body;
                        mHandler.sendMessage(message);
                    }
                }else{
                    // The body was never read on this branch, so it is closed here to free the
                    // connection.
                    response.close();
                    showNetworkTips();
                }
            }
        });
    }
    /**
     * post请求
     */
    public void getHttpRequestPost(final Handler mHandler, final String url, final Map<String, Object> map, final int key){
        String requestBody = gson.toJson(map);
        RequestBody body = RequestBody.create(JSON, requestBody);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        MyLogger.i("getHttpRequestPost", "requestUrl=：" + url + "\nrequestBody=：" + requestBody);
        ok.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLogger.i("HttpClient","---IOException---"+e.toString()+"\nurl---"+url);
                showNetworkTips();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyLogger.i("HttpClient","code---"+response.code()+"\nurl---"+url);
                if(response.code()==200) {
                    String body = response.body().string();
                    MyLogger.i("body","body---"+body);
                    if (!TextUtils.isEmpty(body)) {
                        Message message = new Message();
                        message.what = key;
                        message.obj = body;
                        mHandler.sendMessage(message);
                    }
                }else{
                    response.close();
                    showNetworkTips();
                }
            }
        });
    }

    /**
     * 提交用户反馈及图片
     */

    public void submitUserFeedback(final Handler mHandler, final String url, final ArrayList<UserViewInfo> PicList, final Map<String, Object> map, final int key){

        // With a null or empty picture list the method returns before building anything, so no
        // request is sent and the Handler never hears back.
        if(UIUtils.isNullOrEmpty(PicList)){
            return;
        }
        // The map must hold user_id as an Integer, since it is cast to int, and the other six
        // fields as Strings.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("user_id", String.valueOf((int) map.get("user_id")))
                .addFormDataPart("apptoken", (String) map.get("apptoken"))
                .addFormDataPart("contents", (String) map.get("contents"))
                .addFormDataPart("phone", (String) map.get("phone"))
                .addFormDataPart("version", (String) map.get("version"))
                .addFormDataPart("client", (String) map.get("client"))
                .addFormDataPart("fromid", (String) map.get("fromid"));

        for (int i = 0; i <PicList.size() ; i++) {
            // 取出文件名并去掉扩展名
            String fileName = PicList.get(i).getUrl();
            fileName=fileName.replace(fileName.substring(0,fileName.lastIndexOf("/")+1),"");
            if(fileName.contains(".")){
                // Drops the last dot and what follows, so "123.jpg" becomes "123"; a name without
                // a dot is left as it is.
                fileName=fileName.replace(fileName.substring(fileName.lastIndexOf("."),fileName.length()),"");
            }


            // A null result skips that picture, so the upload can carry fewer images than PicList
            // holds.
            ImageFile imageFile = UpImageFileUtils.decodeFile(Uri.parse(PicList.get(i).getUrl()),
                   MusicApp.getAppContext(), fileName, 0);
            if(imageFile!=null){
                File file =new File(imageFile.path);

                // Every image goes under the same part name uploadimg and is declared as
                // image/png, so the server receives a repeated field in list order.
                builder.addFormDataPart("uploadimg",file.getName(),RequestBody.create(MediaType.parse("image/png"),file));
            }
        }
        RequestBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        ok.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MyLogger.i("HttpClient","---IOException---"+e.toString()+"\nurl---"+url);
                showNetworkTips();
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                MyLogger.i("HttpClient","code---"+response.code()+"\nurl---"+url);
                if(response.code()==200) {
                    String body = response.body().string();
                    MyLogger.i("body","body---"+body);
                    if (!TextUtils.isEmpty(body)) {
                        Message message = new Message();
                        message.what = key;
                        message.obj = body;
                        mHandler.sendMessage(message);
                    }
                }else{
                    response.close();
                    showNetworkTips();
                }
            }
        });
    }





    /**
     * Shared by all three requests for transport failures and non-200 responses.
     */
    private void showNetworkTips() {
        // 回调线程上不能弹toast：交给主线程
        TXToastUtil.getInstatnce().showMessage("网络异常，请稍后再试");
    }

}
