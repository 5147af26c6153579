package unnamed;

/**
 * Stand-in for the app's string decoder, which is not part of this project:
 * it hands every argument back unchanged and decodes nothing.
 */
public class StringDecoder {

	public static String decode(String encoded) {
		return encoded;
	}
}
