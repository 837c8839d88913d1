/*
 * Holds one doctor entry's text details, an image resource id, a checked flag and a favritee
 * string, all as package-visible fields filled once by the constructor.
 */
package fenrarel.xylo.rep;

public class doctorapprovalproduct2 {

	String name;
	String price;
	String hname;
	String mobileno;
	String reportid;
	String repname;
	String docaddress;
	String specialist;
	String doctorid;
	int image;
	boolean box;
	String favritee;

	/**
	 * The _describe argument is stored in name and ischeck is stored in box; every other argument
	 * goes to the field with the matching name.
	 */
	doctorapprovalproduct2(String _describe, String _price, String _hname,
			String _mobileno, String _reportid, String _repname,
			String _docaddress, String _specialist, String _doctorid,
			int _image, boolean ischeck, String _favritee) {
		name = _describe;
		price = _price;
		hname = _hname;
		mobileno = _mobileno;
		reportid = _reportid;
		repname = _repname;
		docaddress = _docaddress;
		specialist = _specialist;
		doctorid = _doctorid;
		image = _image;
		box = ischeck;
		favritee = _favritee;

	}
}
