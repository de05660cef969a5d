/*
 * Shows how Sagittarius pairs with one other sign, named by the "signs" argument. It picks a phone
 * or tablet layout, then shows that sign's image, a one-line verdict and a local HTML page. The
 * sign is tested against twelve names in separate if blocks, and at most one can match because
 * each block compares the same string for exact equality. The back button replaces this fragment
 * with a compatibility fragment in the frame view and keeps that swap on the back stack.
 */
package sagittarius.findyourfate.com;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

public class signs extends Fragment{
	WebView web;
	ImageView ariessign, othersign;
	TextView signtext;
	Button back;int fsize=0;
	String signs;
	
	
	
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState){
    
         View rootView = inflater.inflate(R.layout.sign, container, false);
         // getArguments() returns null if the fragment was created without setArguments, and the
         // next line would then throw, so callers must always pass a bundle. A missing "signs" key
         // only leaves signs null, which matches no block below.
         Bundle bundle=getArguments();
		signs=bundle.getString("signs");
// A temporary WebView is built only to read the device's default user agent. One containing Mobile
// is taken as a phone, so the phone layout gets a default font size of 17 and the tablet layout
// gets 21.
String userAgent = new WebView(getActivity()).getSettings().getUserAgentString();
		
		if (userAgent.contains("Mobile"))
		{
			// The views looked up below, and the view returned, come from the layout inflated in
			// this branch, not from the first inflate above.
			rootView = inflater.inflate(R.layout.sign, container, false);
			fsize=17;
		}
		else
		{
			rootView = inflater.inflate(R.layout.signtablet, container, false);
			fsize=21;
		}
		 web=rootView.findViewById(R.id.webView1);
		// The layout background shows behind the page.
		web.setBackgroundColor(Color.TRANSPARENT);
		ariessign=rootView.findViewById(R.id.ariesview);
		othersign=rootView.findViewById(R.id.signview);
		signtext=rootView.findViewById(R.id.text);
		back=rootView.findViewById(R.id.back);
		web.getSettings().setBuiltInZoomControls(true);
	    final	WebSettings webSettings = web.getSettings();
	    // The default font size only affects page text that does not set its own size.
	    webSettings.setDefaultFontSize(fsize);

	    // Matching is case sensitive, so "aries" or any unknown name leaves the web view empty and
	    // the sign image as the layout defines it. For example, "Leo" sets the leo drawable, shows
	    // "Sagittarius is :" in black, "Compatible" in bold white and " with Leo" in black, and
	    // loads saggleo.html.
	    if("Aries".equals(signs)){
	    	othersign.setImageResource(R.drawable.aries);	    	
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"5\" color=\"#ffffff\"><b>Compatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/saggaries.html");
	    }
	    if("Taurus".equals(signs)){
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.taurus);
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"5\" color=\"#ffffff\"><b>Incompatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/saggtaur.html");
	    }
	    if("Gemini".equals(signs)){
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.gemini);
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"5\" color=\"#ffffff\"><b>Variable</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/saggemin.html");
	    }
	    if("Cancer".equals(signs)){
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.cancer); 
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"5\" color=\"#ffffff\"><b>Incompatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/saggcancer.html");
	    }
	    // Aries through Cancer draw the verdict at font size 5, and Leo onward at size 3.
	    if("Leo".equals(signs)){
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.leo); 
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"3\" color=\"#ffffff\"><b>Compatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/saggleo.html");
	    }
	    if("Virgo".equals(signs)){
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.virgo);    
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"3\" color=\"#ffffff\"><b>Incompatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/saggvirgo.html");
	    }
	  
	    if("Libra".equals(signs)){
	    	
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.libra);    
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"3\" color=\"#ffffff\"><b>Compatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/sagglibra.html");
	    }
	    if("Scorpio".equals(signs)){
	    	
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.scorpio);    
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"3\" color=\"#ffffff\"><b>Incompatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	// The asset names do not all follow one pattern, so each path must match its file in
	    	// android_asset exactly.
	    	web.loadUrl("file:///android_asset/scorpsagg.html");
	    }

	    if("Sagittarius".equals(signs)){
	    	
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.sagg);
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"3\" color=\"#ffffff\"><b>Variable</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/saggsagg.html");
	    }
        if("Capricorn".equals(signs)){
	    	
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"3\" color=\"#ffffff\"><b>Incompatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	othersign.setImageResource(R.drawable.capri);    	
	    	web.loadUrl("file:///android_asset/saggcapri.html");
	    }

	    if("Aquarius".equals(signs)){
	    	
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.aquar);    	
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"3\" color=\"#ffffff\"><b>Compatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/saggaquar.html");
	    }
        if("Pisces".equals(signs)){
	    	
	    	web.setBackgroundColor(Color.TRANSPARENT);
	    	othersign.setImageResource(R.drawable.pisces);
	    	signtext.setText(Html.fromHtml("<font size=\"2\" color=\"#000000\">Sagittarius is :</font><font size=\"3\" color=\"#ffffff\"><b>Incompatible</b></font>" + "<font size=\"2\" color=\"#000000\"> with "+signs+ "</font>"));
	    	web.loadUrl("file:///android_asset/saggpisces.html");
	    }
        // The listener is set whatever the sign, so back works even when no sign matched.
        back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// A new compatibility fragment with an empty argument bundle is created on each
				// press.
				Fragment newFragment = new compatibility();
				Bundle args = new Bundle();
				newFragment.setArguments(args);
				// getFragmentManager returns the manager this fragment was added through, so
				// R.id.frame must be a container that manager can reach.
				FragmentTransaction transaction = getFragmentManager().beginTransaction();
				// The first animation plays on the entering compatibility fragment and the second
				// on this fragment as it leaves.
				transaction.setCustomAnimations(R.anim.left_out, R.anim.left_in);
				// Replace the content frame with the compatibility screen,
				// and add the transaction to the back stack so the user can navigate back
				transaction.replace(R.id.frame, newFragment);
				transaction.addToBackStack(null);

				// Commit the transaction
				transaction.commit();
				
			}
		});
        return rootView;
            
	}

}
