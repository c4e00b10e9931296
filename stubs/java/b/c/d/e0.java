// Stand-in for the ad SDK's banner size class (b.c.d.e0); no ad network is reachable here.
package b.c.d;

public class e0 {
    public static final e0 g = new e0();
}
