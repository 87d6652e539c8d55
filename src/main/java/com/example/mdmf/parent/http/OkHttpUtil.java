/*
 * Sends asynchronous HTTP requests through one shared OkHttpClient; results reach the caller's
 * OkHttp Callback. GET requests join a parameter map into the query string. POST bodies come from
 * mapToBody, which turns the whole map into one encrypted "keySign" field, or from
 * mapToBodyNoEncrypt. upload builds a multipart form whose file part reports progress to an RxJava
 * Observer. Both the helper instance and the client are created lazily by holder classes on first
 * use.
 */
package com.example.mdmf.parent.http;

import android.accounts.NetworkErrorException;

import com.alibaba.fastjson.JSONObject;
import com.example.mdmf.parent.http.request.MapUtil;
import com.example.mdmf.parent.util.Encryption;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 基于okhttp3封装的请求类
 * 提供get/post请求、文件上传及参数AES加密
 */
public class OkHttpUtil {

	public final static String TAG = "UploadHelper";
	public final static MediaType JSON = MediaType.parse("application/json; charset=utf-8");
	public final static MediaType FORM_CONTENT_TYPE = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
	private static final MediaType MEDIA_TYPE = MediaType.parse("multipart/form-data; charset=utf-8");

	private OkHttpUtil(){

	}

	/**
	 * Class initialization runs once, so every caller of getInstance shares a single instance
	 * without locking.
	 */
	private static class OkhttpUtilHolder{
		private static final OkHttpUtil instance = new OkHttpUtil();
	}
	public static OkHttpUtil getInstance(){
		return OkhttpUtilHolder.instance;
	}


	/**
	 * @param body okhttp的body 请求体
	 * @param url 请求的地址
	 * @param callback 请求监听
	 */
	public void postRequest(RequestBody body,String url,Callback callback) throws Exception{
		// The body is sent exactly as given; build it first with mapToBody or mapToBodyNoEncrypt.
		// enqueue returns at once, and the callback runs on an OkHttp worker thread, not the
		// Android main thread.
		Request request = new Request.Builder().url(url)
				.post(body)
				.build();
		OkHttpClient okHttpClient = initOkHttp();
		Call order = okHttpClient.newCall(request);
		order.enqueue(callback);
	}

	/**
	 *
	 * @param map 无需加密的get请求参数
	 * @param url 请求的地址
	 * @param callback 请求监听
	 */
	public void getRequest(Map<String,Object> map, String url,Callback callback) throws Exception{
		Request request = new Request.Builder().url(getMapAssemble(map,url))
				.get()
				.build();
		OkHttpClient okHttpClient = initOkHttp();
		Call order = okHttpClient.newCall(request);
		order.enqueue(callback);
	}

	/**
	 * 文件下载
	 */
	public void downFile(){

	}

	private OkHttpClient initOkHttp(){
		return OkHttpClientHolder.client;
	}

	/**
	 * One client is shared by all calls, so these timeouts (10 s connect, 30 s read and write)
	 * apply to uploads as well as small requests.
	 */
	private static class OkHttpClientHolder{
		private static final OkHttpClient client = new OkHttpClient.Builder()
				.connectTimeout(10,TimeUnit.SECONDS)
				.readTimeout(30,TimeUnit.SECONDS)
				.writeTimeout(30,TimeUnit.SECONDS)
				  .build();
	}
	/**
	 * 拼接get请求参数
	 * @param url 请求的地址
	 * @param map 参数Map<String,Object>
	 * @return 返回拼接完的地址
	 */
	private String getMapAssemble(Map<String, Object> map, String url) {
		// Example: url "u", map {a=1, b=2} gives "u?a=1&b=2"; the trailing '&' is dropped. An
		// empty map gives "u" because the '?' is removed. A null map returns url untouched. Values
		// go in verbatim via toString(), so the caller must escape them first.
		StringBuffer sb = new StringBuffer();
		sb.append(url+"?");
		String value;
		Set<String> it;
		if(map!=null){
			it = map.keySet();
			for (String key: it) {
				value = map.get(key).toString();
				sb.append(key + "=" + (value) + "&");
			}
			sb.deleteCharAt(sb.length() - 1);
			url = sb.toString();
		}
		return url;
	}

	/**
	 * Same joining as getMapAssemble but without the '?'. {a=1} gives "a=1", and an empty or null
	 * map gives "".
	 */
	private String getMapPost(Map<String,Object> map){
		StringBuffer sb = new StringBuffer();
		String value,newUrl = "";
		Set<String> it;
		if(map!=null){
			it = map.keySet();
			for (String key: it) {
				value = map.get(key).toString();
				sb.append(key+"="+value+"&");
			}
			if (sb.length() > 0) {
				sb.deleteCharAt(sb.length()-1);
			}
			newUrl = sb.toString();
		}
		return newUrl;
	}


	/**
	 *
	 * @param map post的请求参数
	 * @param name 文件表单字段名
	 */
	public void upload(Map<String,Object> map,String url,String name,File file,Callback requestListener, Observer proObserver) throws NetworkErrorException {
		// The file part comes first; the map entries follow as plain-text parts with no
		// encryption.
		MultipartBody.Builder multipartBuilder = new MultipartBody.Builder()
		.setType(MultipartBody.FORM)
		.addFormDataPart( name,
						  file.getName(),
						  createCustomRequestBody(MEDIA_TYPE,file,proObserver));

		mapToBody(multipartBuilder,map);
		RequestBody requestBodyPost = multipartBuilder.build();
		Request request = new Request.Builder().url(url).post(requestBodyPost).build();
		OkHttpClient okHttpClient = initOkHttp();
		Call order = okHttpClient.newCall(request);
		order.enqueue(requestListener);

	}


	/**
	 * 获取 自定义 requestBody，写入时通过proObserver回调上传进度
	 * @param contentType 表单类型
	 * @param file 文件
	 */
	public static RequestBody createCustomRequestBody(final MediaType contentType, final File file, Observer proObserver) {
		return new RequestBody() {
			@Override
			public MediaType contentType() {
				return contentType;
			}

			@Override
			public long contentLength() {
				return file.length();
			}

			@Override
			public void writeTo(BufferedSink sink) throws IOException {
				Source source = null;
				try {
					source = Okio.source(file);
					Buffer buf = new Buffer();
					Long remaining = contentLength();
					Long rema = remaining;
					// Reads at most 2048 bytes per pass. Example: a 10000-byte file after its
					// first full chunk has rema 7952 and emits "20%/7952"; the percentage uses
					// integer division.
					for (long readCount; (readCount = source.read(buf, 2048)) != -1; ) {
						sink.write(buf, readCount);
						rema-=readCount;
						// The same observer is subscribed once per chunk. Each time, it gets one
						// string on the main thread followed by completion.
						Observable.just((remaining-rema)*100/remaining+"%/"+rema)
								.take(1000,TimeUnit.MILLISECONDS)
								.distinct()
								.subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(proObserver);

					}
				} catch (Exception e) {
					e.printStackTrace();
					// Non-IO failures are wrapped, so OkHttp sees an IOException and reports it
					// through the request callback; finally always closes the file source.
					throw e instanceof IOException ? (IOException) e : new IOException(e);
				} finally {
					if (source != null) {
						try {
							source.close();
						} catch (IOException ignored) {
						}
					}
				}
			}
		};
	}
	/**
	 * 进行aes加密，转成requestBody
	 * @param map
	 * @return
	 */
	public RequestBody mapToBody(Map<String,Object> map) throws Exception {
		// The original keys never reach the wire; the form body is a single "keySign=..." pair
		// built from encrypt.
		map = encrypt(map);
		RequestBody requestBodyPost = RequestBody.create(FORM_CONTENT_TYPE,getMapPost(map));
		return requestBodyPost;
	}

	/**
	 * 不进行加密直接，转成requestBody
	 * @param map
	 * @return
	 */
	public RequestBody mapToBodyNoEncrypt(Map<String,Object> map) throws Exception {
		RequestBody requestBodyPost = RequestBody.create(FORM_CONTENT_TYPE,getMapPost(map));
		return requestBodyPost;
	}

	/**
	 * Example: {a=1} becomes the JSON text {"a":1}, is passed through Encryption.Encrypt with a
	 * fixed key string, and is URL-encoded with the platform default charset. The result is a
	 * fresh map holding only "keySign".
	 */
	public Map<String,Object> encrypt(Map<String,Object> map) throws Exception {
		String s = new JSONObject(map).toJSONString();
		String s1 = Encryption.Encrypt(s,"YOUR_AES_KEY_16B");
		String value = URLEncoder.encode(s1);
		return MapUtil.get().getMapOb(null).add("keySign",value).to();
	}

	/**
	 * Each value is added with String.valueOf, so a null value becomes the text "null".
	 */
	public RequestBody mapToBody(MultipartBody.Builder requestBuild, Map<String,Object> map){
		Set<String> strings = map.keySet();
		for (String s : strings) {
			requestBuild.addFormDataPart(s,String.valueOf(map.get(s)));
		}
		RequestBody requestBody = requestBuild.build();
		return requestBody;
	}

}
