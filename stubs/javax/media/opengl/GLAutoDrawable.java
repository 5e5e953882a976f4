// Stand-in for JOGL 1.1.1's javax.media.opengl.GLAutoDrawable; hands on to a JOGL 2.6.0 drawable.
package javax.media.opengl;

/**
 * Only getGL, unlike JOGL 1.1.1's fuller interface.
 */
public interface GLAutoDrawable {
    GL getGL();
}
