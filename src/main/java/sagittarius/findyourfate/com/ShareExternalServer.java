/*
 * Sends a registration ID and link as a form-encoded POST to a fixed address and turns the outcome
 * into a message. Every exception is caught, so callers only ever get a string.
 */
package sagittarius.findyourfate.com;

import android.content.Context;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Reports a registration ID and the link it came with to the app server.
 */
public class ShareExternalServer {
	static final String APP_SERVER_URL = "https://www.horoscope-app.example/register";

	/** Posts regId and statlink, form-encoded; returns a message naming the outcome. */
	public String shareRegIdWithAppServer(final Context context, final String regId, final String statlink) {
		try {
			// Both values are URL-encoded so that an & or = inside them cannot split the fields;
			// for example, a statlink ending in ?a=1&b=2 arrives whole. A null value throws inside
			// encode and ends up in the error message.
			byte[] body = ("regId=" + URLEncoder.encode(regId, "UTF-8")
					+ "&statlink=" + URLEncoder.encode(statlink, "UTF-8")).getBytes("UTF-8");
			HttpURLConnection conn = (HttpURLConnection) new URL(APP_SERVER_URL).openConnection();
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			// getResponseCode sends the request and waits for the reply. Any status other than
			// 200, including other 2xx codes, is reported as a failure.
			int status = conn.getResponseCode();
			conn.disconnect();
			if (status == HttpURLConnection.HTTP_OK) {
				return "RegId shared with the app server";
			}
			return "Post failure, status " + status;
		} catch (Exception e) {
			return "Error in sharing with the app server: " + e.getMessage();
		}
	}
}
