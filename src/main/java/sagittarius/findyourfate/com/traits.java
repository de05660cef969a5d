/*
 * Inflates the traits layout and loads the sag.html asset into a web view with built-in zoom. The
 * view is made clickable and focusable in touch mode so it takes touch input.
 */
package sagittarius.findyourfate.com;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

public class traits extends Fragment{
	WebView contents;
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
	{
		View rootView=inflater.inflate(R.layout.traits,container,false);
		contents=rootView.findViewById(R.id.contents);
		final WebSettings webSettings = contents.getSettings();
		contents.setClickable(true);
		webSettings.setBuiltInZoomControls(true);
		contents.setFocusableInTouchMode(true);
		// Unlike signtraits, no default font size is set here, so the WebView's own default
		// applies.
		contents.loadUrl("file:///android_asset/sag.html");

		
		return rootView;
	}
	
	

}
