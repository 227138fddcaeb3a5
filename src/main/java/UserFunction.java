/*
 * Holds the shared inputs and the concentration formulas the graph evaluates. Graph passes in its
 * parameter array and curve count, and function dispatches a curve number to function1 or
 * function2. The label and colour tables are indexed from 1.
 */
import java.awt.Color;

abstract class UserFunction {

	// 自然対数 ln 2 の近似値
	private static final double LOG2 = 0.6930000000000001;

	private static double[] param;
	private static int nFunc;
	private static final String[] label = new String[6];
	private static final Color[] graphColor = new Color[6];
	static {

		label[1] = "正常時";
		label[2] = "肝機能低下時";
		label[3] = "";
		label[4] = "";
		label[5] = "";
		graphColor[1] = Color.red;
		graphColor[2] = Color.magenta;
		graphColor[3] = Color.yellow;
		graphColor[4] = Color.green;
		graphColor[5] = Color.blue;
	}

	public static double function(int funcNo, double x)
												throws IllegalArgumentException {
		// Curve 0 passes this check and falls to the default, returning 0.0, while numbers above
		// nFunc throw.
		if(funcNo < 0 || nFunc < funcNo) throw new IllegalArgumentException();
		switch(funcNo) {
			case 1:
			return function1(x);

			case 2:
			return function2(x);

			default:
			return 0.0;
		}
	}

	// 関数１　・・・・・・・・・・・・・・・・・・
	// C = C0e^(-kel t)
	public static double function1(double x) {
		// With the initial inputs this gives 500 / 30 ≈ 16.67 at x 0. At x 8 with a half-life of 8
		// the exponent is about -0.693, roughly halving it to 8.33.
		return param[2]/param[3]
				* Math.exp(-1.0*(LOG2/param[1])*x); // e^(-kel t)
	}

	// 関数2　・・・・・・・・・・・・・・・・・・
	public static double function2(double x) {
		return param[5]/param[6]
				* Math.exp(-1.0*(LOG2/param[4])*x); // e^(-kel t)
	}

	public static double function3(double x) {
		return 0.0;
	}

	public static double function4(double x) {
		return 0.0;
	}

	public static double function5(double x) {
		return 0.0;
	}

	public static Color[] getGraphColor() {
		return graphColor;
	}

	public static String getLabel(int i) {
		if(i < 1 || nFunc < i) return null;
		return label[i];
	}

	public static int getNFunc() {
		return nFunc;
	}

	public static void setNFunc(int n) {
		nFunc = n;
	}

	public static void setParam(double[] paramIn) {
		param = paramIn;
	}

}
