/*
 * Shows a small fixed-layout hint dialog with two lines of text and an OK button, centred over its
 * parent frame whenever it is made visible. The constructor places the controls at absolute
 * coordinates. Later, addNotify shifts them and grows the window by the frame insets once the
 * native peer exists. Closing the window only hides it, while clicking OK disposes it.
 */
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

public class Dialog1 extends Dialog {

        /**
         * The two-argument constructor sets the title to ヒント, so calling setTitle afterwards lets
         * the given title win.
         */
        public Dialog1(Frame parent, String title, boolean modal) {
		this(parent, modal);
	setTitle(title);
	}

	public Dialog1(Frame parent, boolean modal) {
		super(parent, modal);
		//{{INIT_CONTROLS
		setLayout(null);
		setBackground(java.awt.Color.lightGray);
		setSize(278,110);
		setVisible(false);

        button1.setLabel("OK");
        add(button1);
        button1.setBackground(java.awt.Color.lightGray);
        button1.setBounds(84,72,101,26);
        label1.setText("分布容積を半分にしたり、２倍にしたりすると");
        add(label1);
        label1.setBounds(12,12,252,24);
        label2.setText("どうなるか、調べてみましょう。");
        add(label2);
        label2.setBounds(12,36,240,24);
        //}}

		//{{REGISTER_LISTENERS
                setTitle("ヒント");
                SymWindow aSymWindow = new SymWindow(this);
                this.addWindowListener(aSymWindow);
		SymMouse aSymMouse = new SymMouse(this);
		button1.addMouseListener(aSymMouse);
 		//}}
        }

	//{{DECLARE_CONTROLS
	java.awt.Button button1 = new java.awt.Button();
	java.awt.Label label1 = new java.awt.Label();
	java.awt.Label label2 = new java.awt.Label();
	//}}

        static class SymWindow extends java.awt.event.WindowAdapter {
        private Dialog1 dialog;

        SymWindow(Dialog1 dialog) {
            this.dialog = dialog;
        }


        public void windowClosing(java.awt.event.WindowEvent event) {

            Object obj = event.getSource();

            if (obj == dialog)
                dialog.Dialog1_WindowClosing(event);
        }
    }

    void Dialog1_WindowClosing(java.awt.event.WindowEvent event) {
        setVisible(false);
    }


	/*
	* addNotify
	*/

	boolean        fComponentsAdjusted = false;


	/**
	 * Sizes were chosen as client-area sizes, so the insets, known only after super.addNotify
	 * creates the peer, are added on top: with insets of 4 on each side, 278 by 110 becomes 286 by
	 * 118. The flag makes this run once, so a second addNotify does not shift the controls again.
	 */
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
		Dimension d = getSize();

		super.addNotify();

		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets ins = getInsets();
		setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);

		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(ins.left, ins.top);
			components[i].setLocation(p);
		}

		fComponentsAdjusted = true;
	}

    /*
     * SymMouse
     */

    static class SymMouse extends java.awt.event.MouseAdapter {
        private Dialog1 adaptee;

        SymMouse(Dialog1 adaptee) {
            this.adaptee = adaptee;
        }

        public void mouseClicked(java.awt.event.MouseEvent event) {
            Object object = event.getSource();
            if (object == adaptee.button1)
				adaptee.button1_MouseClicked(event);
        }

    }


	void button1_MouseClicked(java.awt.event.MouseEvent event)
	{
		this.dispose();

	}

    // Center the dialog over its parent when shown
    public void setVisible(boolean b) {
	// Centring example: over a parent at x 0 that is 723 wide, the 278-wide dialog is placed at x
	// (723 - 278) / 2 = 222, and the same formula is applied on y.
	if (b) {
	    Rectangle bounds = getParent().getBounds();
	    Rectangle abounds = getBounds();
	    setLocation(bounds.x + (bounds.width - abounds.width)/ 2,
			bounds.y + (bounds.height - abounds.height)/2);
	    }

	super.setVisible(b);
	}
}
