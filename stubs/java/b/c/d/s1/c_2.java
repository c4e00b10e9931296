// Stand-in for the ad SDK's error class (b.c.d.s1.c_2).
package b.c.d.s1;

public class c_2 {
    private final int code;
    private final String message;

    public c_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
