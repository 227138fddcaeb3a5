/**
 * Formats a value with a fixed number of decimals, right-aligned in intDigits integer places,
 * always with a '.' point, so that Double.valueOf reads the text back.
 */
public class FormatD {
	private String pattern;

	public FormatD(int intDigits, int fracDigits) {
		pattern = "%" + (intDigits + 1 + fracDigits) + "." + fracDigits + "f";
	}

	public String format(double value) {
		return String.format(java.util.Locale.ROOT, pattern, value);
	}
}
