/*
 * Plots two drug concentration curves over 0 to 30 hours, one with a fixed half-life and one whose
 * half-life the user sets with a scrollbar. init lays out the controls at fixed positions, reads
 * the y-axis settings and curve count from applet parameters, and fills the shared parameter
 * array. Each scrollbar move writes a new half-life into textField12 and calls redraw. redraw
 * reparses every value field into param, hands it to UserFunction and asks graphCanvas1 to
 * recompute and repaint. main runs the same applet in a frame, supplying the parameters through
 * SymStub.
 */
import java.applet.Applet;
import java.awt.Frame;

public class Graph extends Applet {
	private static final boolean DEV = false;

	/**
	 * Slots 1 to 6 hold the half-life, dose and volume for each curve. UserFunction keeps a
	 * reference to this same array, so values written here later reach the curves without passing
	 * it again.
	 */
	private double[] param = new double[31];

	//{{DECLARE_CONTROLS
        java.awt.Button submit = new java.awt.Button();
        Legend legend1 = new Legend();
        GraphCanvas graphCanvas1 = new GraphCanvas();
        /**
         * The value is 120, the visible amount is 10, and the range is 0 to 150, so the reachable
         * values are 0 to 140. Through the mapping in verticalScrollbar1_AdjustmentValueChanged
         * these become half-lives of 20.0 to 6.0, and 120 gives the initial 8.0.
         */
        java.awt.Scrollbar verticalScrollbar1 = new java.awt.Scrollbar(java.awt.Scrollbar.VERTICAL,120,10,0,150);
        java.awt.TextField textField1 = new java.awt.TextField();
        java.awt.TextField textField2 = new java.awt.TextField();
        java.awt.TextField textField3 = new java.awt.TextField();
        java.awt.TextField textField4 = new java.awt.TextField();
        java.awt.TextField textField5 = new java.awt.TextField();
        java.awt.TextField textField6 = new java.awt.TextField();
        java.awt.TextField textField7 = new java.awt.TextField();
        java.awt.TextField textField8 = new java.awt.TextField();
        java.awt.TextField textField9 = new java.awt.TextField();
        java.awt.TextField textField10 = new java.awt.TextField();
        java.awt.TextField textField11 = new java.awt.TextField();
        java.awt.Label label6 = new java.awt.Label();
        java.awt.TextField textField12 = new java.awt.TextField();
        java.awt.Label label7 = new java.awt.Label();
        java.awt.Label label8 = new java.awt.Label();
        java.awt.Label label9 = new java.awt.Label();
        java.awt.Label label10 = new java.awt.Label();
        java.awt.Label label11 = new java.awt.Label();
        java.awt.Label label12 = new java.awt.Label();
	//}}

	public void init() {
		//{{INIT_CONTROLS
		setLayout(null);
		setBackground(java.awt.Color.white);
		setSize(723,482);
        submit.setLabel("更新");
        add(submit);
        submit.setBackground(java.awt.Color.lightGray);
        submit.setBounds(560,340,80,20);
        // The button is hidden, so redraws come from the scrollbar, although its action listener
        // is still registered below.
        submit.setVisible(false);
        add(legend1);
        legend1.setBounds(100,380,180,60);
        add(graphCanvas1);
        graphCanvas1.setBounds(20,20,480,340);
        verticalScrollbar1.setUnitIncrement(1);
        add(verticalScrollbar1);
        verticalScrollbar1.setBounds(620,240,40,40);
        textField1.setEditable(false);
        textField1.setText("薬物名");
        add(textField1);
        textField1.setBackground(new java.awt.Color(0xd2ffd2));
        textField1.setBounds(500,60,60,20);
        textField2.setEditable(false);
        textField2.setText("半減期");
        add(textField2);
        textField2.setBackground(new java.awt.Color(0xd2ffd2));
        textField2.setBounds(500,80,60,20);
        textField3.setEditable(false);
        textField3.setText("投与量");
        add(textField3);
        textField3.setBackground(new java.awt.Color(0xd2ffd2));
        textField3.setBounds(500,100,60,20);
        textField4.setEditable(false);
        textField4.setText("分布容積");
        add(textField4);
        textField4.setBackground(new java.awt.Color(0xd2ffd2));
        textField4.setBounds(500,120,60,20);
        textField5.setEditable(false);
        textField5.setText(" デオフィリン");
        add(textField5);
        textField5.setBackground(new java.awt.Color(0xd2ffd2));
        textField5.setBounds(560,60,100,20);
        textField6.setEditable(false);
        // The leading spaces are harmless because Double.valueOf trims whitespace before parsing,
        // so setCurrentValue reads this as 8.0.
        textField6.setText("       8");
        add(textField6);
        textField6.setBackground(new java.awt.Color(0xd2ffd2));
        textField6.setBounds(560,80,60,20);
        textField7.setEditable(false);
        textField7.setText("     500");
        add(textField7);
        textField7.setBackground(new java.awt.Color(0xd2ffd2));
        textField7.setBounds(560,100,60,20);
        textField8.setEditable(false);
        textField8.setText("      30");
        add(textField8);
        textField8.setBackground(new java.awt.Color(0xd2ffd2));
        textField8.setBounds(560,120,60,20);
        textField9.setEditable(false);
        textField9.setText("時間");
        add(textField9);
        textField9.setBackground(new java.awt.Color(0xd2ffd2));
        textField9.setBounds(620,80,40,20);
        textField10.setEditable(false);
        textField10.setText("ｍｇ");
        add(textField10);
        textField10.setBackground(new java.awt.Color(0xd2ffd2));
        textField10.setBounds(620,100,40,20);
        textField11.setEditable(false);
        textField11.setText("Ｌ");
        add(textField11);
        textField11.setBackground(new java.awt.Color(0xd2ffd2));
        textField11.setBounds(620,120,40,20);
        label6.setText("半減期");
        add(label6);
        label6.setBounds(500,300,60,20);
        textField12.setEditable(false);
        // This must match the scrollbar's initial value of 120, which maps to 8.0, because the two
        // are brought back in step only when the scrollbar moves.
        textField12.setText("  8.0");
        add(textField12);
        textField12.setBackground(java.awt.Color.yellow);
        textField12.setBounds(560,300,60,20);
        label7.setText("時間");
        add(label7);
        label7.setBounds(620,300,80,20);
        label8.setText("肝機能が低下すると、薬物の代謝が");
        add(label8);
        label8.setBounds(500,160,220,20);
        label9.setText("遅くなり、消失速度定数が小さくなり");
        add(label9);
        label9.setBounds(500,180,220,20);
        label10.setText("半減期が長くなります。");
        add(label10);
        label10.setBounds(500,200,220,20);
        label11.setText("肝機能の低下");
        add(label11);
        label11.setBounds(540,240,80,20);
        label12.setText("肝機能の回復");
        add(label12);
        label12.setBounds(540,260,80,20);
        //}}

		//{{REGISTER_LISTENERS
		SymAction aSymAction = new SymAction();
                submit.addActionListener(aSymAction);
		new SymMouse(this);
		SymAdjustment aSymAdjustment = new SymAdjustment();
		verticalScrollbar1.addAdjustmentListener(aSymAdjustment);
		//}}

		//{{初期設定

		boolean yMinAuto = false;
		boolean yMaxAuto = false;
		// Only the exact value 1 turns automatic scaling on and any other integer leaves it off. A
		// missing or non-numeric parameter makes Integer.valueOf throw, which ends init.
		if(Integer.valueOf(getParameter("YMINI_AUTO")).intValue()==1) yMinAuto=true;
		if(Integer.valueOf(getParameter("YMAX_AUTO")).intValue()==1) yMaxAuto=true;
		graphCanvas1.setYAuto(yMinAuto, yMaxAuto);

		double yMin = java.lang.Double.valueOf(getParameter("YMINI")).doubleValue();
		double yMax = java.lang.Double.valueOf(getParameter("YMAX")).doubleValue();

		graphCanvas1.setYMinMaxValue(yMin, yMax);

		// UserFunction.function rejects curve numbers above this count, and getLabel returns null
		// for them, so it bounds which curves can be evaluated and labelled.
		int nFunc = Integer.valueOf(getParameter("GRAPHNUM")).intValue();
		UserFunction.setNFunc(nFunc);

		// Fills param and hands it to UserFunction before any scrollbar event, so the first redraw
		// finds both curves' inputs in place.
		setCurrentValue();
		//}}

	}

	public static void main(String args[]) {
		Frame  f = new Frame("Graph");
		Graph applet = new Graph();
		// main does the host's part: the stub answers init's applet parameters.
		applet.setStub(new SymStub());
		// init runs before the command-line flags are read, so the values set below replace the
		// ones it took from the stub.
		applet.init();
		boolean yMinAuto = true;
		boolean yMaxAuto = true;
		double yMin = 0;
		double yMax = 0;
		// Each test checks i against the length because an earlier test in the same pass may have
		// advanced it. Flags in the order -yMinAuto, -yMaxAuto, -yMin, -yMax can all be consumed
		// in one pass, and unknown words are skipped. For "-yMinAuto 0 -yMin 5", the first pass
		// sets yMinAuto false at index 1, and the next pass reads 5 into yMin.
		for(int i=0; i < args.length ; i++) {
			if(args[i].compareTo("-yMinAuto") == 0) {
				i++;
				// A value other than 0 keeps automatic scaling on, and a non-numeric value throws
				// out of main.
				if(i < args.length
					&& Integer.valueOf(args[i]).intValue() == 0) {
					yMinAuto = false;
				}
			}
			if(i < args.length && args[i].compareTo("-yMaxAuto") == 0) {
				i++;
				if(i < args.length
					&& Integer.valueOf(args[i]).intValue() == 0) {
					yMaxAuto = false;
				}
			}

			if(i < args.length && args[i].compareTo("-yMin") == 0) {
				i++;
				if(i < args.length) {
					yMin = java.lang.Double.valueOf(args[i]).doubleValue();
				}
			}
			if(i < args.length && args[i].compareTo("-yMax") == 0) {
				i++;
				if(i < args.length) {
					yMax = java.lang.Double.valueOf(args[i]).doubleValue();
				}
			}

		}
		applet.graphCanvas1.setYAuto(yMinAuto, yMaxAuto);
		applet.graphCanvas1.setYMinMaxValue(yMin, yMax);

		applet.start();
		f.add("Center", applet);
		f.addWindowListener(new SymWindow(f));
		// The window holds the whole applet, as init lays it out.
		applet.setPreferredSize(applet.getSize());
		// init's setSize gave 723 by 482, and pack sizes the frame to that preferred size plus the
		// frame's own insets.
		f.pack();
		f.show();
	}

	/**
	 * Reparses the inputs before recomputing so the curves use the latest half-life. The repaint
	 * runs whether or not allCalc overflowed, after the dialog for that case has been created and
	 * shown.
	 */
	public void redraw() {

		setCurrentValue();

		try {

			graphCanvas1.allCalc();

		}
		catch(MyOverFlowException e) {
			Frame f = MyUtil.getFrame(this);
			String msg = "もう少し小さな値でお願いします．";
			MyDialog myDialog = new MyDialog(f,"すみません",msg);
			myDialog.setSize(250,35);
			myDialog.setVisible(true);
		}
		graphCanvas1.repaint();
	}

	/**
	 * The x range is reset on every call, fixing the plot at 0 to 30 hours. Fields are parsed in
	 * order, so if one fails, slots before it keep their new values and later slots keep their old
	 * ones. In that case setParam is not reached in that call.
	 */
	public void setCurrentValue() {
		try {
			//横軸の最低・最大値を設定する
			graphCanvas1.setXMax(30.0);
			graphCanvas1.setXMin(0.0);

			//入力値をパラメータにセット
			param[1] = Double.valueOf(textField6.getText()).doubleValue(); // 半減期 (時間)
			param[2] = Double.valueOf(textField7.getText()).doubleValue(); // 投与量 (mg)
			param[3] = Double.valueOf(textField8.getText()).doubleValue(); // 分布容積 (L)
			param[4] = Double.valueOf(textField12.getText()).doubleValue(); // 肝機能低下時の半減期 (時間)
			// The second curve reuses the first curve's dose and volume, so both curves start at
			// the same concentration and differ only in half-life.
			param[5] = Double.valueOf(textField7.getText()).doubleValue();
			param[6] = Double.valueOf(textField8.getText()).doubleValue();

			//ユーザ計算式クラスにパラメータをセット
			UserFunction.setParam(param);

		}
		catch(NumberFormatException e) {
			Frame f = MyUtil.getFrame(this);
			MyDialog myDialog = new MyDialog(f,"入力値エラー","正しい値を入力してください");
			myDialog.setSize(220,35);
			myDialog.setVisible(true);
		}
	}

	/**
	 * Forwards only events from submit to submit_ActionPerformed, which calls redraw.
	 */
	class SymAction implements java.awt.event.ActionListener {
        public void actionPerformed(java.awt.event.ActionEvent event) {
            Object object = event.getSource();
            if (object == submit)
				submit_ActionPerformed(event);
        }
    }

    /**
     * Answers the applet parameters as Graph.html gives them.
     */
    static class SymStub implements java.applet.AppletStub {
        /**
         * Keys are compared exactly, so any name other than these five returns null.
         */
        public String getParameter(String name) {
            if (name.equals("GRAPHNUM")) return "2";
            if (name.equals("YMINI_AUTO") || name.equals("YMAX_AUTO")) return "1";
            if (name.equals("YMINI") || name.equals("YMAX")) return "0";
            return null;
        }

        public boolean isActive() { return true; }
        public java.net.URL getDocumentBase() { return null; }
        public java.net.URL getCodeBase() { return null; }
        public java.applet.AppletContext getAppletContext() { return null; }
        public void appletResize(int width, int height) { }
    }

    // Closing the window ends the program: with its last window gone, AWT lets the process end.
    static class SymWindow extends java.awt.event.WindowAdapter {
        private Frame frame;

        SymWindow(Frame frame) {
            this.frame = frame;
        }

        public void windowClosing(java.awt.event.WindowEvent event) {
            frame.dispose();
        }
    }

    static class SymMouse extends java.awt.event.MouseAdapter {
        private Graph adaptee;

        SymMouse(Graph adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseClicked(java.awt.event.MouseEvent event) {
        }
    }

    void submit_ActionPerformed(java.awt.event.ActionEvent event)
	{
		redraw();

	}

	/**
	 * Only events from verticalScrollbar1 are handled, and every adjustment, including each unit
	 * step, triggers a full recompute through redraw.
	 */
	class SymAdjustment implements java.awt.event.AdjustmentListener {
        public void adjustmentValueChanged(java.awt.event.AdjustmentEvent event) {
            Object object = event.getSource();
            if (object == verticalScrollbar1)
				verticalScrollbar1_AdjustmentValueChanged(event);
        }
    }

    void verticalScrollbar1_AdjustmentValueChanged(java.awt.event.AdjustmentEvent event)
	{

		// The text set here is what setCurrentValue parses back into param[4] during redraw, so
		// this field is the only path from the scrollbar to the second curve.
		FormatD df = new FormatD(3,1);
		// The top of the scrollbar, beside 肝機能の低下, is the longest half-life: value 0 gives
		// (200 - 0) / 10 = 20.0 hours, 120 gives 8.0 hours, and 140 gives 6.0 hours.
		textField12.setText(df.format((200.0 - verticalScrollbar1.getValue())/10.0));
		redraw();

	}
}
