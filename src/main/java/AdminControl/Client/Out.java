/*
 * Shows an error dialog, blocks until it is dismissed, then ends the program with status 1.
 */
package AdminControl.Client;

import AdminControl.Global.Properties;

import javax.swing.JOptionPane;

public class Out {
	public static void killingError(String m) {
		JOptionPane.showMessageDialog(null, m, Properties.systemName+" Error", JOptionPane.ERROR_MESSAGE);
		System.exit(1);
	}
}
