/*
 * Adds one composition to an RCPA and counts the rows in the app's local SQLite tables. It then
 * reopens RCPA page 1 for the same call and checks that four local tables are empty again.
 */
package fenrarel.xylo.rep;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;

/** The RCPA rule: each RCPA page 1 starts from empty local tables. */
public class RcpaLocalTablesTest extends ChemistFlowTest {

	private int count(SQLiteOpenHelper helper, String table) {
		// The table name is concatenated into the SQL, so it must be a literal table name.
		// COUNT(*) always returns exactly one row.
		Cursor c = helper.getReadableDatabase().rawQuery("SELECT COUNT(*) FROM " + table, null);
		c.moveToFirst();
		int n = c.getInt(0);
		// The cursor is closed once its single value has been read.
		c.close();
		return n;
	}

	@Test
	public void aNewRcpaClearsTheDiseasesAndCompositionsOfTheLastOne() throws Exception {
		server.update("INSERT INTO appointment (wp_rep_id, wp_date, wp_dc, wp_dc_id, attendancestatus) VALUES (1, ?, 'C', 2, '1')", day(-1));
		callplannerforchemist planner = planner();
		tapDay(planner, day(-1));
		onedayfillrcpa fill = (onedayfillrcpa) clickInDialog(planner, R.id.close);
		ListView calls = (ListView) fill.findViewById(R.id.lvMain);
		rcaclass first = (rcaclass) clickInRow(fill, calls, 0, R.id.reportpending);
		dieseadeadd diseases = (dieseadeadd) click(first, R.id.adddisease);
		// Disease row 2 is chosen.
		theraphylistactivity therapies = (theraphylistactivity) clickInRow(diseases, (ListView) diseases.findViewById(android.R.id.list), 2, R.id.datetime);
		theraphyaddinside line = (theraphyaddinside) clickInRow(therapies, (ListView) therapies.findViewById(R.id.List), 0, R.id.add);
		((EditText) line.findViewById(R.id.prescribe)).setText("Levosalbutamol");
		((EditText) line.findViewById(R.id.brandname)).setText("Levolin");
		// Enter with company, quantity and value still empty gives the toast and keeps the form
		// open.
		click(line, R.id.btnenter);
		assertEquals("Please fill all field...", toast());
		((EditText) line.findViewById(R.id.companyname)).setText("Truecure Pharma");
		((EditText) line.findViewById(R.id.qty)).setText("5");
		((EditText) line.findViewById(R.id.value)).setText("60");
		// The second enter saves the line and starts particularcompostiondisplay, which lists it.
		particularcompostiondisplay shown = (particularcompostiondisplay) click(line, R.id.btnenter);
		assertEquals(1, ((ListView) shown.findViewById(R.id.List)).getAdapter().getCount());
		// A new helper is built on app for each count, and the expected counts are 1 for both
		// tables after a single line.
		assertEquals(1, count(new theraphytypeDBHELPER(app), "theraphytsywpetsable"));
		assertEquals(1, count(new particularthraphyadd(app), "particulartheraphyaddtable"));

		// Reopens page 1 from the same onedayfillrcpa row. The screen it starts is not kept; only
		// its effect on the tables is checked.
		clickInRow(fill, calls, 0, R.id.reportpending);
		assertEquals(0, count(new theraphytypeDBHELPER(app), "theraphytsywpetsable"));
		assertEquals(0, count(new particularthraphyadd(app), "particulartheraphyaddtable"));
		assertEquals(0, count(new overallrcatable(app), "overallrcatabletable"));
		assertEquals(0, count(new patienttypeDBHELPER(app), "patienttypetable"));
	}
}
