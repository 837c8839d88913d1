/*
 * Collects a doctor's registration details on one screen, checks that every field is filled, saves
 * them to shared preferences and opens the next screen. Availability days come from a dialog that
 * lists seven checkable day entries through the inner adapter. That adapter's checkbox listener
 * writes each tick straight into the products list, and the OK button reads the list back.
 * Preferred times come from a time picker whose listener appends each chosen time to the reptime
 * text. The day and time views count as unfilled while their text begins with ENTER, and a long
 * press puts that text back.
 */
package fenrarel.xylo.rep;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class doctorregisteraiton extends Activity {
	EditText hosname,docname, qualification, address, registerno, mobileno,
			specialist;
	TextView medicalrepday, reptime;
	TextView heading;
	/**
	 * Seeded with the current time in onCreate and used as the picker's starting value; onTimeSet
	 * overwrites them with each chosen time.
	 */
	private int hour;
	private int minute;
	private Drawable error_indicator;
	String shname = "", shepassword = "";
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Button enter;
	static final int TIME_DIALOG_ID = 999;
	/**
	 * Day entries for the availability dialog. The adapter holds this same list, so checkbox
	 * changes land here and the OK button reads them from here.
	 */
	ArrayList<medicaldayyyyy> products = new ArrayList<medicaldayyyyy>();
	ListAdapter boxAdapter;
	

	private TimePicker timePicker;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this call and the fullscreen
		// flag come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		overridePendingTransition(R.anim.move_left_in_activity,
				R.anim.move_left_out_activity);
		setContentView(R.layout.doctorregisteration);
		final Calendar c = Calendar.getInstance();
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		tf = Typeface.createFromAsset(getAssets(), fontPath);
		medicalrepday = (TextView) findViewById(R.id.repday);
		heading = (TextView) findViewById(R.id.heading);
		hosname = (EditText) findViewById(R.id.hosname);
		docname = (EditText) findViewById(R.id.docname);
		qualification = (EditText) findViewById(R.id.qualification);
		address = (EditText) findViewById(R.id.address);
		registerno = (EditText) findViewById(R.id.registerno);
		mobileno = (EditText) findViewById(R.id.mobileno);
		specialist = (EditText) findViewById(R.id.specialist);
		enter = (Button) findViewById(R.id.btnenter);
		reptime = (TextView) findViewById(R.id.reptime);
		hosname.requestFocus();
		medicalrepday.setTypeface(tf);
		docname.setTypeface(tf);
		qualification.setTypeface(tf);
		address.setTypeface(tf);
		registerno.setTypeface(tf);
		mobileno.setTypeface(tf);
		heading.setTypeface(tf);
		specialist.setTypeface(tf);
		enter.setTypeface(tf);
		hosname.setTypeface(tf);
		reptime.setTypeface(tf);
		// A long press restores the ENTER placeholder, which discards the chosen days and makes
		// validation treat the field as empty again.
		medicalrepday.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				medicalrepday.setText("ENTER-DR AVAILABILITY DAYS FOR REP.");
				return false;
			}
		});
		// Does the same reset for times; the next time pick then clears the placeholder before it
		// appends.
		reptime.setOnLongClickListener(new OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				reptime.setText("ENTER-DR'S PREFERRED TIME FOR REP");
				return false;
			}
		});
		reptime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// showDialog builds the picker through onCreateDialog only the first time this id
				// is shown and reuses it after that, so the hour and minute passed in are those at
				// first creation.
				showDialog(TIME_DIALOG_ID);

			}
		});

		medicalrepday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Dialog viewdialog1 = new Dialog(doctorregisteraiton.this);
				// no tile for the dialog
				viewdialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
				viewdialog1.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
				viewdialog1.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));
				viewdialog1.setContentView(R.layout.medicalrepdayy);
				// The dialog closes only through OK with at least one day ticked, or through
				// Cancel.
				viewdialog1.setCancelable(false);
				viewdialog1.setCanceledOnTouchOutside(false);
				TextView heading = (TextView) viewdialog1
						.findViewById(R.id.heading);
				heading.setTypeface(tf);
				ListView lisView1 = (ListView) viewdialog1
						.findViewById(R.id.listView1);

				// dialog button
				Button ok = (Button) viewdialog1.findViewById(R.id.ok);
				ok.setTypeface(tf);
				ok.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each ticked day is appended with a leading comma, so ticking Monday and
						// Friday gives ",Monday ,Friday ".
						String result = "";
						int totalAmount = 0;
						for (medicaldayyyyy p : boxAdapter.getBox()) {
							if (p.box) {
								result = result + "," + p.name;
								totalAmount += p.price;
							}
						}
						// With nothing ticked, result stays empty with length 0. Any single day
						// already makes it longer than 3, so this test catches only the empty
						// case.
						if (result.length() < 3) {
							Context context = getApplicationContext();
							View customToastroot = getLayoutInflater()
									.inflate(R.layout.fillallfield, null);
							TextView validate = (TextView) customToastroot
									.findViewById(R.id.textView1);
							validate.setText("ENTER-DR AVAILABILITY DAYS FOR REP");
							validate.setTextColor(Color.WHITE);
							validate.setTypeface(tf);
							Toast customtoast = new Toast(context);
							customtoast.setView(customToastroot);
							customtoast.setGravity(
									Gravity.BOTTOM | Gravity.CENTER_VERTICAL,
									0, 0);
							customtoast.setDuration(Toast.LENGTH_SHORT);
							customtoast.show();

						} else {
							// Drops the leading comma, so ",Monday ,Friday " becomes "Monday
							// ,Friday "; the trailing space from each day name stays.
							String f = result.substring(1, result.length());
							medicalrepday.setText(f);
							viewdialog1.dismiss();
						}

					}
				});
				Button cancel = (Button) viewdialog1.findViewById(R.id.close);
				cancel.setTypeface(tf);
				cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						viewdialog1.dismiss();

					}
				});

				// The list is rebuilt unticked on every opening, so earlier choices are not shown
				// again; the field text changes only when OK succeeds.
				products.clear();
				products.add(new medicaldayyyyy("Monday ", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Tuesday ", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Wednesday ", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Thursday ", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Friday ", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Saturday ", 100,
						R.drawable.ic_launcher, false));
				products.add(new medicaldayyyyy("Sunday ", 100,
						R.drawable.ic_launcher, false));

				// A new adapter is built on each opening and kept in boxAdapter, which the OK
				// handler reads.
				boxAdapter = new ListAdapter(doctorregisteraiton.this, products);
				lisView1.setAdapter(boxAdapter);

				viewdialog1.show();
			}
		});
		enter.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// Saving is blocked by any empty edit text, or by a day or time field whose text
				// still starts with ENTER.
				if (hosname.getText().toString().equals("")
						|| docname.getText().toString().equals("")
						|| qualification.getText().toString().equals("")
						|| address.getText().toString().equals("")
						|| registerno.getText().toString().equals("")
						|| mobileno.getText().toString().equals("")
						|| specialist.getText().toString().equals("")
						|| medicalrepday.getText().toString()
								.startsWith("ENTER")
						|| reptime.getText().toString().startsWith("ENTER")) {
					Context context = getApplicationContext();
					View customToastroot = getLayoutInflater().inflate(
							R.layout.fillallfield, null);
					TextView validate = (TextView) customToastroot
							.findViewById(R.id.textView1);
					validate.setText("Please fill all fields...");
					validate.setTextColor(Color.WHITE);
					validate.setTypeface(tf);
					Toast customtoast = new Toast(context);
					customtoast.setView(customToastroot);
					customtoast.setGravity(Gravity.BOTTOM, 0,
							0);
					customtoast.setDuration(Toast.LENGTH_SHORT);
					customtoast.show();
				} else {
					// Keys are stored exactly as spelled here, including qualifivcation, and any
					// reader of docdetails must use the same strings.
					SharedPreferences pref = getApplicationContext()
							.getSharedPreferences("docdetails", 0); // 0 - for
																	// private
																	// mode
					SharedPreferences.Editor editor = pref.edit();
					editor.putString("hosname", hosname.getText().toString());
					editor.putString("docname", docname.getText().toString());
					editor.putString("specialist", specialist.getText()
							.toString());
					editor.putString("qualifivcation", qualification.getText()
							.toString());
					editor.putString("address", address.getText().toString());
					editor.putString("registerno", registerno.getText()
							.toString());
					editor.putString("mobileno", mobileno.getText().toString());
					editor.putString("repday", medicalrepday.getText()
							.toString());
					editor.putString("reptime", reptime.getText().toString());
					// commit writes synchronously, so the values are saved before the next
					// activity starts.
					editor.commit();

					SharedPreferences prefd = getApplicationContext()
							.getSharedPreferences("latandlongdetails", 0); // 0
																			// -
																			// for
																			// private
																			// mode
					SharedPreferences.Editor editord = prefd.edit();
					// Latitude and longitude are reset to the string 0.0 for each new
					// registration.
					editord.putString("lat", "0.0");
					editord.putString("long", "0.0");
					editord.commit();
					Intent in = new Intent(doctorregisteraiton.this,
							hospitalsecondpage.class);
					startActivity(in);

				}
			}
		});

	}

	

	

	@Override
	protected Dialog onCreateDialog(int id) {
		// Only TIME_DIALOG_ID has a dialog; any other id returns null.
		switch (id) {
		case TIME_DIALOG_ID:
			// set time picker as current time
			return new TimePickerDialog(this, timePickerListener, hour, minute,
					false);

		}
		return null;
	}

	private TimePickerDialog.OnTimeSetListener timePickerListener = new TimePickerDialog.OnTimeSetListener() {

		public void onTimeSet(TimePicker view, int selectedHour,
				int selectedMinute) {
			hour = selectedHour;
			minute = selectedMinute;

			// Builds a 24-hour HH:mm string from the picker's hour of 0 to 23; for example, hour 9
			// and minute 5 give 09:05.
			String df = padding_str(hour) + ":" + padding_str(minute);
			// The placeholder starts with EN, so the first pick clears it. Each pick then appends
			// with a leading comma, giving ",09:05" and, after a second pick, ",09:05,14:30".
			if (reptime.getText().toString().startsWith("EN")) {
				reptime.setText("");
			}
			String old = reptime.getText().toString();
			reptime.setText(old + "," + df);

		}
	};

	/**
	 * Left-pads values below 10 with one zero, so 7 gives 07 and 12 stays 12; the picker only
	 * passes values from 0 to 59.
	 */
	private static String padding_str(int c) {
		if (c >= 10)
			return String.valueOf(c);
		else
			return "0" + String.valueOf(c);
	}

	/**
	 * Adapts the list it is given by reference rather than as a copy, so its item objects are the
	 * same ones held in products.
	 */
	public class ListAdapter extends BaseAdapter {
		Context ctx;
		LayoutInflater lInflater;
		ArrayList<medicaldayyyyy> objects;

		ListAdapter(Context context, ArrayList<medicaldayyyyy> products) {
			ctx = context;
			objects = products;
			lInflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		// кол-во элементов
		@Override
		public int getCount() {
			return objects.size();
		}

		// элемент по позиции
		@Override
		public Object getItem(int position) {
			return objects.get(position);
		}

		// id по позиции
		@Override
		public long getItemId(int position) {
			return position;
		}

		// пункт списка
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// используем созданные, но не используемые view
			View view = convertView;
			// A row is inflated only when the list view has no recycled row to pass in.
			if (view == null) {
				view = lInflater.inflate(R.layout.medicalrepdaycoloumn, parent,
						false);
			}

			medicaldayyyyy p = getmedicaldayyyyy(position);

			// заполняем View в пункте списка данными из товаров: наименование,
			// цена
			// и картинка
			// также ставим обработчик изменения
			((TextView) view.findViewById(R.id.tvDescr)).setText(p.name);
			((TextView) view.findViewById(R.id.tvPrice)).setText(""
					+ p.price);
			((ImageView) view.findViewById(R.id.ivImage))
					.setImageResource(p.image);
			((TextView) view.findViewById(R.id.tvDescr)).setTypeface(tf);
			((TextView) view.findViewById(R.id.tvPrice)).setTypeface(tf);
			// The tag is set before setChecked because setChecked on a recycled row can fire the
			// listener, which looks up the item by tag; with the old tag still in place it would
			// overwrite the previous position's item.
			CheckBox cbBuy = (CheckBox) view.findViewById(R.id.cbBox);
			cbBuy.setOnCheckedChangeListener(myCheckChangList);
			cbBuy.setTag(position);
			cbBuy.setChecked(p.box);
			return view;
		}

		// товар по позиции
		medicaldayyyyy getmedicaldayyyyy(int position) {
			return ((medicaldayyyyy) getItem(position));
		}

		// содержимое корзины
		ArrayList<medicaldayyyyy> getBox() {
			// Returns a new list that holds only the ticked items, in list order; the OK handler
			// iterates it.
			ArrayList<medicaldayyyyy> box = new ArrayList<medicaldayyyyy>();
			for (medicaldayyyyy p : objects) {
				// если в корзине
				if (p.box)
					box.add(p);
			}
			return box;
		}

		// обработчик для чекбоксов
		OnCheckedChangeListener myCheckChangList = new OnCheckedChangeListener() {
			// The Integer tag set in getView gives the row's position, and the tick is written to
			// that item's box field.
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// меняем данные товара (в корзине или нет)
				getmedicaldayyyyy((Integer) buttonView.getTag()).box = isChecked;

			}
		};
	}

	@Override
	public void onBackPressed() {
		// A second press within 2000 ms of the first leaves the screen. Otherwise the press sets
		// the flag, shows a hint and schedules the flag's reset.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
		} else {

		this.doubleBackToExitPressedOnce = true;
		Context context = getApplicationContext();
		View customToastroot = getLayoutInflater().inflate(
				R.layout.fillallfield, null);
		TextView validate = (TextView) customToastroot
				.findViewById(R.id.textView1);
		validate.setText("DOUBLE TAP IN ORDER TO EXIT");
		validate.setTypeface(tf);
		validate.setTextColor(Color.WHITE);
		Toast customtoast = new Toast(context);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.BOTTOM, 0, 0);
		customtoast.setDuration(1000);
		customtoast.show();
		// After 2000 ms the flag clears, so any later press counts as a first press again.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);
		}
	}
	/**
	 * Set by the first back press and cleared by the delayed task.
	 */
	boolean doubleBackToExitPressedOnce=false;
}
