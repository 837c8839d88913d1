/*
 * Row holder with the same fields as adddistrictProduct, kept as a separate type.
 */
package fenrarel.xylo.rep;

/**
 * One row of the second district check list of pobbooking. box holds the check box state and is
 * updated by the adapter's listener.
 */
public class adddistrictProduct1 {
	String name;
	int price;
	boolean box;
}
