// Stand-in for the ad SDK's error class (b.c.d.s1.c_2): the listeners are told of a failure, with no details.
package b.c.d.s1;

public class c_2 {
}
