/*
 * Holds one row of the products table: name, price, taste, dish flag, liquid and per-unit nutrient
 * amounts. Each field has a getter and a setter, and all numbers are stored as float. The servlet
 * multiplies the nutrient values by the solver's chosen amount, so they are amounts per unit of
 * product, in whatever unit the table uses.
 */
package lt.allerex.diet;

import java.io.Serializable;

public class Product implements Serializable{

		/**
		 * Defaults to an empty string rather than null, so a product without a name still prints.
		 */
		String name="";
		/**
		 * Fields are package-private, so other lt.allerex.diet classes can read and write them without
		 * the accessors below.
		 */
		float price;
		/**
		 * Per-unit amounts; a plan total is the amount times this value, added over all chosen
		 * products.
		 */
		float calories;
		float proteins;
		float fats;
		float carbohydrates;
		float vitA;
		float vitE;
		float vitC;
		float vitB1;
		float vitB2;
		/**
		 * vitB3 is zeroed here instead of in the constructor; either way every numeric field
		 * starts at 0, which is also the Java default.
		 */
		float vitB3 = 0;
		float vitB6;
		float vitB12;
		float vitPP;
		float minCa;
		float minNa;
		float minS;
		float minP;
		float minJ;
		/**
		 * Taste lowers a product's cost in the planner by tasteIndex times this value, so higher
		 * taste makes a product more likely to be chosen.
		 */
		float Taste; //Skonis
		float liquid;
		/**
		 * Nonzero marks the product as a dish, which changes the cap on its amount.
		 */
		int dish;

		
	/**
	 * Explicitly zeroes the numeric fields; the result equals the Java defaults.
	 */
	public Product() {
		
		vitB2 = 0;
		vitB1 = 0;
		vitC = 0;
		vitE = 0;
		vitA = 0;
		carbohydrates = 0;
		fats = 0;
		proteins = 0;
		calories = 0;
		price = 0;
		liquid = 0;
		Taste = 0;
		minJ = 0;
		minP = 0;
		minS = 0;
		minNa = 0;
		minCa = 0;
		vitPP = 0;
		vitB12 = 0;
		vitB6 = 0;
		dish = 0;
	}
	
	public float getCalories() {
		return calories;
	}

	public float getCarbohydrates() {
		return carbohydrates;
	}
	
	/**
	 * Read by the planner only to compare with zero.
	 */
	public int getDish() {
		return dish;
	}

	public float getFats() {
		return fats;
	}
	
	public float getTaste() {
		return Taste;
	}

	public float getMinCa() {
		return minCa;
	}

	public float getMinNa() {
		return minNa;
	}

	public String getName() {
		return name;
	}

	public float getPrice() {
		return price;
	}

	public float getProteins() {
		return proteins;
	}

	public float getVitA() {
		return vitA;
	}
	
	public float getVitC() {
		return vitC;
	}
	
	public float getVitE() {
		return vitE;
	}
	
	public float getVitB1() {
		return vitB1;
	}
	
	public float getVitB2() {
		return vitB2;
	}
	
	public float getVitB3() {
		return vitB3;
	}	
	
	public float getVitB6() {
		return vitB6;
	}
	
	public float getVitB12() {
		return vitB12;
	}
	
	public float getVitPP() {
		return vitPP;
	}

	public float getMinS() {
		return minS;
	}

	public float getMinP() {
		return minP;
	}

	public float getMinJ() {
		return minJ;
	}

	public float getLiquid() {
		return liquid;
	}
	
	public void setCalories(float value) {
		calories = value;
	}
	
	public void setCarbohydrates(float value) {
		carbohydrates = value;
	}
	
	public void setDish(int value) {
		dish = value;
	}

	public void setFats(float value) {
		fats = value;
	}
	
	public void setTaste(float value) {
		Taste = value;
	}
	
	public void setMinCa(float value) {
		minCa = value;
	}

	public void setMinNa(float value) {
		minNa = value;
	}

	public void setName(String value) {
		name = value;
	}

	public void setPrice(float value) {
		price = value;
	}

	public void setProteins(float value) {
		proteins = value;
	}

	public void setVitA(float value) {
		vitA = value;
	}
	
	public void setVitC(float value) {
		vitC = value;
	}
	
	
	public void setVitB1(float value) {
		vitB1 = value;
	}
	
	public void setVitB2(float value) {
		vitB2 = value;
	}
	
	public void setVitB3(float value) {
		vitB3 = value;
	}
	
	public void setVitB6(float value) {
		vitB6 = value;
	}
	
	public void setVitB12(float value) {
		vitB12 = value;
	}
	
	public void setVitPP(float value) {
		vitPP = value;
	}
	
	public void setVitE(float value) {
		vitE = value;
	}
	
	public void setMinS(float value) {
		minS = value;
	}

	public void setMinP(float value) {
		minP = value;
	}

	public void setMinJ(float value) {
		minJ = value;
	}

	public void setLiquid(float value) {
		liquid = value;
	}
}
