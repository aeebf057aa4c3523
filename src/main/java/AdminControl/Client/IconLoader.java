/*
 * Loads each icon once, when the class is first used, from /icons/<name>.png on the classpath. The
 * icons are shared as static fields for window and tab icons.
 */
package AdminControl.Client;

import javax.swing.ImageIcon;

public class IconLoader {
	public static ImageIcon main = load("main");
	public static ImageIcon connect = load("connect");
	public static ImageIcon add = load("add");
	public static ImageIcon setting = load("setting");
	public static ImageIcon remove = load("remove");
	public static ImageIcon power = load("power");
	public static ImageIcon shield = load("shield");
	public static ImageIcon broom = load("broom");
	public static ImageIcon broadcast = load("broadcast");
	public static ImageIcon reload = load("reload");
	public static ImageIcon minecraft = load("minecraft");
	public static ImageIcon console = load("console");
	public static ImageIcon people = load("people");
	public static ImageIcon server = load("server");
	public static ImageIcon info = load("info");
	
	private static ImageIcon load(String name) {
		// For a missing file getResource returns null, which the ImageIcon URL constructor does
		// not accept, so the whole class fails to initialise.
		return new ImageIcon(IconLoader.class.getResource("/icons/"+name+".png"));
	}
}
