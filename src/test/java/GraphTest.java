/*
 * Drives the Graph window through its package-visible fields and by dispatching events, then
 * checks text fields, computed curve data, painted pixels and message dialogs. start launches
 * through Graph.main and takes the Graph component from the displayable frame titled "Graph".
 * Painting goes into an off-screen image on the event thread, and has scans that image for an
 * exact colour. disposeWindows runs after each test, so a dialog left open by one test is not
 * found by shownDialog in the next.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Runs under a display (xvfb-run): Graph as Graph.main joins it. */
class GraphTest {
	private Graph graph;

	@AfterEach
	void disposeWindows() {
		for (Window w : Window.getWindows()) w.dispose();
	}

	private void start(String... args) throws Exception {
		Graph.main(args);
		for (Frame f : Frame.getFrames())
			if (f.isDisplayable() && f.getTitle().equals("Graph")) graph = (Graph) f.getComponent(0);
		// invokeAndWait on an empty task returns only after every event queued before it has run,
		// so work posted during start is done before any assertion.
		EventQueue.invokeAndWait(() -> { });
	}

	private static BufferedImage paint(Component c) {
		// The component must already have a nonzero size, as BufferedImage rejects a zero width or
		// height.
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		return img;
	}

	/**
	 * Only an exact RGB match counts, so a pixel blended with another colour is not found.
	 */
	private static boolean has(BufferedImage img, Color color) {
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == color.getRGB()) return true;
		return false;
	}

	private static MyDialog shownDialog() {
		for (Window w : Window.getWindows())
			if (w instanceof MyDialog && w.isShowing()) return (MyDialog) w;
		// fail always throws; the return only satisfies the method's return type.
		return fail("no message shown");
	}

	@Test
	void startShowsWholeAppletWithOptionsAndCloses() throws Exception {
		start("-yMinAuto", "0", "-yMin", "0", "-yMax", "20");
		assertTrue(graph.isShowing());
		assertEquals(new java.awt.Dimension(723, 482), graph.getSize());
		assertEquals("  8.0", graph.textField12.getText());
		EventQueue.invokeAndWait(() -> paint(graph.graphCanvas1));
		assertEquals(0.0, graph.graphCanvas1.yLow);
		assertEquals(20.0, graph.graphCanvas1.yHigh);
		Frame f = MyUtil.getFrame(graph);
		f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
		assertFalse(f.isDisplayable());
	}

	@Test
	void scrollbarMovesFieldAndSecondCurveInTheirColours() throws Exception {
		start();
		java.util.Locale locale = java.util.Locale.getDefault();
		// Under GERMANY the decimal mark is ','. The later "  8.1" and " 20.0" with '.' show that
		// the field text does not follow the default locale.
		java.util.Locale.setDefault(java.util.Locale.GERMANY);
		try {
			java.awt.Scrollbar sb = graph.verticalScrollbar1;
			// The up arrow, beside 肝機能の低下, as the peer moves it; then the thumb to the top.
			EventQueue.invokeAndWait(() -> {
				sb.setValue(sb.getValue() - sb.getUnitIncrement());
				sb.dispatchEvent(new AdjustmentEvent(sb, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
						AdjustmentEvent.UNIT_DECREMENT, sb.getValue()));
			});
			assertEquals("  8.1", graph.textField12.getText());
			EventQueue.invokeAndWait(() -> {
				sb.setValue(0);
				sb.dispatchEvent(new AdjustmentEvent(sb, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
						AdjustmentEvent.TRACK, 0));
			});
		} finally {
			java.util.Locale.setDefault(locale);
		}
		assertEquals(" 20.0", graph.textField12.getText());
		double[][] y = graph.graphCanvas1.yData;
		// Checks the last point of each curve: curve 2 now uses 20 from the moved thumb, while
		// curve 1 keeps 8. For example, 500/30·exp(-0.693/20·30) ≈ 16.667·0.3537 ≈ 5.90.
		assertEquals(500.0 / 30 * Math.exp(-0.693 / 20 * 30), y[2][y[2].length - 1], 1e-9);
		assertEquals(500.0 / 30 * Math.exp(-0.693 / 8 * 30), y[1][y[1].length - 1], 1e-9);
		BufferedImage[] img = new BufferedImage[2];
		EventQueue.invokeAndWait(() -> {
			img[0] = paint(graph.graphCanvas1);
			img[1] = paint(graph.legend1);
		});
		for (BufferedImage i : img) {
			assertTrue(has(i, Color.red));
			assertTrue(has(i, Color.magenta));
		}
	}

	@Test
	void fixedRangeKeepsCutCurveInsidePlot() throws Exception {
		start("-yMinAuto", "0", "-yMaxAuto", "0", "-yMin", "0", "-yMax", "10");
		BufferedImage[] img = new BufferedImage[1];
		EventQueue.invokeAndWait(() -> img[0] = paint(graph.graphCanvas1));
		assertTrue(has(img[0], Color.magenta));
		// The top 20 rows are the TOP margin above the plot. With the range fixed at 0 to 10, the
		// clip keeps any part of a curve above 10 out of this strip.
		assertFalse(has(img[0].getSubimage(0, 0, 480, 20), Color.magenta));
	}

	@Test
	void fieldThatDoesNotParseShowsInputError() throws Exception {
		start();
		EventQueue.invokeAndWait(() -> {
			graph.textField7.setText("abc");
			graph.setCurrentValue();
		});
		MyDialog d = shownDialog();
		assertEquals("入力値エラー", d.getTitle());
		assertEquals("正しい値を入力してください", d.label1.getText());
		// Only lower bounds are checked, since addNotify adds the frame insets to the size the
		// caller set.
		assertTrue(d.getWidth() >= 220 && d.getHeight() >= 35);
		d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
		assertFalse(d.isDisplayable());
	}

	@Test
	void nonFiniteValueShowsOverflowMessage() throws Exception {
		start();
		EventQueue.invokeAndWait(() -> {
			graph.textField12.setText("0.0");
			graph.redraw();
		});
		MyDialog d = shownDialog();
		assertEquals("すみません", d.getTitle());
		assertEquals("もう少し小さな値でお願いします．", d.label1.getText());
		// Curve 1 was computed before curve 2 failed at its first point.
		assertEquals(301, graph.graphCanvas1.yData[1].length);
		assertEquals(0, graph.graphCanvas1.yData[2].length);
	}

	@Test
	void dialog1CentresOverParentHidesOnCloseBoxDisposesOnOk() {
		Frame parent = new Frame();
		parent.setBounds(100, 100, 600, 400);
		Dialog1 d = new Dialog1(parent, false);
		d.setVisible(true);
		// Centred over the parent: x = 100 + (600 − 278)/2 = 261 and y = 100 + (400 − 110)/2 =
		// 245.
		assertEquals(new java.awt.Point(100 + (600 - 278) / 2, 100 + (400 - 110) / 2), d.getLocation());
		d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
		assertFalse(d.isVisible());
		assertTrue(d.isDisplayable());
		d.button1.dispatchEvent(new MouseEvent(d.button1, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
		assertFalse(d.isDisplayable());
	}
}
