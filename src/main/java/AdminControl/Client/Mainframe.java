/*
 * A fixed-size session window whose title shows the system name and Start's address. It holds one
 * tabbed pane, and callers add their panels to it through addTab.
 */
package AdminControl.Client;

import AdminControl.Global.Properties;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

// The session window: Start's window listener handles closing it.
public class Mainframe extends JFrame {
	private JTabbedPane tabs;
	
	public Mainframe() {
		setSize(500,500);
		setLocationRelativeTo(null);
		setIconImage(IconLoader.main.getImage());
		// Resizing stays off because the panels set absolute bounds on their contents.
		setResizable(false);
		setTitle(Properties.systemName+" - "+Start.ip+":"+Start.port);
		
		tabs = new JTabbedPane();
		add(tabs);
	}
	
	public void addTab(Component panel, String title, Icon icon) {
		tabs.addTab(title, icon, panel);
	}
}
