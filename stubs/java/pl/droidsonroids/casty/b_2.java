// Stand-in for the Cast helper library (pl.droidsonroids.casty.b_2): no Cast device is ever found.
package pl.droidsonroids.casty;

public class b_2 {
    /** Sets the Cast receiver application id; with no device nothing connects to it. */
    public static void m(String receiverId) {
    }
}
