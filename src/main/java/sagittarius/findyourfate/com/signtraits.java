/*
 * Shows the Sagittarius trait page from a local HTML asset, under an action bar with an up arrow
 * and a white bold title. The page's default font size depends on whether the WebView user agent
 * marks the device as mobile. The options menu comes from mainone, and selections go through the
 * static onMenuItem. That method opens this screen, opens the card screen, sends a plain-text
 * share intent, or asks before going to the home screen. Anything it does not consume falls
 * through to the superclass.
 */
package sagittarius.findyourfate.com;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class signtraits extends AppCompatActivity{
	WebView web;int fsize=0;
	Button back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.signtraits);
		// Phones get a default font size of 15 and other devices 18. Only the user agent string is
		// read, and the temporary WebView is never attached to a layout.
		String userAgent = new WebView(this).getSettings().getUserAgentString();
		if (userAgent.contains("Mobile"))
		{
			fsize=15;
		}
		else
		{
			fsize=18;
		}
		final ActionBar actionBar  = getSupportActionBar();
		// getSupportActionBar is null when the theme has no action bar, and all setup is then
		// skipped. setDisplayOptions replaces every display flag at once with the four listed.
		if (actionBar!=null) {actionBar.setDisplayHomeAsUpEnabled(true);actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP
				| ActionBar.DISPLAY_SHOW_TITLE | ActionBar.DISPLAY_SHOW_CUSTOM);
				actionBar.setTitle(Html.fromHtml("<font color=\"#ffffff\" size=\"21px\">" + "<b>Sagittarius</b></font>"));
				// On platforms older than this check, the home icon is not made clickable here.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				actionBar.setHomeButtonEnabled(true);
				}
				actionBar.show();
		}

		back=findViewById(R.id.back);
		web=findViewById(R.id.web);

		final WebSettings webSettings = web.getSettings();
		webSettings.setDefaultFontSize(fsize);
		webSettings.setBuiltInZoomControls(true);
		
		// The layout background shows through the page.
		web.setBackgroundColor(Color.TRANSPARENT);
		web.loadUrl("file:///android_asset/sag.html");
		
		back.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				finish();
				// This is called right after finish so that the given animations replace the
				// default close transition.
				overridePendingTransition(R.anim.left_out,R.anim.right_in);
			}});
		
		
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater=getMenuInflater();
		inflater.inflate(R.menu.mainone, menu);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		// The superclass only sees items that onMenuItem leaves unconsumed. These include share
		// and exit, which return false even though they act.
		return onMenuItem(this, menuItem) || super.onOptionsItemSelected(menuItem);
	}

	/** The menu's actions, shared with MainActivity; true when the item is consumed. */
	static boolean onMenuItem(final Activity activity, MenuItem menuItem) {
		int itemId = menuItem.getItemId();
        Intent in;
if (itemId == R.id.character) {
	in = new Intent(activity, signtraits.class);
	activity.startActivity(in);
	return true;
        } else if (itemId == R.id.card) {
               	in = new Intent(activity, card.class);
			   activity.startActivity(in);
		               return true; }
		else if(itemId==R.id.share){
			// The subject and body are fixed text, and only apps that accept text/plain are
			// offered.
			Intent emailIntent = new Intent(Intent.ACTION_SEND);
			
			emailIntent.setType("text/plain");
			emailIntent.putExtra(Intent.EXTRA_SUBJECT,"Sagittarius - horoscope-app.example ");
			emailIntent.putExtra(Intent.EXTRA_TEXT, "Hi,I would like to suggest, this Sagittarius App to you. \n\n Click this Link to Download app "+'"'+"http://download.example/sagittarius"+'"'+"\n\n Regards");
			activity.startActivity(emailIntent);	
		}else if (itemId==R.id.exit) {
                	// With setCancelable(false), back or an outside touch does not dismiss the
                	// dialog, so the user must press Yes or No.
                	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                	builder.setTitle("Exit!");
                            builder.setMessage("Are you sure want to exit from Sagittarius Apps?")
                                   .setCancelable(false)
                                   .setIcon(R.drawable.alert)
                                   .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                   public void onClick(DialogInterface dialog, int id) {
                                          // Send the user to the home screen
                                          Intent intent = new Intent(Intent.ACTION_MAIN);                                           
                                          intent.addCategory(Intent.CATEGORY_HOME);
                                          // Starting the launcher in a new task only moves the
                                          // user away; none of the app's activities are finished.
                                          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                          activity.startActivity(intent); 
                                          }
                                          })
                                          .setNegativeButton("No", new DialogInterface.OnClickListener() { 
                                        	  
                                        	  public void onClick(DialogInterface dialog, int id) { dialog.cancel(); } 
                           });
                AlertDialog alert = builder.create();
                alert.show(); }
		     
		return false;
	}

}
