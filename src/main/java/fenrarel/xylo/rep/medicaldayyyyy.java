/*
 * Plain data object for one list row. The package-private constructor fills it once, and its
 * fields are read directly.
 */
package fenrarel.xylo.rep;

/**
 * One row of a day-picker check list. box holds the check box state and is updated by the
 * adapter's listener.
 */
public class medicaldayyyyy {
	String name;
	int price;
	int image;
	boolean box;

	medicaldayyyyy(String _describe, int _price, int _image, boolean _box) {
		name = _describe;
		price = _price;
		image = _image;
		box = _box;
	}
}
