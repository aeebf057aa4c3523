/*
 * Shows a static About tab: one label with an icon giving the system name and version from
 * Properties, plus a credits block.
 */
package AdminControl.Client;

import AdminControl.Global.Properties;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StartPanel extends JPanel {

	public StartPanel() {
		setLayout(null);
		
		JLabel text = new JLabel();
		text.setText("<html><strong>"+Properties.systemName+" "+Properties.systemVersion+"\n" +
				"</strong><br><br>Minecraft © Mojang<br>www.minecraft.net<br><br>" +
				"Author: ExampleDev</html>");
		text.setBounds(10,10,400,400);
		text.setIcon(IconLoader.info);
		add(text);
	}

}
