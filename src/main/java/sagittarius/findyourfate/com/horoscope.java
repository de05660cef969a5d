/*
 * Shows Sagittarius horoscope text in a WebView inside a fragment. Each reading is fetched as one
 * XML file from a remote feed, and the text of one element is wrapped in a generated HTML page.
 * onCreateView inflates a phone or tablet layout, renders today's daily reading at once, then
 * wires a wheel whose twelve divisions fall into four groups of three: daily, weekly, monthly and
 * yearly. Every fetch follows the same path: build a URL from the current date, parse it with DOM,
 * take the ninth item element's first content child, and load it through loadDataWithBaseURL. The
 * yearly group adds next-year and previous-year labels whose click listeners swap visibility with
 * each other and reload the matching year. All downloads run synchronously on the calling thread,
 * and every failure ends in a printed exception and a short toast.
 */
package sagittarius.findyourfate.com;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fragment whose whole behaviour is set up in onCreateView; the fields below are shared between
 * that method and the anonymous listeners it registers.
 */
public class horoscope extends Fragment
{
	String error=null;
	View rootView;	
	/**
	 * The single WebView every branch renders into. Its zoom and font settings are re-applied
	 * before each render, and once the next-year label is clicked it keeps the WebViewClient
	 * installed there.
	 */
	WebView content;
	/**
	 * fromdate and todate are written by the weekly branch and bound the current week, both
	 * formatted MM-dd-yyyy.
	 */
	String sign=null,fromdate=null,todate=null;
	/**
	 * Selector configured with twelve divisions; its change listener drives every reload after the
	 * first one.
	 */
	private WheelMenu wheelMenu;
	/**
	 * nextyearcontent and prevyrcontent are clickable year labels shown around the yearly reading;
	 * roticon opens the help dialog.
	 */
	TextView nextyearcontent,prevyrcontent,roticon;
	/**
	 * Month (MM) and year (yyyy) of the Monday that starts the current week. They form the
	 * directory part of the weekly URL, so a week running into the next month is filed under the
	 * Monday's month.
	 */
	String weekmonth,weekyear;
	/**
	 * Default WebView font size: 17 on user agents containing Mobile, 20 otherwise. It is decided
	 * once in onCreateView and reused for every render.
	 */
	int fsize=0;
	String stext;
	
	/**
	 * Builds the whole screen: picks the layout, shows today's daily reading, registers the wheel,
	 * icon and year-label listeners, and returns the inflated root.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState)
	{
		// The thread policy is replaced by one that only logs disk and network access. As a
		// result, the blocking network reads below on this thread are reported in the log rather
		// than stopped.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		.detectDiskReads()
		 .detectDiskWrites()
		 .detectNetwork()
		.penaltyLog()
		.build();
		StrictMode.setThreadPolicy(policy);
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.horoscope, container, false);
                // A throwaway WebView is created only to read the default user agent string. A
                // value containing Mobile is treated as a phone and anything else as a tablet, and
                // the same test is repeated before every render to pick heading and text sizes.
                WebView webView = new WebView(getActivity());                 
                  WebSettings webSettings = webView.getSettings();
                 String userAgent = webSettings.getUserAgentString();
                 if(userAgent.contains("Mobile"))
				    {
					   	// rootView ends up holding this inflation, so every lookup below reads
					   	// from the phone or tablet layout chosen by this test.
					   	rootView = inflater.inflate(R.layout.horoscope, container, false);
						fsize=17;
				   }else
				   {
					   	rootView = inflater.inflate(R.layout.horoscopetab, container, false);
					    fsize=20;
				   }
	
		// These ids must exist in both horoscope and horoscopetab, since either layout may be the
		// one searched.
		nextyearcontent=rootView.findViewById(R.id.nextyear);
		prevyrcontent=rootView.findViewById(R.id.prevyear);
		roticon=rootView.findViewById(R.id.rotate);
		wheelMenu = rootView.findViewById(R.id.wheelMenu);
         // The icon only explains how to use the wheel. Because the dialog is not cancelable,
         // pressing OK is the only way to close it.
         roticon.setOnClickListener(new View.OnClickListener() 
		   {
		     public void onClick(View v)
			  {
			
					AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
					builder.setTitle("Rotate the Wheel");
					builder.setIcon(R.drawable.alert);
						builder.setMessage("Hi Sagittarian, Rotate the Wheel to Read your Horoscopes.")
				       .setCancelable(false)
				       .setPositiveButton("OK", new DialogInterface.OnClickListener() 
					   {
				           // Positive buttons dismiss the dialog by themselves, so nothing more
				           // needs to happen here.
				           public void onClick(DialogInterface dialog, int id) 
						   {
				               
				           }
				       });
						   AlertDialog alert = builder.create();
				           alert.show();
			   }									 
                      });
			  // A transparent background lets the layout's own background show behind the rendered
			  // HTML.
			  content = rootView.findViewById(R.id.content);
                         content.setBackgroundColor(Color.TRANSPARENT);
                       WebSettings webset = content.getSettings();
	    // Zoom with built-in controls lets users enlarge the justified text; every later render
	    // re-applies these same settings before loading.
	    webset.setDefaultFontSize(fsize);
	    webset.setSupportZoom(true); 
	    webset.setBuiltInZoomControls(true);
		// Twelve divisions match the four groups of three tested in the wheel listener below.
		wheelMenu.setDivCount(12);
		wheelMenu.setWheelImage(R.drawable.wheel);
		
			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH is zero-based, so adding one gives the 1–12 month used in month names
			// and file paths.
			int mnth = cal.get(Calendar.MONTH)+1;
			int date=cal.get(Calendar.DATE);
			int yr=cal.get(Calendar.YEAR);
			// Captured by the next-year click listener below, so that label always targets the
			// year after the one current when the view was created.
			int nextyr=cal.get(Calendar.YEAR)+1;
			ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
			
			  URL url=null;
	    String mname1=null,month_name1=null;
		// Offline check. The error page is loaded, but execution continues and the daily download
		// below still runs. When that download throws, only the toast is added and the error page
		// stays visible.
		if (conMgr.getActiveNetworkInfo() == null
		|| !conMgr.getActiveNetworkInfo().isAvailable()
		|| !conMgr.getActiveNetworkInfo().isConnected())
		{
			 	String error = "<html><head> <style type=\"text/css\">@font-face {font-family: MyFont; src: url(\"file:///android_asset/fonts/SEGOEPR.TTF\")}"
					+ "body { font-family: MyFont;  text-align: justify;" + "font-size:larger; color:#000000; font-weight:bold; line-height:32px; }</style>"
					+"</head><body><p align=\"center\" style=\"padding-top:100px; padding-bottom:100px;\"><font  color=\"#000000\"  size=\"+2\" ><b> Unable to Download Feed <br />Check Your Data/WIFI Connection </b></font></p></body></html>";
                                    content.loadDataWithBaseURL("file:///android_res/drawable/", error, "text/html", "utf-8", null);
	    } 
	    // Maps the 1–12 month to the lowercase short name used as the URL's month directory and
	    // the full name shown in the heading. Each of the twelve values has its own branch.
	    if (mnth ==1)
     				{
     				 mname1="jan";
     				 month_name1="January";
     				}else if(mnth==2)
					{
					 mname1="feb";
					 month_name1="February";
					}else if (mnth ==3)
     				{
     				 mname1="mar";
     				 month_name1="March";
     			    }else if(mnth==4)
					{
					 mname1="apr";
					 month_name1="April";
					}else if(mnth==5)
					{
					mname1="may";
					 month_name1="May";
					}else if(mnth==6)
					{
					mname1="jun";
					 month_name1="June";
					}else if(mnth==7)
					{
					mname1="jul";
					 month_name1="July";
					}else if(mnth==8)
					{
					mname1="aug";
					 month_name1="August";
					}else if (mnth ==9)
     				{
     				 mname1="sep";
     				 month_name1="September";
     			    }else if(mnth==10)
					{
					 mname1="oct";
					 month_name1="October";
					}else if(mnth==11)
					{
					mname1="nov";
					 month_name1="November";
					}else if(mnth==12)
					{
				    mname1="dec";
					 month_name1="December";
					}	
       try
			{
     	        	// The daily file sits under year/month-name/ and is named by concatenating
     	        	// year, month and day without padding. For example, year Y, month 3, day 5
     	        	// gives directory mar and file Y35.xml.
     	        	url = new URL("https://www.horoscope-feed.example/android-horoscope/daily/"+yr+"/"+mname1+"/"+yr+mnth+date+".xml");
			 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
               DocumentBuilder db = null;
               db = dbf.newDocumentBuilder();
               Document doc = null;
                                // openStream fetches the file and parse blocks until the whole
                                // document is read; any network, HTTP or XML error jumps straight
                                // to the catch below.
                                doc = db.parse(new InputSource(url.openStream()));
                                
               // normalize merges adjacent text nodes, so the content element's first child
               // carries its whole text run rather than a fragment of it.
               doc.getDocumentElement().normalize();
               // getElementsByTagName searches the whole document in document order, including
               // nested elements, so the index below counts every item element in the file.
               NodeList nodeList = doc.getElementsByTagName("item");
				  webset.setSupportZoom(true);
				   webset.setDefaultFontSize(fsize);  
                                   webset.setBuiltInZoomControls(true); 
               // The reading comes from the ninth item element. If the feed has fewer, item
               // returns null, the next call throws, and the result is the toast.
               Node node = nodeList.item(8);
               Element dayelement = (Element) node;
               NodeList contentList = dayelement.getElementsByTagName("content");
               // Only the first content element of that item is used, and only its first child's
               // value is inserted. An empty content element leaves no child, so getNodeValue
               // fails and the catch handles it.
               Element contentElement = (Element) contentList.item(0);
               contentList = contentElement.getChildNodes();
			   String text=null;
			   
			   
			   sign="Daily Horoscope Sagittarius (Nov 22 - Dec 21)";
			    WebView webView1 = new WebView(getActivity());                 
                  WebSettings webSettings1 = webView1.getSettings();
                 String userAgent1 = webSettings1.getUserAgentString();
					// The phone markup uses an h4 heading, a size 2 date and body font size 3
					// inside a table. The tablet variant below uses an h2 heading, a size 3 date
					// and body size 5.
					if(userAgent1.contains("Mobile"))
					{
					 text="<html><head><style type=\"text/css\"> @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"+
					 "body {font-family: MyFont;color:510186; "+
					 "text-align: justify;}</style></head>"+
					 "<body bgcolor=\"\">"+
					 "<h4 align=\"center\"> Sagittarius-Daily Horoscope <br><b><font size=\"2\">"+month_name1+" "+date+" ,"+yr+"</font></b></h4>"+
					 "<table border='0'><tr><td><p align=\"justify\"><font color=\"#000000\" size=\""+3+"\"   face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </td></tr></table></body></html>";
					 // Loading with a file base URL lets the page use local files: the font comes
					 // from the app's asset folder, and relative references resolve under
					 // android_res/drawable.
					 content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
					}else
					{
					text="<html><head><style type=\"text/css\">"+
					"@font-face {"+
					"font-family: MyFont;"+
					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')"+
					"}"+
					"body {font-family: MyFont;color:510186; "+
					"text-align: justify;}</style></head>"+
					"<body bgcolor=\"\">"+
					"<h2 align=\"center\"> Sagittarius-Daily Horoscope <br><font size=\"3\" >"+month_name1+" "+date+" ,"+yr+"</font></b></h2>"+
					"<p align=\"justify\"><font color=\"#000000\" size=\""+5+"\"   face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
					content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
					}
               
		   }catch(Exception e)
		   {
			// Every exception ends here, whether from an offline fetch, a missing item or a parse
			// error. The exception is printed and a short toast shown, while the WebView keeps
			// whatever it displayed before.
			System.out.println("XML Pasing Excpetion = " + e);
			Toast.makeText(getActivity(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
		   }
	 // Each wheel selection re-reads the clock, re-checks connectivity and reloads, so the date
	 // used is the one at selection time, not at view creation.
	 wheelMenu.setWheelChangeListener(new WheelMenu.WheelChangeListener() {
					@Override
					public void onSelectionChange(int selectedPosition) {
					  // Positions are shifted by one and tested in groups of three: 1–3 daily, 4–6
					  // weekly, 7–9 monthly, 10–12 yearly. Any other value matches no branch and
					  // leaves the page as it was.
					  int division=selectedPosition+1;
			        Calendar cal = Calendar.getInstance();
					int mnth = cal.get(Calendar.MONTH)+1;
					int date=cal.get(Calendar.DATE);
					int yr=cal.get(Calendar.YEAR);
					ConnectivityManager conMgr = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
                    URL url=null;
            String mname1=null,month_name1=null;
		// Same offline handling as at start-up: the error page is loaded, and the chosen branch
		// below still attempts its download.
		if (conMgr.getActiveNetworkInfo() == null
		|| !conMgr.getActiveNetworkInfo().isAvailable()
		|| !conMgr.getActiveNetworkInfo().isConnected())
		{
			 	String error = "<html><head> <style type=\"text/css\">@font-face {font-family: MyFont; src: url(\"file:///android_asset/fonts/SEGOEPR.TTF\")}"
					+ "body { font-family: MyFont;  text-align: justify;" + "font-size:larger; color:#000000; font-weight:bold; line-height:32px; }</style>"
					+"</head><body><p align=\"center\" style=\"padding-top:100px; padding-bottom:100px;\"><font  color=\"#000000\"  size=\"+2\" ><b> Unable to Download Feed <br />Check Your Data/WIFI Connection </b></font></p></body></html>";
                                    content.loadDataWithBaseURL("file:///android_res/drawable/", error, "text/html", "utf-8", null);
	    }
			if (mnth ==1)
				{
				 mname1="jan";
				 month_name1="January";
				}else if(mnth==2)
				{
				 mname1="feb";
				 month_name1="February";
				}else if (mnth ==3)
				{
				 mname1="mar";
				 month_name1="March";
			}else if(mnth==4)
				{
				 mname1="apr";
				 month_name1="April";
				}else if(mnth==5)
				{
				mname1="may";
				 month_name1="May";
				}else if(mnth==6)
				{
				mname1="jun";
				 month_name1="June";
				}else if(mnth==7)
				{
				mname1="jul";
				 month_name1="July";
				}else if(mnth==8)
				{
				mname1="aug";
				 month_name1="August";
				}else if (mnth ==9)
				{
				 mname1="sep";
				 month_name1="September";
			}else if(mnth==10)
				{
				 mname1="oct";
				 month_name1="October";
				}else if(mnth==11)
				{
				mname1="nov";
				 month_name1="November";
				}else if(mnth==12)
				{
				mname1="dec";
				 month_name1="December";
				}	
		// Daily branch, with the same fetch and markup as the initial load. Both year labels are
		// hidden because they only belong with the yearly reading.
		if(division==1||division==2||division==3)
			{
			 prevyrcontent.setVisibility(View.GONE);
			 nextyearcontent.setVisibility(View.GONE);
     		  try
			  {
					url = new URL("https://www.horoscope-feed.example/android-horoscope/daily/"+yr+"/"+mname1+"/"+yr+mnth+date+".xml");
						 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
							DocumentBuilder db = null;
							db = dbf.newDocumentBuilder();
							Document doc = null;
								 doc = db.parse(new InputSource(url.openStream()));
								
							doc.getDocumentElement().normalize();
							NodeList nodeList = doc.getElementsByTagName("item");
						   // Settings are re-read from the shared WebView and re-applied, so fsize
						   // from onCreateView stays in force after other loads.
						   WebSettings webset = content.getSettings();
						   webset.setSupportZoom(true);
						   webset.setDefaultFontSize(fsize);  		
								 webset.setBuiltInZoomControls(true); 
							Node node = nodeList.item(8);
							Element dayelement = (Element) node;
							NodeList contentList = dayelement.getElementsByTagName("content");
							Element contentElement = (Element) contentList.item(0);
							contentList = contentElement.getChildNodes();
						   String text=null;
						   sign="Daily Horoscope Sagittarius (Nov 22 - Dec 21)";
						    WebView webView = new WebView(getActivity());                 
                  WebSettings webSettings = webView.getSettings();
                 String userAgent = webSettings.getUserAgentString();
					if(userAgent.contains("Mobile"))
					{
					 text="<html><head><style type=\"text/css\">  @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"+
					 "body {font-family: MyFont;color:510186; "+"text-align: justify;}</style></head>"+"<body bgcolor=\"\">"+
					 "<h4 align=\"center\"> Sagittarius-Daily Horoscope <br> <b><font size=\"2\">"+month_name1+" "+date+" ,"+yr+"</font></b></h4>"+
					 "<table border='0'><tr><td><p align=\"justify\"><font color=\"#000000\" size=\""+3+"\"   face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </td></tr></table></body></html>";
					 content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
                       
					}else
					{
					text="<html><head><style type=\"text/css\">"+
					"  @font-face {"+
					"font-family: MyFont;"+
					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')"+
					"}"+ "body {font-family: MyFont;color:510186; "+"text-align: justify;}</style></head>"+"<body bgcolor=\"\">"+
					"<h2 align=\"center\"> Sagittarius-Daily Horoscope <br><b><font size=\"3\">"+month_name1+" "+date+" ,"+yr+"</font></b></h2>"+
					"<p align=\"justify\"><font color=\"#000000\" size=\""+5+"\"   face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
					content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
					}
			   }catch(Exception e)
			   {
				System.out.println("XML Pasing Excpetion = " + e);
				Toast.makeText(getActivity(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
			   }
		      }else if(division==4||division==5||division==6)
			      {  
					 prevyrcontent.setVisibility(View.GONE);
			     nextyearcontent.setVisibility(View.GONE);
				    Calendar calendarFirstDay = Calendar.getInstance();
				    // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday
				    // moves back to this week's Monday, even when today is Sunday. Under a
				    // Sunday-first week, a Sunday would move forward to the next day instead.
				    calendarFirstDay.setFirstDayOfWeek(Calendar.MONDAY);
			        Date now = new Date();
			        calendarFirstDay.setTime(now);
					calendarFirstDay.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					// These formatters use the default locale; MM, dd and yyyy are numeric, so the
					// digits in the URL follow that locale's number rendering.
					DateFormat weekFormat = new SimpleDateFormat("MM-dd-yyyy");
					fromdate = weekFormat.format(calendarFirstDay.getTime());
					DateFormat m = new SimpleDateFormat("MM");
                    weekmonth = m.format(calendarFirstDay.getTime());
					DateFormat y = new SimpleDateFormat("yyyy");
					weekyear = y.format(calendarFirstDay.getTime());
					Calendar cal2 = Calendar.getInstance();
					cal2.setTime(calendarFirstDay.getTime());
					// todate is six days after the Monday, the Sunday that closes the week. A
					// Monday on the 28th of a 30-day month gives a Sunday on the 4th of the next
					// month, yet weekmonth and weekyear still name the Monday's month.
					cal2.add(Calendar.DATE, 6);
					todate = weekFormat.format(cal2.getTime());
			
		            try
					{
						  // Weekly file path: the Monday's year, the Monday's two-digit month,
						  // then fromdate, the literal to, and todate, both in MM-dd-yyyy.
						  url = new URL("https://www.horoscope-feed.example/android-horoscope/weekly/"+weekyear+"/"+weekmonth+"/"+fromdate+"to"+todate+".xml");
						  DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
						  DocumentBuilder db = null;
						  db = dbf.newDocumentBuilder();
						  Document doc = null;
							  doc = db.parse(new InputSource(url.openStream()));
					
						 doc.getDocumentElement().normalize();
					    NodeList nodeList = doc.getElementsByTagName("item");
					     WebSettings webset = content.getSettings();
						 webset.setSupportZoom(true);
					     webset.setDefaultFontSize(fsize);
                        webset.setBuiltInZoomControls(true);
						                // Same extraction rule as the daily feed: the ninth item's
						                // first content child, with any missing element ending in
						                // the catch.
						                Node node = nodeList.item(8);
										Element elem = (Element) node;
										NodeList contentList = elem.getElementsByTagName("content");
										Element contentElement = (Element) contentList.item(0);
										contentList = contentElement.getChildNodes();
					
										String text=null; 
				                         sign="Weekly Horoscope"+weekyear+"/"+weekmonth+"/"+fromdate+"to"+todate;		
						    WebView webView = new WebView(getActivity());                 
                  WebSettings webSettings = webView.getSettings();
                 String userAgent = webSettings.getUserAgentString();
					// The weekly phone page shows the week range in the heading without a table.
					// The tablet page uses a size 4 range and size 5 body text.
					if(userAgent.contains("Mobile"))
					{
					 text="<html><head><style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')}"+ 
                    "body {font-family: MyFont;color:510186; "+ "text-align: justify;}</style></head>"+"<body bgcolor=\"\">"+ 
                    "<h4 align=\"center\"> Weekly Horoscope <br><b><font size=\"2\">"+fromdate+" - "+todate+"</font></b></h4>"+ 
                    "<p align=\"justify\"><font color=\"#000000\" size=\""+3+"\"   face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+ 
                    "</font></p> </body></html>";  
                    content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
					}else
					{
				text="<html><head><style type=\"text/css\">   @font-face {font-family: MyFont;src: url('file:///android_asset/fonts/MTCORSVA.TTF')" +
			"}body {font-family: MyFont;color:510186; "+  "text-align: justify;}</style></head>" + "<body bgcolor=\"\">" +
				"<h2 align=\"center\"> Weekly Horoscope <br><b><font size=\"4\">"+fromdate+" - "+todate+"</font></b></h2>"+
				"<p align=\"justify\"><font color=\"#000000\" size=\""+5+"\"   face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
				content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
					}		
					}catch(Exception e)
					{
					System.out.println("XML Pasing Excpetion = " + e);
					Toast.makeText(getActivity(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
					} 
                }else if(division==7||division==8||division==9)
                {
				  // Monthly branch: one file per month under the current year, named by the short
				  // month name; month 3 gives mar.xml. Year labels are hidden as in the other
				  // non-yearly groups.
				  prevyrcontent.setVisibility(View.GONE);
			     nextyearcontent.setVisibility(View.GONE);
				     url=null;
				   try
				   {
					url = new URL("https://www.horoscope-feed.example/android-horoscope/monthly/"+yr+"/"+mname1+".xml");
						 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
							DocumentBuilder db = null;
							db = dbf.newDocumentBuilder();
							Document doc = null;
								 doc = db.parse(new InputSource(url.openStream()));
								
							doc.getDocumentElement().normalize();	
							NodeList nodeList = doc.getElementsByTagName("item");  					
                                          WebSettings webset = content.getSettings();
						 webset.setSupportZoom(true);
					     webset.setDefaultFontSize(fsize); 
                        webset.setBuiltInZoomControls(true);
                            // The month's reading is taken from the ninth item element, the same
                            // position used by every other feed.
                            Node node = nodeList.item(8);
		            		Element monthelement = (Element) node;
							NodeList contentList = monthelement.getElementsByTagName("content");
							Element contentElement = (Element) contentList.item(0);
							contentList = contentElement.getChildNodes();									
							String text=null;
							sign="Monthly Horoscope";
							WebView webView = new WebView(getActivity());                 
                            WebSettings webSettings = webView.getSettings();
                            String userAgent = webSettings.getUserAgentString();
							if(userAgent.contains("Mobile"))
							{
                             text="<html><head><style type=\"text/css\">" +
				   					"   @font-face {" +
				   					"font-family: MyFont;" +
				   					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')" +
				   					"}body {font-family: MyFont;color:510186; "+
				   					"text-align: justify;}</style></head><body bgcolor=\"\">" +
			       					"<h4 align=\"center\"> Monthly Horoscope <br><b><font size=\"2\">"+month_name1+","+yr+"</font></b></h4>" +
			       					"<p align=\"justify\"><font color=\"#000000\" size=\""+3+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
			       					   content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);			
							}else
							{
							text= "<html><head><style type=\"text/css\">" +
				   					"   @font-face {" +
				   					"font-family: MyFont;" +
				   					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')" +
				   					"}body {font-family: MyFont;color:510186; " +
				   					"text-align: justify;}</style></head><body bgcolor=\"\">" +
			       					"<h2 align=\"center\"> Monthly Horoscope <br><b><font size=\"4\">"+month_name1+","+yr+"</font></b></h2>" +
			       					"<p align=\"justify\"><font color=\"#000000\" size=\""+5+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";								     
		                           content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
							   }
						    }catch(Exception e)
						     {
						      System.out.println("XML Pasing Excpetion = " + e);
						      Toast.makeText(getActivity(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
						     }
                       }else if(division==10||division==11||division==12)
                         {
						 	 // Yearly branch: loads the current year's file, then probes whether
						 	 // next year's file exists so a link to it can be offered.
						 	 url=null;
							String text=null;
							 try
							   {
								// The yearly file is named by the year alone, inside a directory
								// of the same name.
								url = new URL("https://www.horoscope-feed.example/android-horoscope/yearly/"+yr+"/"+yr+".xml");
								DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
									DocumentBuilder db = null;
									db = dbf.newDocumentBuilder();
									Document doc = null;
									  doc = db.parse(new InputSource(url.openStream()));
									doc.getDocumentElement().normalize();	
									NodeList nodeList = doc.getElementsByTagName("item");  					
                                            WebSettings webset = content.getSettings();
						                   webset.setSupportZoom(true);
					                         webset.setDefaultFontSize(fsize);				
                                               webset.setBuiltInZoomControls(true);
                            		Node node = nodeList.item(8);
		            		Element yearelmt = (Element) node;
							NodeList contentList = yearelmt.getElementsByTagName("content");
							Element contentElement = (Element) contentList.item(0);
							contentList = contentElement.getChildNodes();									
							sign="Yearly Horoscope";
						WebView webView = new WebView(getActivity());                 
                        WebSettings webSettings = webView.getSettings();
                         String userAgent = webSettings.getUserAgentString();
		                      if(userAgent.contains("Mobile"))
							  {
                        text="<html><head><style type=\"text/css\">"+
				   					"   @font-face {" +
				   					"font-family: MyFont;" +
				   					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')" +
				   					"}body {font-family: MyFont;color:510186; "+
				   					"text-align: justify;}</style></head><body bgcolor=\"\">" +
			       					"<h4 align=\"center\"> Yearly Horoscope-<b><font size=\"2\">"+yr+"</font></b></h4>" +
			       					"<p align=\"justify\"><font color=\"#000000\" size=\""+3+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";	
					   							content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
									 // setFollowRedirects is static. It turns off redirect
									 // following for every HttpURLConnection created afterwards in
									 // the process, not only for this probe, so a redirect yields
									 // a 3xx code here and the label is not revealed.
									 HttpURLConnection.setFollowRedirects(false);
									  HttpURLConnection con = 
									 (HttpURLConnection) new URL("https://www.horoscope-feed.example/android-horoscope/yearly/"+nextyr+"/"+nextyr+".xml").openConnection();
									   // A HEAD request asks only for the status, which checks
									   // existence without downloading the file. Only a 200
									   // response reveals the next-year label; any other code
									   // leaves its visibility as it was.
									   con.setRequestMethod("HEAD");
									   if (con.getResponseCode() == HttpURLConnection.HTTP_OK) 
									   {
											// OR-ing in UNDERLINE_TEXT_FLAG keeps the existing
											// paint flags and adds an underline so the label reads
											// as a link; the leading space separates the year from
											// neighbouring text.
											nextyearcontent.setPaintFlags(nextyearcontent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
											  nextyearcontent.setVisibility(View.VISIBLE);
											  nextyearcontent.setText(" "+nextyr);						
                     				 }
							  }else
							  {
                        text="<html><head><style type=\"text/css\">"+
				   					"   @font-face {" +
				   					"font-family: MyFont;" +
				   					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')" +
				   					"}body {font-family: MyFont;color:510186; "+
				   					"text-align: justify;}</style></head><body bgcolor=\"\">" +
			       					"<h2 align=\"center\"> Yearly Horoscope-<b><font size=\"4\">"+yr+"</font></b></h2>" +
			       					"<p align=\"justify\"><font color=\"#000000\" size=\""+5+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
					       content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
								 				 HttpURLConnection.setFollowRedirects(false);
									  // The tablet path repeats the same probe after its own
									  // render. If the probe throws, it lands in the shared catch,
									  // after the current year's page has already been loaded.
									  HttpURLConnection con = 
									 (HttpURLConnection) new URL("https://www.horoscope-feed.example/android-horoscope/yearly/"+nextyr+"/"+nextyr+".xml").openConnection();
									   con.setRequestMethod("HEAD");
									   if (con.getResponseCode() == HttpURLConnection.HTTP_OK) 
									   {												
										   	nextyearcontent.setPaintFlags(nextyearcontent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
											  nextyearcontent.setVisibility(View.VISIBLE);
											  nextyearcontent.setText(" "+nextyr);					
                     				 } 
							  }
							   }catch(Exception e)
							   {
								System.out.println("XML Pasing Excpetion = " + e);
								Toast.makeText(getActivity(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
							   }
							   
                              
							// This listener is registered on every yearly selection, replacing the
							// previous one, even when the download above failed. It closes over
							// this selection's yr, so it reloads the year current at that moment.
							prevyrcontent.setOnClickListener(new View.OnClickListener() 
								{
							     public void onClick(View v)
								 {
									
                                     // Swaps the labels back to their yearly state: previous
                                     // hidden and next shown, undoing what the next-year click
                                     // did.
                                     prevyrcontent.setVisibility(View.GONE);
                                       nextyearcontent.setVisibility(View.VISIBLE);
									 URL url=null;
							try
							 {
								// Re-fetches the current year's file rather than reusing the
								// earlier page, so returning from next year always costs another
								// download.
								url = new URL("https://www.horoscope-feed.example/android-horoscope/yearly/"+yr+"/"+yr+".xml");
								DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
									DocumentBuilder db = null;
									db = dbf.newDocumentBuilder();
									Document doc = null;
									  doc = db.parse(new InputSource(url.openStream()));
									doc.getDocumentElement().normalize();	
									NodeList nodeList = doc.getElementsByTagName("item");  					
                                                     WebSettings webset = content.getSettings();
						  webset.setSupportZoom(true);		      
                                     webset.setBuiltInZoomControls(true);
                            		Node node = nodeList.item(8);
		            		Element yearelmt = (Element) node;
							NodeList contentList = yearelmt.getElementsByTagName("content");
							Element contentElement = (Element) contentList.item(0);
							contentList = contentElement.getChildNodes();									
							sign="Yearly Horoscope";
							String text=null;
							WebView webView = new WebView(getActivity());                 
                        WebSettings webSettings = webView.getSettings();
                         String userAgent = webSettings.getUserAgentString();
		                    if(userAgent.contains("Mobile"))
							  {
					 // Both year-label renders use the #4f4200 body colour and larger year
					 // headings: size 4 on phones, 6 on tablets.
					 text="<html><head><style type=\"text/css\">"+
				   					"   @font-face {" +
				   					"font-family: MyFont;" +
				   					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')" +
				   					"}body {font-family: MyFont;color:#4f4200; "+
				   					"text-align: justify;}</style></head><body bgcolor=\"\">" +
			       					"<h4 align=\"center\"> Yearly Horoscope-<b><font size=\"4\">"+yr+"</font></b></h4>" +
			       					"<p align=\"justify\"><font color=\"#000000\" size=\""+3+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
					content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
					 }else
					   {
                        text="<html><head><style type=\"text/css\">"+
				   					"   @font-face {" +
				   					"font-family: MyFont;" +
				   					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')" +
				   					"}body {font-family: MyFont;color:#4f4200; "+
				   					"text-align: justify;}</style></head><body bgcolor=\"\">" +
			       					"<h2 align=\"center\"> Yearly Horoscope-<b><font size=\"6\">"+yr+"</font></b></h2>" +
			       					"<p align=\"justify\"><font color=\"#000000\" size=\""+5+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
					content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);
						  }
						}catch(Exception e)
						   {
							System.out.println("XML Pasing Excpetion = " + e);
							Toast.makeText(getActivity(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
						   }			 
					}
          });
			   
                  
         }
	   }
   }
	           );
		 // Registered once per view creation. It uses the yr and nextyr captured in onCreateView,
		 // so it always shows the year after the one current at start-up.
		 nextyearcontent.setOnClickListener(new View.OnClickListener() 
			{
			 public void onClick(View v)
			 {
			// Hides itself and turns the previous-year label into an underlined link back to the
			// current year. That label's click handler is the one set by the most recent yearly
			// selection.
			nextyearcontent.setVisibility(View.GONE); 
	             prevyrcontent.setText(" "+yr);
			prevyrcontent.setPaintFlags(prevyrcontent.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
			   prevyrcontent.setVisibility(View.VISIBLE);
              // The non-cancelable progress dialog closes in onPageFinished once the page renders,
              // or in the catch if the fetch fails before anything is loaded.
              final ProgressDialog progressDialog = new ProgressDialog(getActivity());
		progressDialog.setTitle("Please wait");
		progressDialog.setMessage("Loading Content...");
		progressDialog.setCancelable(false);
		progressDialog.show();
        // This client stays attached to the shared WebView for all later loads. Links then open
        // inside the same view, each finished page dismisses the dialog if it is still showing,
        // and load errors raise a toast.
        content.setWebViewClient(new WebViewClient()
		{
        // Loading the URL here and returning true keeps navigation in this WebView instead of
        // handing it to another app.
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
           // isShowing guards repeat calls, since later page loads from any branch also reach this
           // callback after the dialog is gone.
           if (progressDialog.isShowing()) {
               progressDialog.dismiss();
                   }
           }
       
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Reports load failures of the WebView itself; failures of the XML fetch never reach
            // here, because they are caught below.
            Toast.makeText(getActivity(), "Error:" + description, Toast.LENGTH_SHORT).show();
        }
		});
		URL url=null;
		try
		{
		     // Same yearly path as the current year, built from nextyr.
		     url = new URL("https://www.horoscope-feed.example/android-horoscope/yearly/"+nextyr+"/"+nextyr+".xml");
			 DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		     DocumentBuilder db = null;
             db = dbf.newDocumentBuilder();
             Document doc = null;
			doc = db.parse(new InputSource(url.openStream()));
	        doc.getDocumentElement().normalize();	
			NodeList nodeList = doc.getElementsByTagName("item");  					
                                                 WebSettings webset = content.getSettings();
						                             webset.setSupportZoom(true);	
						                               webset.setBuiltInZoomControls(true);
                              // As everywhere else, the reading is the ninth item's first content
                              // child; a shorter feed ends in the catch.
                              Node node = nodeList.item(8);
		            		Element yearelmt = (Element) node;
							NodeList contentList = yearelmt.getElementsByTagName("content");
							Element contentElement = (Element) contentList.item(0);
							contentList = contentElement.getChildNodes();									
							String	text=null;				
							sign="Yearly Horoscope";
							WebView webView = new WebView(getActivity());                 
                        WebSettings webSettings = webView.getSettings();
                         String userAgent = webSettings.getUserAgentString();
		                    if(userAgent.contains("Mobile"))
							  {
			                   text="<html><head><style type=\"text/css\">"+
				   					"   @font-face {" +
				   					"font-family: MyFont;" +
				   					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')" +
				   					"}body {font-family: MyFont;color:#4f4200; "+
				   					"text-align: justify;}</style></head><body bgcolor=\"\">" +
			       					"<h4 align=\"center\"> Yearly Horoscope-<b><font size=\"4\">"+nextyr+"</font></b></h4>" +
			       					"<p align=\"justify\"><font color=\"#000000\" size=\""+3+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
									// The body font size is not re-applied in this listener, so
									// the value last set by another branch stays in effect.
									content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);	
							  }else
							  {
                             text="<html><head><style type=\"text/css\">"+
				   					"   @font-face {" +
				   					"font-family: MyFont;" +
				   					"src: url('file:///android_asset/fonts/MTCORSVA.TTF')" +
				   					"}body {font-family: MyFont;color:#4f4200; " +
				   					"text-align: justify;}</style></head><body bgcolor=\"\">" +
			       					"<h2 align=\"center\"> Yearly Horoscope-<b><font size=\"6\">"+nextyr+"</font></b></h2>" +
			       					"<p align=\"justify\"><font color=\"#000000\" size=\""+5+"\" face=\"ms sans serif, verdana\">"+contentList.item(0).getNodeValue()+"</font></p> </body></html>";
					       content.loadDataWithBaseURL("file:///android_res/drawable/", text, "text/html", "utf-8", null);	
						 }										
                     
		}catch(Exception e)
		{
			// The dialog must be dismissed here: a failed fetch loads no page, so onPageFinished
			// would never fire to close the non-cancelable dialog.
			System.out.println("XML Pasing Excpetion = " + e);
			Toast.makeText(getActivity(), "Unable to Download Feed", Toast.LENGTH_SHORT).show();
			progressDialog.dismiss();
		}
	   }
   }
	);
	// The returned root holds whichever layout the user-agent test chose, with every listener
	// already attached.
	return rootView;
 }
	
}
