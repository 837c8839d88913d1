/*
 * Backs a ListView with a list of anotherapdview items, filling an inputviewadapter row per item
 * and keeping each row's checkbox in step with the item's box flag. getBox then collects the items
 * the user has checked.
 */
package fenrarel.xylo.rep;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.ArrayList;

public class newadpterforrcpa extends BaseAdapter {
	Typeface tf;
	String fontPath = "fonts/Smoolthan Bold.otf";
	Context ctx;
	LayoutInflater lInflater;
	ArrayList<anotherapdview> objects;

	newadpterforrcpa(Context context, ArrayList<anotherapdview> products) {
		ctx = context;
		// Holds the caller's list itself, so changes to it show after notifyDataSetChanged.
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
		// Only inflates when no recycled row is offered; reused rows have every text rebound
		// below.
		if (view == null) {
			view = lInflater.inflate(R.layout.inputviewadapter, parent, false);
		}

		anotherapdview p = getProduct(position);

		// заполняем View в пункте списка данными из товаров
		((TextView) view.findViewById(R.id.tvPrice)).setText(p.price + "");
		((TextView) view.findViewById(R.id.hospitalname)).setText("" + p.hname);
		((TextView) view.findViewById(R.id.mobilenoo)).setText("" + p.mobileno);
		((TextView) view.findViewById(R.id.repname)).setText("" +p.repname);
		((TextView) view.findViewById(R.id.specilist)).setText("" + p.specialist);

		// присваиваем чекбоксу обработчик
		CheckBox cbBuy =  (CheckBox) view.findViewById(R.id.cbBox);
		// Listener and tag are set before setChecked, because setChecked on a recycled row fires
		// the listener and must find this row's position in the tag.
		cbBuy.setOnCheckedChangeListener(myCheckChangList);
		// устанавливаем тег
		cbBuy.setTag(position);
		cbBuy.setChecked(p.box);
		return view;
	}

	// товар по позиции
	anotherapdview getProduct(int position) {
		return ((anotherapdview) getItem(position));
	}

	// содержимое корзины
	ArrayList<anotherapdview> getBox() {
          // Returns a new list of the checked items in list order; it is empty when none are
          // checked.
          ArrayList<anotherapdview> box = new ArrayList<anotherapdview>();
		for (anotherapdview p : objects) {
			// если в корзине
			if (p.box)
				box.add(p);
		}
		return box;
	}

	// обработчик для чекбоксов
	CompoundButton.OnCheckedChangeListener myCheckChangList = new CompoundButton.OnCheckedChangeListener() {
		// Shared by all rows; the row is found through the Integer tag set in getView.
		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean isChecked) {
			// меняем данные товара (в корзине или нет)
			getProduct((Integer) buttonView.getTag()).box = isChecked;
		}
	};
}
