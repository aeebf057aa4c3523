package AdminControl.Client;

import javax.swing.JPanel;

// Start declares a LogPanel but never creates one: this is only its type.
public class LogPanel extends JPanel {
}
