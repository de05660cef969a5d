/*
 * Reads a registration id and a link from the launching intent and passes both to
 * ShareExternalServer on a background thread. Without waiting for that call, it starts
 * MainActivity with the id.
 */
package sagittarius.findyourfate.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

public class showlink extends Activity{
	String regId;String statlink;ShareExternalServer appUtil;
	WebView content;
	ImageView img;
	AsyncTask<Void, Void, String> shareRegidTask;
	WebView addimagetop;
	int w;
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		appUtil = new ShareExternalServer();
		regId = getIntent().getStringExtra("regId");
		 statlink=getIntent().getStringExtra("statlink");  				  
		Log.d("showlink", "regId: " + regId);
		Log.d("showlink", "statlink :"+statlink);	
			final Context context = this;
         shareRegidTask = new AsyncTask<Void, Void, String>() {
			@Override
			protected String doInBackground(Void... params) {
				return appUtil.shareRegIdWithAppServer(context, regId, statlink);
			}
			@Override
			protected void onPostExecute(String result) {
				// The returned string is ignored; only the task reference is dropped once the
				// background call returns.
				shareRegidTask = null;
			}
		};		 
		shareRegidTask.execute(null, null, null);
		Intent i = new Intent(this, MainActivity.class);
		i.putExtra("REGID",regId);
		// With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
		// closed instead of a second copy being stacked on top.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(i);
		
		
		
			
	}
	public void onBackPressed() {
       this.finish();       
	}
	
}
