/*
 * Builds the Server tab: an HTML info pane the session fills line by line, a scrolling action log,
 * and buttons that send short command strings through the owning Start and note each action in the
 * log. A local whitelist flag is set both by its button and by the session's status lines, so the
 * label shows the last known state.
 */
package AdminControl.Client;

import AdminControl.Global.Properties;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.DefaultCaret;

public class ServerPanel extends JPanel implements ActionListener {
	private JEditorPane serverinfo;
	/**
	 * Accumulated HTML for the info pane; it is kept and reset as a whole because setText replaces
	 * the pane's contents.
	 */
	private String infotext = "";
	private JScrollPane infoscroller;
	
	private JButton shutdown;
	private JButton whitelist_switch;
	private JButton kickall; 
	private JButton broadcast;
	private JButton reload;
	/**
	 * Starts false while the label says Unknown, so a first click before any status arrives sends
	 * the turn-on command.
	 */
	private boolean whitelist;
	
	private DefaultCaret caret;
	private JTextArea log;
	private JScrollPane scroller;
	private Start start;
	
	public ServerPanel(Start start) {
		this.start = start;
		setLayout(null);
		
		serverinfo = new JEditorPane();
		serverinfo.setContentType("text/html");
		serverinfo.setEditable(false);
		serverinfo.setBounds(10,10,200,300);
		infoscroller = new JScrollPane(serverinfo);
		infoscroller.setBounds(10,10,200,300);
		add(infoscroller);
		
		shutdown = new JButton("Shutdown");
		shutdown.setIcon(IconLoader.power);
		shutdown.setBounds(230,10,200,30);
		shutdown.addActionListener(this);
		add(shutdown);
		
		whitelist_switch = new JButton("Whitelist: Unknown");
		whitelist_switch.setIcon(IconLoader.shield);
		whitelist_switch.setBounds(230,60,200,30);
		whitelist_switch.addActionListener(this);
		add(whitelist_switch);
		
		kickall = new JButton("Kick all players");
		kickall.setIcon(IconLoader.broom);
		kickall.setBounds(230,110,200,30);
		kickall.addActionListener(this);
		add(kickall);
		
		broadcast = new JButton("Broadcast Message");
		broadcast.setIcon(IconLoader.broadcast);
		broadcast.setBounds(230,160,200,30);
		broadcast.addActionListener(this);
		add(broadcast);
		
		reload = new JButton("Reload Server");
		reload.setIcon(IconLoader.reload);
		reload.setBounds(230,210,200,30);
		reload.addActionListener(this);
		add(reload);
		
		log = new JTextArea();
		log.setEditable(false);
		caret = (DefaultCaret)log.getCaret();
		caret.setUpdatePolicy(DefaultCaret.ALWAYS_UPDATE);
		
		scroller = new JScrollPane(log);
		scroller.setBounds(220,300,240,130);
		add(scroller);
	}
	public void clearInfo() {
		infotext = "";
		serverinfo.setText(infotext);
	}
	public void log(String m) {
		log.append(m+"\n");
	}
	public void addLineToInfo(String m) {
		// Each line gets a br tag so lines stack in the HTML pane.
		infotext = infotext + m + "<br>";
		serverinfo.setText(infotext);
	}
	public void actionPerformed(ActionEvent ae) {
		if(ae.getSource() == shutdown) {
			// Start.yesno puts Yes at index 0, so choosing it returns YES_OPTION (0); closing the
			// dialog returns -1 and does nothing.
			int selected = JOptionPane.showOptionDialog(null, "\nAre you sure to shutdown the Server?\n",
					Properties.systemName+" Shutdown",
					JOptionPane.DEFAULT_OPTION,
					JOptionPane.QUESTION_MESSAGE,
					null, 
					Start.yesno,
					Start.yesno[0]);
			if(selected == JOptionPane.YES_OPTION) {
				// The shutdown command is sent before close, which sends its own disconnect line
				// and disposes the window.
				start.sendToServer("<");
				start.close();
			}
		}
		if(ae.getSource() == whitelist_switch) {
			if(whitelist) {
				whitelist = false;
				start.sendToServer("wf");
				whitelist_switch.setText("Whitelist: Off");
				log("Turned whitelist off");
			} else {
				whitelist = true;
				start.sendToServer("wt");
				whitelist_switch.setText("Whitelist: On");
				log("Turned whitelist on");
			}
		}
		if(ae.getSource() == kickall) {
			start.sendToServer(">");
			log("Kicked all players");
		}
		if(ae.getSource() == broadcast) {
			String b = JOptionPane.showInputDialog(null, 
					"\nEnter Broadcast Message!\n\n"
					+ "You can use &(Number) for colors!\n", 
					Properties.systemName+" Broadcast", JOptionPane.PLAIN_MESSAGE);
			if(b != null) {
				// Each '&' becomes the section sign, so '&c' typed by the user is sent as '§c';
				// the text follows a '-' and a fixed Broadcast tag.
				start.sendToServer("-§6[Broadcast] §r"+b.replace("&", "§"));
				log("Broadcasted "+b);
			}
		}
		if(ae.getSource() == reload) {
			start.sendToServer("\"");
			log("Reloading the Server");
		}
	}

	/**
	 * Called from the session's read thread when a whitelist status line arrives; it sets the
	 * label and flag without sending anything.
	 */
	public void setWhitelistStatus(boolean b) {
		if(b) {
			whitelist_switch.setText("Whitelist: On");
			whitelist = b;
		} else {
			whitelist_switch.setText("Whitelist: Off");
			whitelist = b;
		}
		
	}
}
