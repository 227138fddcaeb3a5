import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;

/**
 * Message dialog: msg under the title. The size its caller sets is the client area, and addNotify
 * adds the frame insets to it.
 */
public class MyDialog extends java.awt.Dialog {

	public MyDialog(Frame parent, String title, String msg) {
		super(parent, title);
		//{{INIT_CONTROLS
		label1.setText(msg);
		label1.setAlignment(java.awt.Label.CENTER);
		add("Center", label1);
		//}}

		//{{REGISTER_LISTENERS
		SymWindow aSymWindow = new SymWindow();
		this.addWindowListener(aSymWindow);
		//}}
	}

	//{{DECLARE_CONTROLS
	java.awt.Label label1 = new java.awt.Label();
	//}}

	public void addNotify() {
		Dimension d = getSize();
		super.addNotify();
		Insets ins = getInsets();
		setSize(ins.left + ins.right + d.width, ins.top + ins.bottom + d.height);
	}

	class SymWindow extends java.awt.event.WindowAdapter {
		public void windowClosing(java.awt.event.WindowEvent event) {
			Object object = event.getSource();
			if (object == MyDialog.this)
				MyDialog_WindowClosing(event);
		}
	}

	void MyDialog_WindowClosing(java.awt.event.WindowEvent event) {
		dispose();
	}
}
