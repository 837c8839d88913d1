package fenrarel.xylo.rep;

/**
 * Element type of the results lists; callers only create empty lists of it, so it has no members.
 */
public class custnewpincodepincode22bulksmsstudentintialize {
}
