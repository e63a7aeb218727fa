// Stand-in for the Mobile Ads banner size; f is the standard 320x50 banner.
package c.c.b.b.a;

public final class f {
    public static final f f = new f(320, 50);
    public final int width;
    public final int height;

    f(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
