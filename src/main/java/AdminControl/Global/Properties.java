/*
 * Constants that name and version the application; systemName begins window and error titles.
 */
package AdminControl.Global;

public class Properties {
	public static final String systemName = "AdminControl";
	public static final String systemVersion = "1.0";
}
