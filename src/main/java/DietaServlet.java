import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * No package declaration puts this servlet in the default package, so classes under lt.allerex.diet
 * cannot import it.
 */
public class DietaServlet extends HttpServlet {

	private short LE;
	private short GE;

	public DietaServlet() {
		super();
	}

	public void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

	}

	public void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

	}

	
	public void outputSomething(String outputStr){

	}

}
