import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Plots UserFunction's curves 1 to getNFunc() over xMin to xMax, with both axes and their scale
 * values. Where yMinAuto or yMaxAuto is on, that end of the y axis comes from the computed values,
 * rounded out to the scale step; else it is the value given to setYMinMaxValue.
 */
public class GraphCanvas extends java.awt.Canvas {
	// Points a curve, enough for a smooth line over the plot's width.
	private static final int NPOINT = 300;
	private static final int LEFT = 50, RIGHT = 20, TOP = 20, BOTTOM = 30;

	private double xMin, xMax;
	private double yMinValue, yMaxValue;
	private boolean yMinAuto, yMaxAuto;
	// The y axis range that paint uses, set by allCalc.
	double yLow, yHigh;
	// yData[i][j] is curve i at point j, as far as allCalc computed it; null until allCalc runs.
	double[][] yData;

	public void setXMin(double x) {
		xMin = x;
	}

	public void setXMax(double x) {
		xMax = x;
	}

	public void setYMinMaxValue(double yMin, double yMax) {
		yMinValue = yMin;
		yMaxValue = yMax;
	}

	public void setYAuto(boolean yMinAuto, boolean yMaxAuto) {
		this.yMinAuto = yMinAuto;
		this.yMaxAuto = yMaxAuto;
	}

	// Computes every curve; where a value is not a finite number, the points before it stay.
	public void allCalc() throws MyOverFlowException {
		int nFunc = UserFunction.getNFunc();
		yData = new double[nFunc + 1][];
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for(int i = 1; i <= nFunc; i++) {
			double[] row = new double[NPOINT + 1];
			yData[i] = row;
			for(int j = 0; j <= NPOINT; j++) {
				double y = UserFunction.function(i, xMin + (xMax - xMin) * j / NPOINT);
				if(Double.isNaN(y) || Double.isInfinite(y)) {
					yData[i] = java.util.Arrays.copyOf(row, j);
					throw new MyOverFlowException();
				}
				row[j] = y;
				min = Math.min(min, y);
				max = Math.max(max, y);
			}
		}
		double step = step(max - min);
		yLow = yMinAuto ? Math.floor(min / step) * step : yMinValue;
		yHigh = yMaxAuto ? Math.ceil(max / step) * step : yMaxValue;
	}

	// A round step, 1, 2 or 5 times a power of ten, that cuts the range into about five parts.
	private static double step(double range) {
		double p = Math.pow(10, Math.floor(Math.log10(range / 5)));
		double r = range / 5 / p;
		return (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * p;
	}

	public void paint(Graphics g) {
		// The curves show from the first paint, before any redraw.
		if(yData == null) {
			try {
				allCalc();
			}
			catch(MyOverFlowException e) {
			}
		}
		int w = getSize().width - LEFT - RIGHT;
		int h = getSize().height - TOP - BOTTOM;
		FontMetrics fm = g.getFontMetrics();
		FormatD df = new FormatD(3,1);
		g.setColor(Color.black);
		g.drawRect(LEFT, TOP, w, h);
		double xStep = step(xMax - xMin);
		for(double x = Math.ceil(xMin / xStep) * xStep; x <= xMax + xStep / 1000; x += xStep) {
			int px = LEFT + (int)Math.round((x - xMin) / (xMax - xMin) * w);
			g.drawLine(px, TOP + h, px, TOP + h + 4);
			String s = df.format(x).trim();
			g.drawString(s, px - fm.stringWidth(s) / 2, TOP + h + 6 + fm.getAscent());
		}
		double yStep = step(yHigh - yLow);
		for(double y = Math.ceil(yLow / yStep) * yStep; y <= yHigh + yStep / 1000; y += yStep) {
			int py = TOP + h - (int)Math.round((y - yLow) / (yHigh - yLow) * h);
			g.drawLine(LEFT - 4, py, LEFT, py);
			String s = df.format(y).trim();
			g.drawString(s, LEFT - 6 - fm.stringWidth(s), py + fm.getAscent() / 2);
		}
		// A fixed y range may cut a curve: it stays inside the plot.
		Graphics gc = g.create();
		gc.clipRect(LEFT, TOP, w + 1, h + 1);
		int[] px = new int[NPOINT + 1];
		int[] py = new int[NPOINT + 1];
		for(int j = 0; j <= NPOINT; j++) px[j] = LEFT + (int)Math.round((double)j / NPOINT * w);
		for(int i = 1; yData != null && i < yData.length && yData[i] != null; i++) {
			for(int j = 0; j < yData[i].length; j++) {
				py[j] = TOP + h - (int)Math.round((yData[i][j] - yLow) / (yHigh - yLow) * h);
			}
			gc.setColor(UserFunction.getGraphColor()[i]);
			gc.drawPolyline(px, py, yData[i].length);
		}
		gc.dispose();
	}
}
