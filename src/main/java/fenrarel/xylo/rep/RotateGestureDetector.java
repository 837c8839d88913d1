package fenrarel.xylo.rep;

/**
 * Type of a field of templateCropActivity that is never assigned or used. It has no members.
 */
public class RotateGestureDetector {
}
