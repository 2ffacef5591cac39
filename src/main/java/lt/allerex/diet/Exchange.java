/*
 * Mutable, serializable carrier shared by the planning steps. The servlet fills in the needs, the
 * product array and its count, the solver point in data, the nutrient and price sums, the active
 * products, the result code and the output lines.
 */
package lt.allerex.diet;

import java.io.Serializable;

public class Exchange implements Serializable {

	public int productCount;
	public Product[] produktai;
	public int tmpDienos;
	
	public double weight;
	public double weight2;
	public int activProdCnt;
	public Product[] prodActiv;
	
	/**
	 * Solver amounts, indexed the same way as produktai.
	 */
	public double [] data;
	
	public double Cal;
	public double Fat;
	public double Pro;
	public double Car;
	
	public double VitA;
	public double VitB1;
	public double VitB2;
	public double VitB3;
	public double VitB6;
	public double VitB12;
	public double VitC;
	public double VitE;
	public double VitPP;
	
	public double MinCa;
	public double MinNa;
	public double Fosf;
	public double Siera;
	public double J;
	
	public double UpVitA;
	public double UpVitB1;
	public double UpVitB2;
	public double UpVitB3;
	public double UpVitB6;
	public double UpVitB12;
	public double UpVitC;
	public double UpVitE;
	public double UpVitPP;
	
	public double UpMinCa;
	public double UpMinNa;
	public double UpFosf;
	public double UpSiera;
	
	public double BeautyFactor;
	public double UpLiquid;
	public double Liquid;
	
	public Double fMaistoIvairumas;
	public double Paklaida;
	/**
	 * Lines written to the response, one per entry.
	 */
	public String[] rezai;
	
	/**
	 * Sums start at zero so plan can accumulate into them directly.
	 */
	public double sumcal = 0.0;
	public double sumpro = 0.0;
	public double sumfat = 0.0;
	public double sumcar = 0.0;
	public double sumak = 0.0;
	public double sumaks = 0.0;
	public double mase = 0.0;
	public int ivairove = 0;
	public int opt_func_salyga = 0;
	
	/**
	 * Set to 0 when a plan is found and 2 when none is feasible.
	 */
	public int rez; 
	
	public Exchange()  {
		

	}

}
