package lt.allerex.diet.common;

public class Converter {
	
	/**
	 * Converts string to double
	 * @param number
	 * @return double
	 */
	public static double stringToDouble(String number) {
		// Parses "1.5" but throws NumberFormatException on "1,5" and NullPointerException on null.
		return Double.valueOf(number).doubleValue();
	}

}
