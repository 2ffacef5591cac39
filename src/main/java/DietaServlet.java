/*
 * Plans a diet for each GET or POST request. It reads up to eighteen daily needs from request
 * parameters, loads the product table from the classpath resource products.csv, and solves a
 * linear program with the Commons Math simplex solver that picks a nonnegative amount of each
 * product. One Exchange object carries the needs, the products, the solution and the output lines
 * through need, readProducts and plan, in that order. The response writer is kept in a field, and
 * doPost is synchronized so that only one request at a time uses it. The reply is plain text with
 * one line per entry in rezai.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lt.allerex.diet.Exchange;
import lt.allerex.diet.Product;
import lt.allerex.diet.common.Constants;
import lt.allerex.diet.common.Converter;

import org.apache.commons.math3.optim.PointValuePair;
import org.apache.commons.math3.optim.linear.LinearConstraint;
import org.apache.commons.math3.optim.linear.LinearConstraintSet;
import org.apache.commons.math3.optim.linear.LinearObjectiveFunction;
import org.apache.commons.math3.optim.linear.NoFeasibleSolutionException;
import org.apache.commons.math3.optim.linear.NonNegativeConstraint;
import org.apache.commons.math3.optim.linear.Relationship;
import org.apache.commons.math3.optim.linear.SimplexSolver;
import org.apache.commons.math3.optim.nonlinear.scalar.GoalType;

/**
 * No package declaration puts this servlet in the default package, so classes under lt.allerex.diet
 * cannot import it.
 */
public class DietaServlet extends HttpServlet {

	/**
	 * LE and GE are codes passed to addRow to choose between less-or-equal and greater-or-equal;
	 * addRow treats any value other than LE as greater-or-equal.
	 */
	private short LE;
	private short GE;
	/**
	 * Writer of the response being served; doPost sets it before outputSomething is called, and it
	 * is replaced on every request.
	 */
	private PrintWriter out;

	public DietaServlet() {
		super();
		LE = 1;
		GE = 2;
	}

	/**
	 * Delegating to doPost means needs sent in a query string are handled exactly like form data.
	 */
	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doPost(request, response);
	}

	/**
	 * Synchronized because out is an instance field, and the container usually shares one servlet
	 * instance across requests, so concurrent calls would otherwise swap writers.
	 */
	public synchronized void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		response.setContentType("text/plain; charset=UTF-8");
		out = response.getWriter();
		Exchange ex = new Exchange();
		// An absent parameter becomes 0, which plan treats as no constraint for that nutrient; a
		// malformed one ends the request with status 400 and a message such as "Not a number:
		// Cal=abc".
		try {
			ex.Cal = need(request, "Cal");
			ex.Pro = need(request, "Pro");
			ex.Fat = need(request, "Fat");
			ex.Car = need(request, "Car");
			ex.VitA = need(request, "VitA");
			ex.VitB1 = need(request, "VitB1");
			ex.VitB2 = need(request, "VitB2");
			ex.VitB3 = need(request, "VitB3");
			ex.VitB6 = need(request, "VitB6");
			ex.VitB12 = need(request, "VitB12");
			ex.VitC = need(request, "VitC");
			ex.VitE = need(request, "VitE");
			ex.VitPP = need(request, "VitPP");
			ex.MinCa = need(request, "MinCa");
			ex.MinNa = need(request, "MinNa");
			ex.Siera = need(request, "Siera");
			ex.Fosf = need(request, "Fosf");
			ex.Liquid = need(request, "Liquid");
		} catch (NumberFormatException e) {
			response.setStatus(HttpServletResponse.SC_BAD_REQUEST);
			outputSomething(e.getMessage());
			return;
		}
		// Any IOException from reading the product table propagates to the container.
		readProducts(ex);
		plan(ex);
		// rezai holds either the product and total lines or the single infeasibility message.
		for (int i = 0; i < ex.rezai.length; i++)
			outputSomething(ex.rezai[i]);
	}

	/**
	 * Returns 0 when the parameter is missing; otherwise it parses with Double.valueOf, so "12.5"
	 * and "1e3" are accepted and "12,5" is not. It rethrows with the parameter name and value so
	 * the 400 reply shows which one failed.
	 */
	private double need(HttpServletRequest request, String name) {
		String value = request.getParameter(name);
		if (value == null)
			return 0;
		try {
			return Converter.stringToDouble(value);
		} catch (NumberFormatException e) {
			throw new NumberFormatException("Not a number: " + name + "=" + value);
		}
	}

	private void readProducts(Exchange ex) throws IOException {
		// The resource must sit at the classpath root and is decoded as UTF-8.
		BufferedReader in = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/products.csv"), "UTF-8"));
		ArrayList<Product> products = new ArrayList<Product>();
		// Discards the header row.
		in.readLine();
		String line;
		while ((line = in.readLine()) != null) {
			// Each row needs at least 23 semicolon-separated fields. Column 0 is the name, 1 the
			// price, 2 to 18 the nutrients, 19 minJ, 20 taste, 21 liquid and 22 the dish flag.
			String[] c = line.split(";");
			Product p = new Product();
			p.setName(c[0]);
			p.setPrice(number(c[1]));
			p.setCalories(number(c[2]));
			p.setProteins(number(c[3]));
			p.setFats(number(c[4]));
			p.setCarbohydrates(number(c[5]));
			p.setVitA(number(c[6]));
			p.setVitB1(number(c[7]));
			p.setVitB2(number(c[8]));
			p.setVitB3(number(c[9]));
			p.setVitB6(number(c[10]));
			p.setVitB12(number(c[11]));
			p.setVitC(number(c[12]));
			p.setVitE(number(c[13]));
			p.setVitPP(number(c[14]));
			p.setMinCa(number(c[15]));
			p.setMinNa(number(c[16]));
			p.setMinS(number(c[17]));
			p.setMinP(number(c[18]));
			p.setMinJ(number(c[19]));
			p.setTaste(number(c[20]));
			p.setLiquid(number(c[21]));
			// The dish flag is truncated to int; any nonzero value gives the product the dish cap
			// in plan.
			p.setDish((int) number(c[22]));
			products.add(p);
		}
		in.close();
		ex.produktai = products.toArray(new Product[products.size()]);
		ex.productCount = ex.produktai.length;
	}

	/**
	 * Values are narrowed to float, so digits beyond about seven significant places are lost.
	 */
	private float number(String text) {
		return (float) Converter.stringToDouble(text);
	}

	/**
	 * Variable i is the amount of product i. The cost is price minus tasteIndex times taste, so
	 * price 2 and taste 5 give 2 - 0.1*5 = 1.5. Each amount is capped, and each positive need k
	 * bounds the nutrient total between lower[k]*need and upper[k]*need. For example, Cal=2000
	 * requires a calorie total between 1800 and 2200.
	 */
	private void plan(Exchange ex) {
		// needs, lower, upper and each has[i] must list the nutrients in the same eighteen-slot
		// order. Siera and Fosf occupy the slots that are matched with the product minS and minP
		// columns.
		double[] needs = {ex.Cal, ex.Pro, ex.Fat, ex.Car, ex.VitA, ex.VitB1, ex.VitB2, ex.VitB3, ex.VitB6, ex.VitB12, ex.VitC, ex.VitE, ex.VitPP, ex.MinCa, ex.MinNa, ex.Siera, ex.Fosf, ex.Liquid};
		double[] lower = {Constants.lowerTolCalories, Constants.lowerTolProteins, Constants.lowerTolFats, Constants.lowerTolCarbohydrates, Constants.lowerTolVitA, Constants.lowerTolVitB1, Constants.lowerTolVitB2, Constants.lowerTolVitB3, Constants.lowerTolVitB6, Constants.lowerTolVitB12, Constants.lowerTolVitC, Constants.lowerTolVitE, Constants.lowerTolVitPP, Constants.lowerTolMikrelCa, Constants.lowerTolMikrelNa, Constants.lowerTolMikrelS, Constants.lowerTolMikrelP, Constants.lowerTolFluid};
		double[] upper = {Constants.upperTolCalories, Constants.upperTolProteins, Constants.upperTolFats, Constants.upperTolCarbohydrates, Constants.upperTolVitA, Constants.upperTolVitB1, Constants.upperTolVitB2, Constants.upperTolVitB3, Constants.upperTolVitB6, Constants.upperTolVitB12, Constants.upperTolVitC, Constants.upperTolVitE, Constants.upperTolVitPP, Constants.upperTolMikrelCa, Constants.upperTolMikrelNa, Constants.upperTolMikrelS, Constants.upperTolMikrelP, Constants.upperTolLiquid};
		int n = ex.productCount;
		double[][] has = new double[n][];
		double[] cost = new double[n];
		ArrayList<LinearConstraint> rows = new ArrayList<LinearConstraint>();
		for (int i = 0; i < n; i++) {
			Product p = ex.produktai[i];
			has[i] = new double[] {p.getCalories(), p.getProteins(), p.getFats(), p.getCarbohydrates(), p.getVitA(), p.getVitB1(), p.getVitB2(), p.getVitB3(), p.getVitB6(), p.getVitB12(), p.getVitC(), p.getVitE(), p.getVitPP(), p.getMinCa(), p.getMinNa(), p.getMinS(), p.getMinP(), p.getLiquid()};
			// The cost can be negative for cheap, tasty products; the per-product caps keep the
			// feasible region bounded, so the minimum still exists.
			cost[i] = p.getPrice() - Constants.tasteIndex * p.getTaste();
			// A unit vector selects only product i, so the row reads amount_i <= cap.
			double[] amount = new double[n];
			amount[i] = 1;
			addRow(rows, amount, LE, p.getDish() != 0 ? Constants.maxPatiekaluKiekis : Constants.maxGramuKiekis);
		}
		for (int k = 0; k < needs.length; k++) {
			// Zero or negative needs add no rows, leaving that nutrient free.
			if (needs[k] > 0) {
				double[] row = new double[n];
				for (int i = 0; i < n; i++)
					row[i] = has[i][k];
				// With VitC=60 the bounds become 0.8*60 = 48 and 3*60 = 180.
				addRow(rows, row, GE, lower[k] * needs[k]);
				addRow(rows, row, LE, upper[k] * needs[k]);
			}
		}
		try {
			// NonNegativeConstraint(true) makes every amount at least 0; the objective constant is
			// 0.
			PointValuePair solution = new SimplexSolver().optimize(new LinearObjectiveFunction(cost, 0), new LinearConstraintSet(rows), GoalType.MINIMIZE, new NonNegativeConstraint(true));
			ex.data = solution.getPoint();
		} catch (NoFeasibleSolutionException e) {
			ex.rez = 2;
			ex.rezai = new String[] {"No diet meets these needs."};
			return;
		}
		// "#.##" prints at most two decimals without trailing zeros, so 1.5 prints as "1.5", 2.0
		// as "2", and 0.004 as "0".
		DecimalFormat format = new DecimalFormat(Constants.doublePattern);
		ArrayList<Product> activ = new ArrayList<Product>();
		ArrayList<String> lines = new ArrayList<String>();
		for (int i = 0; i < n; i++) {
			// Only products with a positive amount are listed. The sums start at 0 on a new
			// Exchange, so nothing carries over between requests.
			if (ex.data[i] > 0) {
				Product p = ex.produktai[i];
				activ.add(p);
				lines.add(p.getName() + ": " + format.format(ex.data[i]));
				ex.sumcal += ex.data[i] * p.getCalories();
				ex.sumpro += ex.data[i] * p.getProteins();
				ex.sumfat += ex.data[i] * p.getFats();
				ex.sumcar += ex.data[i] * p.getCarbohydrates();
				// sumak totals plain price, without the taste term used in the objective.
				ex.sumak += ex.data[i] * p.getPrice();
			}
		}
		ex.prodActiv = activ.toArray(new Product[activ.size()]);
		ex.activProdCnt = ex.prodActiv.length;
		// Totals follow the product lines in the output.
		lines.add("Calories: " + format.format(ex.sumcal));
		lines.add("Proteins: " + format.format(ex.sumpro));
		lines.add("Fats: " + format.format(ex.sumfat));
		lines.add("Carbohydrates: " + format.format(ex.sumcar));
		lines.add("Price: " + format.format(ex.sumak));
		// rez is 0 on success and 2 when no feasible diet exists.
		ex.rez = 0;
		ex.rezai = lines.toArray(new String[lines.size()]);
	}

	/**
	 * Wraps one row of coefficients into a LinearConstraint, mapping the LE code to LEQ and
	 * anything else to GEQ.
	 */
	private void addRow(ArrayList<LinearConstraint> rows, double[] coefficients, short type, double value) {
		rows.add(new LinearConstraint(coefficients, type == LE ? Relationship.LEQ : Relationship.GEQ, value));
	}
	
	/**
	 * Writes one line to the writer that doPost stored for the current request.
	 */
	public void outputSomething(String outputStr){
		out.println(outputStr);
	}

}
