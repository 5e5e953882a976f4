// Stand-in for JOGL 1.1.1's javax.media.opengl.GL: the constants and calls that blend.Blending
// makes, each handed on to JOGL 2.6.0's com.jogamp.opengl.GL2.
package javax.media.opengl;

import com.jogamp.opengl.GL2;

public class GL {
    public static final int GL_PROJECTION = GL2.GL_PROJECTION;
    public static final int GL_MODELVIEW = GL2.GL_MODELVIEW;
    public static final int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
    public static final int GL_BLEND = GL2.GL_BLEND;
    public static final int GL_SRC_ALPHA = GL2.GL_SRC_ALPHA;
    public static final int GL_ONE_MINUS_SRC_ALPHA = GL2.GL_ONE_MINUS_SRC_ALPHA;
    public static final int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
    public static final int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
    public static final int GL_QUADS = GL2.GL_QUADS;

    /**
     * Unlike JOGL 1.1.1, where GL is an interface the library implements, this stub is a class.
     * Each call is forwarded to the JOGL 2 GL2 it wraps, and only code in this package can
     * construct it.
     */
    private final GL2 gl;

    GL(GL2 gl) {
        this.gl = gl;
    }

    public void glClearColor(float red, float green, float blue, float alpha) {
        gl.glClearColor(red, green, blue, alpha);
    }

    public void glClear(int mask) {
        gl.glClear(mask);
    }

    public void glMatrixMode(int mode) {
        gl.glMatrixMode(mode);
    }

    public void glLoadIdentity() {
        gl.glLoadIdentity();
    }

    public void glViewport(int x, int y, int width, int height) {
        gl.glViewport(x, y, width, height);
    }

    public void glEnable(int cap) {
        gl.glEnable(cap);
    }

    public void glDisable(int cap) {
        gl.glDisable(cap);
    }

    public void glBlendFunc(int sfactor, int dfactor) {
        gl.glBlendFunc(sfactor, dfactor);
    }

    public void glBegin(int mode) {
        gl.glBegin(mode);
    }

    public void glEnd() {
        gl.glEnd();
    }

    public void glColor4d(double red, double green, double blue, double alpha) {
        gl.glColor4d(red, green, blue, alpha);
    }

    public void glVertex3d(double x, double y, double z) {
        gl.glVertex3d(x, y, z);
    }
}
