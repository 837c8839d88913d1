package fenrarel.xylo.rep;

/*---------------------------------------------------------
doctorapprovalProduct -->It is product bean class which, is used for setting the values to the doctorapprovalMainActivity.It also help to get the values from doctorapprovalMainActivity.
---------------------------------------------------------*/
public class doctorapprovalProduct 
{
	//The bellow values are used to set the id.
	String name, price,hname,mobileno,reportid,repname,docaddress,specialist,doctorid;;
	//The bellow values are used to set the image.
	int image; 
	//The bellow value are used to set the status for checkbox in doctorapprovalListAdapter class.
	boolean box;  
	
	//The doctorapprovalProduct is the constructor of this class. The responsibility of the constructor is to set the values.
	doctorapprovalProduct(String _describe, String _price,String _hname,String _mobileno,String _reportid,String _repname,String _docaddress,String _specialist,String _doctorid,int _image, boolean _box) 
	{
		// Field names do not match contents: price holds wp_id, and mobileno holds the scheduled
		// time or coordinates.
		name = _describe;
		price = _price;
		hname = _hname;
		mobileno=_mobileno;
		reportid =_reportid;
		repname=_repname;
		docaddress=_docaddress;
		specialist=_specialist;
		doctorid=_doctorid;
		image = _image;
		// box holds the row's checkbox state. The adapter's listener updates it whenever the box
		// is toggled.
		box = _box;
	}
}
