/*
 * Holds one entry's data, seven strings, an int image and a boolean box, all package-visible and
 * filled by the constructor in parameter order.
 */
package fenrarel.xylo.rep;

public class anotherapdview {
	String name, price,hname,mobileno,repname,docaddress,specialist;
	int image;
	boolean box;

	anotherapdview(String _describe, String _price,String _hname,String _mobileno,String _repname,String _docaddress,String _specialist, int _image, boolean _box) {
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
