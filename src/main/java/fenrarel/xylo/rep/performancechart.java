/*
 * Shows a fullscreen dashboard of thirteen ring-shaped pie charts summarising one record of
 * monthly figures fetched from a server. onCreate fills in the name label and starts
 * viewhomeworkretrieve, which queues a Volley request for the stored id and the current year and
 * month. When the JSON array arrives, the response listener copies the last object's fields into
 * two kinds of string fields: "a/b" text for each chart's centre and "a,b" lists for its slice
 * values. ShowAllContent then, for each chart in turn, parses one list into the shared
 * totalproduct, mParties and ptsarray fields and calls the matching chartN, whose setDataN reads
 * those fields. Because every chart reuses the same arrays, each parse must come directly before
 * its own chartN call.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.github.mikephil.charting.utils.PercentFormatter;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity holding the charts and all fetched values in instance fields; the nested AsyncTask and
 * its Volley listeners read and write these fields directly.
 */
public class performancechart extends DemoBase {
 /**
  * One PieChart per ring; each is bound in its chartN method from the layout id of the same
  * number, and mChart1 is bound to R.id.chart2.
  */
 private PieChart mChart,mChart1,mChart3,mChart4,mChart5,mChart6,mChart7,mChart8,mChart9,mChart10,mChart11,mChart12,mChart13;
 /**
  * serverUrl is the base address read from a string resource in onCreate; the request path and
  * query are appended to it in doInBackground.
  */
 String jsonResponse,serverUrl; 
 /**
  * Typeface loaded from the bundled font asset in each chartN before setDataN runs, so that
  * setDataN can apply it to slice value text.
  */
 private Typeface tf;
 /**
  * Number of slices for the chart being built; ShowAllContent resets it before each chartN, and
  * every setDataN loops from 0 to this count.
  */
 int totalproduct = 0; 
 TextView totalsale;
 int totalarea = 0; 
 int totalcust = 0;
 int totalproduct1 = 0;
 /**
  * Centre-text values, mostly "count/Totaldr" such as "40/120", shown under each chart's caption;
  * they start empty so a caption with no data still builds a string.
  */
 String totalcalls = "", totalvisitedcalls = "",approveddr ="",favapproveddr ="", unapproveddr ="",
		 totalmissedcalls = "", totalpercentagecall = "",
		 rxdr ="",plotdr = "",workingdays = "",leavedays ="",phono = "",meetingdays = "" ;
 /**
  * Slice labels for the current chart, one per slice; ShowAllContent fills every entry with an
  * empty string, so no slice carries a label.
  */
 String[] mParties;
 String[] mParties1;
 /**
  * ptsarray holds the parsed slice values for the current chart, with the same length as mParties
  * and index for index with it.
  */
 Double[] ptsarray,ptsarray1;
 String pts,pts1;
 String ptr;
 /**
  * Slice-value lists in "first,second" form built by the response listener; ShowAllContent splits
  * each on commas to get the values for one chart.
  */
 String totalcallsq,totalvisitedcallsq,totalmissedcallsq,totalpercentagecalls,
		 rxdrs,plotdrs,phnos,workingdayss,leavedayss,meetingdayss,
		 approveddrs,unapproveddrs,favapproveddrs;
 String[] stoteemon,stoteemon1;
 double round,round1;
 Float fpts;
 Float fptr;
@Override
protected void onCreate(Bundle savedInstanceState) {
    // Runs the base activity setup before any window or content changes.
    super.onCreate(savedInstanceState);
    
    // requestWindowFeature must come before setContentView; Android throws if the title feature is
    // requested after content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);  
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	  		 WindowManager.LayoutParams.FLAG_FULLSCREEN); 
setContentView(R.layout.pie2);
// Base URL read from resources; doInBackground needs it set before the task runs, which holds
// because this line comes before execute.
serverUrl = getResources().getString(R.string.linkkk);
// totalsale shows the stored name; it is bound before the task starts so the name can be set while
// the request is in flight.
totalsale = (TextView)findViewById(R.id.totalsale);
// Starts the fetch; the charts are not built here but later, when the Volley response reaches
// ShowAllContent.
new viewhomeworkretrieve().execute("");
String repname="0";
// Reads the "logcheck" preferences in private mode; "repnamenow" falls back to "0" when it has
// never been stored.
SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
String repnames= pref.getString("repnamenow", repname);
totalsale.setText(repnames);
totalsale.setOnClickListener(new View.OnClickListener() {
	
	@Override
	public void onClick(View v) {

	}
});
}
/**
 * Builds the first ring from the current ptsarray and mParties; ShowAllContent must have parsed
 * the total-calls list into them just before.
 */
private void chart1() {
mChart = (PieChart) findViewById(R.id.chart1);
mChart.setVisibility(View.VISIBLE);
// With percent values on, each slice is sized by its share of the sum of all slices, e.g. values
// 40 and 120 give 25% and 75%.
mChart.setUsePercentValues(true);
mChart.setDescription("");
mChart.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
// Sets the shared tf field; setData below reads it, so this line must stay ahead of that call.
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart.setDrawHoleEnabled(true);
mChart.setHoleColorTransparent(true);
mChart.setTransparentCircleColor(Color.WHITE);
// This first chart uses a smaller hole (67) and translucent ring (60) than the others, which use
// 87 and 80, so its coloured band is thicker.
mChart.setHoleRadius(67f);
mChart.setTransparentCircleRadius(60f);
mChart.setDrawCenterText(true);
mChart.setRotationAngle(0);
mChart.setRotationEnabled(true);
Legend l = mChart.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
// Legend is configured but then disabled, so its position and spacing settings have no visible
// effect while this stays off.
l.setEnabled(false);
// Centre shows the caption and the "Total/Totaldr" text on separate lines, e.g. "TOTAL CALLS" over
// "40/120".
mChart.setCenterText("TOTAL CALLS"+"\n"+totalcalls);
// Fills mChart from the shared fields; the two numeric arguments do not change the result, which
// comes entirely from totalproduct, ptsarray and mParties.
setData(3, 100);
// Animates the Y axis over 1500 ms with ease-in-out, after the data is in place so the slices grow
// in.
mChart.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring for visited calls, bound to the layout's chart2 id; ShowAllContent must load the
 * "visited,Totaldr" values before this runs.
 */
private void chart2() {
mChart1 = (PieChart) findViewById(R.id.chart2);
mChart1.setVisibility(View.VISIBLE);
mChart1.setUsePercentValues(true);
mChart1.setDescription("");
mChart1.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart1.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart1.setDrawHoleEnabled(true);
mChart1.setHoleColorTransparent(true);
mChart1.setTransparentCircleColor(Color.WHITE);
mChart1.setHoleRadius(87f);
mChart1.setTransparentCircleRadius(80f);
mChart1.setDrawCenterText(true);
mChart1.setRotationAngle(0);
mChart1.setRotationEnabled(true);
Legend l = mChart1.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
// Centre reads "VISITED", "CALL" and the "visited/Totaldr" text on three lines.
mChart1.setCenterText("VISITED"+"\n"+"CALL"+"\n"+totalvisitedcalls);
setData1(3, 100);
mChart1.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}

/**
 * Ring for missed calls; values come from the "missed,Totaldr" list parsed just before this call.
 */
private void chart3() {
mChart3 = (PieChart) findViewById(R.id.chart3);
mChart3.setVisibility(View.VISIBLE);
mChart3.setUsePercentValues(true);
mChart3.setDescription("");
mChart3.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart3.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart3.setDrawHoleEnabled(true);
mChart3.setHoleColorTransparent(true);
mChart3.setTransparentCircleColor(Color.WHITE);
mChart3.setHoleRadius(87f);
mChart3.setTransparentCircleRadius(80f);
mChart3.setDrawCenterText(true);
mChart3.setRotationAngle(0);
mChart3.setRotationEnabled(true);
Legend l = mChart3.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
// Three-line centre text ending with the "missed/Totaldr" value.
mChart3.setCenterText("MISSED"+"\n"+"CALL"+"\n"+totalmissedcalls);
setData3(3, 100);
mChart3.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring for the "perf" value; its slices are perf and Totaldr, so the ring shows perf's share of
 * their sum rather than perf itself as a percentage.
 */
private void chart4() {
mChart4 = (PieChart) findViewById(R.id.chart4);
mChart4.setVisibility(View.VISIBLE);
mChart4.setUsePercentValues(true);
mChart4.setDescription("");
mChart4.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart4.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart4.setDrawHoleEnabled(true);
mChart4.setHoleColorTransparent(true);
mChart4.setTransparentCircleColor(Color.WHITE);
mChart4.setHoleRadius(87f);
mChart4.setTransparentCircleRadius(80f);
mChart4.setDrawCenterText(true);
mChart4.setRotationAngle(0);
mChart4.setRotationEnabled(true);
Legend l = mChart4.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
// The raw "perf" string is shown with a "%" sign appended, e.g. "85.5" becomes "85.5%".
mChart4.setCenterText("COVERAGE"+"\n"+totalpercentagecall+"%");
setData4(3, 100);
mChart4.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring for working days; its list is "workingdays,0", so the second slice is zero and the first
 * fills the ring whenever workingdays is above zero.
 */
private void chart5() {
mChart5 = (PieChart) findViewById(R.id.chart5);
mChart5.setVisibility(View.VISIBLE);
mChart5.setUsePercentValues(true);
mChart5.setDescription("");
mChart5.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart5.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart5.setDrawHoleEnabled(true);
mChart5.setHoleColorTransparent(true);
mChart5.setTransparentCircleColor(Color.WHITE);
mChart5.setHoleRadius(87f);
mChart5.setTransparentCircleRadius(80f);
mChart5.setDrawCenterText(true);
mChart5.setRotationAngle(0);
mChart5.setRotationEnabled(true);
Legend l = mChart5.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
// Centre shows the raw "workingdays" value under a two-line caption.
mChart5.setCenterText("WORKING"+"\n"+"DAYS"+"\n"+workingdays);
setData5(3, 100);
mChart5.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring for leave; slices are leave and workingdays, e.g. 2 and 22 give about 8% and 92%.
 */
private void chart6() {
mChart6 = (PieChart) findViewById(R.id.chart6);
mChart6.setVisibility(View.VISIBLE);
mChart6.setUsePercentValues(true);
mChart6.setDescription("");
mChart6.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart6.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart6.setDrawHoleEnabled(true);
mChart6.setHoleColorTransparent(true);
mChart6.setTransparentCircleColor(Color.WHITE);
mChart6.setHoleRadius(87f);
mChart6.setTransparentCircleRadius(80f);
mChart6.setDrawCenterText(true);
mChart6.setRotationAngle(0);
mChart6.setRotationEnabled(true);
Legend l = mChart6.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
mChart6.setCenterText("LEAVE"+"\n"+leavedays);
setData6(3, 100);
mChart6.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring for meetings; slices are meeting and workingdays, sized the same way as the leave ring.
 */
private void chart7() {
mChart7 = (PieChart) findViewById(R.id.chart7);
mChart7.setVisibility(View.VISIBLE);
mChart7.setUsePercentValues(true);
mChart7.setDescription("");
mChart7.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart7.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart7.setDrawHoleEnabled(true);
mChart7.setHoleColorTransparent(true);
mChart7.setTransparentCircleColor(Color.WHITE);
mChart7.setHoleRadius(87f);
mChart7.setTransparentCircleRadius(80f);
mChart7.setDrawCenterText(true);
mChart7.setRotationAngle(0);
mChart7.setRotationEnabled(true);
Legend l = mChart7.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
mChart7.setCenterText("MEETING"+"\n"+meetingdays);
setData7(3, 100);
mChart7.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring fed by the approveddr text, which ShowAllContent splits directly.
 */
private void chart8() {
mChart8 = (PieChart) findViewById(R.id.chart8);
mChart8.setVisibility(View.VISIBLE);
mChart8.setUsePercentValues(true);
mChart8.setDescription("");
mChart8.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart8.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart8.setDrawHoleEnabled(true);
mChart8.setHoleColorTransparent(true);
mChart8.setTransparentCircleColor(Color.WHITE);
mChart8.setHoleRadius(87f);
mChart8.setTransparentCircleRadius(80f);
mChart8.setDrawCenterText(true);
mChart8.setRotationAngle(0);
mChart8.setRotationEnabled(true);
Legend l = mChart8.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
// Centre shows "APV", "DR" and the Totaldr value on three lines.
mChart8.setCenterText("APV"+"\n"+"DR"+"\n"+approveddr);
setData8(3, 100);
mChart8.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring fed by the unapproveddr text, parsed the same way as chart8.
 */
private void chart9() {
mChart9 = (PieChart) findViewById(R.id.chart9);
mChart9.setVisibility(View.VISIBLE);
mChart9.setUsePercentValues(true);
mChart9.setDescription("");
mChart9.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart9.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart9.setDrawHoleEnabled(true);
mChart9.setHoleColorTransparent(true);
mChart9.setTransparentCircleColor(Color.WHITE);
mChart9.setHoleRadius(87f);
mChart9.setTransparentCircleRadius(80f);
mChart9.setDrawCenterText(true);
mChart9.setRotationAngle(0);
mChart9.setRotationEnabled(true);
Legend l = mChart9.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
mChart9.setCenterText("UN"+"\n"+"APV"+"\n"+"DR"+"\n"+unapproveddr);
setData9(3, 100);
mChart9.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring for the fav share; slices are fav and Totaldr, e.g. 30 and 120 give 20% and 80%.
 */
private void chart10() {
mChart10 = (PieChart) findViewById(R.id.chart10);
mChart10.setVisibility(View.VISIBLE);
mChart10.setUsePercentValues(true);
mChart10.setDescription("");
mChart10.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart10.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart10.setDrawHoleEnabled(true);
mChart10.setHoleColorTransparent(true);
mChart10.setTransparentCircleColor(Color.WHITE);
mChart10.setHoleRadius(87f);
mChart10.setTransparentCircleRadius(80f);
mChart10.setDrawCenterText(true);
mChart10.setRotationAngle(0);
mChart10.setRotationEnabled(true);
Legend l = mChart10.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
mChart10.setCenterText("FAV"+"\n"+"DR"+"\n"+favapproveddr);
setData10(3, 100);
mChart10.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring for the rxpad share; slices are rxpad and Totaldr from the rxdrs list.
 */
private void chart11() {
mChart11 = (PieChart) findViewById(R.id.chart11);
mChart11.setVisibility(View.VISIBLE);
mChart11.setUsePercentValues(true);
mChart11.setDescription("");
mChart11.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart11.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart11.setDrawHoleEnabled(true);
mChart11.setHoleColorTransparent(true);
mChart11.setTransparentCircleColor(Color.WHITE);
mChart11.setHoleRadius(87f);
mChart11.setTransparentCircleRadius(80f);
mChart11.setDrawCenterText(true);
mChart11.setRotationAngle(0);
mChart11.setRotationEnabled(true);
Legend l = mChart11.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
mChart11.setCenterText("RX"+"\n"+"PAD"+"\n"+rxdr);
setData11(3, 100);
mChart11.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring for the plotdr share, with slices plotdr and Totaldr.
 */
private void chart12() {
mChart12 = (PieChart) findViewById(R.id.chart12);
mChart12.setVisibility(View.VISIBLE);
mChart12.setUsePercentValues(true);
mChart12.setDescription("");
mChart12.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart12.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart12.setDrawHoleEnabled(true);
mChart12.setHoleColorTransparent(true);
mChart12.setTransparentCircleColor(Color.WHITE);
mChart12.setHoleRadius(87f);
mChart12.setTransparentCircleRadius(80f);
mChart12.setDrawCenterText(true);
mChart12.setRotationAngle(0);
mChart12.setRotationEnabled(true);
Legend l = mChart12.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
mChart12.setCenterText("DR"+"\n"+"PLOTTED"+"\n"+plotdr);
setData12(3, 100);
mChart12.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Ring for the phone share, with slices phone and Totaldr; this is the last chart ShowAllContent
 * builds.
 */
private void chart13() {
mChart13 = (PieChart) findViewById(R.id.chart13);
mChart13.setVisibility(View.VISIBLE);
mChart13.setUsePercentValues(true);
mChart13.setDescription("");
mChart13.setDragDecelerationFrictionCoef(0.95f);
String fontPath = "fonts/Smoolthan Bold.otf";
String fontPath1 = "fonts/Smoolthan Bold.otf";
tf = Typeface.createFromAsset(getAssets(), fontPath);
mChart13.setCenterTextTypeface(Typeface.createFromAsset(getAssets(), fontPath1));
mChart13.setDrawHoleEnabled(true);
mChart13.setHoleColorTransparent(true);
mChart13.setTransparentCircleColor(Color.WHITE);
mChart13.setHoleRadius(87f);
mChart13.setTransparentCircleRadius(80f);
mChart13.setDrawCenterText(true);
mChart13.setRotationAngle(0);
mChart13.setRotationEnabled(true);
Legend l = mChart13.getLegend();
l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
l.setYEntrySpace(0f);
l.setYOffset(0f);
l.setEnabled(false);
mChart13.setCenterText("PH"+"\n"+"NO"+"\n"+phono);
setData13(3, 100);
mChart13.animateY(1500, Easing.EasingOption.EaseInOutQuad);

}
/**
 * Turns the shared arrays into pie data for mChart13, and is the model for every setDataN: one
 * Entry per parsed value with xIndex equal to its position, a parallel label list, one data set,
 * then formatting. It reads totalproduct, ptsarray, mParties and tf, so all four must hold this
 * chart's values when it runs.
 */
private void setData13(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	// intValue truncates toward zero, so a parsed 85.7 becomes slice value 85; fractions from the
	// server are dropped before drawing.
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

// Labels are taken from mParties index for index; both arrays have totalproduct entries, so the x
// values and entries line up.
ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
// 4 px gaps between slices and a 5 px outward shift on a selected slice.
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
// Colours are used in order and repeat from the start if there are more slices, so with two slices
// the first is green and the second red.
dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
		getApplicationContext().getResources().getColor(R.color.red)});

// Combines the labels and the single data set; the entry xIndex values 0..n-1 refer to positions
// in xVals.
PieData data = new PieData(xVals, dataSet);
// PercentFormatter adds a percent sign to value text, which pairs with setUsePercentValues on the
// chart.
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart13.setData(data);
// Value text is turned off after setData, so the size, colour and typeface settings above are
// stored but not drawn.
data.setDrawValues(false);
}
/**
 * Same construction as setData13, writing the result into mChart12 for the plotted ring.
 */
private void setData12(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	// Truncates each parsed value to a whole number, e.g. 12.9 becomes 12.
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
// First slice green, later slices red, repeating the list if needed.
dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
		getApplicationContext().getResources().getColor(R.color.red)});

PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart12.setData(data);
data.setDrawValues(false);
}  
/**
 * Same construction as setData13, writing the result into mChart11 for the rxpad ring.
 */
private void setData11(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
		getApplicationContext().getResources().getColor(R.color.red)});

PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart11.setData(data);
data.setDrawValues(false);
}  
/**
 * Same construction as setData13, writing the result into mChart10 for the fav ring.
 */
private void setData10(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
		getApplicationContext().getResources().getColor(R.color.red)});

PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart10.setData(data);
data.setDrawValues(false);
}
/**
 * Builds mChart9's data like the others, but its slices get one colour from setColor instead of
 * the green and red list.
 */
private void setData9(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);

// add a lot of colors

ArrayList<Integer> colors = new ArrayList<Integer>();

for (int c : ColorTemplate.JOYFUL_COLORS)
    colors.add(c);
colors.add(ColorTemplate.getHoloBlue());
// setColor sets one colour for every slice of this data set, so all slices here are red.
dataSet.setColor(getApplicationContext().getResources().getColor(R.color.red));

PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart9.setData(data);
data.setDrawValues(false);
}  
  
/**
 * Builds mChart8's data with every slice in one red colour, in the same way as setData9.
 */
private void setData8(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);

// add a lot of colors

ArrayList<Integer> colors = new ArrayList<Integer>();

for (int c : ColorTemplate.JOYFUL_COLORS)
    colors.add(c);
colors.add(ColorTemplate.getHoloBlue());
// One red colour for all slices; the chart is set up in chart8.
dataSet.setColor(getApplicationContext().getResources().getColor(R.color.red));

PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart8.setData(data);
data.setDrawValues(false);
}
/**
 * Same construction as setData13, writing the result into mChart7 for the meeting ring; the
 * repeated spacing calls set the same values again.
 */
private void setData7(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
		getApplicationContext().getResources().getColor(R.color.red)});

PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart7.setData(data);
data.setDrawValues(false);
}  
/**
 * Same construction as setData13, writing the result into mChart6 for the leave ring.
 */
private void setData6(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
		getApplicationContext().getResources().getColor(R.color.red)});

PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart6.setData(data);
data.setDrawValues(false);
}  
/**
 * Builds mChart5's data with a single red colour for every slice.
 */
private void setData5(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);

// add a lot of colors

ArrayList<Integer> colors = new ArrayList<Integer>();

for (int c : ColorTemplate.JOYFUL_COLORS)
    colors.add(c);
colors.add(ColorTemplate.getHoloBlue());
// All working-day slices are red, including the zero-valued second slice, which takes no arc.
dataSet.setColor(getApplicationContext().getResources().getColor(R.color.red));

PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart5.setData(data);
data.setDrawValues(false);
}  
/**
 * Same construction as setData13, writing the result into mChart4 for the perf ring.
 */
private void setData4(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
		getApplicationContext().getResources().getColor(R.color.red)});
PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart4.setData(data);
data.setDrawValues(false);
}
/**
 * Same construction as setData13, writing the result into mChart3 for the missed-calls ring.
 */
private void setData3(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
		getApplicationContext().getResources().getColor(R.color.red)});
PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart3.setData(data);
data.setDrawValues(false);
}      
/**
 * Same construction as setData13, writing the result into mChart1 for the visited-calls ring.
 */
private void setData1(int count, float range) {
ArrayList<Entry> yVals1 = new ArrayList<Entry>();

// IMPORTANT: In a PieChart, no values (Entry) should have the same
// xIndex (even if from different DataSets), since no values can be
// drawn above each other.

for (int i = 0; i < totalproduct; i++) {
	int ih =  ptsarray[i].intValue();
	yVals1.add(new Entry((int) (ih), i));
}

ArrayList<String> xVals = new ArrayList<String>();

for (int i = 0; i < totalproduct; i++)
    xVals.add(mParties[i]);

PieDataSet dataSet = new PieDataSet(yVals1, "");
dataSet.setSliceSpace(4f);
dataSet.setSelectionShift(5f);
dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
		getApplicationContext().getResources().getColor(R.color.red)});
PieData data = new PieData(xVals, dataSet);
data.setValueFormatter(new PercentFormatter());
data.setValueTextSize(12f);
data.setValueTextColor(Color.WHITE);
data.setValueTypeface(tf);
mChart1.setData(data);
data.setDrawValues(false);
}

/**
 * Builds data for the first chart, mChart; its colours are set before the spacing calls, which
 * gives the same result as the other order.
 */
private void setData(int count, float range) {
    ArrayList<Entry> yVals1 = new ArrayList<Entry>();

    // IMPORTANT: In a PieChart, no values (Entry) should have the same
    // xIndex (even if from different DataSets), since no values can be
    // drawn above each other.
    
    for (int i = 0; i < totalproduct; i++) {
    	int ih =  ptsarray[i].intValue();
    	yVals1.add(new Entry((int) (ih), i));
    }

    ArrayList<String> xVals = new ArrayList<String>();

    for (int i = 0; i < totalproduct; i++)
        xVals.add(mParties[i]);

    PieDataSet dataSet = new PieDataSet(yVals1, "");
    dataSet.setColors(new int[] { getApplicationContext().getResources().getColor(R.color.green), getApplicationContext().getResources().getColor(R.color.red),
    		getApplicationContext().getResources().getColor(R.color.red)});
    dataSet.setSliceSpace(4f);
    dataSet.setSelectionShift(5f);


    PieData data = new PieData(xVals, dataSet);
    data.setValueFormatter(new PercentFormatter());
    data.setValueTextSize(12f);
    data.setValueTextColor(Color.WHITE);
    data.setValueTypeface(tf);
    mChart.setData(data);
    data.setDrawValues(false);
}

/**
 * Cuts a value down to the given number of decimal places by flooring; for example 3.456 with 2
 * digits gives p = 100, tmp = floor(345.6) = 345 and a result of 3.45.
 */
public static double roundMyData(double Rval, int numberOfDigitsAfterDecimal) {
	// The power of ten goes through a float cast; for small digit counts such as 2, 100 is exact
	// in float, so the scale is unchanged.
	double p = (float) Math.pow(10, numberOfDigitsAfterDecimal);
	// Math.floor rounds toward negative infinity, so negative inputs move away from zero, e.g.
	// -3.456 with 2 digits gives -346 / 100 = -3.46.
	double tmp = Math.floor(Rval * p);
	System.out.println("~~~~~~tmp~~~~~"+tmp);
	return tmp / p;
}
/**
 * Task whose only job is to build the request URL and hand a Volley request to the app's queue;
 * the real work happens later in the response listener.
 */
class viewhomeworkretrieve extends AsyncTask<String, String, String>{

	@Override
	protected void onPreExecute() {
		// No extra setup before the background step.
		super.onPreExecute();
	}
	
	
	/**
	 * Runs on a background thread, but only creates and enqueues the request; Volley performs the
	 * network call itself and delivers the result to the listener on the main thread.
	 */
	@Override
	protected String doInBackground(String... params) {
		
		String repiddd="0";
		SharedPreferences pref = getApplicationContext().getSharedPreferences("logcheck", 0); // 0 - for private mode
		// Reads the stored "id" from the same preferences file, falling back to "0" when the key
		// has never been written.
		repiddd = pref.getString("id", repiddd);
		
		String date,urlJsonArry;
		// The pattern gives the four-digit year, the two-digit month and a trailing hyphen with no
		// day, so the server receives a month prefix.
		java.text.SimpleDateFormat sdf1 = new java.text.SimpleDateFormat("yyyy-MM-");
		date = sdf1.format(new Date());
		// The URL is built by plain concatenation, so serverUrl must end with the separator the
		// server expects, and the id and month go in unencoded.
		urlJsonArry=serverUrl+"rep360view.php?wp_rep_id="+repiddd+"&date="+date;
		System.out.println(urlJsonArry);
		
		  try {  
   			  // GET request expecting a JSON array; the listener below runs on the main thread, so
   			  // it may update views and build charts directly.
   			  JsonArrayRequest  req = new JsonArrayRequest(urlJsonArry,
		    		  new Response.Listener<JSONArray>() {
		    			
		    	        @Override  
		    	        public void onResponse(JSONArray response) {  
		    	            try {
		  
		    	            	 // jsonResponse is cleared before each parse.
		    	            	 jsonResponse = "";
		    	            	 JSONObject person;
		                            // Each object overwrites the same fields, so with several
		                            // objects only the last one's values reach the charts.
		                            for (int i = 0; i < response.length(); i++) {
		                                 person = (JSONObject) response.get(i);

		                                 // Display form with a slash, e.g. Total "40" and Totaldr
		                                 // "120" give "40/120" for the centre text.
		                                 totalcalls = person.getString("Total") + "/" + person.getString("Totaldr");
		                                 // Value form with a comma, e.g. "40,120", which
		                                 // ShowAllContent splits into two slices.
		                                 totalcallsq = person.getString("Total") + "," + person.getString("Totaldr");
		                                 totalvisitedcalls = person.getString("visited") + "/" + person.getString("Totaldr");
		                                 totalvisitedcallsq = person.getString("visited") + "," + person.getString("Totaldr");
		                                 totalmissedcalls = person.getString("missed") + "/" + person.getString("Totaldr");
		                                 totalmissedcallsq = person.getString("missed") + "," + person.getString("Totaldr");
		                                 // perf is kept as the raw string for the centre text; the
		                                 // comma list on the next line pairs it with Totaldr for
		                                 // the slices.
		                                 totalpercentagecall = person.getString("perf");
		                                 totalpercentagecalls = person.getString("perf") + "," + person.getString("Totaldr");
		                                 workingdays = person.getString("workingdays");
		                                 // A zero is appended as the second value, so this chart
		                                 // always has exactly two slices and the second is empty.
		                                 workingdayss = person.getString("workingdays")+ "," +"0";
		                                 leavedays = person.getString("leave");
		                                 // Uses the workingdays field just set above on this same
		                                 // pass, so this line must stay after that assignment.
		                                 leavedayss = person.getString("leave")+ "," +workingdays;
		                                 meetingdays = person.getString("meeting");
		                                 meetingdayss = person.getString("meeting")+ "," +workingdays;
		                                 // approveddr holds only the Totaldr string, with no slash
		                                 // or second value.
		                                 approveddr = person.getString("Totaldr");
		                                 // Both halves are Totaldr, so a chart built from this
		                                 // list would show two equal halves.
		                                 approveddrs = person.getString("Totaldr")+ "," +person.getString("Totaldr");
		                                 // unapproveddr holds only the unapproved count, with no
		                                 // slash or second value.
		                                 unapproveddr = person.getString("unapproved");
		                                 unapproveddrs = person.getString("unapproved")+ "," +person.getString("unapproved");
		                                 // Display form "fav/Totaldr"; the list on the next line
		                                 // feeds chart10.
		                                 favapproveddr = person.getString("fav") + "/" + person.getString("Totaldr");
		                                 favapproveddrs = person.getString("fav") + "," + person.getString("Totaldr");
		                                 rxdr = person.getString("rxpad") + "/" + person.getString("Totaldr");
		                                 rxdrs = person.getString("rxpad") + "," + person.getString("Totaldr");
		                                 plotdr = person.getString("plotdr") + "/" + person.getString("Totaldr");
		                                 plotdrs = person.getString("plotdr") + "," + person.getString("Totaldr");
		                                 phono = person.getString("phone") + "/" + person.getString("Totaldr");
		                                 phnos = person.getString("phone") + "," + person.getString("Totaldr");
		                            }
		                            // An empty array sets no fields, so no charts are built; a
		                            // toast tells the user instead.
		                            if(response.length()==0)
		                            {
		                            	Context context = getApplicationContext();
					                    // Inflates the shared one-line layout and writes the
					                    // message into its textView1 in red.
					                    View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield,null);
					                    TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
					                    validate.setText("NO REPORT TO DISPLAY");
					                 	validate.setTypeface(tf);
					                    validate.setTextColor(Color.RED);
					                    Toast customtoast = new Toast(context);

					                    customtoast.setView(customToastroot);
					                    // Placed at the bottom edge with no offset.
					                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
					                    customtoast.setDuration(1000);
					                    customtoast.show();
		                            }
		                            else
		                            {
		                            	// Runs only when at least one object was read, so every
		                            	// value string used by ShowAllContent has been set.
		                            	ShowAllContent();
		                            }

		    	            } catch (JSONException e) {
		    	            	Context context = getApplicationContext();
			                    View customToastroot = getLayoutInflater().inflate(R.layout.fillallfield,null);
			                    TextView validate = (TextView) customToastroot.findViewById(R.id.textView1);
			                    validate.setText("Problem with internet...");
			                 	validate.setTypeface(tf);
			                    validate.setTextColor(Color.RED);
			                    Toast customtoast = new Toast(context);

			                    customtoast.setView(customToastroot);
			                    customtoast.setGravity(Gravity.BOTTOM, 0, 0);
			                    customtoast.setDuration(1000);
			                    customtoast.show();
		    	            }  

		    	        }  
		    	    },  
		    	    new Response.ErrorListener() {  
		    	        // Network and HTTP errors from Volley arrive here.
		    	        @Override  
		    	        public void onErrorResponse(VolleyError error) {  
		    	           
		    	        }  
		    	    }
		    	    );    

		         
		      // Hands the request to the app-wide queue from AppController; from here Volley sends
		      // it and calls the listener when the result arrives.
		      AppController.getInstance().addToRequestQueue(req);
		     
		    } catch (Exception e) {
		      System.out.println("Exception : "+e.getMessage());
		      
		    }  
		    
		    
		// The task returns nothing; its result is not used.
		return null;
	}
	
		/**
		 * Builds all thirteen charts in order from the value lists. For each one it splits a list
		 * on commas, resizes the shared arrays to the number of pieces, parses each piece into
		 * ptsarray, clears the labels, then calls chartN, which reads those arrays through
		 * setDataN. The arrays are replaced for every chart, so each parse must stay right before
		 * its own chartN call.
		 */
		private void ShowAllContent() {
			// For "40,120" this gives two pieces, so totalproduct becomes 2 and chart1 gets slices
			// 40 and 120.
			String[] tdr = totalcallsq.split(",");
			totalproduct = tdr.length;
			mParties = new String[totalproduct];
			stoteemon = new String[totalproduct];
			ptsarray = new Double[totalproduct];
			// The loop bound equals totalproduct, so mParties, stoteemon and ptsarray are filled
			// at every index that setData reads.
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				// Empty labels, so no slice gets a name.
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				// Parses each piece as a double; setData later truncates it to an int.
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			// chart1 reads the arrays just filled, so this call must stay ahead of the next split.
			chart1();

			 // New arrays for the visited-calls list; the previous chart already holds its own
			 // data, so replacing the fields does not change it.
			 tdr = totalvisitedcallsq.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart2();

			 tdr = totalmissedcallsq.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart3();

			 // Pairs perf with Totaldr, e.g. "85.5,120" parses to 85.5 and 120, which setData4
			 // truncates to 85 and 120.
			 tdr = totalpercentagecalls.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart4();

			 // "workingdays,0" always splits into two pieces; the second parses to 0.
			 tdr = workingdayss.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart5();

			 // Two pieces: leave days, then working days.
			 tdr = leavedayss.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart6();

			 // Two pieces: meeting days, then working days.
			 tdr = meetingdayss.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart7();

			 // approveddr has no comma, so this split yields one piece and chart8 gets a single
			 // slice filling the whole ring.
			 tdr = approveddr.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart8();

			 // unapproveddr also has no comma, so chart9 gets one slice.
			 tdr = unapproveddr.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart9();

			 // Two pieces: fav, then Totaldr.
			 tdr = favapproveddrs.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart10();

			 // Two pieces: rxpad, then Totaldr.
			 tdr = rxdrs.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart11();

			 // Two pieces: plotdr, then Totaldr.
			 tdr = plotdrs.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			chart12();

			 // Two pieces: phone, then Totaldr.
			 tdr = phnos.split(",");
			 totalproduct = tdr.length;
			 mParties = new String[totalproduct];
			 stoteemon = new String[totalproduct];
			 ptsarray = new Double[totalproduct];
			for (int hjp = 0; hjp < tdr.length; hjp++) {
				pts = "" + tdr[hjp];
				mParties[hjp] = "";
				stoteemon[hjp] = "";
				round = Double.parseDouble("" + pts);
			    ptsarray[hjp] = round;
			} 
			// Last chart; after this the shared arrays keep the phone values until another
			// response arrives.
			chart13();
		}
	
}


 
}
