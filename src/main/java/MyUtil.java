public class MyUtil {

	// The Frame that holds the component, found up its parents; null where there is none.
	public static java.awt.Frame getFrame(java.awt.Component c) {
		while(c != null && !(c instanceof java.awt.Frame)) c = c.getParent();
		return (java.awt.Frame)c;
	}
}
