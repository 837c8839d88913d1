/*
 * Shows one month at a time as a grid of day cells, and turns a tap on a day into a stored date
 * and a next screen. onCreate points _calendar at the 1st of the current month and calls
 * printMonth, which rebuilds list and gives the grid a new GridCellAdapter. The month buttons move
 * _calendar and call printMonth again. A tapped cell calls dayselected, which writes the shared
 * preferences before it opens any screen, so the next screen reads the date that was tapped.
 * choose builds the two-button dialog used for every day except today.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Month calendar of the chemist call planner (CALL PLANNER › CHEMIST CALL PLANNER). A tapped
 * day is stored in callplannerdate/date and repidtopass/date (yyyy-MM-dd) with
 * typeofschedule/type "1", then a past day offers viewchemistscheduleonly or onedayfillrcpa,
 * today opens viewchemistschedule and a later day offers callplannerchemistadd or
 * schrdulechemistvisitactivity. rcpapage4 comes back here with CLEAR_TOP and EXIT=true, which
 * only shows the calendar again.
 */
public class callplannerforchemist extends Activity {
	/**
	 * Asset path of the font. It is loaded once into tf, which every view and dialog here reuses.
	 */
	String fontPath = "fonts/Smoolthan Bold.otf";
	Typeface tf;
	TextView heading,currentMonth;
	Button prevMonth,nextMonth;
	GridView calendarView;
	Calendar _calendar;
	/**
	 * One entry per grid cell: "" for the blank cells before the first day, otherwise the day
	 * as yyyy-MM-dd.
	 */
	ArrayList<String> list = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, because Android throws if the
		// content has already been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);   
		overridePendingTransition(R.anim.move_left_in_activity, R.anim.move_left_out_activity);
		setContentView(R.layout.callplannerforchemist);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		heading=(TextView) findViewById(R.id.heading);
		heading.setTypeface(tf);
		heading.setText("CHEMIST CALL PLANNER");
		currentMonth=(TextView) findViewById(R.id.currentMonth);
		currentMonth.setTypeface(tf);
		prevMonth=(Button) findViewById(R.id.prevMonth);
		prevMonth.setTypeface(tf);
		nextMonth=(Button) findViewById(R.id.nextMonth);
		nextMonth.setTypeface(tf);
		calendarView=(GridView) findViewById(R.id.calendar);
		// Day 1 is set for two reasons. DAY_OF_WEEK then gives the weekday of the month's first
		// day. Adding months also never has to clamp a day such as 31 into a shorter month.
		_calendar = Calendar.getInstance();
		_calendar.set(Calendar.DAY_OF_MONTH, 1);
		printMonth();

		prevMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Calendar carries the year over, so going back from January shows December of the
				// year before.
				_calendar.add(Calendar.MONTH, -1);
				printMonth();
			}
		});
		nextMonth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				_calendar.add(Calendar.MONTH, 1);
				printMonth();
			}
		});
	}

	/**
	 * Fills the grid with the month _calendar points at, whose day is kept at 1.
	 */
	private void printMonth()
	{
		// The month name is written in the device's default locale.
		currentMonth.setText(new SimpleDateFormat("MMMM yyyy").format(_calendar.getTime()));
		list.clear();
		// Blank cells put day 1 under its own weekday column, with Sunday as the first column. A
		// month that starts on a Wednesday (DAY_OF_WEEK 4, SUNDAY 1) gets 3 blanks, and one that
		// starts on a Sunday gets none.
		int blanks=_calendar.get(Calendar.DAY_OF_WEEK)-Calendar.SUNDAY;
		for(int i=0;i<blanks;i++)
		{
			list.add("");
		}
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// A clone is stepped through the days so that _calendar stays on day 1 for the next
		// printMonth and for the month buttons.
		Calendar day=(Calendar) _calendar.clone();
		// getActualMaximum gives the real length of this month, such as 28 or 29 for February.
		int daysinmonth=_calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		for(int i=1;i<=daysinmonth;i++)
		{
			day.set(Calendar.DAY_OF_MONTH, i);
			list.add(sdf.format(day.getTime()));
		}
		// A new adapter on every call makes the grid redraw from the rebuilt list.
		calendarView.setAdapter(new GridCellAdapter());
	}

	/**
	 * Stores the tapped day and opens the screen for it. yyyy-MM-dd strings compare in date
	 * order, so the day is set against today's date on the device.
	 */
	private void dayselected(String date_month_year)
	{
		// All three preferences are committed synchronously before any screen starts, so the
		// screen that opens already sees this date and type.
		SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("callplannerdate", 0).edit();
		editor.putString("date", date_month_year);
		editor.commit();
		SharedPreferences.Editor editorr = getApplicationContext().getSharedPreferences("repidtopass", 0).edit();
		editorr.putString("date", date_month_year);
		editorr.commit();
		SharedPreferences.Editor editors = getApplicationContext().getSharedPreferences("typeofschedule", 0).edit();
		editors.putString("type", "1");
		editors.commit();

		// Today is formatted with the same pattern, using the device's clock and time zone, so the
		// string comparison below sorts the day into past, today or future.
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		if(date_month_year.compareTo(today)<0)
		{
			choose(date_month_year, "VIEW SCHEDULE", viewchemistscheduleonly.class, "FILL RCPA", onedayfillrcpa.class);
		}
		else if(date_month_year.equals(today))
		{
			// Today opens its screen straight away, with no dialog.
			Intent in = new Intent(callplannerforchemist.this, viewchemistschedule.class);
			startActivity(in);
		}
		else
		{
			choose(date_month_year, "ADD CHEMIST", callplannerchemistadd.class, "CHEMIST OF PLANNED DR", schrdulechemistvisitactivity.class);
		}
	}

	/**
	 * A two-button dialog; each button opens its screen for the stored day.
	 */
	private void choose(String date_month_year, String oktext, final Class<?> okscreen, String closetext, final Class<?> closescreen)
	{
		// A new dialog is built on each tap. Each button closes it before starting its screen,
		// while cancelling it with back or an outside touch opens nothing.
		final Dialog viewdialog1 = new Dialog(callplannerforchemist.this);
		viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		viewdialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		viewdialog1.setContentView(R.layout.confirmationbox);
		viewdialog1.setCancelable(true);
		viewdialog1.setCanceledOnTouchOutside(true);
		TextView heading= (TextView)viewdialog1.findViewById(R.id.heading);
		heading.setTypeface(tf);
		heading.setText(date_month_year);
		TextView title = (TextView)viewdialog1.findViewById(R.id.title);
		title.setTypeface(tf);
		title.setText("CHOOSE YOUR OPTION BELOW");
		Button ok = (Button)viewdialog1.findViewById(R.id.ok);
		ok.setTypeface(tf);
		ok.setText(oktext);
		Button cancel = (Button)viewdialog1.findViewById(R.id.close);
		cancel.setTypeface(tf);
		cancel.setText(closetext);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewdialog1.dismiss();
				Intent in = new Intent(callplannerforchemist.this, okscreen);
				startActivity(in);
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				viewdialog1.dismiss();
				Intent in = new Intent(callplannerforchemist.this, closescreen);
				startActivity(in);
			}
		});
		viewdialog1.show();
	}

	/**
	 * Draws list: each position is one grid cell, and its id is the position itself.
	 */
	public class GridCellAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled, so visibility and the click listener are set again on every call.
			// Otherwise a reused blank cell could stay hidden, or a day cell could keep an old
			// listener.
			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.expaensecaladapetr, parent, false);
			}
			Button gridcell = (Button) row.findViewById(R.id.calendar_day_gridcell);
			gridcell.setTypeface(tf);
			final String date_month_year = list.get(position);
			if (date_month_year.equals("")) {
				gridcell.setVisibility(View.INVISIBLE);
				// Clearing the listener stops a recycled cell from reacting to taps while it is a
				// blank.
				gridcell.setOnClickListener(null);
			} else {
				gridcell.setVisibility(View.VISIBLE);
				// The characters from index 8 on are the dd part, so day 5 shows as "05".
				gridcell.setText(date_month_year.substring(8));
				gridcell.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The captured final string is this cell's own date, so each listener
						// opens its own day.
						dayselected(date_month_year);
					}
				});
			}
			return row;
		}
	}
}
