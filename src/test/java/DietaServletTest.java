/*
 * Drives the servlet through mocked request and response objects, collecting whatever it writes
 * into a string and splitting that into lines. Tests check three cases: a met set of needs yields
 * per-food amount lines followed by four totals and a price, an unmeetable need yields one
 * message, and a non-numeric need yields status 400.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lt.allerex.diet.common.Constants;

import org.junit.Test;

public class DietaServletTest {

	private HttpServletRequest request = mock(HttpServletRequest.class);
	private HttpServletResponse response = mock(HttpServletResponse.class);
	private StringWriter answer = new StringWriter();

	private String[] serve(boolean get) throws Exception {
		// Each call wraps the shared buffer, so a test should call serve only once.
		when(response.getWriter()).thenReturn(new PrintWriter(answer));
		if (get)
			new DietaServlet().doGet(request, response);
		else
			new DietaServlet().doPost(request, response);
		// String.split drops trailing empty strings, so a final newline adds no empty line.
		return answer.toString().split("\n");
	}

	@Test
	public void plansADayWithinTheBands() throws Exception {
		when(request.getParameter("Cal")).thenReturn("2000");
		when(request.getParameter("Pro")).thenReturn("60");
		when(request.getParameter("Fat")).thenReturn("70");
		when(request.getParameter("Car")).thenReturn("250");
		String[] lines = serve(true);
		verify(response, never()).setStatus(HttpServletResponse.SC_BAD_REQUEST);
		DecimalFormat format = new DecimalFormat(Constants.doublePattern);
		int n = lines.length;
		assertTrue(n > 5);
		// The last five lines are the four totals plus the price, so every earlier line is a food
		// amount.
		for (int i = 0; i < n - 5; i++) {
			double amount = format.parse(lines[i].substring(lines[i].lastIndexOf(": ") + 2)).doubleValue();
			// Lines for the dish use the per-dish limit; all others use the gram limit.
			double bound = lines[i].startsWith("Cepelinai") ? Constants.maxPatiekaluKiekis : Constants.maxGramuKiekis;
			assertTrue(lines[i], amount > 0 && amount <= bound);
		}
		String[] names = {"Calories: ", "Proteins: ", "Fats: ", "Carbohydrates: "};
		// Lower bounds are 90% of each need (0.9 × 2000 = 1800); the calorie upper bound is 110%
		// (2200), the others equal the need.
		double[] low = {1800, 54, 63, 225};
		double[] high = {2200, 60, 70, 250};
		for (int k = 0; k < 4; k++) {
			assertTrue(lines[n - 5 + k], lines[n - 5 + k].startsWith(names[k]));
			double total = format.parse(lines[n - 5 + k].substring(names[k].length())).doubleValue();
			assertTrue(lines[n - 5 + k], total >= low[k] - 0.01 && total <= high[k] + 0.01);
		}
		assertTrue(lines[n - 1], lines[n - 1].startsWith("Price: "));
	}

	@Test
	public void saysWhenNoDietMeetsTheNeeds() throws Exception {
		when(request.getParameter("Cal")).thenReturn("2000");
		when(request.getParameter("Pro")).thenReturn("1000");
		// Fat and Car are unstubbed, so the mock returns null for them.
		String[] lines = serve(false);
		assertEquals(1, lines.length);
		assertEquals("No diet meets these needs.", lines[0]);
	}

	@Test
	public void refusesANeedThatIsNotANumber() throws Exception {
		when(request.getParameter("Cal")).thenReturn("2000");
		when(request.getParameter("Pro")).thenReturn("abc");
		String[] lines = serve(true);
		verify(response).setStatus(HttpServletResponse.SC_BAD_REQUEST);
		assertEquals(1, lines.length);
		assertTrue(lines[0], lines[0].contains("Pro=abc"));
	}
}
