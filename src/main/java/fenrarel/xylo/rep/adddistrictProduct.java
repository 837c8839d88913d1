/*
 * Plain row holder for a name, a price and a check state, all package-private.
 */
package fenrarel.xylo.rep;

/**
 * One row of a district check list. box holds the check box state and is updated by the
 * adapter's listener.
 */
public class adddistrictProduct {
	String name;
	int price;
	boolean box;
}
