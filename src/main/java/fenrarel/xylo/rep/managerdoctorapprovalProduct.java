/*
 * Plain holder for one report row's display text, icon resource id and checkbox state; the adapter
 * reads the fields directly and toggles box.
 */
package fenrarel.xylo.rep;

public class managerdoctorapprovalProduct {
	String name, price, hname, mobileno, repname, docaddress, specialist;
	int image;
	boolean box;

	managerdoctorapprovalProduct(String _describe, String _price, String _hname, String _mobileno,
			String _repname, String _docaddress, String _specialist, int _image, boolean _box) {
		name = _describe;
		price = _price;
		hname = _hname;
		mobileno = _mobileno;
		repname = _repname;
		docaddress = _docaddress;
		specialist = _specialist;
		image = _image;
		box = _box;
	}
}
