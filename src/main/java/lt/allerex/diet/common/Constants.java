/*
 * Static tuning values for the diet planner: amount caps per product, lower and upper multipliers
 * for each nutrient, the output number pattern and the taste weight. The fields are public, static
 * and not final, so any code can change them, and a change affects all later requests.
 */
package lt.allerex.diet.common;

public class Constants {
	
	/**
	 * Cap on the amount of any product whose dish flag is nonzero.
	 */
	public static double maxPatiekaluKiekis = 2;
	/**
	 * Cap on the amount of every other product.
	 */
	public static double maxGramuKiekis = 10;
	
	// Tolerancija
	public static double lowerTolCalories = 0.9;
	/**
	 * A lower multiplier times the need gives the minimum total; 0.9 with a need of 100 requires
	 * at least 90.
	 */
	public static double lowerTolProteins = 0.9;
	public static double lowerTolFats = 0.9;
	public static double lowerTolCarbohydrates = 0.9;
	public static double lowerTolVitA = 1;
	public static double lowerTolVitB1 = 1;
	public static double lowerTolVitB2 = 1;
	public static double lowerTolVitB3 = 1;
	public static double lowerTolVitB6 = 1;
	public static double lowerTolVitB12 = 1;
	/**
	 * Vitamin C may fall to 80 percent of the need.
	 */
	public static double lowerTolVitC = 0.8;
	public static double lowerTolVitE = 1;
	public static double lowerTolVitPP = 1;
	public static double lowerTolMikrelCa = 1;
	public static double lowerTolMikrelNa = 1;
	public static double lowerTolMikrelS = 1;
	public static double lowerTolMikrelP = 1;
	public static double lowerTolFluid = 1;
	//upper
	public static double upperTolCalories = 1.1;
	/**
	 * An upper multiplier of 1 makes the need itself the maximum, so 0.9 and 1 allow proteins
	 * between 90 and 100 percent.
	 */
	public static double upperTolProteins = 1;
	public static double upperTolFats = 1;
	public static double upperTolCarbohydrates = 1;
	public static double upperTolVitA = 3;
	public static double upperTolVitB1 = 3;
	public static double upperTolVitB2 = 3;
	public static double upperTolVitB3 = 3;
	public static double upperTolVitB6 = 3;
	public static double upperTolVitB12 = 3;
	public static double upperTolVitC = 3;
	public static double upperTolVitE = 3;
	public static double upperTolVitPP = 3;
	/**
	 * Calcium may reach five times the need.
	 */
	public static double upperTolMikrelCa = 5;
	public static double upperTolMikrelNa = 3;
	public static double upperTolMikrelS = 5;
	public static double upperTolMikrelP = 5;
	/**
	 * Paired with lowerTolFluid for the liquid need, allowing up to 1.5 times it.
	 */
	public static double upperTolLiquid = 1.5;
	
	/**
	 * DecimalFormat pattern for output numbers: up to two decimals.
	 */
	public static String doublePattern = "#.##";

	/**
	 * Weight of taste in the cost; each taste point takes 0.1 off the price term.
	 */
	public static double tasteIndex = 0.1;
	public static short Debug = 0; //parametras naudojamas debuginimui
}
