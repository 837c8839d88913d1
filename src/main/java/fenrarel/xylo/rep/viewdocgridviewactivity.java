package fenrarel.xylo.rep;

/**
 * The slide grid as viewslidetodoctor opens it: the same screen as GridViewActivity.
 */
public class viewdocgridviewactivity extends GridViewActivity {
}
