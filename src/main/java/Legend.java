import java.awt.Graphics;

/**
 * For each curve, a sample of its colour beside its label.
 */
public class Legend extends java.awt.Canvas {

	public void paint(Graphics g) {
		int ascent = g.getFontMetrics().getAscent();
		for(int i = 1; i <= UserFunction.getNFunc(); i++) {
			int y = 20 * i;
			g.setColor(UserFunction.getGraphColor()[i]);
			g.fillRect(10, y - 2, 40, 4);
			g.setColor(java.awt.Color.black);
			g.drawString(UserFunction.getLabel(i), 60, y + ascent / 2);
		}
	}
}
