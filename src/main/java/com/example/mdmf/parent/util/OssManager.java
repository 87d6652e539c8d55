/*
 * Uploads a local file to the bucket HttpHost.BUCKETNAME through the OSS SDK. The constructor
 * stores STS credentials and a client configuration. Each upLoad call builds a new client from
 * those and the endpoint, then starts an asynchronous put that reports progress and completion to
 * the caller's callbacks.
 */
package com.example.mdmf.parent.util;

import android.content.Context;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.example.mdmf.parent.http.HttpHost;

public class OssManager {

    OSSCredentialProvider credentialProvider;

    ClientConfiguration conf;

    /**
     * The endpoint comes from the system property "mdmf.oss", or the built-in default if that
     * property is unset, and is read once per instance.
     */
    String endpoint = System.getProperty("mdmf.oss", "http://oss-cn-hangzhou.aliyuncs.com");
    public OssManager(Context ctx, String accessKeyId, String accessKeySecret, String sToken) {

        // The credentials are fixed for the life of this instance. Using different ones requires a
        // new OssManager.
        credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, sToken);

        conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        // These limits belong to one client. Because upLoad creates a new OSSClient each time, the
        // cap of 5 does not span separate uploads.
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        OSSLog.enableLog();

    }

    public void upLoad(Context ctx, String objectKey, String uploadFilePath, OSSProgressCallback callback, OSSCompletedCallback completedCallback){

        OSS oss = new OSSClient(ctx, endpoint, credentialProvider, conf);
        // objectKey is the object's name inside the bucket, and uploadFilePath is the local file
        // to send.
        PutObjectRequest put = new PutObjectRequest(HttpHost.BUCKETNAME, objectKey, uploadFilePath);
        put.setProgressCallback(callback);
        //异步上传
        oss.asyncPutObject(put, completedCallback);
    }
}
