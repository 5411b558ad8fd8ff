/*
 * Fetches plain-text update data over HTTP and turns it into an UpdateInfo. Each fetch opens a
 * connection, decodes the body as GB2312 and joins its lines with no separator. getUpDateInfo and
 * getUpDateInfoFortest then split the text on "&" and let parseCode decide whether it is usable
 * before reading fields by position. A network failure is logged, not thrown, and leaves the text
 * empty or partial.
 */
package cn.prilalix.update;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 从服务器获取升级信息的类
 */
public class UpdateInfoService {
	
	public UpdateInfoService(Context context){
		
	}

	/**
	 * Returns the raw body as one string. It is "" when the request fails before any line is read,
	 * and a failure midway returns whatever lines arrived.
	 */
	public String getSplashInfo(){
		GetServerUrl.getUrl();
		BufferedReader reader=null;
		StringBuffer info=new StringBuffer();

		URL url = null;
		try
		{
			String register_url="https://update.example/html_update_splash/update_splash_test.txt";

			url =new URL(register_url);
			HttpURLConnection urlConn = null;
			urlConn=(HttpURLConnection) url.openConnection();
			// One-second connect and read limits keep this call short; the other fetches set none,
			// so they use the connection defaults.
			urlConn.setConnectTimeout(1000);
			urlConn.setReadTimeout(1000);
			reader=new BufferedReader(new InputStreamReader(urlConn.getInputStream(),"GB2312"));
			// readLine strips line endings, so a body of "a\nb" becomes "ab".
			while((register_url=reader.readLine())!=null)
			{
				info.append(register_url);
			}
		}catch(Exception e)
		{
			Log.d("ktag", "info e:" + e.toString());
			e.printStackTrace();
		}finally{
			if(reader!=null){
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		String text = info.toString();
		Log.d("ktag", "info e:" + text);
		return text;
	}

	/**
	 * 通过http请求，从服务器上获取升级信息
	 */
	public UpdateInfo getUpDateInfo() {
		String host_address = GetServerUrl.getUrl();

		String register_url=host_address+"/update_d19.txt";
		BufferedReader reader=null;
		StringBuffer info=new StringBuffer();
		
		URL url = null;
		try
		{
			url =new URL(register_url);
			HttpURLConnection urlConn = null;
			urlConn=(HttpURLConnection) url.openConnection();
			reader=new BufferedReader(new InputStreamReader(urlConn.getInputStream(),"GB2312"));
			while((register_url=reader.readLine())!=null)
			{
				info.append(register_url);
			}
		}catch(Exception e)
		{
			Log.d("ktag", "getUpDateInfo e:" + e.toString());
			e.printStackTrace();
		}finally{
			if(reader!=null){
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		String text = info.toString();
		Log.d("ktag", text);

		// Field 1 holds the integer code and is also stored as the version, and field 0 is never
		// read. For "x&12&Fixes&u&1.2&1&Update now" the result has code 12, description "Fixes",
		// url "u", version_name "1.2", must_update "1" and must_update_msg "Update now".
		String[] updateInfoArr = text.split("&");
		Integer code = parseCode(updateInfoArr);
		// A failed request gives "", which splits into one element, so parseCode returns null and
		// so does this method. Past this check, parseCode's length test guarantees that indices 1
		// to 4 exist.
		if(code == null){
			Log.d("ktag", "getUpDateInfo invalid response, length："+updateInfoArr.length);
			return null;
		}

		UpdateInfo updateInfo=new UpdateInfo();
		updateInfo.setVersion(updateInfoArr[1]);
		updateInfo.setDescription(updateInfoArr[2]);
		updateInfo.setUrl(updateInfoArr[3]);
		updateInfo.setCode(code);
		updateInfo.setVersion_name(updateInfoArr[4]);
		Log.d("ktag", "updateInfoArr.length："+updateInfoArr.length);
		// Fields 5 and 6 are optional. split drops trailing empty strings, so a body ending
		// "&1.2&" still has length 5 and leaves must_update unset.
		if(updateInfoArr.length>5){
			Log.d("ktag", "updateInfoArr.length："+updateInfoArr.length);
			updateInfo.setMust_update(""+updateInfoArr[5]);
		}

		if(updateInfoArr.length>6){
			updateInfo.setMust_update_msg(""+updateInfoArr[6]);
		}
		return updateInfo;
	}
	/**
	 * Same parsing as getUpDateInfo, but it reads a different file under the same host.
	 */
	public UpdateInfo getUpDateInfoFortest() {
		String host_address = GetServerUrl.getUrl();

		String register_url=host_address+"/update_d19_test.txt";
		BufferedReader reader=null;
		StringBuffer info=new StringBuffer();

		URL url = null;
		try
		{
			url =new URL(register_url);
			HttpURLConnection urlConn = null;
			urlConn=(HttpURLConnection) url.openConnection();
			reader=new BufferedReader(new InputStreamReader(urlConn.getInputStream(),"GB2312"));
			while((register_url=reader.readLine())!=null)
			{
				info.append(register_url);
			}
		}catch(Exception e)
		{
			Log.d("ktag", "getUpDateInfo e:" + e.toString());
			e.printStackTrace();
		}finally{
			if(reader!=null){
				try {
					reader.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		String text = info.toString();
		Log.d("ktag", text);

		String[] updateInfoArr = text.split("&");
		Integer code = parseCode(updateInfoArr);
		if(code == null){
			Log.d("ktag", "getUpDateInfoFortest invalid response, length："+updateInfoArr.length);
			return null;
		}

		UpdateInfo updateInfo=new UpdateInfo();
		updateInfo.setVersion(updateInfoArr[1]);
		updateInfo.setDescription(updateInfoArr[2]);
		updateInfo.setUrl(updateInfoArr[3]);
		updateInfo.setCode(code);
		updateInfo.setVersion_name(updateInfoArr[4]);
		if(updateInfoArr.length>5){
			updateInfo.setMust_update(""+updateInfoArr[5]);
		}
		if(updateInfoArr.length>6){
			updateInfo.setMust_update_msg(""+updateInfoArr[6]);
		}
		return updateInfo;
	}

	/**
	 * Returns null, meaning the response is rejected, for a null array, fewer than five fields, or
	 * a field 1 that is not an integer after trimming. Otherwise it returns that integer.
	 */
	private static Integer parseCode(String[] updateInfoArr) {
		if(updateInfoArr == null || updateInfoArr.length < 5){
			return null;
		}
		try {
			return Integer.valueOf(updateInfoArr[1].trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}
}
