// Stand-in for the ad SDK's interstitial listener (b.c.d.v1.o); b(error) is the load failure, g(error) the show failure.
package b.c.d.v1;

import b.c.d.s1.c_2;

public interface o {
    void b(c_2 error);

    void c();

    void g(c_2 error);

    void i();

    void j();

    void m();

    void q();
}
