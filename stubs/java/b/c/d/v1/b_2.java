// Stand-in for the ad SDK's banner listener (b.c.d.v1.b_2); a(error) is the load failure.
package b.c.d.v1;

import b.c.d.s1.c_2;

public interface b_2 {
    void a(c_2 error);

    void f();

    void h();

    void o();

    void p();

    void q();
}
