/*
 * Holds a preference key string and an integer action code.
 */
package mdmf.example.com.allutil;

public class KeyConstants {

	public static final String KEY_BDLOCATION = "keyLocation";

    public static final int ACTION_LOCATION =  100;

}
