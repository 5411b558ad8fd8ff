/*
 * Resolves the device's region into static province and city codes. init first records the app
 * version name and a six-character prefix from MyJni.GetVersion. If both location permissions are
 * granted, it then takes the most accurate last-known fix and, on a new thread, reverse-geocodes
 * it over HTTP, parses the reply into City with Gson, and looks up the returned city and province
 * names in mcity.json to find their codes. Results land in the static proviceCode and cityCode
 * fields, which stay empty strings until that thread finishes.
 */
package com.vise.bledemo.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vise.bledemo.bean.City;
import com.vise.bledemo.common.MyJni;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class LocationUtils {
    /**
     * Needed for package info, permission checks, the location service and loading mcity.json; the
     * background thread reads it too.
     */
    Context context = null;

    public LocationUtils(Context context){
        this.context = context;
    }

    /**
     * Filled by setInfo and later appended to cityCode; these stay null if setInfo throws.
     */
    private String versionName;
    private String algor_name;
    private String algor_name_;
    /**
     * setInfo must run before getLocation because the thread started from it reads versionName and
     * algor_name_. Only the two checked exceptions are caught, so a runtime failure in setInfo
     * escapes init.
     */
    public void init() {

        try {
            setInfo();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        getLocation();

    }

    public void setInfo() throws PackageManager.NameNotFoundException, UnsupportedEncodingException {
        versionName = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionName;

        // The native bytes are decoded as US-ASCII and must give at least six characters;
        // otherwise substring throws StringIndexOutOfBoundsException.
        byte[] bb = MyJni.GetVersion();
        algor_name = new String(bb, StandardCharsets.US_ASCII);
        algor_name_ = algor_name.substring(0, 6);
    }


    /**
     * Shared by all instances and written from the background thread in updateVersion; readers see
     * "" until a lookup completes.
     */
    public static String proviceCode = "";
    public static String cityCode = "";

    public static String getProviceCode() {
        return proviceCode;
    }

    public static void setProviceCode(String proviceCode) {
        LocationUtils.proviceCode = proviceCode;
    }

    public static String getCityCode() {
        return cityCode;
    }

    public static void setCityCode(String cityCode) {
        LocationUtils.cityCode = cityCode;
    }

    private void getLocation() {
        List<String> permssionList = new ArrayList<>();
        /**
         * 权限判断，是否打开了相关权限
         */
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permssionList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            permssionList.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        // Fine and coarse location must both be granted. If either is missing, the lookup is
        // skipped with only a log line and no permission request is made.
        if (permssionList.size() == 0) {
            getLocationLL();
        } else {
            Log.d("ktag", "没有定位权限");
        }
    }

    /**
     * Works only from cached fixes and never requests a new one, so a device with no recent fix
     * logs a failure and leaves the codes unchanged.
     */
    private void getLocationLL() {
        Log.d("ktag", "获取定位权限1 - 开始");
        Location bestLocation = getLastKnownLocation();
        /**
         * 得到经纬度
         */
        if (bestLocation != null) {
            double longitude = bestLocation.getLongitude();
            double latitude = bestLocation.getLatitude();
            String location = "维度：" + bestLocation.getLatitude() + "\n经度：" + bestLocation.getLongitude();
            Log.d("ktag", "经纬度：" + location);
            // 获取到经纬度进行后续操作
            String wd = bestLocation.getLatitude() + "";
            String jd = bestLocation.getLongitude() + "";
            //根据经纬度查询所在城市
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The network call blocks, so it runs on its own thread; wd and jd are the
                    // latitude and longitude as decimal strings, passed in that order.
                    updateVersion(wd, jd);
                }
            }).start();
        } else {
            Log.d("ktag", "获取定位权限7 - 位置获取失败");
        }
    }

    /**
     * Performs a synchronous GET, so it must run off the main thread. Every exception is caught at
     * the end and only logged, whether from the request, an unparsable body or a missing nested
     * field. One thrown before the two setters leaves the codes as they were.
     */
    public void updateVersion(String lat, String lng) {
        try {
            OkHttpClient client = new OkHttpClient.Builder()
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))
                    .build();
            MediaType JSON = MediaType.parse("application/json,text/plain");
            final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Log.d("ktag", "i:" + 0);
            Request request = new Request.Builder()
                    .url("http://api.map.baidu.com/geocoder?output=json&location=" + lat + "," + lng + "&key=YOUR_BAIDU_MAP_KEY")
                    .get()
                    .addHeader("Content-Type", "application/json")
                    .build();
            Log.d("ktag", "i:" + 1);
            Charset UTF8 = StandardCharsets.UTF_8;
            Response response = client.newCall(request).execute();
            ResponseBody responseBody = response.body();
            BufferedSource source = response.body().source();
//返回整个源资源的只读视图。该流将被周期性地刷新，直到响应体被完全消费并关闭。
//使用该流时，最好使用缓冲流
            int step = 2;
            try {
                Log.d("ktag", "i:" + step++);
                // request returns once the body is exhausted, leaving all of it in the buffer; an
                // IOException is only logged, and whatever was buffered is decoded anyway.
                source.request(Long.MAX_VALUE); // 缓冲整个正文
            } catch (IOException e) {
                Log.d("ktag", "i:" + step++);
                e.printStackTrace();
            }
            Buffer buffer = source.buffer();
            Log.d("ktag", "i:" + step);
//Returns a new buffer containing a clone of the bytes in this buffer.
//返回包含此缓冲区中字节的副本的新缓冲区。
//Because this buffer uses thread-locals to pool byte arrays, clones are useful when two threads need to work on independent snapshots of this buffer.
//那么当同一个缓存区要在两个线程中使用时，clone就很有效果了
            Charset charset = UTF8;
            MediaType contentType = responseBody.contentType();
            Log.d("ktag", "i:" + (step + 1));
            // UTF-8 is the fallback when the response declares no content type; otherwise
            // charset(UTF8) returns the declared charset, or UTF-8 if none is named.
            if (contentType != null) {
                try {
                    //使用contentType对Http的网络资源进行解码
                    charset = contentType.charset(charset);

                } catch (UnsupportedCharsetException e) {
                    e.printStackTrace();
                }
            }
            // Reading from a clone leaves the source buffer untouched; the response is closed only
            // after the text has been extracted.
            String json = buffer.clone().readString(charset);
            response.close();
            Log.d("ktag", json);
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy/MM/dd HH:mm:ss")
                    .create();
            City city = gson.fromJson(json, City.class);
            // mcity.json is loaded through GetJsonDataUtil on every call and flattened into a map
            // whose values are matched against the geocoder's city and province names.
            Map<String, Object> resultMap = getMapForJson(new GetJsonDataUtil().getJson(context, "mcity.json"));
            // A name with no match yields null, so cityCode then starts with "null&".
            String mCity = getKeyByLoop(resultMap, city.getResult().getAddressComponent().getCity());
            String mProvince = getKeyByLoop(resultMap, city.getResult().getAddressComponent().getProvince());
            Log.d("ktag", "mCity:" + mCity + ",mProvince" + mProvince);
            LocationUtils.setProviceCode(mProvince);
            // cityCode packs three parts joined by "&": with city code C, version name V and
            // prefix P it becomes "C&V&P".
            LocationUtils.setCityCode(mCity+"&"+versionName+"&"+algor_name_);
            // This check only affects logging; the codes above are set whatever the status is.
            if (city.getStatus().equals("OK")) {
                Log.d("ktag", "地址为" + city.getResult().getAddressComponent().getCity());
            }
        } catch (Exception e) {
            Log.e("ktag", e + "!!!" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 通过循环遍历来实现通过value找key
     *
     * @param map
     * @param value
     * @param <K>
     * @param <V>
     * @return
     */
    private <K, V> K getKeyByLoop(Map<K, V> map, V value) {
        // Linear scan that returns the first key whose value equals the target, in the map's
        // iteration order, or null. For a HashMap with duplicate values, which key wins is
        // unspecified.
        for (Map.Entry<K, V> entry : map.entrySet()) {
            if (Objects.equals(entry.getValue(), value)) {
                return entry.getKey();
            }
        }
        return null;
    }


    /**
     * Copies only top-level entries; nested objects stay as JSONObject values. It returns null on
     * a parse failure, which makes the later lookup throw inside updateVersion's catch.
     */
    public static Map<String, Object> getMapForJson(String jsonStr) {
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //获取最后已知位置
    @SuppressLint("MissingPermission")
    private Location getLastKnownLocation() {
        LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only enabled providers are queried, and those without a cached fix are skipped.
        List<String> providers = mLocationManager.getProviders(true);
        Location bestLocation = null;
        for (String provider : providers) {
            Location l = mLocationManager.getLastKnownLocation(provider);
            if (l == null) {
                continue;
            }
            // getAccuracy is a radius in metres, so smaller wins: a 20 m network fix replaces a 50
            // m GPS fix.
            if (bestLocation == null || l.getAccuracy() < bestLocation.getAccuracy()) {
                bestLocation = l;
            }
        }
        return bestLocation;
    }


}
