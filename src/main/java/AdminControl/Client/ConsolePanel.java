/*
 * A read-only scrolling text area: addMessage appends the text plus a newline, while setMessage
 * replaces everything and adds no newline, so setMessage("") clears it.
 */
package AdminControl.Client;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultCaret;

public class ConsolePanel extends JPanel {
	private DefaultCaret caret;
	private JTextArea console;
	private JScrollPane scroller;
	
	public ConsolePanel() {
		setLayout(null);
		
		console = new JTextArea();
		console.setEditable(false);
		caret = (DefaultCaret)console.getCaret();
		// ALWAYS_UPDATE moves the caret on every append, even one made off the event thread, so
		// the view keeps scrolling to the newest line.
		caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		
		scroller = new JScrollPane(console);
		scroller.setBounds(10,10,470,420);
		add(scroller);
	}
	public void addMessage(String m) {
		console.append(m+"\n");
	}
	public void setMessage(String m) {
		console.setText(m);
	}
}
